/*
 * Generic base that passes an element of type T up to the Kotlin reflection ConstantValue holder.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

public abstract class AbstractWrapper<T> extends ConstantValue<T> {
    public AbstractWrapper(T element) {
        super(element);
    }
}
