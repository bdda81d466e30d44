/*
 * Serializes analytics events into byte packets. serializeEvent builds the event body by hand from
 * a numeric type, while serializeByName builds it from a format looked up by event name in
 * fieldTable. Both then pass the body to wrapWithHeader, which prefixes the encoded common fields
 * and a fixed header holding the length, the protocol version and a CRC32. One shared instance
 * holds all state. initialized must be true, and loadCommonFields must run first, or the preset
 * default common header is used; failures return null, and a call made before initialization
 * throws when InfocLog.enabled is set.
 */
package unnamed;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * 数据解析类
 */
public class DataParseHandler {

    /**
     * Key in fieldTable of the common-field format; read by loadCommonFields.
     */
    public String publicName;
    /**
     * Written as a 4-byte int into every packet header.
     */
    public int protocolVersion;
    /**
     * Checked by each public method; this class only reads it.
     */
    public boolean initialized;
    /**
     * Stays null until loadCommonFields finds publicName in fieldTable, and while null
     * wrapWithHeader uses the default header.
     */
    private FieldFormat commonField;
    /**
     * Shared, mutable values for the common fields: loadCommonFields merges into this map and
     * wrapWithHeader updates it in place, and neither creates it.
     */
    public ContentValues commonFields;
    public FormatTable<String, FieldFormat> fieldTable;//数据格式表(key为事件名称)
    private static DataParseHandler instance;

    /**
     * 懒汉模式返回单例
     */
    public static DataParseHandler getInstance() {
        if (instance == null) {
            synchronized (DataParseHandler.class) {
                if (instance == null)
                    instance = new DataParseHandler();
            }
        }
        return instance;
    }

    private DataParseHandler() {

    }


    /**
     * 序列化上报数据并添加公共字段头部(方式一)
     */
    public final byte[] serializeEvent(int infoType, ContentValues values) {
        if (!initialized) {
            if (InfocLog.enabled) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            } else {
                InfocLog.reportError("DataParseHandler ,initJsonData fail");
                return null;
            }
        }
        try {
            byte[] eventData;
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Every body starts with the type as a 2-byte short, so types outside the short range
            // are cut to their low 16 bits.
            buffer.write(ByteConverter.fromShort((short) infoType));

            // Types 83 to 87 write their fields in a fixed order that a reader must match; any
            // other type produces only the 2-byte type, and any exception here is logged and
            // yields null.
            switch (infoType) {//一部分特殊事件录入自定义的序列化方式
                case 83:
                    FieldSerializer.writeString(buffer, values.getAsString("extra"));
                    break;
                case 84:
                    FieldSerializer.writeString(buffer, values.getAsString("extra"));
                    break;
                case 85:
                    buffer.write(ByteConverter.fromInt(values.getAsInteger("err_code")));
                    FieldSerializer.writeString(buffer, values.getAsString("msg"));
                    break;
                case 86:
                    FieldSerializer.writeString(buffer, values.getAsString("activity_name"));
                    buffer.write(ByteConverter.fromLong(values.getAsLong("resume_time")));
                    buffer.write(ByteConverter.fromLong(values.getAsLong("pause_time")));
                    break;
                case 87:
                    buffer.write(ByteConverter.fromInt(values.getAsInteger("dataid")));
                    FieldSerializer.writeString(buffer, values.getAsString("expid"));
                    FieldSerializer.writeString(buffer, values.getAsString("event"));
                    FieldSerializer.writeString(buffer, values.getAsString("msg"));
                    break;
                default:
                    break;
            }

            buffer.flush();
            buffer.close();
            eventData = buffer.toByteArray();
            if (eventData == null) {
                InfocLog.logDebugOrThrow(infoType + "序列化失败");
                return null;
            }
            return wrapWithHeader(eventData);
        } catch (Exception e) {
            InfocLog.logException(e);
            return null;
        }
    }


    /**
     * 在序列化的事件数据前加上公共字段和协议头部
     */
    private byte[] wrapWithHeader(byte[] eventData) throws IOException {
        ByteArrayOutputStream headerBuffer = new ByteArrayOutputStream();
        byte[] headerBuff;
        // Without a loaded common-field format, the preset default header is used and commonFields
        // is left untouched.
        if (commonField == null) {
            InfocLog.debug("未解析成功.dat文件公共字段，将加载预置字段");
            headerBuff = FieldSerializer.defaultHeader();
        } else {

            // _uptime is seconds since the epoch; both values are written into the shared
            // commonFields map on each packet.
            if (PublicFields.isEnabled()) {//更新部分参数
                commonFields.put("_uptime", (int) (System.currentTimeMillis() / 1000L));
                commonFields.put("_sessionid", SessionManager.getInstance().sessionId);
            }
            headerBuff = FieldSerializer.serialize(commonField, commonFields);
        }
        // A null here makes both serialize methods return null.
        if (headerBuff == null) {
            InfocLog.logDebugOrThrow("公共字段为空，不能上报");
            return null;
        }
        headerBuffer.write(headerBuff);//编码后的公共字段
        headerBuffer.write(eventData);//编码后的事件字段
        headerBuffer.flush();
        // dataLength counts only the common fields plus the event, without the outer header.
        int dataLength = headerBuffer.size();//公共字段和事件字段的总长度
        byte[] mData = headerBuffer.toByteArray();
        headerBuffer.close();

        // The checksum covers the common fields and the event; if computing it throws, 0 is
        // written in its place.
        CRC32 mCrc32 = null;
        try {
            CRC32 crc = new CRC32();
            crc.update(mData);
            mCrc32 = crc;
        } catch (Exception e) {
            InfocLog.logException(e);
        }
        // Final layout: 2-byte length, 1-byte value 1, 4-byte protocolVersion, 2-byte value 2,
        // 4-byte CRC, then the payload. These 13 header bytes are why the length is dataLength +
        // 13; for example, a 40-byte payload gives a length field of 53, and payloads above 32754
        // bytes overflow the short.
        headerBuffer = new ByteArrayOutputStream();
        headerBuffer.write(ByteConverter.fromShort((short) (dataLength + 13)));
        headerBuffer.write(ByteConverter.fromByte((byte) 1));
        headerBuffer.write(ByteConverter.fromInt(protocolVersion));
        headerBuffer.write(ByteConverter.fromShort((short) 2));
        if (mCrc32 != null) {
            // getValue holds an unsigned 32-bit checksum in a long; the cast keeps its low 32
            // bits.
            headerBuffer.write(ByteConverter.fromInt((int) mCrc32.getValue()));
        } else {
            headerBuffer.write(ByteConverter.fromInt(0));
        }
        headerBuffer.write(mData);

        headerBuffer.flush();
        byte[] result = headerBuffer.toByteArray();
        headerBuffer.close();
        return result;
    }

    //序列化上报数据并添加公共字段头部（方式二）
    public final byte[] serializeByName(String eventName, ContentValues eventValues) {
        // The body is whatever FieldSerializer.serialize builds from the named format; this method
        // writes no type short of its own.
        if (!initialized) {
            if (InfocLog.enabled) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            } else {
                InfocLog.reportError("DataParseHandler ,initJsonData fail");
                return null;
            }
        }
        try {
            byte[] eventData;
            // A null fieldTable or an unknown event name both yield null.
            if (fieldTable == null) {
                InfocLog.logDebugOrThrow("未检查到kfmt.dat文件，不可上报数据，".concat(String.valueOf(eventName)));
                return null;
            }
            FieldFormat protoData = fieldTable.get(eventName);
            if (protoData == null) {
                InfocLog.logDebugOrThrow("埋点表中未找到".concat(String.valueOf(eventName)));
                return null;
            }
            eventData = FieldSerializer.serialize(protoData, eventValues);
            if (eventData == null) {
                InfocLog.logDebugOrThrow(protoData.name + "序列化失败");
                return null;
            }
            return wrapWithHeader(eventData);
        } catch (IOException e) {
            InfocLog.logException(e);
        }
        return null;
    }

    /**
     * 从格式表加载公共字段格式及公共参数
     */
    public final void loadCommonFields() {
        // Must run after fieldTable and publicName are set, because it looks up the common format
        // and initializes PublicFields before reading its values.
        if (!initialized) {
            if (InfocLog.enabled) {
                throw new RuntimeException("init fail ,please check !");
            } else {
                InfocLog.reportError("DataParseHandler ,initJsonData fail");
                return;
            }
        }
        //更新报文头信息
        if (fieldTable != null) {
            commonField = fieldTable.get(publicName);
            if (commonField == null) {
                InfocLog.logDebugOrThrow("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            // init runs only when fieldTable exists, but the isEnabled check below runs either
            // way.
            PublicFields.getInstance().init();//先初始化
        }
        // putAll overwrites existing keys, so commonFields must already exist here.
        if (PublicFields.isEnabled()) {
            commonFields.putAll(PublicFields.getInstance().getValues());
        }
    }
}
