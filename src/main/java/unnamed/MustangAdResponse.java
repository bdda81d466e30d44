package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.util.List;

/**
 * 直投（Mustang）广告服务返回的一条广告：素材和它所属的广告计划
 */
public class MustangAdResponse {

    private String title;
    private String description;
    private String iconUrl;
    private List<String> imageUrls;
    private String buttonText;
    private String source;
    private String packageName;
    private String landingUrl;
    private AdPlanDto adPlan;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSource() {
        return source;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public AdPlanDto getAdPlan() {
        return adPlan;
    }
}
