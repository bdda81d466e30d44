/*
 * Fills LaunchAdActivity's back_index_from_hot_type from a boolean extra of the activity's intent.
 * When that extra is absent, the field keeps its current value, which serves as the default.
 */
package com.lorvaria.cleaner.module.launchad;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouteNavigator;
import unnamed.StringDecoder;

public class LaunchAdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouteNavigator.getInstance().getService(SerializationService.class);
    LaunchAdActivity substitute = (LaunchAdActivity)target;
    substitute.back_index_from_hot_type = substitute.getIntent().getBooleanExtra(StringDecoder.decode(""), substitute.back_index_from_hot_type);
  }
}
