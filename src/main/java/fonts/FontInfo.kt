package fonts

import androidx.core.provider.FontsContractCompat

/** AndroidX's FontsContractCompat.FontInfo with the members the font helper reads. */
class FontInfo(val info: FontsContractCompat.FontInfo) {
    val weight: Int get() = info.weight
    val italic: Boolean get() = info.isItalic
}
