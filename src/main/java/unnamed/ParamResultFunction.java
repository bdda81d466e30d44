/*
 * Gives Kotlin's one-argument function type a Java-side name without adding members.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ParamResultFunction<P, R> extends Function1<P, R> {


}
