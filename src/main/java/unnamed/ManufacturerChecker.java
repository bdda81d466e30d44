/*
 * Reports whether DeviceInfo's manufacturer equals a listed name ignoring case, so "google" or
 * "ONEPLUS" match. A null manufacturer gives false.
 */
package unnamed;

public class ManufacturerChecker {

    private static final String[] SPECIAL_MANUFACTURERS = new String[] {
            "Google",
            "OnePlus",
    };

    public static boolean isSpecialManufacturer() {
        String device = DeviceInfo.getManufacturer();
        for (String manufacturer : SPECIAL_MANUFACTURERS) {
            if (device != null && device.toLowerCase().equals(manufacturer.toLowerCase())) {
                return true;
            }
        }
        return false;

    }
}
