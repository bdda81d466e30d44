package unnamed;

/**
 * 上报协议的常量
 */
public class Constants {

    /**
     * 设备信息上报所用的协议版本
     */
    public static final int PROTOCOL_VERSION = 1;
}
