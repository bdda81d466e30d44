package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;

/**
 * Util class for providing menu item
 * <br/>
 * <br/>
 * 获取菜单item的工具类
 *
 */
public abstract class MenuItemProvider {

    /**
     * @return MenuItem to be shown for the associated view
     * <br/>
     * <br/>
     * 返回菜单项目可以显示为关联的视图
     */
    @NonNull
    public abstract MenuItem getMenuItem();
}
