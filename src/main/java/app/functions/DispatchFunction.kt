/*
 * Collects many unrelated two-argument bodies into one Function2 class, and kind, fixed at
 * construction, picks the body on every invoke. Some bodies pass their arguments on to
 * coroutine-context, thread-context, serializer-cache or retry helpers. Others build icons or
 * screen sections from resources, and most of these are guarded by the same composer.K bit test.
 * The rest are a comma-joining string accumulator, a context-combining accumulator that keeps the
 * interceptor last, an error-message builder, and bodies that only check their arguments. The only
 * state is kind, so one instance can be called any number of times.
 */
package app.functions

import app.ui.screens.ScreenViews

import J0.L0_2

import L0.n_2

import Nd.U_2

import Td.g_2
import Td.k
import Td.m_2

import com.quaranix.messenger.android.R

import http.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext

import app.data.model.WikiArticleWidgetEntity

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

import coroutines.CoroutineContextKt
import kotlinx.coroutines.ThreadContextElement
import coroutines.SafeCollector
import coroutines.ThreadContextKt
import serializers.SerializersCacheKt

import app.errors.ErrorMessage

import app.core.events.ColorResources
import app.core.events.NavBuilder
import app.core.events.Navigation

import app.text.TextSource

import app.ui.RowChangeCounter
import app.ui.content.ContentViews

/** Several two-argument lambda bodies in one class; [kind] selects which one runs. */
class DispatchFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped and only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(a0: Any?, a1: Any?): Any? {
        // Any kind not listed, negatives and values above 28 included, falls through to the
        // HttpRequestRetryConfig call at the end.
        return when (kind) {
            0 -> CoroutineContextKt.c(a0 as Boolean, a1 as k)
            1 -> CoroutineContextKt.b(a0 as CoroutineContext, a1 as k)
            2 -> {
                val p0 = a0 as n_2
                a1 as Int
                // a1 is cast and then ignored, and the call gets the fixed L0.b_2.w(1) instead.
                ContentViews.MainContent(L0.b_2.w(1), p0)
                U_2.a
            }

            3 -> {
                val obj = a0 as CharSequence
                val p = a1 as Int
                Intrinsics.checkNotNullParameter(obj, "s")
                // Returns the character at index p. For a String, a p outside 0 until length
                // throws IndexOutOfBoundsException.
                obj[p]
            }

            4 -> {
                val it = a0 as TextSource
                val p = a1 as Int
                Intrinsics.checkNotNullParameter(it, "m")
                // Indexes the source's text rather than the source itself, after a null check on
                // the source.
                it.text[p]
            }

            5 -> {
                // Takes a String and a Boolean and only checks the String for null before
                // returning U_2.a.
                val text = a0 as String
                a1 as Boolean
                Intrinsics.checkNotNullParameter(text, "<unused var>")
                U_2.a
            }

            6 -> SafeCollector.a(a0 as Int, a1 as k)
            7 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                // The infix and binds tighter than !=. With intValue 3, K gets 1 and true.
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    L0_2.a(
                        NavBuilder.painterResource(R.drawable.ic_back, composer, 6), RowChangeCounter.context(
                            composer
                        ).getString(R.string.unpin), null, ColorResources.colorResource(
                            R.color.icon_selected, composer
                        ), composer, 0, 4
                    )
                } else {
                    // This runs when K returns false: no icon call is made, but U_2.a is still
                    // returned.
                    composer.N()
                }
                U_2.a
            }

            8 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    // Builds exactly the same icon call as kind 7.
                    L0_2.a(
                        NavBuilder.painterResource(R.drawable.ic_back, composer, 6), RowChangeCounter.context(
                            composer
                        ).getString(R.string.unpin), null, ColorResources.colorResource(
                            R.color.icon_selected, composer
                        ), composer, 0, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            9 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    // Unlike kind 7, this passes an empty description and 0L where kind 7 passes a
                    // resolved color, with 48 and 12 as the trailing ints.
                    L0_2.a(
                        NavBuilder.painterResource(R.drawable.ic_sd_window_auto, composer, 6),
                        "",
                        null,
                        0L,
                        composer,
                        48,
                        12
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            10 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    // Passes 0 as the third painterResource argument, where the other icon kinds
                    // pass 6.
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_close_gray, composer, 0
                        ), "", null, ColorResources.colorResource(
                            R.color.disable_green, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            11 -> {
                val composer = a0 as n_2
                a1 as Int
                // Like kind 2, this casts a1 and ignores it.
                ScreenViews.Content(L0.b_2.w(1), composer)
                U_2.a
            }

            12 -> {
                val composer = a0 as n_2
                a1 as Int
                ScreenViews.Header(L0.b_2.w(1), composer)
                U_2.a
            }

            13 -> ThreadContextKt.b(a0, a1 as k)
            14 -> ThreadContextKt.a(a0 as ThreadContextElement<*>, a1 as k)
            15 -> SerializersCacheKt.e(a0 as ke.d_2, a1 as List<*>)
            16 -> SerializersCacheKt.d(a0 as ke.d_2, a1 as List<*>)
            17 -> {
                val acc = a0 as String
                val element = a1 as k
                Intrinsics.checkNotNullParameter(acc, "acc")
                Intrinsics.checkNotNullParameter(element, "element")
                // Works as a fold step. Starting from an empty accumulator, elements A and then B
                // give "A" and then "A, B", so no separator comes before the first element.
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            18 -> {
                val acc = a0 as CoroutineContext
                val element = a1 as k
                // Starts as the element alone. That stays the result when removing the element's
                // key leaves m_2.e.
                var result: CoroutineContext = element

                Intrinsics.checkNotNullParameter(acc, "acc")
                Intrinsics.checkNotNullParameter(result, "element")

                // Removing the element's key first means an entry already stored under that key is
                // replaced by element instead of being kept twice.
                val minusKey = acc.minusKey(element.key)

                // Keeps the interceptor as the outermost element of the combined context.
                if (minusKey != m_2.e) {
                    // Looks up the entry stored under Td.f_2.e. When there is none, element is
                    // simply placed after the rest of the context.
                    val interceptor =
                        minusKey[Td.f_2.e] as g_2?

                    if (interceptor == null) result = Td.c_2(minusKey, element)
                    else {

                        // Takes the interceptor out so it can be added back in the last position.
                        val left = minusKey.minusKey(Td.f_2.e)

                        // When nothing else is left, the result is element followed by the
                        // interceptor.
                        if (left == m_2.e) result = Td.c_2(result, interceptor)
                        else {
                            val leftPlusElement = Td.c_2(left, element)
                            result = Td.c_2(leftPlusElement, interceptor)
                        }
                    }
                }
                result
            }

            19 -> {
                // Uses the given string first, then the throwable's message, and falls back to an
                // empty string when both are null.
                val it = a0 as String?
                val error = a1 as Throwable?
                ErrorMessage(it ?: error?.message ?: "", null)
            }

            20 -> {
                val it = a0 as WikiArticleWidgetEntity
                a1 as Int
                // Like kinds 5 and 22, this only checks the entity for null and returns U_2.a.
                Intrinsics.checkNotNullParameter(it, "<unused var>")
                U_2.a
            }

            21 -> {
                val it = a0 as n_2
                a1 as Int
                // Same shape as kinds 2, 11 and 12: the fixed L0.b_2.w(1) and the composer.
                NavBuilder.Navigation(L0.b_2.w(1), it)
                U_2.a
            }

            22 -> {
                val it = a0 as String
                a1 as Int
                Intrinsics.checkNotNullParameter(it, "<unused var>")
                U_2.a
            }

            23 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    // Passes a literal description where kind 7 reads a string resource, with 48
                    // and 4 as the trailing ints.
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_clear, composer, 6
                        ), "Remove Option", null, ColorResources.colorResource(
                            R.color.delete_btn_bg, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            24 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_image, composer, 6
                        ), "Attach Image", null, ColorResources.colorResource(
                            R.color.icon_selected, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            25 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_logo, composer, 6
                        ), "Attach Image", null, ColorResources.colorResource(
                            R.color.icon_selected, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            26 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_paper_clip, composer, 6
                        ), "Attach File", null, ColorResources.colorResource(
                            R.color.icon_selected, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            27 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_back, composer, 6
                        ), "Back", null, 0L, composer, 48, 12
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            28 -> {
                val composer = a0 as n_2
                val intValue = a1 as Int
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    // Uses the same delete_btn_bg color as kind 23.
                    L0_2.a(
                        NavBuilder.painterResource(
                            R.drawable.ic_person_off, composer, 6
                        ), "Remove Contact", null, ColorResources.colorResource(
                            R.color.delete_btn_bg, composer
                        ), composer, 48, 4
                    )
                } else {
                    composer.N()
                }
                U_2.a
            }

            else -> HttpRequestRetryConfig.g(a0 as HttpRetryModifyRequestContext, a1 as vc.d_2)
        }
    }
}
