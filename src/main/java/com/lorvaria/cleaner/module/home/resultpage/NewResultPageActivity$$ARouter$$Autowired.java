/*
 * Copies the extras of the intent that started a NewResultPageActivity into its route-injected
 * fields. Each field keeps its current value when its extra, or the whole extras bundle, is
 * missing.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import unnamed.RouteNavigator;
import unnamed.StringDecoder;

public class NewResultPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the serialization service from the navigator each time inject runs.
    serializationService = RouteNavigator.getInstance().navigation(SerializationService.class);
    // The target must be a NewResultPageActivity, or this cast throws ClassCastException.
    NewResultPageActivity substitute = (NewResultPageActivity)target;
    // The field's own value is the default, so an intent without this int extra leaves resultType
    // unchanged, for example still 0 on a fresh activity.
    substitute.resultType = substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.resultType);
    // The string fields check getExtras() for null first, because no Bundle lookup can run without
    // a bundle. With no extras at all, every string field keeps the value it had.
    substitute.resultTip = substitute.getIntent().getExtras() == null ? substitute.resultTip : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultTip);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.title);
    substitute.resultDesc = substitute.getIntent().getExtras() == null ? substitute.resultDesc : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultDesc);
    substitute.resultContent = substitute.getIntent().getExtras() == null ? substitute.resultContent : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.resultContent);
    substitute.mFromWhere = substitute.getIntent().getExtras() == null ? substitute.mFromWhere : substitute.getIntent().getExtras().getString(StringDecoder.decode(""), substitute.mFromWhere);
  }
}
