/*
 * String constants naming content layouts: horizontal and vertical video, small, big and
 * three-image layouts, and a catch-all other.
 */
package unnamed;

public interface ContentStyle {
    /** 横屏视频*/
    String horizontalVideo = "horizontal_video";
    /** 竖屏视频*/
    String verticalVideo = "vertical_video";
    /**
     * 小图
     */
    String smallImage = "small_image";
    /**
     * 大图
     */
    String bigImage = "big_image";
    /** 组图*/
    String threeImage = "three_image";
    /**
     * 其他类型
     */
    String other = "other";
}
