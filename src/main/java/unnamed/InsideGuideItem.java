/*
 * Holds the data for one guided app entry (package, name, links, icon, category, description and
 * local download path) and exposes it through InsideGuideDetail. Its two derived checks work as
 * follows: the download counts as finished when the local file exists. The app counts as installed
 * only when an app context exists, the guide config has a non-empty download URL, and the package
 * is installed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;

public final class InsideGuideItem implements InsideGuideDetail {

    public String packageName;

    public String appName;

    public String url;

    public String bannerUrl;

    public String category;

    public String description;

    public String iconUrl;

    public String localPath;

    public String getCategory(){
        return this.category;
    }
    public void setAppName(String appName){
        this.appName = appName;
    }
    public String getDescription(){
        return this.description;
    }
    public void setBannerUrl(String bannerUrl){
        this.bannerUrl = bannerUrl;
    }
    public String getIconUrl(){
        return this.iconUrl;
    }
    public void setCategory(String category){
        this.category = category;
    }
    public void setDescription(String description){
        this.description = description;
    }
    @Override
    public String getAppName(){
        return this.appName;
    }
    @Override
    public String getBannerUrl(){
        return this.bannerUrl;
    }
    @Override
    public String getLocalPath(){
        return this.localPath;
    }
    @Override
    public String getPackageName(){
        return this.packageName;
    }
    @Override
    public String getUrl(){
        return this.url;
    }

    public void setLocalPath(String localPath){
        this.localPath = localPath;
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }
    @Override
    public boolean isDownloadFinish(){
        // The result depends only on localPath, which is null until setLocalPath fills it.
        return InsideGuideUtils.isExistingFile(this.localPath);
    }

    /**
     * 是否安装
     */
    @Override
    public boolean isInstall(){
        // Each missing prerequisite returns false rather than throwing, so an unconfigured guide
        // reads as not installed even when the package is present.
        Context localContext = InsideGuideUtils.getAppContext();
        if (localContext == null){
            return false;
        }
        InsideGuideManager manager = InsideGuideManager.getInstance(localContext);
        GuideConfig config = manager.getGuideConfig();
        if (config == null){
            return false;
        }
        if (TextUtils.isEmpty(config.getDownloadUrl())){
            return false;
        }
        // This is reached only after the context, config and download URL checks pass.
        return AppPackageUtils.isPackageInstalled(localContext,this.packageName);
    }
    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public void setUrl(String url){
        this.url = url;
    }
}
