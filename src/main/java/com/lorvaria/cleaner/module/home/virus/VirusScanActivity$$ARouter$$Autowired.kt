/*
 * Fills a VirusScanActivity's routed fields: it fetches the serialization service, then copies the
 * completion operation from the launching intent.
 */
package com.lorvaria.cleaner.module.home.virus

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.RouteNavigator
import unnamed.StringDecoder

class `VirusScanActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouteNavigator.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VirusScanActivity
        // The field's current value is the default, so a missing extra leaves it at 0.
        substitute.operationAfterCompletion = substitute.intent.getIntExtra(StringDecoder.decode(""), substitute.operationAfterCompletion)
    }
}
