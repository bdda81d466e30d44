/*
 * Wraps a mutable Delegate reference so it can be passed around and replaced in place.
 */
package unnamed;

public class DelegateHolder {
    public Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
