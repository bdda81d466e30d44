package unnamed;

import com.test.rommatch.entity.AutoPermission;

/**
 * 权限页面列表中的一行。
 */
public class PermissionItem {

    public final AutoPermission permission;

    public PermissionItem(AutoPermission permission) {
        this.permission = permission;
    }

    public int getIconRes() {
        return permission.getIconRes();
    }

    public String getTitle() {
        return permission.getTitle();
    }

    public String getContent() {
        return permission.getContent();
    }
}
