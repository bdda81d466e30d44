package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * 清理页面的模块。清理页面所显示的内容都画在它的头部 View 中，任何地方都没有为它
 * 配置模块列表，所以列表为空。
 */
class ModularRepoImpl : ModularRepo {
    override fun loadModules(modularId: Int, callback: (List<ModularBean>) -> kotlin.Unit) {
        callback(emptyList())
    }
}
