/*
 * Build constants: application id, release build type, and debug mode off.
 */
package unnamed;

public final class CalendarBuildConfig {
  public static final String APPLICATION_ID = "com.clean.calendar";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG_MODE = false;
}
