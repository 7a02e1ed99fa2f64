package com.quaranix.messenger.android.start

import android.content.Context
import app.core.SingletonService
import com.quaranix.messenger.android.KoinInitializer
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's Koin start (its manifest's KoinInitializer, which Android creates at the start and
 * Robolectric 4.18 does not): what the app's modules define resolves, with the app's context.
 */
@RunWith(RobolectricTestRunner::class)
class KoinStartTest {

    @Test
    fun modulesResolveAfterTheStart() {
        Robolectric.setupContentProvider(KoinInitializer::class.java, "com.quaranix.messenger.android.koin-initializer")
        val koin = GlobalContext.get()
        assertSame(koin.get<SingletonService>(), koin.get<SingletonService>())
        assertSame(RuntimeEnvironment.getApplication() as Context, koin.get<Context>())
    }
}
