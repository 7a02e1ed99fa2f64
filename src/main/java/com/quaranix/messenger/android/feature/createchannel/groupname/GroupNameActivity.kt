/*
 * Collects a name for a new group channel and shows the chosen members in a list. onCreate
 * inflates two view bindings through delegates, wires the list, the next button, the back button
 * and the name field's listeners, then observes the view model's event and inputBlocked streams.
 * submitGroupName builds a request from the view model's members and the typed name, subscribes an
 * observer, and adds it to the view model's disposables. returnGroupName returns the typed text as
 * an OK result and finishes; back presses use the same path. Bindings are looked up by index in
 * delegatedProperties, so the indexes and that array's order must match.
 */
package com.quaranix.messenger.android.feature.createchannel.groupname

import Zc.p_2
import actions.SubmitGroupFunction
import actions.ViewClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import androidx.recyclerview.widget.LinearLayoutManager
import base.ActivityClickListener
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.google.android.gms.internal.measurement.f1_2
import common.BindingTextWatcher
import databinding.ActivityGroupNameBinding
import databinding.ViewDetailScreenToolbarBinding
import app.core.events.ColorResources
import groupname.GroupNameBindingInflater
import groupname.GroupNameCallback
import groupname.GroupNameEditorActionListener
import groupname.GroupNameLazyValue
import groupname.GroupNameObserver
import groupname.GroupNameViewModel
import groupname.GroupNameViewModelProducer
import groupname.ToolbarBindingInflater
import images.ImageLoader
import ke.w_2
import members.MembersAdapter
import support.ExceptionFactory
import tasks.ViewModelTask
import toolbar.ToolbarHelper
import utils.focusAndShowKeyboard

/**
 * Activity to enter the group channel name.
 */
class GroupNameActivity : HiltBaseActivity(14) {

  var adapterSource: ImageLoader? = null
  var toolbarHelper: ToolbarHelper? = null

  /**
   * Resolved on first use in onCreate, where it becomes the members list adapter.
   */
  val memberAdapter = lazy(GroupNameLazyValue(this, 0))

  init {
    // Lazy value that is created but never read.
    lazy(GroupNameLazyValue(this, 1))
  }

  /**
   * Resolved on first access and cast to GroupNameViewModel at each use.
   */
  val viewModelLazy = F.k(
    GroupNameViewModel::class,
    GroupNameViewModelProducer(this, 1),
    GroupNameViewModelProducer(this, 0),
    GroupNameViewModelProducer(this, 2),
  )
  val layoutManager = lazy(GroupNameLazyValue(this, 2))
  /**
   * Read with delegatedProperties[0], the "binding" entry.
   */
  val bindingDelegate: f1_2 = ColorResources.bindingDelegate(this, GroupNameBindingInflater.INSTANCE)
  /**
   * Read with delegatedProperties[1], the "bindingToolbar" entry.
   */
  val bindingToolbarDelegate: f1_2 = ColorResources.bindingDelegate(this, ToolbarBindingInflater.INSTANCE)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    Y((bindingToolbarDelegate.w(this, delegatedProperties[1]) as ViewDetailScreenToolbarBinding).toolbar)
    K()?.O(null)
    (bindingToolbarDelegate.w(this, delegatedProperties[1]) as ViewDetailScreenToolbarBinding).toolbarTitle.text =
      getString(R.string.channel_group_enter_name)

    with(bindingDelegate.w(this, delegatedProperties[0]) as ActivityGroupNameBinding) {
      membersRv.layoutManager = layoutManager.value as LinearLayoutManager
      membersRv.adapter = memberAdapter.value as MembersAdapter
      // Starts disabled, and nothing in this method enables it.
      btnNext.isEnabled = false
      btnNext.setOnClickListener(ViewClickListener(25, this@GroupNameActivity, this))

      (bindingToolbarDelegate.w(this@GroupNameActivity, delegatedProperties[1]) as ViewDetailScreenToolbarBinding)
        .backButton.setOnClickListener(ActivityClickListener(this@GroupNameActivity, 16))

      // Caps the name at 255 characters, so both submit and return see at most that many.
      groupNameEt.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(255)))
      // Place the cursor at the end of the current text.
      groupNameEt.setSelection(groupNameEt.text.toString().length)
      // The editor action and text watcher are added after the selection is set, before focus is
      // requested.
      groupNameEt.setOnEditorActionListener(GroupNameEditorActionListener(this@GroupNameActivity, this))
      groupNameEt.addTextChangedListener(BindingTextWatcher(1, this, this@GroupNameActivity))

      // Focus and keyboard come last, once every listener is attached.
      groupNameEt.focusAndShowKeyboard()
    }

    (viewModelLazy.value as GroupNameViewModel).event.e(this, GroupNameObserver(this, 0))
    (viewModelLazy.value as GroupNameViewModel).inputBlocked.e(this, GroupNameObserver(this, 1))
  }

  fun submitGroupName() {
    val viewModel = viewModelLazy.value as GroupNameViewModel
    // Formatting with "%s" takes a String snapshot of the field, so typing "Team" gives "Team". An
    // empty field gives "", which is passed on unchecked.
    val groupName = String.format(
      "%s",
      (bindingDelegate.w(this, delegatedProperties[0]) as ActivityGroupNameBinding).groupNameEt.text
    )
    // This is the same view model instance as viewModel, read again through the lazy value.
    val members = (viewModelLazy.value as GroupNameViewModel).members
    val disposables = viewModel.disposables
    val resourceTask = ViewModelTask(viewModel, 4)
    val submitFunction = SubmitGroupFunction(2, viewModel, members, groupName)
    val disposeCallback = GroupNameCallback(viewModel, 0)
    // Built from the task, the submit function and callback 0.
    val request: p_2 = pd.m_2(resourceTask, submitFunction, disposeCallback)
    val successCallback = GroupNameCallback(viewModel, 1)
    val errorCallback = GroupNameCallback(viewModel, 2)
    // Callbacks 1 and 2 go to the observer as its two handlers.
    val observer = jd.f_2(1, successCallback, errorCallback)
    request.f(observer)
    // Adding the observer to the view model's disposables ties the subscription to that collection
    // rather than to this activity.
    f3.d_2.s(disposables, observer)
  }

  fun returnGroupName() {
    val resultIntent = Intent()
    resultIntent.putExtra(
      INTENT_EXTRA_GROUP_NAME,
      String.format("%s", (bindingDelegate.w(this, delegatedProperties[0]) as ActivityGroupNameBinding).groupNameEt.text)
    )
    // The result is OK even when the name is empty.
    setResult(Activity.RESULT_OK, resultIntent)
    // setResult comes before finish, so the caller receives the name.
    this.finish()
  }

  /**
   * The superclass is not called, so back never yields a cancelled result; it always returns the
   * current name.
   */
  override fun onBackPressed() {
    returnGroupName()
  }

  companion object {
    /** Result of the activity, the group name. */
    const val INTENT_EXTRA_GROUP_NAME = "groupName"

    /**
     * Order matters: index 0 is the main binding and index 1 is the toolbar binding, as the
     * delegates above read them.
     */
    val delegatedProperties: Array<w_2> = arrayOf(
      ExceptionFactory.propertyReference(
        GroupNameActivity::class.java,
        "binding",
        "getBinding()Lcom/quaranix/messenger/android/databinding/ActivityGroupNameBinding;",
        0
      ),
      ExceptionFactory.propertyReference(
        GroupNameActivity::class.java,
        "bindingToolbar",
        "getBindingToolbar()Lcom/quaranix/messenger/android/databinding/ViewDetailScreenToolbarBinding;",
        0
      ),
    )
  }
}
