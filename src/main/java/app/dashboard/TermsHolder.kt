package app.dashboard

import android.app.Activity

/** The terms link of a screen: opened from [activity] (ActionDispatcher kind 23). */
class TermsHolder(val activity: Activity)
