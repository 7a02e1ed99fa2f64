package com.bumptech.glide

/** Glide, its Registry and GlideBuilder under the names of the app's Glide module hooks. */
typealias b_2 = Glide
typealias h_2 = Registry
typealias e_2 = GlideBuilder
