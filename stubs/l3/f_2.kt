package l3

// Stand-in for a media3 internal (CallbackAdapter kind 7): a source with two counts; its library
// class is not known.

class f_2(@JvmField val g: Long, @JvmField val e: Long)
