/*
 * Copies launch parameters from the starting Intent into the routed fields of the
 * CleanerADStartActivity passed as target; any other target fails the cast.
 */
package com.lorvaria.cleaner.module;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.RouteNavigator;

public class CleanerADStartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouteNavigator.getInstance().getService(SerializationService.class);
    CleanerADStartActivity substitute = (CleanerADStartActivity)target;
    // getParcelableExtra returns null when the extra is absent, so routeUri is overwritten rather
    // than kept.
    substitute.routeUri = substitute.getIntent().getParcelableExtra(StringDecoder.decode(""));
    // Each string field keeps its current value when there is no extras Bundle or the key is
    // missing, because the field itself is passed as the fallback to getString.
    substitute.path = substitute.getIntent().getExtras() == null ? substitute.path : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.path);
    substitute.from = substitute.getIntent().getExtras() == null ? substitute.from : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.from);
    substitute.jumpData = substitute.getIntent().getExtras() == null ? substitute.jumpData : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.jumpData);
  }
}
