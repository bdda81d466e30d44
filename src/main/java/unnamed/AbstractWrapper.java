package unnamed;

public abstract class AbstractWrapper<T> extends ValueHolder<T> {
    public AbstractWrapper(T element) {
        super(element);
    }
}
