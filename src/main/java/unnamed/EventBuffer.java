package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public class EventBuffer {
    public static final LinkedList<EventRecord> pendingRecords = new LinkedList();
    public static final LinkedList<String> pendingLogs = new LinkedList();

    public static int drainRecords(ArrayList<EventRecord> records) {
        synchronized(pendingRecords) {
            int size = pendingRecords.size();
            records.addAll(pendingRecords);
            pendingRecords.clear();
            return size;
        }
    }

    // Drops the oldest entry once more than 300 are buffered
    public static void addRecord(EventRecord e) {
            synchronized(pendingRecords) {
                if (pendingRecords.size() > 300) {
                    pendingRecords.poll();
                }

                pendingRecords.add(e);
            }

    }

    public static void addLogs(String[] logs) {
        synchronized(pendingLogs) {
            if (pendingLogs.size() > 300) {
                pendingLogs.poll();
            }

            pendingLogs.addAll(Arrays.asList(logs));
            return;
        }
    }
}
