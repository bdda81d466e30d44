package unnamed;

/**
 * 单参数的函数。
 */
public interface Callback2<P, R> {

    R invoke(P p);
}
