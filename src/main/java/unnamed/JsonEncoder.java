package unnamed;

/**
 * Turns values of the types it supports into JSON-ready values (a {@code List} for an array).
 */
public interface JsonEncoder {

    Object toList(Object value);

    boolean supports(Class<?> clazz);
}
