package unnamed;

/**
 * 广点通竞价失败通知里的胜出方渠道：输给广点通自己的其它广告为 1，输给自售（直投）广告为 3，输给其它平台为 2
 */
public final class BiddingSourceMapper {

    /** 广点通广告源的类型名，与 GdtAdLoaderFactory 分派广点通加载器所用的相同 */
    private static final String SOURCE_GDT = StringDecoder.decode("cHBk");
    /** 直投广告源的类型名，与 AdLoaderFactory 分派直投加载器所用的相同 */
    private static final String SOURCE_MUSTANG = StringDecoder.decode("dGd6");

    private static final String ADN_GDT = "1";
    private static final String ADN_OTHER = "2";
    private static final String ADN_SELF = "3";

    private BiddingSourceMapper() {
    }

    public static String map(String sourceType) {
        if (SOURCE_GDT.equals(sourceType)) {
            return ADN_GDT;
        }
        if (SOURCE_MUSTANG.equals(sourceType)) {
            return ADN_SELF;
        }
        return ADN_OTHER;
    }
}
