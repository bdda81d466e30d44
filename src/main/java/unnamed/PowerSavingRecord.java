package unnamed;

/**
 * Time of the most recent power saving (kept in ExpiryStore)
 */
public class PowerSavingRecord {

    private static volatile PowerSavingRecord instance;

    private PowerSavingRecord() {
    }

    public static PowerSavingRecord getInstance() {
        if (instance == null) {
            synchronized (PowerSavingRecord.class) {
                if (instance == null) {
                    instance = new PowerSavingRecord();
                }
            }
        }
        return instance;
    }

    public long getLastPowerSavingTime() {
        return ExpiryStore.getInstance().getPowerSaveTime();
    }
}
