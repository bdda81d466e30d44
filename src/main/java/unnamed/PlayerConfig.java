package unnamed;

/**
 * {@link PlayerProxy} 所服务的界面：拍摄内容被保留或丢弃时通知它，并带上拍摄内容的类型
 * （1 图片，2 视频）。
 */
public interface PlayerConfig {

    /** 给定类型的拍摄内容已保留。 */
    void setPrepareMode(int mode);

    /** 给定类型的拍摄内容已丢弃；界面回到预览。 */
    void setResizeMode(int mode);
}
