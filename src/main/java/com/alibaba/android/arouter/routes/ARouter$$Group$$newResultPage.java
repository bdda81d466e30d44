package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$newResultPage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/newResultPage/ResultPageActivity", RouteMeta.build(RouteType.ACTIVITY, NewResultPageActivity.class, "/newResultPage/ResultPageActivity", "newResultPage", null, -1, -2147483648));
  }
}
