package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * Where a modular page's modules come from.
 */
interface ModularRepo {
    fun loadModules(modularId: Int, callback: (List<ModularBean>) -> kotlin.Unit)
}
