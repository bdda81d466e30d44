/*
 * Returns a SpecialAdStrategy when type equals a decoded constant and a DefaultAdStrategy
 * otherwise; type must be non-null.
 */
package unnamed;

public class AdStrategyFactory {

    public static AdStrategy create(String type) {
        if (type.equals(StringCipher.decode(""))) {
            return new SpecialAdStrategy();
        }
        return new DefaultAdStrategy();
    }
}
