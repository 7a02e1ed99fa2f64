package app.core

/** The one service object the app's Koin module (definition 15) keeps for the whole run. */
class SingletonService
