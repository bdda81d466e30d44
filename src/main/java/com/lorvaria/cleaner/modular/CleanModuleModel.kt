/*
 * Plugs ModularRepoImpl into ModularViewModel as its repository and makes updateData public,
 * passing lists straight to the parent.
 */
package com.lorvaria.cleaner.modular

import com.obraren.toolmodularui.ModularViewModel
import com.obraren.toolmodularui.bean.ModularBean

import unnamed.ModularRepo
import unnamed.ModularRepoImpl

class CleanModuleModel : ModularViewModel() {

    override fun initRepo(): ModularRepo {
        return ModularRepoImpl()
    }

    public override fun updateData(data: List<ModularBean>) {
        super.updateData(data)
    }
}
