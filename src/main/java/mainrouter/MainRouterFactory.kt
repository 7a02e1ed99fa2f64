/*
 * Makes a MainRouter for an activity, passing its optional Bundle payload and navigator straight
 * to the constructor.
 */
package mainrouter

import android.app.Activity
import android.os.Bundle
import navigation.Navigator
import router.MainRouter

/** Builds the MainRouter of a screen. */
class MainRouterFactory {
    fun provideMainRouter(activity: Activity, payload: Bundle?, navigator: Navigator?): MainRouter =
        MainRouter(activity, payload, navigator)
}
