/*
 * Builds a fixed, ordered list of three tab beans from decoded strings and numbers.
 */
package com.lorvaria.cleaner.module.home.index.model.bean

import com.lorvaria.cleaner.module.home.index.model.NewTabDataBean

import unnamed.StringDecoder

/**
 * Each call returns a fresh list that callers may change; entry order is kept, and only the first
 * entry passes 17 where the others pass -1.
 */
fun reviewTabData(): ArrayList<NewTabDataBean> {
    val list = ArrayList<NewTabDataBean>()
    list.add(NewTabDataBean(17, true, StringDecoder.decode(""),
        StringDecoder.decode(""), 0, 1, StringDecoder.decode(""), 1, "", ""))
    list.add(NewTabDataBean(-1, true, StringDecoder.decode(""),
        StringDecoder.decode(""), 2, 1, StringDecoder.decode(""), 1, StringDecoder.decode("")))
    list.add(NewTabDataBean(-1, true, StringDecoder.decode(""),
        StringDecoder.decode(""), 1, 1, StringDecoder.decode(""), 1, ""))
    return list
}
