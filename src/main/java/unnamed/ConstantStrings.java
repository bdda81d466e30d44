/*
 * Holds three string constants, each produced once by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

/**
 * 常量字符串集中管理类
 */
public interface ConstantStrings {
    String FIRST_STRING = StringDecoder.decode("");
    String SECOND_STRING = StringDecoder.decode("");
    String THIRD_STRING = StringDecoder.decode("");
}
