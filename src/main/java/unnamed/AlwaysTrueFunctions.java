/*
 * Exposes one shared object that serves both as a Callable and as an RxJava Predicate, and it
 * answers true for every call.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/**
 * Holds an always true callable and predicate.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AlwaysTrueFunctions {

    /**
     * An always true callable.
     */
    public static final Callable<Boolean> alwaysTrueCallable;
    /**
     * An always true predicate.
     */
    public static final Predicate<Object>   alwaysTrueCheck;

    /**
     * This single instance backs both public fields, so they are the same object.
     */
    private static final AlwaysTrue ALWAYS_TRUE;

    static {

        ALWAYS_TRUE = new AlwaysTrue(true);

        alwaysTrueCallable = ALWAYS_TRUE;

        alwaysTrueCheck = ALWAYS_TRUE;

    }


    /**
     * Both call and test return the Boolean given at construction, and test ignores the object it
     * is given. It is always true only because the static block builds it with true.
     */
    public static final class AlwaysTrue implements Callable<Boolean>, Predicate<Object> {
        private final Boolean value;

        public AlwaysTrue(Boolean val) {
            this.value = val;
        }

        @Override
        public Boolean call() {
            return value;
        }

        @Override
        public boolean test(Object v) throws Exception {
            return value;
        }
    }

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private AlwaysTrueFunctions() {
        throw new AssertionError("No instances.");
    }

}
