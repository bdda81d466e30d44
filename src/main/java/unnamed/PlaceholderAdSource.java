package unnamed;

/**
 * 找不到广告源时的占位广告源：没有平台，不可缓存
 */
public class PlaceholderAdSource extends SimpleAdSource {

    public PlaceholderAdSource() {
        super("");
    }
}
