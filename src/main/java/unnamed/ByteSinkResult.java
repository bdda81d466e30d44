package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

/**
 * Receives bytes chunk by chunk and produces a result of type {@code T}.
 */
@Beta
@GwtIncompatible
public interface ByteSinkResult<T> {
    /**
     * Receives {@code len} bytes of {@code b} starting at {@code off}.
     */
    @CanIgnoreReturnValue
    boolean writeChunk(byte[] b, int off, int len) throws IOException;

    T getResult();
}
