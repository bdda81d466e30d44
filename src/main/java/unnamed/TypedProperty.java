/*
 * Describes a named, typed property of an owner type, read through the abstract get. Setting
 * throws unless a subclass overrides set and isWritable.
 */
package unnamed;

public abstract class TypedProperty<T, V> {

  public static <T, V> TypedProperty<T, V> create(
          Class<T> ownerType, Class<V> type, String name) {
    // ownerType goes to the default implementation and is not kept by this base class.
    return new DefaultTypedProperty<T, V>(ownerType, type, name);
  }

  private final String key;
  private final Class<V> valueType;

  public TypedProperty(Class<V> valueType, String name) {
    this.key = name;
    this.valueType = valueType;
  }

  public String getName() {
    return key;
  }

  public abstract V get(T object);

  public void set(T object, V value) {
    throw new UnsupportedOperationException("Property " + getName() + " is read-only");
  }

  public boolean isWritable() {
    return false;
  }

  public Class<V> getType() {
    return valueType;
  }
}
