package unnamed;

/**
 * Build configuration.
 */
public final class PermissionXBuildConfig {
  public static final boolean DEBUG = false;

  /** Package name. */
  public static final String PACKAGE_NAME = "com.permissionx.guolindev";

  @Deprecated
  public static final String LEGACY_PACKAGE_NAME = PACKAGE_NAME;

  /**
   * The type of the build.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * Build flavor
   */
  public static final String FLAVOR = "";

  /**
   * Version code.
   */
  public static final int VERSION_CODE = -1;


  /**
   * Version name.
   */
  public static final String VERSION_NAME = "";
}
