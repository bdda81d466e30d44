package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last debug log lines, for the debug screens.
 */
public class DebugLogCollector {

    private static final int MAX_LINES = 500;

    private static volatile DebugLogCollector instance;

    private final List<String> lines = new ArrayList<>();

    private DebugLogCollector() {
    }

    public static DebugLogCollector getInstance() {
        if (instance == null) {
            synchronized (DebugLogCollector.class) {
                if (instance == null) {
                    instance = new DebugLogCollector();
                }
            }
        }
        return instance;
    }

    public synchronized void add(String line) {
        if (lines.size() >= MAX_LINES) {
            lines.remove(0);
        }
        lines.add(line);
    }
}
