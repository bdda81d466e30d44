/*
 * Carries a start score, a target score and a text for HomeScanView.bind.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import androidx.annotation.Keep

@Keep
class AnimDataBean(
    var currentScore: Int,
    var nextScore: Int,
    var content: String
) {
}
