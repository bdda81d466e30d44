/*
 * Reports its own type. On enable it updates EnableSettings, then sends a stat tagged with that
 * type.
 */
package unnamed;

public class TypedEnableSetting extends WakeupReporter {
    @Override
    public String getType() {
        return StringDecoder.decode("");
    }

    @Override
    public void setEnable(boolean enable) {
        EnableSettings.setEnabled(enable, null);
        sendStat(StringDecoder.decode(""), getType());
    }
}
