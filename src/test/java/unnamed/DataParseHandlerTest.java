package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataParseHandlerTest {

    private final DataParseHandler handler = DataParseHandler.getInstance();

    @After
    public void reset() {
        handler.initialized = false;
        handler.fieldTable = null;
    }

    // frame: total length (+13), 1, protocol version, 2, CRC32 of the data, then header and event bytes
    private static byte[] unframe(byte[] frame, int protocolVersion) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
        int length = in.readShort();
        assertEquals(1, in.readByte());
        assertEquals(protocolVersion, in.readInt());
        assertEquals(2, in.readShort());
        int crc = in.readInt();
        byte[] data = Arrays.copyOfRange(frame, 13, frame.length);
        assertEquals(data.length + 13, length);
        CRC32 expected = new CRC32();
        expected.update(data);
        assertEquals((int) expected.getValue(), crc);
        return data;
    }

    private static byte[] tail(byte[] data, int n) {
        return Arrays.copyOfRange(data, data.length - n, data.length);
    }

    @Test
    public void serializeByNameFramesTheEventFields() throws Exception {
        handler.initialized = true;
        handler.protocolVersion = 9;
        assertNull(handler.serializeByName("ev", new ContentValues()));
        handler.fieldTable = new FormatTable<>();
        handler.fieldTable.put("ev", new FieldFormat("ev", Arrays.asList(
                new FieldFormat.Field("n", FieldFormat.Type.INT), new FieldFormat.Field("s", FieldFormat.Type.STRING))));
        ContentValues values = new ContentValues();
        values.put("n", 5);
        values.put("s", "ab");
        assertNull(handler.serializeByName("missing", values));
        ByteArrayOutputStream event = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(event);
        out.writeInt(5);
        out.writeShort(2);
        out.writeBytes("ab");
        byte[] data = unframe(handler.serializeByName("ev", values), 9);
        assertArrayEquals(event.toByteArray(), tail(data, event.size()));
    }

    // type 85 writes its own fields: the type, the error code and the message
    @Test
    public void serializeEventWritesTypeSpecificFields() throws Exception {
        handler.initialized = true;
        handler.protocolVersion = 4;
        ContentValues values = new ContentValues();
        values.put("err_code", 7);
        values.put("msg", "m");
        ByteArrayOutputStream event = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(event);
        out.writeShort(85);
        out.writeInt(7);
        out.writeShort(1);
        out.writeBytes("m");
        byte[] data = unframe(handler.serializeEvent(85, values), 4);
        assertArrayEquals(event.toByteArray(), tail(data, event.size()));
    }

    @Test
    public void nothingBeforeInit() {
        assertNull(handler.serializeEvent(85, new ContentValues()));
        assertNull(handler.serializeByName("ev", new ContentValues()));
    }
}
