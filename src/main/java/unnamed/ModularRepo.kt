package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * 模块化页面的模块来源。
 */
interface ModularRepo {
    fun loadModules(modularId: Int, callback: (List<ModularBean>) -> kotlin.Unit)
}
