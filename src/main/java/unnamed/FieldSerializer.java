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
 * 按上报协议写上报事件：按顺序写事件 {@link FieldFormat} 的每个字段，数字
 * 通过 {@link ByteConverter}，字符串写为其 UTF-8 长度（short）加字节。缺失的值写为
 * 0 或空字符串。
 */
public final class FieldSerializer {

    private FieldSerializer() {
    }

    /** 把 {@code value}（null 视为空字符串）写为带长度前缀的 UTF-8 字符串 */
    public static void writeString(OutputStream out, String value) throws IOException {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > Short.MAX_VALUE) {
            throw new IOException("string too long: " + bytes.length + " bytes");
        }
        out.write(ByteConverter.fromShort((short) bytes.length));
        out.write(bytes);
    }

    /** 按 {@code format} 的顺序和类型写出的 {@code values} 的字段 */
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
     * 没有加载公共字段格式时使用的头部：公共字段（{@link PublicFields}）作为
     * 字符串，按其 key 的顺序。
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
