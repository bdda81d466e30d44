package com.obraren.toolmodularui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.ModularRepo

/**
 * The model of a modular page: asks its repository for the page's modules and holds them.
 */
abstract class ModularViewModel : ViewModel() {

    private val repo: ModularRepo by lazy { initRepo() }

    private val modules = MutableLiveData<List<ModularBean>>()

    abstract fun initRepo(): ModularRepo

    fun getModules(): LiveData<List<ModularBean>> = modules

    fun requestData(modularId: Int) {
        repo.loadModules(modularId) { data -> updateData(data) }
    }

    protected open fun updateData(data: List<ModularBean>) {
        modules.postValue(data)
    }
}
