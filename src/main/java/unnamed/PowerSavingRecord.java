package unnamed;

/**
 * 最近一次省电的时间（记在 ExpiryStore 里）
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
