package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.ByteArrayInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KfmtTableTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // each "name:..." line is one entry under its name; other lines are skipped
    @Test
    public void parsesNamedLines() {
        String dat = "ev_a:uptime int,name string\n\nbroken line\nev_b:x byte\n";
        KfmtTable table = new KfmtTable(context, new ByteArrayInputStream(dat.getBytes()));
        assertEquals(2, table.entries.size());
        assertEquals("ev_a", table.entries.get("ev_a").key);
        assertEquals("ev_a:uptime int,name string", table.entries.get("ev_a").content);
        assertEquals("ev_b:x byte", table.entries.get("ev_b").content);
    }

    // no stream given and no kfmt.dat in the assets: no table
    @Test
    public void missingAssetLeavesNoTable() {
        assertNull(new KfmtTable(context, null).entries);
    }
}
