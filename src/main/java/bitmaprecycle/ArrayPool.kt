package bitmaprecycle

/** Glide's ArrayPool under its invented name. */
typealias ArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
