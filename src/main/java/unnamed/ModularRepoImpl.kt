package unnamed

import com.obraren.toolmodularui.bean.ModularBean

/**
 * The clean page's modules. The clean page draws all it shows in its head view, and no module
 * list for it is configured anywhere, so the list is empty.
 */
class ModularRepoImpl : ModularRepo {
    override fun loadModules(modularId: Int, callback: (List<ModularBean>) -> kotlin.Unit) {
        callback(emptyList())
    }
}
