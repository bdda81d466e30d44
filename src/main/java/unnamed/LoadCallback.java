/*
 * Receives a load outcome: either an index with its result path, or an error message.
 */
package unnamed;

public interface LoadCallback {
    void onResult(int index, String resultPath);

    void onFail(String errMsg);
}
