package app.channel

import android.content.Context

data class ItemOption(
    val textResource: Int,
    val icon: Int,
    val style: Int = 2132017457,
    val clickCallback: (Context) -> Unit
)
