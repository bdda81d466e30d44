package unnamed;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Writes report events in the report protocol: each field of the event's {@link FieldFormat} in order, numbers
 * through {@link ByteConverter}, strings as their UTF-8 length (a short) and bytes. A missing value is written as
 * 0 or as the empty string.
 */
public final class FieldSerializer {

    private FieldSerializer() {
    }

    /** Writes {@code value} (null as the empty string) as a length-prefixed UTF-8 string. */
    public static void writeString(OutputStream out, String value) throws IOException {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > Short.MAX_VALUE) {
            throw new IOException("string too long: " + bytes.length + " bytes");
        }
        out.write(ByteConverter.fromShort((short) bytes.length));
        out.write(bytes);
    }

    /** The fields of {@code values} written in {@code format}'s order and types. */
    public static byte[] serialize(FieldFormat format, ContentValues values) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (FieldFormat.Field field : format.fields) {
            Object value = values == null ? null : values.get(field.key);
            switch (field.type) {
                case BYTE:
                    out.write(ByteConverter.fromByte(number(value).byteValue()));
                    break;
                case SHORT:
                    out.write(ByteConverter.fromShort(number(value).shortValue()));
                    break;
                case INT:
                    out.write(ByteConverter.fromInt(number(value).intValue()));
                    break;
                case LONG:
                    out.write(ByteConverter.fromLong(number(value).longValue()));
                    break;
                default:
                    writeString(out, value == null ? null : String.valueOf(value));
                    break;
            }
        }
        return out.toByteArray();
    }

    /**
     * The header used when no common-field format was loaded: the public fields ({@link PublicFields}) as
     * strings, in the order of their keys.
     */
    public static byte[] defaultHeader() throws IOException {
        ContentValues values = PublicFields.getInstance().getValues();
        List<String> keys = new ArrayList<>(values.keySet());
        Collections.sort(keys);
        List<FieldFormat.Field> fields = new ArrayList<>();
        for (String key : keys) {
            fields.add(new FieldFormat.Field(key, FieldFormat.Type.STRING));
        }
        return serialize(new FieldFormat("default_header", fields), values);
    }

    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
