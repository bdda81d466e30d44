/*
 * Copies a boolean intent extra into QuickenActivity.canBack, keeping the field's current value as
 * the default when the extra is absent. The serialization service is looked up and stored but not
 * read here.
 */
package com.lorvaria.cleaner.module.home.boost

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.RouteNavigator
import unnamed.StringDecoder

class `QuickenActivity$$ARouter$$Autowired` : ISyringe {
  private  var serializationService: SerializationService? = null

  override  fun inject(`object`: Any?) {
    serializationService = RouteNavigator.getInstance().getService(SerializationService::class.java)
    val substitute = `object` as QuickenActivity
    substitute.canBack = substitute.intent.getBooleanExtra(StringDecoder.decode(""), substitute.canBack)
  }
}
