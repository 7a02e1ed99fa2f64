/*
 * Routes a one-argument callback to one of many small actions, chosen by an integer case, so one
 * class can stand in for many lambdas across HTTP setup, database binding, UI updates and
 * messaging. Each instance holds a target and a case number. invoke casts the target and the input
 * to the types that case expects. It then either performs a side effect and returns Unit, or
 * returns a computed value. Some cases build or call further dispatchers: case 22 creates a
 * case-23 dispatcher bound to the pin, and case 15 loads modules before handing the scope to
 * another dispatcher.
 */
package app.http

import adapters.FunctionAdapter
import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import com.quaranix.messenger.android.io.api.ApiResponse
import app.channel.ChannelReadSender
import app.channel.ItemOption
import app.channel.OptionsBottomSheetFragment
import app.comments.LambdaDispatcher
import app.data.model.Channel2
import app.data.model.ChannelPinEntity
import app.data.model.ContactEntity
import app.data.model.MessageUiItem
import app.data.model.SerializerFactory
import app.di.lambdas.BaseModules
import app.di.lambdas.ComponentModules
import app.di.lambdas.ScopedModules
import app.di.lambdas.SharedModules
import app.di.lambdas.SupportModules
import app.messaging.PendingCall
import app.ui.detail.WikiViewModel
import apps.AppsFragment
import blocks.ParagraphBlockDataResponse
import cache.DiskCache
import channels.ChannelRowHolder
import chat.ChannelFragment
import com.quaranix.messenger.android.io.model.receive.WebSocketEvent
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelinePollWebSocketResponse.Updated
import database.DatabaseHandle
import discussion.CommentsFragment
import display.DensityUtils
import engine.ClientEngine
import forms.TextFieldModel
import injection.InjectionApp
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import kotlinx.coroutines.launch
import links.LinkOpener
import listing.CommentList
import logging.AppLog
import lookup.IndexedLookup
import network.ResponsePayload
import observers.ObserverAdapter
import operators.ChainedTask
import operators.MappedTask
import pages.PageFragment
import persistence.BoundQuery
import persistence.DatabaseBase
import persistence.DatabaseConfig
import reactive.Task
import screens.FragmentHost
import setup.DatabaseHolder
import storage.BoundStatement
import storage.DbConnection
import suppliers.ConstantFunction
import tasks.Completer
import texts.ResourceText
import timeline.PollController
import java.io.IOException

// Runs one of several small callbacks, chosen by caseId, on the captured target.
class ActionDispatcher(val target: Any?, val caseId: Int) : (Any?) -> Any? {
    /**
     * The casts are not checked against caseId, so a target or input of the wrong type fails with
     * ClassCastException at the cast. Cases without an explicit return fall through to the final
     * return of Unit.
     */
    override fun invoke(input: Any?): Any? {
        when (caseId) {
            0 -> {
                val plugin = target as HttpClientPlugin<Any, Any>
                val scope = input as InsertionAdapter
                // Fetches or creates the scope's shared map of installed plugins under
                // PLUGIN_INSTALLED_LIST, so every plugin installed on the same scope is recorded
                // in one place.
                val attributes = scope.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST, SerializerFactory(20))
                // The config block stored for this plugin key is required; the !! throws if the
                // scope's config holds nothing under that key.
                val currentConfig = scope.config.pluginConfigs[plugin.key]!!
                // Prepares the plugin instance from its config block, installs it on the scope,
                // then records it under its key so later lookups by key find the prepared
                // instance.
                val installer = plugin.prepare(currentConfig as Any.() -> Unit)
                plugin.install(installer, scope)
                attributes.put(plugin.key, installer)
            }
            1 -> {
                // The completion cause is ignored, so the engine is closed whether the input
                // reports success or failure.
                val closeable = target as ClientEngine
                val cause = input as Throwable?
                closeable.close()
            }
            2 -> {
                val fragment = target as AppsFragment
                val initialList = input as List<*>?
                if (initialList != null) {
                    // Items are appended to the adapter's existing list rather than replacing it,
                    // and refresh then redraws; a null list leaves the adapter untouched.
                    val state = fragment.appsAdapter
                    state.apps.addAll(initialList)
                    state.refresh()
                }
            }
            3 -> {
                val controller = target as PollController
                val likeEvent = input as WebSocketEvent?
                when (likeEvent) {
                    is ItemReportedResponse -> {
                        val itemResponse = likeEvent.content

                        // Report events without content are dropped, while poll updates below are
                        // forwarded even when their content is null.
                        if (itemResponse != null) {
                            val viewModel = controller.timelineViewModel()
                            // The work is launched on the view model's own scope, so this callback
                            // returns without waiting for the report to be applied.
                            viewModel.scope.launch { viewModel.reportItemLike(itemResponse) }
                        }
                    }

                    is Updated -> {
                        val updatedResponse = likeEvent.content
                        val viewModel = controller.timelineViewModel()
                        viewModel.scope.launch { viewModel.updatePollResults(updatedResponse) }
                    }

                    else -> {
                        // Any other event type is only logged and otherwise ignored.
                        AppLog.tree.log("webSocketEvents: Unexpected WebSocket event")
                    }
                }
            }
            4 -> {
                // An IOException only sets the flag; the exception itself is not kept.
                val cache = target as DiskCache
                val error = input as IOException?
                cache.hasErrors = true
            }
            5 -> {
                val fragment = target as PageFragment
                val page = input as String?
                if (page != null) {
                    // Nothing is observed unless both the page and the host activity are present.
                    val activity = fragment.hostActivity()
                    if (activity != null) {
                        val dataRequest = fragment.pageViewModel().translations
                        val emptyList = ResourceText(emptyArray<String>(), 0)
                        val singleSeverityList = ResourceText(emptyArray<String>(), 0)
                        val multiSeverityList = ResourceText(emptyArray<String>(), 2131952657)
                        val minimumViolationList = ResourceText(emptyArray<String>(), 0)
                        // Combines the translation data with four text choices; only the third
                        // carries a nonzero resource id, and the others are empty.
                        val plainText = DensityUtils.observeTexts(dataRequest, emptyList, singleSeverityList, multiSeverityList, minimumViolationList)
                        // Each emitted text goes to a ParagraphBlockDataResponse built from the
                        // activity and the page, with the observer registered against viewOwner().
                        plainText.observe(fragment.viewOwner(), ObserverAdapter(22, ParagraphBlockDataResponse(activity, page, 2)))
                    }
                }
            }
            6 -> {
                val fragment = target as CommentsFragment
                val items = input as CommentList
                // The adapter is attached on the first list only, so later lists are just
                // submitted to the same adapter.
                if (fragment.binding.recycler.adapter == null) {
                    fragment.binding.recycler.adapter = fragment.commentsAdapter
                }
                fragment.commentsAdapter.submit(items)
            }
            7 -> {
                // A null payload is tolerated, and the cause is ignored; the payload is closed
                // either way.
                val payload = target as ResponsePayload?
                val cause = input as Throwable?
                payload?.close()
            }
            8 -> {
                // Resolves the completer with null whether or not a cause was given.
                val completer = target as Completer
                val cause = input as Throwable?
                completer.resolve(null)
            }
            9 -> {
                val model = target as TextFieldModel
                val str = input as String
                // Longer input is dropped rather than truncated, so the field keeps its previous
                // value; for example, a 501-character string leaves textState unchanged, while a
                // 500-character one is stored.
                if (str.length <= 500) {
                    model.textState.value = str
                }
            }
            10 -> {
                val call = target as PendingCall
                val connection = input as DbConnection
                // The connection argument is not used; the pending call's result is returned as
                // is.
                return call.call()
            }
            11 -> {
                val holder = target as DatabaseHolder
                val sqliteCon = input as DatabaseHandle
                holder.database = sqliteCon
            }
            12 -> {
                val database = target as DatabaseBase
                val config = input as DatabaseConfig
                // Returns the helper built from the config instead of Unit.
                return database.createHelper(config)
            }
            13 -> {
                val binder = target as BoundQuery
                val stmt = input as BoundStatement
                // Parameter indices are 1-based. The loop binds indices 1 through argCount
                // inclusive, each by the type code stored at the same index, so slot 0 of the
                // binding arrays is never read. With argCount 0, nothing is bound.
                val count = binder.argCount
                if (1 <= count) {
                    var i = 1
                    while (true) {
                        val argType = binder.bindingTypes[i]
                        when (argType) {
                            // Codes 1 to 5 select null, long, double, text and blob; any other
                            // code leaves that index unbound.
                            1 -> stmt.bindNull(i)
                            2 -> stmt.bindLong(i, binder.longBindings[i])
                            3 -> stmt.bindDouble(i, binder.doubleBindings[i])
                            4 -> {
                                val value = binder.stringBindings[i]
                                // A slot typed as text or blob must hold a value; a null there
                                // throws IllegalArgumentException, and indices after it stay
                                // unbound.
                                if (value == null) {
                                    throw IllegalArgumentException("Required value was null.")
                                }
                                stmt.bindText(i, value)
                            }
                            5 -> {
                                val value = binder.blobBindings[i]
                                if (value == null) {
                                    throw IllegalArgumentException("Required value was null.")
                                }
                                stmt.bindBlob(i, value)
                            }
                        }
                        // The check comes before the increment, so the loop stops exactly at
                        // argCount; for example, argCount 3 binds 1, 2 and 3.
                        if (i == count) {
                            break
                        }
                        i++
                    }
                }
            }
            14 -> {
                val dispatcher = target as LambdaDispatcher
                val scope = input as InjectionApp
                // Passes the scope straight on to the wrapped dispatcher.
                dispatcher.invoke(scope)
            }
            15 -> {
                val next = target as ActionDispatcher
                val scope = input as InjectionApp
                val modules = listOf(BaseModules.module, SharedModules.module)
                // Loads all six module definitions in a fixed order, base and shared first, before
                // the next dispatcher is invoked with the same scope.
                scope.loadModules(modules + ScopedModules.module + ComponentModules.module + SupportModules.module + SupportModules.secondaryModule)
                next.invoke(scope)
            }
            16 -> {
                val viewModel = target as WikiViewModel
                val items = input as CommentList
                // Loading is launched without waiting, and the same list is returned at once.
                viewModel.launch {
                    viewModel.loadComments(items)
                }
                return items
            }
            17 -> {
                val view = target as TextView
                val value = input as String?
                view.text = value
            }
            18 -> {
                val binding = target as ArticleBinding
                val value = input as String?
                binding.label.text = value
            }
            19 -> {
                val fragment = target as ChannelFragment
                val uiItem = input as MessageUiItem
                // The mentions are turned into a string and split into keys. Each key is looked up
                // in the fragment's contacts, and unknown keys map to ContactEntity.PLACEHOLDER,
                // so the result has one entry per key.
                val mentionsRaw = DensityUtils.splitValues(uiItem.message.mentions.toString())
                uiItem.mentionedContacts = mentionsRaw.asIterable().map { key ->
                    fragment.contacts.findByKey(key) ?: ContactEntity.PLACEHOLDER
                }

                // The same item is returned, with its mentionedContacts replaced.
                return uiItem

            }
            20 -> {
                return (target as IndexedLookup).get(input as Int?)
            }
            21 -> {
                val model = target as ProgressBar
                val progress = input as Float
                // The float is truncated toward zero; for example, 42.9 becomes 42.
                model.progress = progress.toInt()
            }
            22 -> {
                val sender = target as ChannelReadSender
                val pin = input as ChannelPinEntity
                // Sends the read marker for this pin's channel and message.
                val response = sender.api.markChannelRead(pin.channelId, pin.messageId)
                // The response is mapped by a case-23 dispatcher bound to the same pin, which
                // turns the HTTP result into the pin or an error task.
                val mapper = FunctionAdapter(ActionDispatcher(pin, 23), 19)
                val mapped = MappedTask(response, mapper, 0)
                val fallback = Task.just(ChannelPinEntity.NONE)
                // The chain's second part is a constant function that yields a task of
                // ChannelPinEntity.NONE.
                return ChainedTask(2, mapped, ConstantFunction(fallback, 5))
            }
            23 -> {
                val pin = target as ChannelPinEntity
                val response = input as ApiResponse<*>
                // A successful raw response yields the pin itself. Otherwise, the error body text
                // becomes the message of a RuntimeException inside an error task, and the !!
                // throws if that response has no error body.
                val mappedToPin = if (response.raw().isSuccessful) {
                    Task.just(pin)
                } else {
                    Task.error(RuntimeException(response.errorBody()!!.string()))
                }
                val fallback = Task.just(ChannelPinEntity.NONE)
                // Wrapped the same way as in case 22, with NONE as the constant alternative.
                return ChainedTask(2, mappedToPin, ConstantFunction(fallback, 5))
            }
            24 -> {
                val row = target as LinkRow
                val ctx = input as Context?
                val token = row.data.link
                // Opens the link only when both the row's link and the context are present;
                // otherwise nothing happens.
                if (token != null && ctx != null) {
                    LinkOpener.open(ctx, token)
                }
            }
            25 -> {
                val fragmentManager = target as FragmentHost
                val options = input as List<*>
                OptionsBottomSheetFragment()
                var optionsFragment: OptionsBottomSheetFragment? = null
                // An empty list shows nothing and returns null. Otherwise, a new sheet receives
                // the options, is shown with its class's simple name as tag, and is returned.
                if (options.isNotEmpty()) {
                    val itemOptions = (options as Collection<ItemOption>).toTypedArray()
                    optionsFragment = OptionsBottomSheetFragment()
                    optionsFragment.options = itemOptions.toList()
                    optionsFragment.show(fragmentManager, OptionsBottomSheetFragment::class.java.simpleName)
                }

                return optionsFragment
            }
            else -> {
                // Every caseId not matched above lands here; a null channel throws at the !!.
                val holder = target as ChannelRowHolder
                val channel = input as Channel2?
                holder.navigator.openChannel(channel!!, true)
            }
        }
        // Cases that produce no value return Unit, which matches the function's Any? result.
        return Unit
    }
}
