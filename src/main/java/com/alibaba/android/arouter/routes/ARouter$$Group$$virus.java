package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$virus implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/virus/VirusScanActivity", RouteMeta.build(RouteType.ACTIVITY, VirusScanActivity.class, "/virus/VirusScanActivity", "virus", null, -1, -2147483648));
  }
}
