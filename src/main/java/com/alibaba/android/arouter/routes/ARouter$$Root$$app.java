package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route tables of module "app", as ARouter's compiler writes them for the @Route pages and providers.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("permission", ARouter$$Group$$permission.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("boost", ARouter$$Group$$boost.class);
    routes.put("newResultPage", ARouter$$Group$$newResultPage.class);
    routes.put("resultpage", ARouter$$Group$$resultpage.class);
    routes.put("clean", ARouter$$Group$$clean.class);
    routes.put("launch", ARouter$$Group$$launch.class);
    routes.put("toolhi", ARouter$$Group$$toolhi.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("virus", ARouter$$Group$$virus.class);
  }
}
