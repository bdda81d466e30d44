package unnamed;

/**
 * 游戏卡片广告的广告位id
 */
public final class AdUnitIdProvider {

    private AdUnitIdProvider() {
    }

    public static String getUnitId() {
        return StringDecoder.decode("");
    }
}
