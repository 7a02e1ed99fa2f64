/*
 * Makes features.FeatureManager usable under the app.pool package name as well.
 */
package app.pool

typealias FeatureManager = features.FeatureManager
