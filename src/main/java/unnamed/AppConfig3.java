package unnamed;

public final class AppConfig3 {
  public static final String APPLICATION_ID = "com.clean.calendar";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG_MODE = false;
}
