package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts a coroutine in a scope.
 */
object CoroutineLauncher {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> kotlin.Unit): Job {
        return scope.launch(block = block)
    }
}
