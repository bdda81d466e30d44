package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.util.List;

/**
 * An ad returned by the direct (Mustang) ad service: the creative and the ad campaign it belongs to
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
