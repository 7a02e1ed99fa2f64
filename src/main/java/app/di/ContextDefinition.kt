package app.di

import android.content.Context
import org.koin.core.module.Module

/**
 * The module declaration that makes the app's Context resolvable through Koin. Kind 1 declares
 * it as a single Context.
 */
class ContextDefinition(private val context: Context, private val kind: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        when (kind) {
            1 -> module.single<Context> { context }
            else -> throw IllegalArgumentException("Unknown context definition $kind")
        }
    }
}
