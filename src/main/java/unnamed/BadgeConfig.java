/*
 * Holds the alignment anchor and the integer offset of a badge; both are set in the constructor
 * and can be replaced later through the setters.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;

/**
 * 角标
 */

public class BadgeConfig {
    private BadgeAnchor anchor;    //角标对齐方式
    private int offset;        //角标偏移量

    public BadgeConfig(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchor(BadgeAnchor anchor) {
        this.anchor = anchor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
