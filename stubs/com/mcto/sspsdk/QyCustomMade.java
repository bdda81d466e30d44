// Stand-in for the iQiyi ad SDK's device-info hooks an app may supply; with no OAID supplied there is none.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public abstract boolean isCanUsePhoneIMEI();

    public abstract String getDevImei();

    public abstract boolean isCanUsePhoneAndroidId();

    public abstract String getDevAndroidId();

    public String getOaid() {
        return null;
    }
}
