/*
 * Holds three Pools.Pool instances created once at class load: two from create, and one derived
 * from the secondary pool. Only the primary pool is reachable, through the INSTANCE singleton.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ExecutorHolder {
    @NotNull
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    private static final Pools.Pool primaryPool = Pools.Companion.create();
    private static final Pools.Pool secondaryPool = Pools.Companion.create();
    private static final Pools.Pool derivedPool = Pools.Companion.createFrom(ExecutorHolder.secondaryPool);

    private ExecutorHolder() {
    }

    public final Pools.Pool getPrimaryPool() {
        return primaryPool;
    }


}
