package unnamed;

public class TypedEnableSetting extends WakeupReporter {
    @Override
    public String getType() {
        return EncodedStrings.decode("");
    }

    @Override
    public void setEnable(boolean enable) {
        EnableSettings.setEnabled(enable, null);
        sendStat(EncodedStrings.decode(""), getType());
    }
}
