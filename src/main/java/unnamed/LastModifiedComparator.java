/*
 * Sorts files by last-modified time in ascending order, so the oldest comes first.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator<File> {
    @Override
    public int compare(@NonNull File lhs, @NonNull File rhs) {

        long lhsModified = lhs.lastModified();
        long rhsModified = rhs.lastModified();

        // Explicit comparisons avoid the overflow that subtracting the two long timestamps could
        // cause.
        if (lhsModified < rhsModified) {
            return -1;
        } else if (lhsModified == rhsModified) {
            return 0;
        } else {
            return 1;
        }
    }
}
