package com.obraren.toolmodularui.bean

/**
 * One module of a modular page: its id, its kind and its title.
 */
data class ModularBean(
    val id: Int,
    val type: Int,
    val title: String?
)
