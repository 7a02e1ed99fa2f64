package app.di

import android.content.Context
import app.channel.SingletonComponent

/** Hilt's activity-retained component of the chat screen: reaches the singleton component. */
class ActivityRetainedComponentImpl(val singletonComponent: SingletonComponent)

/** Hilt's ApplicationContextModule: the app's context. */
class ApplicationContextModule(val applicationContext: Context)
