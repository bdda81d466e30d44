package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Test;

public class EventBufferTest {

    // keeps at most 301 records, dropping the oldest; drain hands them all over and empties the buffer
    @Test
    public void recordsAreCappedAndDrained() {
        EventBuffer.drainRecords(new ArrayList<EventRecord>());
        EventRecord first = new EventRecord(), second = new EventRecord(), last = null;
        EventBuffer.addRecord(first);
        EventBuffer.addRecord(second);
        for (int i = 0; i < 300; i++) {
            last = new EventRecord();
            EventBuffer.addRecord(last);
        }
        ArrayList<EventRecord> out = new ArrayList<>();
        assertEquals(301, EventBuffer.drainRecords(out));
        assertSame(second, out.get(0));
        assertSame(last, out.get(300));
        assertEquals(0, EventBuffer.drainRecords(new ArrayList<EventRecord>()));
        assertTrue(EventBuffer.pendingRecords.isEmpty());
    }
}
