/*
 * Exposes features.FeatureManager under the core package name as well.
 */
package core

typealias FeatureManager = features.FeatureManager
