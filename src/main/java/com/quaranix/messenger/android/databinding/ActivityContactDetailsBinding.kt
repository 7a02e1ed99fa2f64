/*
 * Links the contact details layout with ContactViewModel in both directions. Observers push the
 * contact, the field labels and the edit mode into the views. Text watchers push typed text into
 * the view model's edits map, keyed by each field's translation key. The showing flag tells the
 * binding's own setText calls apart from the user's typing. Nothing is wired until both viewModel
 * and lifecycleOwner are set.
 */
package com.quaranix.messenger.android.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.data.model.ContactEntity
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.quaranix.messenger.android.R
import contactdetails.ContactViewModel

/**
 * The data binding of activity_contact_details: once it has its [viewModel] and [lifecycleOwner] it
 * shows the view model's contact in the profile fields, labelled by the profile translations, makes
 * the fields editable in edit mode and hands each edit back to the view model.
 */
class ActivityContactDetailsBinding private constructor(private val rootView: View) : ViewBinding {

    /** The profile header: the name and the edit button. */
    class ContactDetailsToolbar(view: View) {
        /**
         * The header's views are looked up at construction, so a missing id throws right there.
         */
        val title: TextView = view.requireViewById(R.id.contact_details_title)
        val btnEditContactForm: Button = view.requireViewById(R.id.btnEditContactForm)
    }

    /** A labelled profile field under its translation [key]. */
    class Field(val layout: LinearLayout, val key: String, val read: (ContactEntity) -> String?) {
        /**
         * Each field layout must hold its label as child 0 and its EditText as child 1; any other
         * order fails here with ClassCastException.
         */
        val label: TextView = layout.getChildAt(0) as TextView
        val value: EditText = layout.getChildAt(1) as EditText
    }

    /**
     * The layout's root must itself be a CoordinatorLayout, or construction fails at this cast.
     */
    val eventRootLayout: CoordinatorLayout = rootView as CoordinatorLayout
    val collapsingToolbar: CollapsingToolbarLayout = rootView.requireViewById(R.id.collapsingToolbar)
    val notificationFloatingHost: FrameLayout = rootView.requireViewById(R.id.notificationFloatingHost)
    val detailsContainer: LinearLayout = rootView.requireViewById(R.id.detailsContainer)
    val toolbar: Toolbar = rootView.requireViewById(R.id.toolbar)
    val contactDetailsToolbar = ContactDetailsToolbar(rootView.requireViewById(R.id.contactDetailsToolbar))
    val emailCustomInputLayout: LinearLayout = rootView.requireViewById(R.id.emailCustomInputLayout)
    val phoneCustomInputLayout: LinearLayout = rootView.requireViewById(R.id.phoneCustomInputLayout)
    val companyCustomInputLayout: LinearLayout = rootView.requireViewById(R.id.companyCustomInputLayout)
    val departmentCustomInputLayout: LinearLayout = rootView.requireViewById(R.id.departmentCustomInputLayout)
    val personalNoteLayout: LinearLayout = rootView.requireViewById(R.id.personalNoteLayout)
    val statusCardHeader: TextView = rootView.requireViewById(R.id.statusCardHeader)
    val followCardHeader: Button = rootView.requireViewById(R.id.followCardHeader)
    val profileImage: ImageView = rootView.requireViewById(R.id.profileImage)
    val coverImage: ImageView = rootView.requireViewById(R.id.coverImage)
    val linkMessage: TextView = rootView.requireViewById(R.id.linkMessage)
    val imageInputLayout: LinearLayout = rootView.requireViewById(R.id.imageInputLayout)

    /** The editable profile fields. */
    val fields = listOf(
        Field(emailCustomInputLayout, "email") { it.email },
        Field(phoneCustomInputLayout, "phone") { it.phone },
        Field(companyCustomInputLayout, "company") { it.company },
        Field(departmentCustomInputLayout, "department") { it.department },
        Field(personalNoteLayout, "about") { it.about },
    )

    /**
     * Setting either viewModel or lifecycleOwner runs bindAll, which returns until both are set.
     */
    var viewModel: ContactViewModel? = null
        set(value) {
            field = value
            bindAll()
        }

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            bindAll()
        }

    /**
     * Set while show writes text into the fields, so the text watchers skip those writes instead
     * of recording them as edits.
     */
    private var showing = false

    private fun bindAll() {
        // Either one missing means no observers and no watchers are attached.
        val model = viewModel ?: return
        val owner = lifecycleOwner ?: return
        // A null contact is ignored in show, so the fields keep their last text.
        model.contact.observe(owner) { contact -> show(contact) }
        // Each label shows its translation, or the raw key when none exists; with no translation
        // for "phone", the label reads phone.
        model.translations.translations.observe(owner) { labels ->
            for (f in fields) f.label.text = labels[f.key] ?: f.key
        }
        // Fields are enabled only when editing is exactly true, so null counts as off. The edit
        // button shows only while the model allows editing and editing is not already on.
        model.editMode.observe(owner) { editing ->
            for (f in fields) f.value.isEnabled = editing == true
            contactDetailsToolbar.btnEditContactForm.visibility = if (model.canEdit() && editing != true) View.VISIBLE else View.GONE
            // Leaving edit mode rewrites every field from the stored contact, replacing any text
            // typed while editing.
            if (editing != true) model.contact.value?.let { show(it) }
        }
        for (f in fields) {
            // Typed text is stored only in edit mode and outside show; for example, typing in the
            // phone field sets edits["phone"] to the whole text, or an empty string for null.
            f.value.doAfterTextChanged { text ->
                if (!showing && model.editMode.value == true) model.edits[f.key] = text?.toString().orEmpty()
            }
        }
    }

    private fun show(contact: ContactEntity?) {
        if (contact == null) return
        // setText fires doAfterTextChanged at once, so this flag must be raised before the loop
        // and lowered after it.
        showing = true
        contactDetailsToolbar.title.text = contact.displayName
        statusCardHeader.text = contact.status.orEmpty()
        for (f in fields) {
            val text = f.read(contact).orEmpty()
            f.value.setText(text)
            // An empty field stays visible for a user who may edit, so it can be filled in; with
            // no phone and no edit right, the phone row is hidden.
            f.layout.visibility = if (text.isEmpty() && viewModel?.canEdit() != true) View.GONE else View.VISIBLE
        }
        showing = false
    }

    /**
     * The root is the view that was passed to bind.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * All view lookups run in the constructor, so bind throws at once when the layout lacks
         * any expected view.
         */
        @JvmStatic
        fun bind(view: View): ActivityContactDetailsBinding = ActivityContactDetailsBinding(view)
    }
}
