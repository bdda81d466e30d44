// Stand-in for the net.app library's store of the current process name.
package net.app;

public class ApplicationDataIsland {

    private static volatile String processName;

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String name) {
        processName = name;
    }
}
