package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$resultpage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/resultpage/ResultPageActivity", RouteMeta.build(RouteType.ACTIVITY, ResultPageActivity.class, "/resultpage/ResultPageActivity", "resultpage", null, -1, -2147483648));
  }
}
