/*
 * Wraps an InfoBean as BaseAppInfo by copying its title, subtitle, code, extra and desc into the
 * name, package, icon, alias and description fields; a null bean leaves them unset.
 */
package unnamed;

public class BaoQuGameConfig extends BaseAppInfo<InfoBean> {
    
    public BaoQuGameConfig(InfoBean infoBean) {
        super(infoBean);
        
        if (infoBean != null) {
            appName = infoBean.getTitle();
            packageName = infoBean.getSubtitle();
            appIcon = infoBean.getCode();
            appAlias = infoBean.getExtra();
            appDescription = infoBean.getDesc();
        }
    }
    
    @Override
    public String getAppVersion() {
        return StringDecoder.decode("");
    }
    
}
