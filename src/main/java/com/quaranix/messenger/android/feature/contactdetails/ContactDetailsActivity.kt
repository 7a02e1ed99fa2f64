/*
 * Shows a user profile, either the signed-in user's own or another contact's, bound to a
 * ContactViewModel whose LiveData drive the header images, the follow card, toasts and menu state.
 * onCreate decides own versus other by comparing the viewModel's userId with the current user id
 * and the stored "slug" preference. It loads the profile only for others and wires window-inset
 * listeners and taps. editMode is the central state: the follow menu item, a shared image and
 * image results pass true to it, the same menu item triggers saveEdit while editing, and back goes
 * to discardEdit. Menu item references exist only after onPrepareOptionsMenu has run.
 */
package com.quaranix.messenger.android.feature.contactdetails

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.j0
import androidx.lifecycle.Observer
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.databinding.ActivityContactDetailsBinding
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import contactdetails.ContactActionListener
import contactdetails.ContactViewModel
import core.dpToPx
import delegates.viewBinding
import images.ImageLoader
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.model.ContactEntity
import app.translations.ProfileTranslations
import screens.FeedTab
import sheets.ContactMenuCallback
import sheets.MenuBottomSheet
import app.sync.ModelSyncer

/**
 * Contact screen that is used as a vicarious view for owned profile and different contacts.
 */
class ContactDetailsActivity : HiltBaseActivity(7), ContactMenuCallback, ContactActionListener {

  @Inject lateinit var modelSyncer: ModelSyncer
  @Inject lateinit var imageLoader: ImageLoader

  @Inject lateinit var translations: ProfileTranslations

  /**
   * Extra top height, 24dp in pixels, added to the status-bar inset to give the collapsing
   * toolbar's minimum height.
   */
  private var statusIndex: Int = 0
  private var topInset: Boolean = false

  private var contactBottomSheet: MenuBottomSheet? = null

  private var followMenuItem: MenuItem? = null
  private var reportMenuItem: MenuItem? = null
  /**
   * Set by updateEditMenuVisibility and read when the menu is prepared, so the follow item's rule
   * survives invalidateOptionsMenu.
   */
  private var isUserProfileKey: Boolean = false

  val viewModel: ContactViewModel by viewModels()
  private val lazyHelper by lazy { intent.extras }
  @get:JvmName("bindingValue") private val binding by viewBinding(ActivityContactDetailsBinding::bind)
  fun getBinding(): ActivityContactDetailsBinding = binding

  private val profileUri by lazy {
    // An image shared to the app comes as "sharedAvatar" (app.dispatch.ActionDispatcher kind 8).
    (lazyHelper?.getSerializable("sharedAvatar") as URI?) ?: URI(intent.dataString.orEmpty())
  }

  /**
   * Assigned by the Observer passed along with viewModel.contact; menuVisibility reads its userId
   * rather than the observed contact.
   */
  var defaultItem = ContactEntity.EMPTY
    private set
  private val eventListener = Observer<ContactEntity> { }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val userId = viewModel.userId
    val userStore = viewModel.sessionStore
    // Only another user's profile is loaded, on the IO dispatcher; a userId equal to the current
    // user id or to the stored slug counts as the own profile.
    if (userId != userStore.currentUserId() && userId != userStore.preferences.string("slug", "").get()) {
      viewModel.launch(viewModel.ioDispatcher) {
        viewModel.loadProfile()
      }
    }
    val store = viewModel.sessionManager.store
    // A null userId is tracked as User Profile.
    viewModel.mixpanelManager.trackScreen(
      if (userId != null && (userId == store.currentUserId() || userId == store.preferences.string("slug", "").get())) {
        "My Profile"
      } else {
        "User Profile"
      }
    )

    binding.viewModel = viewModel
    // The layout binds to viewModel, and the lifecycle owner lets its LiveData expressions update
    // the views.
    binding.lifecycleOwner = this
    statusIndex = dpToPx(24)

    // Minimum height is the top inset plus statusIndex, so with a 72px inset and statusIndex 72
    // the collapsed toolbar stays 144px tall; each listener returns the insets unchanged.
    binding.eventRootLayout.setOnApplyWindowInsetsListener { _, insets ->
      binding.collapsingToolbar.minimumHeight = insets.systemWindowInsetTop + statusIndex
      insets
    }
    // Lifts the floating host by the bottom inset so it stays above the navigation bar.
    binding.notificationFloatingHost.setOnApplyWindowInsetsListener { view, insets ->
      view.translationY = -insets.systemWindowInsetBottom.toFloat()
      insets
    }
    binding.detailsContainer.setOnApplyWindowInsetsListener { view, insets ->
      view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.systemWindowInsetBottom)
      insets
    }
    binding.toolbar.setOnApplyWindowInsetsListener { view, insets ->
      view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
      insets
    }

    binding.contactDetailsToolbar.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
    binding.contactDetailsToolbar.btnEditContactForm.setOnClickListener { viewModel.editMode.i(true) }
    // Opens a mail app with the contact's address only when an email is present.
    binding.emailCustomInputLayout.setOnClickListener {
      viewModel.contact.value?.email?.let { email ->
        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
      }
    }
    binding.phoneCustomInputLayout.setOnClickListener {
      viewModel.contact.value?.phone?.let { phone -> onPhoneClicked(phone) }
    }
    binding.personalNoteLayout.setOnClickListener { viewModel.editPersonalNote() }
    binding.statusCardHeader.setOnClickListener { viewModel.openStatus() }
    binding.companyCustomInputLayout.setOnClickListener { viewModel.openCompany() }
    binding.departmentCustomInputLayout.setOnClickListener { viewModel.openDepartment() }
    binding.followCardHeader.setOnClickListener { viewModel.toggleFollow() }

    j0.E(viewModel.contact, Observer<ContactEntity> { contact ->
      defaultItem = contact
    })
    viewModel.menuChanged.observe(this) { invalidateOptionsMenu() }
    viewModel.message.observe(this) { message ->
      Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
    }
    // Visibility comes from menuVisibility, which reads defaultItem, not the contact passed here.
    viewModel.contact.observe(this) { contact ->
      binding.followCardHeader.visibility = menuVisibility()
      // The card tells what a tap does: follow, or unfollow a followed contact.
      binding.followCardHeader.setText(if (contact.follow) R.string.contact_unfollow else R.string.contact_follow)
    }
    viewModel.profileImage.observe(this) { profileImage ->
      imageLoader.load(profileImage, binding.profileImage)
    }
    binding.collapsingToolbar.setOnClickListener {
      viewModel.showProfileImage()
    }
    // profileImage and avatarPath both load into the same view, so whichever emits last is shown.
    viewModel.avatarPath.observe(this) { path ->
      imageLoader.load(path, getBinding().profileImage)
    }
    viewModel.coverPath.observe(this) { path ->
      imageLoader.load(path, binding.coverImage)
    }
    // Tells the launching screen that a profile was saved.
    viewModel.profileSaved.observe(this) { setResult(Activity.RESULT_OK) }
    // A non-blank shared image or data URI passes true to editMode and is set as avatarPath.
    if (!profileUri.toString().isBlank()) {
      val contact = viewModel.contact.value
      viewModel.editMode.i(true)
      viewModel.avatarPath.i(profileUri.toString())
    }
    // While editing, the link message shows and the image input is disabled.
    viewModel.editMode.observe(this) { isEditing ->
      binding.linkMessage.isVisible = isEditing
      binding.imageInputLayout.isEnabled = !isEditing
    }
  }

  /**
   * @param appKeyName is APP key name of screen
   */
  fun updateEditMenuVisibility(appKeyName: FeedTab) {
    // The follow item is shown only on the user_profile tab, and only when the profile is the
    // user's own and canEdit allows it; followMenuItem is null until the menu has been prepared.
    if (appKeyName.key == "user_profile") {
      followMenuItem?.let { item ->
        val userId = viewModel.userId
        val store = viewModel.sessionManager.store
        item.isVisible = userId != null &&
          (userId == store.currentUserId() || userId == store.preferences.string("slug", "").get()) &&
          viewModel.canEdit()
      }
      isUserProfileKey = true
    } else {
      isUserProfileKey = false
      followMenuItem?.isVisible = false
    }
  }

  /**
   * VISIBLE only for another user's contact with FOLLOW_USER among the feature flags; GONE
   * otherwise, including for the user's own profile.
   */
  fun menuVisibility(): Int =
    if (defaultItem.userId != sessionStore.currentUserId() &&
      viewModel.config.settings.featureFlags().contains("FOLLOW_USER")
    ) {
      View.VISIBLE
    } else View.GONE

  override fun onPhoneClicked(phone: String) {
    val helper = phoneCallHelper
    // Keeps only digits and plus signs, so +49 (30) 123-45 becomes +493012345.
    val number = Regex("[^0-9+]").replace(phone, "")
    val title = resources.getString(R.string.contact_phone_call_title)
    helper.call(number, title)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only successful results with an encoded path act: 101 sets the avatar and 102 the cover, and
    // both pass true to editMode.
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        REQUEST_CODE_CHOOSE_PROFILE_IMG -> {
          data?.data?.encodedPath?.let { imageFile ->
            viewModel.editMode.i(true)
            viewModel.avatarPath.i(imageFile)
          }
        }
        REQUEST_CODE_EDIT_PROFILE_IMG -> {
          data?.data?.encodedPath?.let { imageFile ->
            viewModel.editMode.i(true)
            viewModel.coverPath.i(imageFile)
          }
        }
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.pulse_menu_details_options, menu)
    return true
  }

  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    followMenuItem = menu?.findItem(R.id.action_follow)
    reportMenuItem = menu?.findItem(R.id.action_report)

    // Ties each item's enabled state and icon tint to its viewModel stream.
    observeMenuItem(R.color.contact_menu_icon_tint, followMenuItem)
    observeMenuItem(R.color.contact_menu_icon_tint, reportMenuItem)
    followMenuItem?.let { item ->
      val visible = if (isUserProfileKey) {
        val userId = viewModel.userId
        val store = viewModel.sessionManager.store
        userId != null &&
          (userId == store.currentUserId() || userId == store.preferences.string("slug", "").get()) &&
          viewModel.canEdit()
      } else {
        false
      }
      item.isVisible = visible
    }
    // The report item is visible only when the configured host is store-review.example.
    reportMenuItem?.isVisible = viewModel.config.settings.host() == "store-review.example"
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_follow -> {
        // The same item passes true to saveEdit while editing, and otherwise passes true to
        // editMode.
        if (viewModel.editMode.value == true) {
          viewModel.saveEdit.i(true)
        } else {
          val contact = viewModel.contact.value
          viewModel.editMode.i(true)
        }
        return true
      }
      R.id.action_report -> {
        // The report branch does not return true, so the call continues to the superclass.
        startActivity(Intent(this, ReportUserActivity::class.java).putExtra("reportUserOrPost", true).putExtra("userId", viewModel.userId))
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Follow items track editMenuVisible and report items track reportMenuVisible; a null value
   * disables the item, and a null item or any other id registers nothing.
   */
  fun observeMenuItem(colorRes: Int, item: MenuItem?) {
    try {
      val itemId = item?.itemId
      if (itemId == R.id.action_follow) {
        viewModel.editMenuVisible.observe(this) { enabled ->
          item.isEnabled = enabled == true
          item.icon?.setTint(getColor(colorRes))
        }
        return
      }
      if (itemId == R.id.action_report) {
        viewModel.reportMenuVisible.observe(this) { enabled ->
          item.isEnabled = enabled == true
          item.icon?.setTint(getColor(colorRes))
        }
      }
    } catch (e: IndexOutOfBoundsException) {
      // the menu item is no longer available
    }
  }

  override fun onBackPressed() {
    // While editing, back passes true to discardEdit instead of leaving the screen.
    if (viewModel.editMode.value == true) {
      viewModel.discardEdit.i(true)
    } else super.onBackPressed()
  }
}
/**
 * Request codes matched in onActivityResult: 101 for the profile image, 102 for the cover image.
 */
const val REQUEST_CODE_CHOOSE_PROFILE_IMG = 101
const val REQUEST_CODE_EDIT_PROFILE_IMG = 102
