/*
 * Marker interface that adds nothing to the imported CancellationHandler.
 */
package unnamed;

import com.qiniu.android.http.CancellationHandler;

public interface UploadCancellationHandler extends CancellationHandler {

}
