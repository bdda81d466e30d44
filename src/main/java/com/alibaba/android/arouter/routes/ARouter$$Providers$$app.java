package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.obraren.tool.hi.router.ToolHiServiceImp;

import java.util.Map;

import unnamed.AppServiceImpl;
import unnamed.MainServiceImpl;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.lorvaria.base.router.main.IMainServiceOld", RouteMeta.build(RouteType.PROVIDER, MainServiceImpl.class, "/main/provider/MainService", "main", null, -1, -2147483648));
    providers.put("com.lorvaria.base.router.app.IAppService", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/provider/AppService", "app", null, -1, -2147483648));
    providers.put("com.obraren.tool.router.service.IToolHiService", RouteMeta.build(RouteType.PROVIDER, ToolHiServiceImp.class, "/toolhi/provider/ToolHiService", "toolhi", null, -1, -2147483648));
  }
}
