/*
 * Shows one event's details. onCreate sets up the toolbar and header card, makes the detail layout
 * visible, observes the view model's eventDetail and currentEvent, launches the details fetch on
 * Dispatchers.IO and records a screen view. bindStatusButton styles a status button from its
 * primary and highlighted flags and the event's status, then attaches a click listener that
 * carries those same values. The binding and view model are read through getters that go back to
 * their delegates on each access.
 */
package com.quaranix.messenger.android.feature.events

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.m0_2
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.EventStatus
import com.google.android.gms.internal.measurement.f1_2
import databinding.ActivityEventDetailsBinding
import app.core.events.ColorResources
import eventmodel.EventItem
import eventui.EventDetailsBindingInflater
import eventui.EventDetailsClickListener
import eventui.EventDetailsHolder
import eventui.EventDetailsStateHandler
import eventui.EventDetailsViewModel
import eventui.EventDetailsViewModelProducer
import eventui.EventStatusClickListener
import eventui.EventStatusHandler
import eventui.FetchEventDetailsBlock
import header.EventHeaderListener
import images.ImageLoader
import ke.w_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import support.ExceptionFactory
import utils.setVisible

class EventDetailsActivity : HiltBaseActivity(16), EventStatusHandler {

  var componentHelper: ImageLoader? = null
  var eventDetailsHolder: EventDetailsHolder? = null
  var attending: Boolean = false

  val viewModelLazy = F.k(
    EventDetailsViewModel::class,
    EventDetailsViewModelProducer(this, 1),
    EventDetailsViewModelProducer(this, 0),
    EventDetailsViewModelProducer(this, 2),
  )
  val bindingDelegate: f1_2 = ColorResources.bindingDelegate(this, EventDetailsBindingInflater.INSTANCE)

  /**
   * Each access goes through the delegate, keyed by delegatedProperties[0].
   */
  val binding: ActivityEventDetailsBinding
    get() = bindingDelegate.w(this, delegatedProperties[0]) as ActivityEventDetailsBinding

  val viewModel: EventDetailsViewModel
    get() = viewModelLazy.value as EventDetailsViewModel

  /**
   * Styles the button from its flags and the event's status. When primary or highlighted and
   * ATTENDING, it is enabled, with formatter text and a color chosen by highlighted. When primary
   * or highlighted and not ATTENDING, it is disabled, with the disabled text. When neither flag is
   * set, the first block is skipped and only the text check below applies.
   */
  fun bindStatusButton(button: AppCompatButton, primary: Boolean, highlighted: Boolean, event: EventItem) {
    val drawable = getDrawable(R.drawable.event_status_button_background)
    if (primary || highlighted) {
      if (event.status == EventStatus.ATTENDING) {
        button.isEnabled = true
        val eventViewModel = viewModel
        val status = event.status
        button.text = eventViewModel.statusFormatter.statusText(status)
        button.setBackgroundDrawable(drawable)
        if (highlighted) {
          button.setTextColor(button.resources.getColor(R.color.event_status_text_highlighted))
        } else {
          button.setTextColor(-16777216)
        }
      } else {
        button.isEnabled = false
        button.text = viewModel.disabledButtonText
        button.setTextColor(button.resources.getColor(R.color.event_status_text_highlighted))
        // This background color is replaced straight away by the drawable set on the next line, so
        // the drawable is what stays.
        button.setBackgroundColor(button.resources.getColor(R.color.event_status_disabled_background))
        button.setBackgroundDrawable(drawable)
      }
    }
    // Applies only when neither flag is set and the text differs from selectedButtonText; a button
    // already showing the selected text keeps its styling.
    if (button.text != viewModel.selectedButtonText && !highlighted && !primary) {
      button.setTextColor(-16777216)
      button.setBackgroundDrawable(drawable)
    }
    // Attached in every case, including when the button was just disabled.
    button.setOnClickListener(EventStatusClickListener(primary, event, highlighted, this, button))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding.toolbar.apply {
      setNavigationOnClickListener(EventDetailsClickListener(this@EventDetailsActivity, 0))
      navigationIcon?.setTint(getColor(R.color.white))
    }
    Y(binding.toolbar)

    binding.eventCard.a(EventHeaderListener(this, 1))

    c0().b()

    binding.eventDetailLayout.setVisible(true)

    // Both observers are registered before the fetch is launched.
    viewModel.eventDetail.e(this, EventDetailsStateHandler(this, 0))
    viewModel.currentEvent.e(this, EventDetailsStateHandler(this, 1))

    val eventViewModel = viewModel
    // The fetch runs on Dispatchers.IO, off the main thread.
    m0_2.l(eventViewModel).launch(Dispatchers.IO, block = FetchEventDetailsBlock(eventViewModel, null))

    // Recorded on every onCreate, including when the activity is recreated.
    viewModel.analytics.trackScreen("Event")
  }

  companion object {
    val delegatedProperties: Array<w_2> = arrayOf(
      ExceptionFactory.propertyReference(
        EventDetailsActivity::class.java,
        "binding",
        "getBinding()Lcom/quaranix/messenger/android/databinding/ActivityEventDetailsBinding;",
        0
      ),
    )
  }
}
