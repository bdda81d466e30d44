package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 在一个作用域中启动协程。
 */
object CoroutineLauncher {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> kotlin.Unit): Job {
        return scope.launch(block = block)
    }
}
