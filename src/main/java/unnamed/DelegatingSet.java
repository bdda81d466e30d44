package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingSet;

import java.util.Collection;
import java.util.Set;

/**
 * Set抽象基类实现
 */
@GwtCompatible
public abstract class DelegatingSet<E> extends ForwardingSet<E> {
    public DelegatingSet() {}

    @Override public abstract Set<E> delegate();

    @Override public boolean equals(Object object) {
        return object == this || this.delegate().equals(object);
    }

    @Override public int hashCode() {
        return this.delegate().hashCode();
    }

    /**
     * Compares this set with {@code object} by set equality.
     */
    public boolean standardEquals(Object object)
    {
        return super.standardEquals(object);
    }

    /**
     * Computes the hash code of this set by set semantics.
     */
    public int standardHashCode() {
        return super.standardHashCode();
    }

    /**
     * Removes all elements of {@code collection} from this set.
     */
    @Override
    public boolean standardRemoveAll(Collection<?> collection){
        return super.standardRemoveAll(Preconditions.checkNotNull(collection));
    }
}
