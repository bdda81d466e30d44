package unnamed;

import com.test.rommatch.entity.AutoPermission;

/**
 * One row of the permission page's list.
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
