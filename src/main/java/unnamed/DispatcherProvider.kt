package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher for background work (disk and package manager reads).
 */
object DispatcherProvider {

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
