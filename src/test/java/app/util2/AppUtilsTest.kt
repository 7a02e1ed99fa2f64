package app.util2

import java.io.IOException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class AppUtilsTest {

    /** SyncFlow and BasePlayer: I/O failures are retried with a growing wait, 10 times, then the 11th failure reaches the caller; other failures at once. */
    @Test
    fun retryWithDefaultsRetriesIoFailuresThenGivesUp() = runTest {
        var calls = 0
        val value = AppUtils.retryWithDefaults {
            calls++
            if (calls < 4) throw IOException("offline") else "ok"
        }
        assertEquals("ok", value)
        assertEquals(4, calls)
        assertEquals(100L + 200 + 400, currentTime)

        calls = 0
        val start = currentTime
        val error = runCatching { AppUtils.retryWithDefaults<String> { calls++; throw IOException("down $calls") } }.exceptionOrNull()
        assertEquals("down 11", error?.message)
        assertEquals(100L + 200 + 400 + 800 + 1600 + 3200 + 6400 + 3 * 10000, currentTime - start)

        calls = 0
        assertThrows(IllegalStateException::class.java) {
            kotlinx.coroutines.runBlocking { AppUtils.retryWithDefaults<String> { calls++; throw IllegalStateException("bad") } }
        }
        assertEquals(1, calls)
    }

    /** The API client's requests: a token session sends only the bearer token; a web-login session the CSRF token and its cookie. */
    @Test
    fun addAuthHeadersSendsTokenOrCsrfAndCookie() {
        val token = Request.Builder().url("https://host.test/api/x")
        AppUtils.addAuthHeaders(token, true, "t0k", "csrf", "SESSION=s1")
        token.build().headers.let {
            assertEquals("Bearer t0k", it["Authorization"])
            assertNull(it["X-CSRF-TOKEN"])
            assertNull(it["Cookie"])
        }

        val csrf = Request.Builder().url("https://host.test/api/x")
        AppUtils.addAuthHeaders(csrf, false, "", "csrf", "SESSION=s1")
        csrf.build().headers.let {
            assertNull(it["Authorization"])
            assertEquals("csrf", it["X-CSRF-TOKEN"])
            assertEquals("SESSION=s1", it["Cookie"])
        }
    }
}
