/*
 * Fills a BoostActivity's operationAfterCompletion, source and shortTime fields from its launching
 * intent when inject receives it. Each read passes the field's current value as the default, so a
 * missing extra leaves that field unchanged.
 */
package com.lorvaria.cleaner.module.home.boost;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.RouteNavigator;

public class BoostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouteNavigator.getInstance().navigation(SerializationService.class);
    BoostActivity substitute = (BoostActivity)target;
    substitute.operationAfterCompletion = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.operationAfterCompletion);
    // getExtras() returns null when the intent has no extras, so source is read only when a bundle
    // exists.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    substitute.shortTime = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.shortTime);
  }
}
