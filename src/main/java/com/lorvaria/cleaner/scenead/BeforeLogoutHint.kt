/*
 * Implements the ad SDK's before-logout hint hook by writing a single info log entry whenever it
 * is run.
 */
package com.lorvaria.cleaner.scenead

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint

import unnamed.Logger
import unnamed.StringDecoder

class BeforeLogoutHint : IBeforeLogoutHint {
    override fun run() {
        Logger.logInfo(StringDecoder.decode(""),)
    }
}
