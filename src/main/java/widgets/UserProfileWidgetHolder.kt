/*
 * Binds a user-profile widget. When the widget content is a Contact, it fills the contact views,
 * wires taps for the row, email and phone, and loads the avatar. Any other content shows a
 * translated hint and hides the contact container. The injected navigators, intent handler, image
 * loader and repository are used only inside bindWidget and its click callbacks.
 */
package widgets

import app.channels.UrlClickListener
import com.quaranix.messenger.android.R
import data.UserProfileWidgetSettings
import databinding.UserProfileBinding
import extensions.setOnClick
import extensions.setTextOrHide
import extensions.setVisible
import holders.WidgetViewHolder
import images.ImageLoader
import intents.IntentHandler
import model.Contact
import model.Widget
import navigation.Navigator
import navigation.UrlNavigator
import translations.TranslationsRepository

class UserProfileWidgetHolder(
    binding: UserProfileBinding,
    private val urlNavigator: UrlNavigator,
    private val navigator: Navigator,
    private val intentHandler: IntentHandler,
    private val imageLoader: ImageLoader,
    private val translationsRepository: TranslationsRepository
) : WidgetViewHolder(binding), UrlClickListener {

    override fun openUrl(url: String) {
        urlNavigator.open(url)
    }

    override fun bindWidget(widget: Widget, position: Int) {
        val settings = widget.settings as UserProfileWidgetSettings
        val binding = binding as UserProfileBinding
        // Content that is not a Contact, including null, takes the no-contact branch.
        if (widget.content is Contact) {
            val contact = widget.content

            binding.contact = contact
            binding.noContactText.setVisible(false)
            binding.contactContainer.setVisible(true)
            // The detail section follows the widget setting, whatever fields the contact has.
            binding.contactDetail.setVisible(settings.showContactDetail)

            binding.email.setTextOrHide(contact.email)
            binding.emailLabel.setTextOrHide(contact.email)

            binding.phone.setTextOrHide(contact.phone)
            binding.phoneLabel.setTextOrHide(contact.phone)

            binding.department.setTextOrHide(contact.department)
            binding.departmentLabel.setTextOrHide(contact.department)

            // The badge is shown only when the contact is an external workspace member.
            binding.externalWorkspaceMember.setVisible(contact.externalWorkspaceMember)

            // Tapping anywhere on the root opens the contact URL through navigator, not
            // urlNavigator.
            binding.root.setOnClick { navigator.openLink(contact.url) }
            // A null email makes this tap do nothing.
            binding.email.setOnClick {
                contact.email?.let { email ->
                    intentHandler.sendEmail(
                        email,
                        binding.root.resources.getString(R.string.select_email_client)
                    )
                }
            }
            // A null phone makes this tap do nothing.
            binding.phone.setOnClick {
                contact.phone?.let { phone ->
                    intentHandler.dial(
                        phone,
                        binding.root.resources.getString(R.string.select_email_client)
                    )
                }
            }
            // The initials, colour and placeholder view are passed along with the URL, and the
            // loader decides how to use them.
            imageLoader.loadImage(
                contact.avatarUrl,
                contact.avatarInitials,
                contact.avatarColor,
                binding.avatar.image,
                binding.avatar.placeholder
            )
        } else {
            // This branch only sets the hint and swaps visibility. binding.contact and any click
            // handlers from an earlier bind are left as they were.
            binding.noContactMessage = translationsRepository.getString(R.string.user_profile_widget_no_contact_hint)
            binding.noContactText.setVisible(true)
            binding.contactContainer.setVisible(false)
        }
    }
}
