package unnamed;

/**
 * {@link DelegateHolder} 把工作交给的对象。
 */
public interface Delegate {
}
