package unnamed;

import java.util.ArrayList;

/**
 * 启动时的权限请求处理完毕后在 EventBus 上发送。
 */
public class PermissionEvent {

    private final ArrayList<String> permissions;

    public PermissionEvent(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }
}
