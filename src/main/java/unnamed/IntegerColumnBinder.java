/*
 * Property base class for Integer values that forwards each set call to a primitive int setter.
 */
package unnamed;

public abstract class IntegerColumnBinder<T> extends TypedProperty<T, Integer> {
    public IntegerColumnBinder(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        // Unboxing throws NullPointerException for a null value.
        setIntegerValue(object, value.intValue());
    }

    public abstract void setIntegerValue(T t, int i);
}
