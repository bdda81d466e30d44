/*
 * Holds a process-wide flag and, while it is on, checks whether the active network source contains
 * one fixed decoded marker.
 */
package unnamed;

public class AdSwitch {

    private static boolean enabled;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AdSwitch.enabled = enabled;
    }


    /**
     * Returns false while the flag is off. Otherwise it tests the channel base URL, or, when that
     * is empty, the config's primary value for net mode 0 and its secondary value for any other
     * mode.
     */
    public static boolean isTargetNetwork() {
        if (!enabled) {
            return false;
        }
        String source = ChannelSettings.getChannelBaseUrl();
        if (!source.isEmpty()) {
            return source.contains(InternalString.decode("Q1FDRQ=="));
        } else {
            String source2 = ConfigManager.getInstance().getConfig().getNetMode() == 0 ? ConfigManager.getInstance().getConfig().getPrimaryNetValue() : ConfigManager.getInstance().getConfig().getSecondaryNetValue();
            return source2.contains(InternalString.decode("Q1FDRQ=="));
        }
    }
}
