package unnamed;

/**
 * 把其支持类型的值转换为可写成 JSON 的值（数组转为 {@code List}）。
 */
public interface JsonEncoder {

    Object toList(Object value);

    boolean supports(Class<?> clazz);
}
