package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatter {

    /** The number with the given decimals, rounded half up. */
    public static String format(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).toPlainString();
    }
}
