package l3

// Stand-in for an ExoPlayer internal (DelegatingCallback kind 22: the player whose playlist
// metadata its listeners are told); its library class is private.

class t_2(@JvmField val e: j4.SessionPlayer)
