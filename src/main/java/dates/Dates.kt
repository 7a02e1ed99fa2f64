package dates

/** This time (ms) as a medium date of the device's locale. */
fun Long.formatDate(): String = app.util.DensityUtils.formatDate(this)
