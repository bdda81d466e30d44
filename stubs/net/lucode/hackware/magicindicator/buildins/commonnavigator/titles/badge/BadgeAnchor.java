// Stand-in for the tab-indicator widget's badge anchor: where a badge is aligned on its tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
