package Yf

/**
 * The monitor that kind 4 of app.filedetails.ViewCallbackFunction holds while it runs its target;
 * the first commit names no other member of it.
 */
open class h_2
