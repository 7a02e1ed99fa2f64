package app.di

import entrypoints.ContextFixEntryPoint

/** The app's component as its entry points see it; [AppGraph] stands for it. */
interface ApplicationComponent : ContextFixEntryPoint
