package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.CleanerADStartActivity;
import com.lorvaria.cleaner.module.HomeActivity;
import unnamed.MainServiceImpl;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/main/HomeActivity", "main", null, -1, -2147483648));
    atlas.put("/main/CleanerADStartActivity", RouteMeta.build(RouteType.ACTIVITY, CleanerADStartActivity.class, "/main/CleanerADStartActivity", "main", null, -1, -2147483648));
    atlas.put("/main/provider/MainService", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/provider/MainService", "main", null, -1, -2147483648));
  }
}
