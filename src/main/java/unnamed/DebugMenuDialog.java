/*
 * Opens a debug panel for the given activity once a runtime permission is granted.
 * requestPermission() asks PermissionUtils for one permission and always requests again after the
 * rationale step. The permission screen is shown full-screen. On grant it builds a DebugModel with
 * an info-change item and a route-edit item and shows it in a DebugPanel. On denial it shows a
 * toast and, when a permission was denied permanently, stores a false flag. getUserIdLabel() maps
 * the current user id to a label.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.debug.InformationEdit;
import com.obraren.debugtools.model.DebugModel;

import java.util.List;

public class DebugMenuDialog {
    private Activity activity;

    public DebugMenuDialog(Activity activity) {
        this.activity = activity;
    }

    public static String getUserIdLabel() {
        String userId = ReportPayloadBuilder.getUserId(true);
        // The chained comparisons return the label of the first fixed id that matches, or an empty
        // string when none match. A null userId also ends at the empty string, because equals is
        // called on the constant.
        return StringDecoder.decode("").equals(userId) ? StringDecoder.decode("")
                : StringDecoder.decode("").equals(userId) ? StringDecoder.decode("")
                : StringDecoder.decode("").equals(userId) ? StringDecoder.decode("")
                : StringDecoder.decode("").equals(userId) ? StringDecoder.decode("") : "";
    }

    public void requestPermission() {
        PermissionUtils.permission(StringDecoder.decode("")).rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                // Passing true to again() repeats the request at once, so the rationale step does
                // not end the flow.
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(List<String> list, List<String> list2) {
                // The first list holds permanently denied permissions, so the false flag is stored
                // only in that case, while the toast appears on every denial.
                if (!list.isEmpty()) {
                    AppGlobals.setPermissionFlag(activity, StringDecoder.decode(""), false);
                }
                ToastHelper.show(activity, StringDecoder.decode(""));
            }

            @Override
            public void onGranted(List<String> list) {
                DebugPanel create = DebugPanelFactory.create(AppGlobals.getContext());
                DebugModel newDebugModel = DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""));
                newDebugModel.appendItem(InformationEdit.createChangeItem(activity));
                newDebugModel.appendItem(InformationEdit.createRouteEditItem(activity));
                create.bindModel(newDebugModel);
                create.show();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                ScreenUtils.setFullScreen(activity);
            }
        }).request();
    }
}
