/*
 * Defines three story-type list styles, each built with a lowercase slug.
 */
package com.quaranix.messenger.android.feature.home.stories.ui

import androidx.annotation.Keep

@Keep
enum class StoryTypeListStyle(slug: String) {
  ORDERED("ordered"),
  UNORDERED("unordered"),
  NOT_SUPPORTED("not_supported");

  companion object
}
