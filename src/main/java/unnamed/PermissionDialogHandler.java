/*
 * Contract for showing permission rationale and denial dialogs and for issuing permission
 * requests, each given the hosting activity, a callback and the affected permission list.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

public interface PermissionDialogHandler {

   void showRationaleDialog(
         FragmentActivity activity,
         PermissionCallback callback,
         List<String> missingPermissions,
         boolean forceAllow
   );

   void showDeniedDialog(
         FragmentActivity activity,
         PermissionCallback callback,
         List<String> deniedPermissions,
         boolean fromRationale
   );

   void requestPermissions(
         FragmentActivity activity,
         PermissionCallback callback,
         List<String> permissions
   );
}
