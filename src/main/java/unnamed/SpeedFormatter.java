package unnamed;

import java.util.Locale;

public class SpeedFormatter {

    private static final String[] UNITS = {"B/s", "KB/s", "MB/s", "GB/s"};

    /** A speed in bytes a second as {number, unit}. */
    public static String[] format(long bytesPerSecond) {
        if (bytesPerSecond <= 0) {
            return new String[]{"0", UNITS[0]};
        }
        double value = bytesPerSecond;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
        return new String[]{number, UNITS[unit]};
    }
}
