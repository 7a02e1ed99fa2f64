package app.pool

/** An event kept in [app.player.BasePlayer]'s bounded queue until it is taken. */
interface Poolable
