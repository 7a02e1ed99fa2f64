package core

/** [dp] in pixels of this device (util.dpToPx under the name the contact screen uses). */
fun dpToPx(dp: Int): Int = util.dpToPx(dp)
