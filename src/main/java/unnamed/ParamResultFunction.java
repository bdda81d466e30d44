package unnamed;

public interface ParamResultFunction<P, R> extends Callback2<P, R> {


}
