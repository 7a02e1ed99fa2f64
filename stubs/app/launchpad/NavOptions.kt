package app.launchpad

/**
 * Stand-in for navigation's NavOptionsBuilder: the options [a] (enter [a].f, exit [a].g), the
 * destination popped up to [d] and whether its state is kept [e].
 */
class A_2 {
    class Options {
        var f = -1
        var g = -1
    }

    val a = Options()
    var d = -1
    var e = false
}

/** Stand-in for navigation's PopUpToBuilder: [a] keeps the popped destinations' state. */
class E_2 {
    var a = false
}
