package home

/** An activity that hosts the home tabs' fragments. */
interface NavigationHost
