package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {

    // A posted throwable is logged as an error with its trace, anything else as a warning with its text.
    @Test
    public void postLogsThrowablesAsErrorsAndOtherMessagesAsWarnings() {
        RuntimeException error = new RuntimeException("bad");
        ErrorReporter.getInstance().post(error);
        ErrorReporter.getInstance().post(42);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LogHelper");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertSame(error, logs.get(0).throwable);
        assertEquals(Log.WARN, logs.get(1).type);
        assertEquals("42", logs.get(1).msg);
    }
}
