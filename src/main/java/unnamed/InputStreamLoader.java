/*
 * Loads a binary resource by qualified name, returning a stream or null, which callers must
 * handle.
 */
package unnamed;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InputStreamLoader {
    /**
     * Find a binary resource.
     *
     */
    @Nullable
    InputStream load(@NotNull AnnotationFqName qualifiedName);
}
