package app.model

/** An empty holder object; [app.player.BasePlayer]'s map constructor makes two and keeps neither. */
class Container
