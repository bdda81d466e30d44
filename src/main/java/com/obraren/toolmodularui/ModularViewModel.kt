package com.obraren.toolmodularui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.toolmodularui.bean.ModularBean
import unnamed.ModularRepo

/**
 * 模块化页面的 model：向其 repository 请求页面的模块并持有它们。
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
