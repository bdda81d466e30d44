package unnamed;

import com.google.common.base.Preconditions;

/**
 * Argument checks.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Returns {@code reference}, or throws a {@link NullPointerException} when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
