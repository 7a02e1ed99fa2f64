/*
 * Packs several unrelated two-argument bodies into one Function2 object, and kind picks one of
 * them on each call. The payload field holds the captured value and ignoreCase holds the captured
 * flag. Kinds 0 to 2 pass their arguments on to other functions. Kind 3, and every kind not
 * listed, look for the next delimiter: given a CharSequence and a start index, they return the
 * match position paired with its length, or null when nothing matches. Each branch casts its
 * untyped arguments itself, so passing the wrong types for a kind fails with a ClassCastException
 * at run time.
 */
package app.functions

import J0.j0

import L0.n_2

import Nd.B_2
import Nd.U_2
import Nd.r_2

import Od.I_2

import de.k

import je.j_2
import je.m_2
import je.t_2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics
import coroutines.O_2

import coroutines.CoroutineContextKt

import app.core.events.ColorResources
import app.ui.controls.VisibilitySection

import com.quaranix.messenger.android.R

import yf.K_2

/** Two-argument lambda bodies sharing a flag and a captured value; [kind] selects which one runs. */
class DelimitedRangeFunction(
    @JvmField val ignoreCase: Boolean, @JvmField val kind: Int,
    @JvmField val payload: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Sets kind to 1 and stores the content as payload, and the trailing Int is never read. Kind
     * 0, kind 3 and the delimiter-list case can only be built through the primary constructor.
     */
    constructor(ignoreCase: Boolean, content: T0.c_2, ignored: Int) : this(ignoreCase, 1, content)

    /**
     * Sets kind to 2 and stores the click handler as payload for the second branch.
     */
    constructor(ignoreCase: Boolean, onClick: k<*, *>) : this(ignoreCase, 2, onClick)

    /**
     * Kinds 1 and 2 return U_2.a, kind 3 and the delimiter branch return a nullable pair, and kind
     * 0 returns whatever CoroutineContextKt.a returns.
     */
    override fun invoke(a0: Any?, a1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The stored flag is passed on unchanged as the second argument.
                val callerDispatcher = payload as O_2
                CoroutineContextKt.a(callerDispatcher, ignoreCase, a0 as CoroutineContext, a1 as Td.k)
            }
            1 -> {
                val interactionSource = payload as T0.c_2
                val composer = a0 as n_2
                // The value is only cast and never read, but a non-Int still throws here.
                a1 as Int
                val w = L0.b_2.w(49)
                VisibilitySection.Section(ignoreCase, interactionSource, composer, w)
                U_2.a
            }
            2 -> {
                val onClick = payload as k<*, *>
                val composer = a0 as n_2
                val intValue = a1 as Int
                // The infix and binds tighter than !=, so the second argument is (intValue and 3)
                // != 2. For intValue 2, K gets 0 and false.
                if (composer.K(intValue and 1, intValue and 3 != 2)) {
                    val d0 =
                        j0.q(
                            ColorResources.colorResource(R.color.icon_selected, composer),
                            ColorResources.colorResource(R.color.white, composer), 0L, composer, 0, 28
                        )
                    val q: Y0.q_2 = androidx.compose.foundation.layout.c_2.g(
                        Y0.n_2.a, 20f
                    )
                    // The stored flag goes in as the first argument and onClick as the second.
                    J0.O_2.a(
                        ignoreCase,
                        onClick,
                        q,
                        false,
                        d0,
                        composer,
                        384,
                        24
                    )
                } else {
                    // This runs when K returns false: no button call is made, but U_2.a is still
                    // returned.
                    composer.N()
                }
                U_2.a
            }
            3 -> {
                // Each delimiter is a single character, so a hit is always reported with length 1.
                val mainPrefix = payload as CharArray
                val startingPosition =
                    a0 as CharSequence
                a1 as Int
                Intrinsics.checkNotNullParameter(startingPosition, "\$this\$DelimitedRangesSequence")
                // Searches from index a1 for any of the characters, honouring ignoreCase. A
                // negative result means no match and gives null.
                val indexOfAny = K_2.indexOfAny(startingPosition, mainPrefix, a1, ignoreCase)
                if (indexOfAny < 0) null else B_2.to(indexOfAny, 1)
            }
            else -> {
                // Any kind other than 0 to 3, negative kinds included, lands here and needs a
                // List<String> payload.
                val delimiters = payload as List<String>
                val input = a0 as CharSequence
                val k =
                    a1 as Int
                Intrinsics.checkNotNullParameter(input, "\$this\$DelimitedRangesSequence")
                val result: r_2<Int, String>?

                if (!ignoreCase && delimiters.size == 1) {
                    // Runs only for a case-sensitive search with exactly one delimiter. A plain
                    // indexOf from k replaces the scan over every position below.
                    val delimiter = I_2.single(delimiters)
                    val index = K_2.indexOf(input, delimiter, k, false)
                    result = if (index < 0) null else B_2.to(index, delimiter)
                } else {
                    // A negative k is raised to 0 so no negative index reaches the region checks.
                    // For input of length 5 and k of -3, the scan starts at 0.
                    val range: j_2 = m_2(t_2.coerceAtLeast(k, 0), input.length)

                    // Walks the positions and takes the first delimiter that matches at each one.
                    if (input is String) {
                        val step = range.step

                        var i = range.first
                        val last = range.last

                        // This guard skips the loop when the range is empty, for example when
                        // first is past last with a positive step, and gives null without trying
                        // any delimiter.
                        result = if (step > 0 && i <= last || step < 0 && last <= i) {
                            var pair: r_2<Int, String>? = null
                            while (true) {
                                // The delimiter list is walked in its given order at every
                                // position. The earliest position wins, and at one position the
                                // first listed delimiter wins even over a longer one. For input
                                // "xab" with ["a","ab"], the result is (1, "a"), reported later as
                                // (1, 1).
                                val iterator = delimiters.iterator()
                                var matched: String? = null
                                while (true) {
                                    if (!iterator.hasNext()) break
                                    val next = iterator.next()
                                    val candidate: String = next
                                    // Asks whether candidate, from its offset 0 over its full
                                    // length, matches input at position i under ignoreCase.
                                    if (yf.I_2.regionMatches(
                                            candidate,
                                            0,
                                            input,
                                            i,
                                            candidate.length,
                                            ignoreCase
                                        )
                                    ) {
                                        matched = next
                                        break
                                    }
                                }
                                if (matched != null) {
                                    pair = B_2.to(i, matched)
                                    break
                                }
                                // Testing for last before stepping ends the loop at the final
                                // position, so i never steps past the range.
                                if (i == last) break
                                i += step
                            }
                            pair
                        } else null
                    } else {
                        // Same scan as the String branch, but sequences that are not Strings go
                        // through K_2.regionMatchesImpl.
                        val step = range.step
                        var i = range.first
                        val last = range.last

                        result = if (step > 0 && i <= last || step < 0 && last <= i) {
                            var pair: r_2<Int, String>? = null
                            while (true) {
                                val iterator = delimiters.iterator()
                                var matched: String? = null
                                while (true) {
                                    if (!iterator.hasNext()) break
                                    val next = iterator.next()
                                    val candidate: String = next
                                    if (K_2.regionMatchesImpl(
                                            candidate,
                                            0,
                                            input,
                                            i,
                                            candidate.length,
                                            ignoreCase
                                        )
                                    ) {
                                        matched = next
                                        break
                                    }
                                }
                                if (matched != null) {
                                    pair = B_2.to(i, matched)
                                    break
                                }
                                if (i == last) break
                                i += step
                            }
                            pair
                        } else null
                    }
                }
                // Swaps the matched delimiter for its length, so this branch and kind 3 both
                // return (index, length) pairs.
                if (result != null) B_2.to(result.first, result.second.length) else null
            }
        }
    }
}
