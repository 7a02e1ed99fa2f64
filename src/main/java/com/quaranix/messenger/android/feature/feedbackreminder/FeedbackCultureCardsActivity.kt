package com.quaranix.messenger.android.feature.feedbackreminder

import app.activity.hilt.HiltBaseActivity

/** The feedback reminder cards that the settings row opens (HiltBaseActivity variant 17, with the layout it gives). */
class FeedbackCultureCardsActivity : HiltBaseActivity(17)
