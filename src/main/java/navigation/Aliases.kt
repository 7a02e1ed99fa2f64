/*
 * Short names within navigation for the feature manager and app URL navigator types.
 */
package navigation

typealias FeatureManager = features.FeatureManager
typealias UrlNavigator = app.navigation.UrlNavigator
