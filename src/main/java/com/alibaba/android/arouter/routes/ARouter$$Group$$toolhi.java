package com.alibaba.android.arouter.routes;

import com.obraren.tool.hi.router.ToolHiServiceImp;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$toolhi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/toolhi/provider/ToolHiService", RouteMeta.build(RouteType.PROVIDER, ToolHiServiceImp.class, "/toolhi/provider/ToolHiService", "toolhi", null, -1, -2147483648));
  }
}
