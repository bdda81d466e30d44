package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.activity.PermissionActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$permission implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/permission/PermissionActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionActivity.class, "/permission/PermissionActivity", "permission", null, -1, -2147483648));
    atlas.put("/permission/PermissionGuideActivity", RouteMeta.build(RouteType.ACTIVITY, PermissionGuideActivity.class, "/permission/PermissionGuideActivity", "permission", null, -1, -2147483648));
  }
}
