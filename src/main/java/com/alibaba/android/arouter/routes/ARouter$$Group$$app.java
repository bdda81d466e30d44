package com.alibaba.android.arouter.routes;

import unnamed.AppServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/provider/AppService", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/provider/AppService", "app", null, -1, -2147483648));
  }
}
