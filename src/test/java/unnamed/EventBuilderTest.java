package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.blankj.utilcode.util.Utils;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventBuilderTest {

    @After
    public void reset() {
        DataParseHandler.getInstance().initialized = false;
        DataParseHandler.getInstance().fieldTable = null;
    }

    // send() serializes the params by the event's format and stores the report in the "dirty" folder; "&" becomes "_"
    @Test
    public void sendStoresSerializedReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        DataParseHandler handler = DataParseHandler.getInstance();
        handler.initialized = true;
        handler.fieldTable = new FormatTable<>();
        handler.fieldTable.put("ev", new FieldFormat("ev", Arrays.asList(
                new FieldFormat.Field("n", FieldFormat.Type.INT),
                new FieldFormat.Field("s", FieldFormat.Type.STRING),
                new FieldFormat.Field("b", FieldFormat.Type.BYTE))));
        EventBuilder builder = new EventBuilder("ev");
        builder.putInt("n", 5);
        builder.putString("s", "a&b");
        builder.putString("s2", null);
        builder.putBoolean("b", true);
        builder.send();
        File[] files = InfocFileUtils.getSubDir(app, "dirty").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("ev_"));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(expected);
        out.writeInt(5);
        out.writeShort(3);
        out.writeBytes("a_b");
        out.writeByte(1);
        byte[] stored = Files.readAllBytes(files[0].toPath());
        assertArrayEquals(expected.toByteArray(),
                Arrays.copyOfRange(stored, stored.length - expected.size(), stored.length));
    }
}
