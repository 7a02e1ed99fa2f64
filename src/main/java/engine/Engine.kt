package engine

/** Glide's Engine under its invented name. */
typealias Engine = com.bumptech.glide.load.engine.Engine

/** Glide's EngineJob (package-private there): the job a load waits on. */
interface EngineJob
