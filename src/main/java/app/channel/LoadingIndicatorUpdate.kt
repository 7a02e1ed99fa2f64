/*
 * After 100 ms, shows the indicator only when the set contains channelId; null hides it.
 */
package app.channel

import kotlinx.coroutines.delay

private suspend fun ChannelFragment.updateLoadingIndicator(item: Set<String>?) {
    delay(100)
    binding.loadingIndicator.visible = item?.contains(channelId) ?: false
}
