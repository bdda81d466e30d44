/*
 * Receives progress updates as two long values, global and target.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(long global, long target);
}
