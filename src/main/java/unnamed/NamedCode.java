/*
 * Contract for types that pair a name with an integer code.
 */
package unnamed;

public interface NamedCode {

    /** 获取此类型的名称 */
    String getName();

    /** 获取此类型的Code */
    int getCode();
}
