package unnamed;

import android.content.Context;

/**
 * Where the config request goes: the app's context and the server addresses (see
 * {@link UrlParamBuilder#getUrls}).
 */
public class ConfigSource {

    public final Context context;
    private final UrlList urlList;

    public ConfigSource(Context context, UrlList urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    public UrlList getUrlList() {
        return urlList;
    }
}
