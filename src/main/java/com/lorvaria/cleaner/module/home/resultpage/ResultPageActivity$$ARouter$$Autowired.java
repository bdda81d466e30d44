/*
 * Copies launch-Intent extras into a ResultPageActivity's resultType, resultTip and mFromWhere.
 * Each field keeps its current value when its extra, or the whole extras Bundle, is absent.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.StringDecoder;
import unnamed.RouteNavigator;

public class ResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = RouteNavigator.getInstance().getService(SerializationService.class);
    ResultPageActivity substitute = (ResultPageActivity)target;
    // getIntExtra falls back to the field's current value, so a missing extra leaves resultType as
    // the activity already holds it.
    substitute.resultType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.resultType);
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultTip);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.mFromWhere);
  }
}
