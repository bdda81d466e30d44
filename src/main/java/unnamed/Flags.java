/*
 * Process-wide verbose and debug switches, both false until set and stored in plain static fields.
 */
package unnamed;

public class Flags {
    private static boolean verboseMode = false;
    private static boolean debugMode = false;

    public static boolean isVerboseMode() { return verboseMode; }

    public static boolean isDebugMode() { return debugMode; }

    public static void setVerboseMode(boolean verboseMode) { Flags.verboseMode = verboseMode; }

    public static void setDebugMode(boolean isDebug) { debugMode = isDebug; }
}
