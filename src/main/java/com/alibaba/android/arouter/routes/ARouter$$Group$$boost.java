package com.alibaba.android.arouter.routes;

import com.lorvaria.cleaner.module.home.boost.BoostActivity;
import com.lorvaria.cleaner.module.home.boost.BoostResultFlowAdFragment;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.boost.QuickenActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$boost implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/boost/NewJunkCleanActivity", RouteMeta.build(RouteType.ACTIVITY, NewJunkCleanActivity.class, "/boost/NewJunkCleanActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/JunkCleanActivity", RouteMeta.build(RouteType.ACTIVITY, JunkCleanActivity.class, "/boost/JunkCleanActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/CPUCoolerActivity", RouteMeta.build(RouteType.ACTIVITY, CPUCoolerActivity.class, "/boost/CPUCoolerActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/QuickenActivity", RouteMeta.build(RouteType.ACTIVITY, QuickenActivity.class, "/boost/QuickenActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/BoostActivity", RouteMeta.build(RouteType.ACTIVITY, BoostActivity.class, "/boost/BoostActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/WechatCleanActivity", RouteMeta.build(RouteType.ACTIVITY, WechatCleanActivity.class, "/boost/WechatCleanActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/DuplicatePhotoActivity", RouteMeta.build(RouteType.ACTIVITY, DuplicatePhotoActivity.class, "/boost/DuplicatePhotoActivity", "boost", null, -1, -2147483648));
    atlas.put("/boost/BoostResultFlowAdFragment", RouteMeta.build(RouteType.FRAGMENT, BoostResultFlowAdFragment.class, "/boost/BoostResultFlowAdFragment", "boost", null, -1, -2147483648));
  }
}
