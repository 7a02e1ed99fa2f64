/*
 * Packs many small, unrelated one-argument functions into one class, selected by the kind fixed at
 * construction. Each case casts its argument to the type it expects and returns a result, so a
 * wrong input type throws ClassCastException. The cases map models to list items, build an initial
 * join-state LiveData, configure a Json builder, shape search text into a SQL filter, build
 * channel rows and split them by archive state. Several cases only check the argument's type and
 * return Unit, and any kind without its own case falls to the last branch.
 */
package communities

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelData
import channels.GroupChannelItem
import channels.SingleChannelItem
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import data.Resource
import dsl.BuilderScope
import items.ChannelListItem
import serializers.SerializersCacheKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import serializers.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import serializers.JsonElementSerializer
import serializers.JsonObject
import model.ChannelPinned
import model.ChannelRow
import app.data.model.Community
import model.Contact
import model.ContactItem
import model.Message
import model.Page
import model.UnreadCount
import network.CallResult
import pages.PageItem
import paging.LoadUpdate
import subscription.SubscriptionState
import kotlin.reflect.KClass

class MappingFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Cases 0 and 1 behave the same: each wraps the Community in a CommunityItem.
            0 -> {
                val input = p1 as Community

                return CommunityItem(input)
            }
            1 -> {
                val input = p1 as Community

                return CommunityItem(input)
            }
            // A null community maps to null rather than to a LiveData. Otherwise the LiveData is
            // returned already holding its first value.
            2 -> {
                val input = p1 as Community?

                if (input == null) {
                    return null
                }

                val liveData: MutableLiveData<JoinState> = MutableLiveData()

                // This is an exact, case-sensitive string comparison, so only "PROTECTED" counts
                // as protected.
                val isProtected = input.visibility == "PROTECTED"

                // The second flag is true only for non-members; for example, a protected community
                // the user has not joined gives JoinState(true, true).
                if (input.isMember()) {
                    liveData.value = JoinState(isProtected, false)
                } else {
                    liveData.value = JoinState(isProtected, true)
                }

                return liveData
            }
            3 -> {
                val page = p1 as Page

                return PageItem(page)
            }
            // Cases 4 and 24 both scroll the list back to its first position.
            4 -> {
                val recyclerView = p1 as RecyclerView

                recyclerView.scrollToPosition(0)

                return Unit
            }
            // Cases 5, 14, 15, 20, 23, 25 and the last branch only cast their argument and return
            // Unit. The nullable casts in 15, 23, 25 and the last branch also accept null.
            5 -> {
                p1 as BuilderScope

                return Unit
            }
            // Auto-subscribed is checked first, so a page flagged both ways counts as
            // AUTOSUBSCRIBED, and missing data counts as UNSUBSCRIBED.
            6 -> {
                val input = p1 as Resource<*>

                val page = input.data as Page?

                return when {
                    page != null && page.isAutoSubscribed -> SubscriptionState.AUTOSUBSCRIBED
                    page != null && page.isSubscribed -> SubscriptionState.SUBSCRIBED
                    else -> SubscriptionState.UNSUBSCRIBED
                }
            }
            // The settings write properties that hold default values, accept non-strict JSON,
            // allow NaN and Infinity, encode maps with non-primitive keys as arrays, produce
            // compact output and write the polymorphic type as a property rather than in array
            // form.
            7 -> {
                val jsonBuilder = p1 as JsonBuilder

                jsonBuilder.encodeDefaults = true
                jsonBuilder.isLenient = true
                jsonBuilder.allowSpecialFloatingPointValues = true
                jsonBuilder.allowStructuredMapKeys = true
                jsonBuilder.prettyPrint = false
                jsonBuilder.useArrayPolymorphism = false

                return Unit
            }
            8 -> {
                val contact = p1 as Contact

                return ContactItem(contact)
            }
            9 -> {
                val query = p1 as String

                return query.trim()
            }
            // A query of only whitespace, such as "   ", gives false.
            10 -> {
                val query = p1 as String

                return query.isNotBlank()
            }
            // Builds a WHERE fragment that matches the term as a substring of any of six columns.
            // For example, ab"c becomes ab""c, giving displayName LIKE "%ab""c%" and so on for
            // each column.
            11 -> {
                val query = p1 as String

                // Doubled quotes keep the search term inside the quoted LIKE patterns
                val escaped = query.replace("\"", "\"\"")

                return "((displayName LIKE \"%$escaped%\") " +
                    "OR (jobTitle LIKE \"%$escaped%\") " +
                    "OR (department LIKE \"%$escaped%\") " +
                    "OR (location LIKE \"%$escaped%\") " +
                    "OR (email LIKE \"%$escaped%\") " +
                    "OR (slug LIKE \"%$escaped%\") " +
                    ")"
            }
            // Cases 12 to 19 pass the cast argument to helpers in other classes and return their
            // result unchanged.
            12 -> return SerializersCacheKt.a(p1 as KClass<*>)
            13 -> return SerializersCacheKt.b(p1 as KClass<*>)
            14 -> {
                p1 as View

                return Unit
            }
            15 -> {
                p1 as LoadUpdate?

                return Unit
            }
            16 -> return SerialDescriptorsKt.b(p1 as ClassSerialDescriptorBuilder)
            17 -> return SerialDescriptorsKt.a(p1 as ClassSerialDescriptorBuilder)
            18 -> return JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
            19 -> return JsonObject.a(p1 as Map.Entry<String, JsonElement>)
            20 -> {
                p1 as View

                return Unit
            }
            // Both missing file data and a missing count give 0.
            21 -> {
                val input = p1 as Resource<*>

                val file = input.data as FileDetails?

                return file?.commentCount ?: 0
            }
            22 -> return p1 as String
            23 -> {
                p1 as CallResult?

                return Unit
            }
            24 -> {
                val recyclerView = p1 as RecyclerView

                recyclerView.scrollToPosition(0)

                return Unit
            }
            25 -> {
                p1 as Unit?

                return Unit
            }
            // Missing parts are replaced by EMPTY, ZERO or NONE values, so the item classes never
            // receive nulls. SINGLE channels get a SingleChannelItem with a partner; every other
            // type becomes a GroupChannelItem filled in property by property, without a partner.
            26 -> {
                val input = p1 as ChannelData

                val channel = input.channel

                val pinned = input.pinned
                val lastMessageContact = input.lastMessageContact ?: Contact.EMPTY
                val unreadCount = input.unreadCount ?: UnreadCount.ZERO
                val lastMessage = input.lastMessage ?: Message.EMPTY

                val item: ChannelListItem = when (channel.type) {
                    ChannelType.SINGLE -> {
                        val partner = input.partner ?: Contact.EMPTY

                        SingleChannelItem(
                            channel,
                            pinned ?: ChannelPinned.NONE,
                            partner,
                            lastMessageContact,
                            lastMessage,
                            unreadCount,
                        )
                    }
                    else -> {
                        GroupChannelItem().apply {
                            this.channel = channel
                            this.lastMessage = lastMessage
                            this.unreadCount = unreadCount
                            this.pinned = pinned ?: ChannelPinned.NONE
                            this.lastMessageContact = lastMessageContact
                        }
                    }
                }

                return ChannelRow(item)
            }
            // Cases 27 and 28 are exact complements, and a null isArchived counts as not archived.
            // Every row therefore passes exactly one of the two filters.
            27 -> {
                val row = p1 as ChannelRow

                return row.item.channel().isArchived != true
            }
            28 -> {
                val row = p1 as ChannelRow

                return row.item.channel().isArchived == true
            }
            else -> {
                p1 as CallResult?

                return Unit
            }
        }
    }
}
