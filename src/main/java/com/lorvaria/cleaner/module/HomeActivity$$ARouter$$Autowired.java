/*
 * Copies intent extras into the matching public fields of a HomeActivity, and each field keeps its
 * current value as the default when its extra is absent. The target is cast to HomeActivity, so
 * any other object throws ClassCastException.
 */
package com.lorvaria.cleaner.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.RouteNavigator;

public class HomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouteNavigator.getInstance().navigation(SerializationService.class);
    HomeActivity substitute = (HomeActivity)target;
    substitute.tabId = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabId);
    // String fields are read through getExtras(), which is null when the intent has no extras, so
    // the null check keeps the existing value. The int and boolean fields use getIntExtra and
    // getBooleanExtra, which already fall back to the default.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.source);
    substitute.fromStartPage = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.fromStartPage);
    substitute.fromHomeAction = substitute.getIntent().getExtras() == null ? substitute.fromHomeAction : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.fromHomeAction);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.from);
    substitute.tabIndex = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.tabIndex);
    substitute.jumpData = substitute.getIntent().getExtras() == null ? substitute.jumpData : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.jumpData);
  }
}
