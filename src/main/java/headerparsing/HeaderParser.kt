package headerparsing

/** Glide's ImageHeaderParser under its invented name. */
typealias HeaderParser = com.bumptech.glide.load.ImageHeaderParser
