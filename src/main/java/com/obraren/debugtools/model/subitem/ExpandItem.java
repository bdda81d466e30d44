package com.obraren.debugtools.model.subitem;

/**
 * 可选项：显示的标题和选中后使用的数据
 */
public interface ExpandItem<T> {
    String showTitle();

    T data();
}
