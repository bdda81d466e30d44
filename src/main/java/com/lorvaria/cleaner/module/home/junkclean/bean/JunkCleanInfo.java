package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

import java.io.Serializable;

/**
 * One row of the junk clean list: a junk type group, an item of a group (an app's cache, a file,
 * a running app) or a sub item of an item. A path may hold several file paths joined together.
 */
public class JunkCleanInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String path;
    private String packageName;
    private long fileSize;
    private IJunkType type;
    private boolean isChoosed;
    private boolean isSystem;
    private boolean isScanFinish;
    private int icon;
    private String netIcon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public IJunkType getType() {
        return type;
    }

    public void setType(IJunkType type) {
        this.type = type;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public boolean isScanFinish() {
        return isScanFinish;
    }

    public void setIsScanFinish(boolean isScanFinish) {
        this.isScanFinish = isScanFinish;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }
}
