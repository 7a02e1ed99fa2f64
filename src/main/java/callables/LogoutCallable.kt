package callables

import java.util.concurrent.Callable
import usecase.LogoutUseCase

/** Runs [logoutUseCase] when called (Rx source of the logout). */
class LogoutCallable(private val logoutUseCase: LogoutUseCase, val kind: Int) : Callable<Any> {
    override fun call(): Any {
        logoutUseCase.logout()
        return Unit
    }
}
