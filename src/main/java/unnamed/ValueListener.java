package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Callback that receives either a typed value or a non-null text message.
 */
public interface ValueListener<T> {
    void onValue(T value);

    void onMessage(@NotNull String message);
}
