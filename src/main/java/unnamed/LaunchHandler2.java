/*
 * Links launch handlers into a chain through setNextHandle and getNextLaunchHandle; each handles a
 * launch URL in doLaunch and returns a boolean.
 */
package unnamed;

import android.content.Context;

public interface LaunchHandler2 {

    /**
     * 设置下一个处理器
     */
    public void setNextHandle(LaunchHandler2 handler);

    /**
     * 业务逻辑
     */
    public boolean doLaunch(Context context, String launchUrl);

    /**
     * 获取下一个处理器
     */
    public LaunchHandler2 getNextLaunchHandle();
}
