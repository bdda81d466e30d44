/*
 * Measures elapsed wall-clock time and reports each measurement through StatReporter with a result
 * label and, in most methods, the current network state, plus a debug log line. startTimer and
 * startSecondTimer record their start times and set the shared enabled flag. Every log method does
 * nothing unless that flag is set, and only reset clears it. logCostDelta measures from the second
 * start time and the rest measure from startTime, so startTimer must run before those.
 */
package unnamed;

public class PerfTimer {

    private static final String TAG = StringCipher.decode("");
    private static long secondStartTime;
    private static long startTime;
    /**
     * Shared by both timers: starting either one enables every log method. Reporting does not
     * clear it, so repeated log calls report again until reset.
     */
    private static boolean enabled;

    public static void reset() {
        enabled = false;
    }

    public static void logCostWithResult(boolean success) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            // Cost is milliseconds since startTimer; for example, a start at 1000 and an end at
            // 1450 report 450.
            long costTime = endTime - startTime;

            // Network state is sampled at report time, not when the timer started.
            boolean network = NetworkHelper.isNetworkConnected(AppHolder.getContext());
            StatReporter.report(StringCipher.decode(""),
                    StringCipher.decode(success ? "" : ""),
                    costTime,
                    StringCipher.decode(network ? "" : ""));
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }


    public static void logCostDelta(boolean success) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            // Measures from the second timer's start and reports no network state.
            long costTime = endTime - secondStartTime;

            StatReporter.report(StringCipher.decode(""),
                    StringCipher.decode(success ? "" : ""),
                    costTime,
                    "");
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }

    public static void logCostSimple(boolean success) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;

            StatReporter.report(StringCipher.decode(""),
                    StringCipher.decode(success ? "" : ""),
                    costTime,
                    "");
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }

    /**
     * Reports only the cost and the network state, with no result label.
     */
    public static void logCostDefault() {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean network = NetworkHelper.isNetworkConnected(AppHolder.getContext());
            StatReporter.report(StringCipher.decode(""),
                    "",
                    costTime,
                    StringCipher.decode(network ? "" : ""));
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }

    /**
     * hasNetwork picks the result label and is independent of the live network check that fills
     * the last argument.
     */
    public static void logCostWithNetwork(boolean hasNetwork) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean network = NetworkHelper.isNetworkConnected(AppHolder.getContext());
            StatReporter.report(StringCipher.decode(""),
                    StringCipher.decode(hasNetwork ? "" : ""),
                    costTime,
                    StringCipher.decode(network ? "" : ""));
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }

    public static void logCostWithFlag(boolean flag) {
        if (enabled) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            boolean network = NetworkHelper.isNetworkConnected(AppHolder.getContext());
            StatReporter.report(StringCipher.decode(""),
                    StringCipher.decode(flag ? "" : ""),
                    costTime,
                    StringCipher.decode(network ? "" : ""));
            DebugLog.log(TAG, String.format(StringCipher.decode(""), costTime));
        }
    }

    public static void startSecondTimer() {
        secondStartTime = System.currentTimeMillis();
        enabled = true;
    }

    public static void startTimer() {
        startTime = System.currentTimeMillis();
        enabled = true;
    }
}
