package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * 调试开关：可调试（debug）安装包时打开
 */
object DebugFlags {

    @JvmStatic
    val isDebug: Boolean
        get() = AppUtils.isAppDebug()

    /** 是否显示调试入口 */
    @JvmStatic
    fun isEnabled(): Boolean = isDebug

    @JvmStatic
    fun getValue(): Boolean = isDebug

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug
}
