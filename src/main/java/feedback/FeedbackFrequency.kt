package feedback

import com.quaranix.messenger.android.R

/** The feedback reminder's frequencies, in the order their index is stored. */
val feedbackFrequencyLabels: List<Int> = listOf(
    R.string.feedback_frequency_never,
    R.string.feedback_frequency_weekly,
    R.string.feedback_frequency_monthly,
    R.string.feedback_frequency_quarterly,
)
