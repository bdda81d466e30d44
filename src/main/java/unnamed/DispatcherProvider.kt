package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 后台工作（磁盘和包管理器读取）所用的 dispatcher。
 */
object DispatcherProvider {

    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
