/*
 * Callback contract for byte progress updates, completion status and a final file type.
 */
package unnamed;

public interface ProgressCallback {

   void onProgressUpdate(int downloadedBytes);

   void onComplete(boolean success);

   void onFinish(int fileType);
}
