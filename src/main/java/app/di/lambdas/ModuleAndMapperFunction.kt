/*
 * Packs many small callbacks into one Function1 whose behaviour is chosen by the kind fixed at
 * construction. Kinds 0, 1, 2 and 5 fill a module cast to qh.a_2 with definitions, and the other
 * kinds map, test or consume single values. SingleDefinitionFunction kinds 0 to 4 build the
 * repositories registered in kind 0, and its kinds 5 to 8 build the use cases in kind 1. Those use
 * cases look up CoreRepository and PluginSetupCoroutine, which are the types kind 0 passes to
 * q_2.l. Presenters and SingletonService are built by io.ktor.client.plugins.websocket.b_2
 * instances with their own kind numbers.
 */
package app.di.lambdas

import app.core.SingletonService
import app.data.model.Attachment
import app.items.MessageItem as AttachmentItem
import app.data.model.Channel2
import app.data.model.ContactEntity
import app.data.model.Event
import app.data.model.MessageCounter
import app.helpers.CommonHelpers
import app.item.EventItem
import app.presentation.DetailPresenter
import app.presentation.EditorPresenter
import app.presentation.OverviewPresenter
import app.presentation.SearchPresenter
import app.presentation.SelectionPresenter
import app.repository.AppDao
import app.repository.AppDaoContract
import app.repository.BasicRepository
import app.repository.BasicRepositoryImpl
import app.repository.CoreRepository
import app.repository.CoreRepositoryImpl
import app.repository.DeletionAdapter
import app.repository.DeletionAdapter2
import app.repository.InsertionAdapter2
import app.repository.PluginSetupCoroutine
import app.state.DataState
import app.usecase.CoreCommandUseCase
import app.usecase.CoreQueryUseCase
import app.usecase.CoreSettingsUseCase
import app.usecase.PluginSetupUseCase
import app.util.dpToPx
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout2
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import io.ktor.util.internal.LockFreeLinkedListHead
import app.core.events.q_2

/**
 * Holds no state besides kind, so one instance per kind can be reused; any kind outside 0 to 28
 * goes to the else branch and is treated as a character test, so a non-Char argument there throws
 * ClassCastException.
 */
internal class ModuleAndMapperFunction(
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Most branches first cast p1 to the type they expect, so the wrong argument for a kind fails
     * with ClassCastException instead of returning a value; the module-filling branches return
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {

            0 -> {
                val module = p1 as qh.a_2

                // Each repository goes through the same three steps: the definition is created by
                // nh.a_2 with nh.b_2.Singleton and wrapped by oh.d_2, then handed to module.a,
                // then paired with the module by nh.c_2 and passed to q_2.l with a second type.
                // Here CoreRepositoryImpl is paired with CoreRepository, which
                // SingleDefinitionFunction kinds 5 to 7 request from the scope.
                val coreRepository = oh.d_2(nh.a_2(uh.a_2.e, CoreRepositoryImpl::class, SingleDefinitionFunction(0), nh.b_2.Singleton, emptyList()))
                module.a(coreRepository)
                q_2.l(nh.c_2(module, coreRepository), CoreRepository::class)

                val basicRepository = oh.d_2(nh.a_2(uh.a_2.e, BasicRepositoryImpl::class, SingleDefinitionFunction(1), nh.b_2.Singleton, emptyList()))
                module.a(basicRepository)
                q_2.l(nh.c_2(module, basicRepository), BasicRepository::class)

                val deletionAdapter = oh.d_2(nh.a_2(uh.a_2.e, DeletionAdapter2::class, SingleDefinitionFunction(2), nh.b_2.Singleton, emptyList()))
                module.a(deletionAdapter)
                q_2.l(nh.c_2(module, deletionAdapter), DeletionAdapter::class)

                val appDao = oh.d_2(nh.a_2(uh.a_2.e, AppDao::class, SingleDefinitionFunction(3), nh.b_2.Singleton, emptyList()))
                module.a(appDao)
                q_2.l(nh.c_2(module, appDao), AppDaoContract::class)

                val insertionAdapter = oh.d_2(nh.a_2(uh.a_2.e, InsertionAdapter2::class, SingleDefinitionFunction(4), nh.b_2.Singleton, emptyList()))
                module.a(insertionAdapter)
                // InsertionAdapter2 is paired with PluginSetupCoroutine, the type
                // SingleDefinitionFunction's else branch requests when it builds
                // PluginSetupUseCase.
                q_2.l(nh.c_2(module, insertionAdapter), PluginSetupCoroutine::class)
                Unit
            }

            // Unlike kind 0, these definitions get no q_2.l call after module.a; each is built by
            // the SingleDefinitionFunction kind passed in.
            1 -> {
                val module = p1 as qh.a_2
                module.a(oh.d_2(nh.a_2(uh.a_2.e, CoreQueryUseCase::class, SingleDefinitionFunction(5), nh.b_2.Singleton, emptyList())))
                module.a(oh.d_2(nh.a_2(uh.a_2.e, CoreCommandUseCase::class, SingleDefinitionFunction(6), nh.b_2.Singleton, emptyList())))
                module.a(oh.d_2(nh.a_2(uh.a_2.e, CoreSettingsUseCase::class, SingleDefinitionFunction(7), nh.b_2.Singleton, emptyList())))
                module.a(oh.d_2(nh.a_2(uh.a_2.e, PluginSetupUseCase::class, SingleDefinitionFunction(8), nh.b_2.Singleton, emptyList())))
                Unit
            }

            2 -> {
                val module = p1 as qh.a_2
                // Presenters use oh.a_2 and nh.b_2.Factory instead of oh.d_2 and nh.b_2.Singleton,
                // and their builders are io.ktor.client.plugins.websocket.b_2 kinds 8 to 12.
                module.a(oh.a_2(nh.a_2(uh.a_2.e, OverviewPresenter::class, io.ktor.client.plugins.websocket.b_2(8), nh.b_2.Factory, emptyList())))
                module.a(oh.a_2(nh.a_2(uh.a_2.e, DetailPresenter::class, io.ktor.client.plugins.websocket.b_2(9), nh.b_2.Factory, emptyList())))
                module.a(oh.a_2(nh.a_2(uh.a_2.e, EditorPresenter::class, io.ktor.client.plugins.websocket.b_2(10), nh.b_2.Factory, emptyList())))
                module.a(oh.a_2(nh.a_2(uh.a_2.e, SearchPresenter::class, io.ktor.client.plugins.websocket.b_2(11), nh.b_2.Factory, emptyList())))
                module.a(oh.a_2(nh.a_2(uh.a_2.e, SelectionPresenter::class, io.ktor.client.plugins.websocket.b_2(12), nh.b_2.Factory, emptyList())))
                Unit
            }

            // A null article yields null instead of throwing, because the cast allows null.
            3 -> (p1 as WikiArticle?)?.id

            // p1 must be a non-null DataState, but its data may be null, and in that case the
            // result is 0.
            4 -> ((p1 as DataState).data as WikiArticle?)?.commentCount ?: 0

            5 -> {
                val module = p1 as qh.a_2
                // Same singleton pattern as kind 1, with io.ktor.client.plugins.websocket.b_2 kind
                // 15 as the builder.
                module.a(oh.d_2(nh.a_2(uh.a_2.e, SingletonService::class, io.ktor.client.plugins.websocket.b_2(15), nh.b_2.Singleton, emptyList())))
                Unit
            }

            6 -> (p1 as xf.n_2<*>).iterator()
            7 -> p1
            8 -> p1 == null
            9 -> { val event = p1 as Event; EventItem(event) }
            // The argument is only type-checked; each call returns a fresh LockFreeLinkedListHead.
            10 -> { p1 as yc.a_2<*>; LockFreeLinkedListHead() }
            11 -> p1 as String
            12 -> (p1 as CharSequence).toString()
            // The throwable, possibly null, is forwarded to Rh.c_2.a.m and its result is
            // discarded; kinds 22 and 23 do the same.
            13 -> { val e = p1 as Throwable?; Rh.c_2.a.m(e); Unit }
            14 -> {
                // Every element must be an AttachmentItem or the filter throws. An attachment
                // missing either mimeType or fileName is kept, so only an audio/ type together
                // with a matching name removes it: an audio/ogg attachment with a matching name is
                // dropped, while image/png is always kept.
                val list = p1 as List<*>
                // drops audio attachments whose file name matches the audio name pattern
                list.filter {
                    val attachment = (it as AttachmentItem).attachment
                    val mimeType = attachment.mimeType
                    val fileName = attachment.fileName
                    !(mimeType != null && mimeType.startsWith("audio/") && fileName != null && Attachment.audioNamePattern.matches(fileName))
                }
            }
            15 -> (p1 as MessageCounter).count.toInt()

            16 -> { val contact = p1 as ContactEntity; contact.key }
            17 -> { p1 as Throwable?; Unit }

            18 -> {
                // The layout is only type-checked, so the result is the same 40dp for every
                // layout, made from two separate dpToPx calls.
                p1 as ExpandableImageButtonLayout
                // one 36dp button plus 4dp
                dpToPx(36) + dpToPx(4)
            }
            19 -> {
                // For three buttons this gives 3 × 36 + 2 × 8 = 124dp, with each term converted to
                // pixels before the sum.
                val el = p1 as ExpandableImageButtonLayout
                val buttons = el.buttons
                // 36dp per button with 8dp between neighbouring buttons
                dpToPx(36) * buttons.size + dpToPx(8) * (buttons.size - 1)
            }
            20 -> { val el = p1 as ExpandableImageButtonLayout2; el.collapsedSize }
            21 -> { val el = p1 as ExpandableImageButtonLayout2; el.expandedSize }
            22 -> { val e = p1 as Throwable?; Rh.c_2.a.m(e); Unit }
            23 -> { val e = p1 as Throwable?; Rh.c_2.a.m(e); Unit }
            24 -> { p1 as Channel2?; Unit }
            // Returns true for any channel that does not equal Channel2.empty(); a null argument
            // throws here, whereas kind 24 accepts null.
            25 -> { val channel = p1 as Channel2; channel != Channel2.empty() }

            // Kind 26 and the else branch test for token characters, and kinds 27 and 28 test for
            // URI-safe characters; the Char arrives boxed in p1 and is unboxed by the cast.
            26 -> CommonHelpers.isTokenChar(p1 as Char)
            27 -> CommonHelpers.isUriSafeChar(p1 as Char)
            28 -> CommonHelpers.isUriSafeChar(p1 as Char)
            else -> CommonHelpers.isTokenChar(p1 as Char)
        }
    }
}
