package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$clean implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/clean/HomeFragmentEx", RouteMeta.build(RouteType.FRAGMENT, HomeFragmentEx.class, "/clean/HomeFragmentEx", "clean", null, -1, -2147483648));
  }
}
