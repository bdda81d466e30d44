// Stand-in for the rom-match library's permission entry: one permission the app asks for, with its text and state.
package com.test.rommatch.entity;

public class AutoPermission {

    private final int permissionId;
    private final int permissionType;
    private final String title;
    private final String content;
    private final int iconRes;
    private int status;

    public AutoPermission(int permissionId, int permissionType, String title, String content, int iconRes) {
        this.permissionId = permissionId;
        this.permissionType = permissionType;
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
    }

    public int getPermissionId() {
        return permissionId;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** 1 when the permission is on, 0 when it is off. */
    public void setStatus(int status) {
        this.status = status;
    }
}
