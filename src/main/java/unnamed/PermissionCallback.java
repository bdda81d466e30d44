package unnamed;

import java.util.List;

/**
 * The result of a {@link PermissionRequest}.
 */
public interface PermissionCallback {

    /**
     * @param permissions the permissions now granted
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);
}
