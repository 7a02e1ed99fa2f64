package com.quaranix.messenger.android.io.model.receive

/** Kind of item that likes, reactions and comments point at; [value] is its wire name. */
enum class TargetTypeEnum(val value: String) {
    TIMELINE_ITEM("timeline_item"),
    COMMENT("comment"),
    BLOG_ARTICLE("blog_article"),
    WIKI_ARTICLE("wiki_article"),
    FILE("file"),
}
