/*
 * Asks for a runtime permission whose name is held in a decoded string, and once it is granted
 * builds and shows a debug panel from six DebugModel entries. The rationale handler always asks
 * again, and the permission screen is set to full screen. On denial, a flag is stored through
 * AppGlobals only when some permission was denied forever, and a toast is shown in every denial
 * case.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lorvaria.cleaner.debug.DebugAdTest;
import com.lorvaria.cleaner.debug.DebugCreateJump;
import com.lorvaria.cleaner.debug.DebugCreateRoute;
import com.lorvaria.cleaner.debug.InformationDisplay;
import com.lorvaria.cleaner.debug.InformationEdit;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.sceneadsdk.debug.AdShowDebug;

import java.util.List;

/**
 * 调试面板启动工具
 */
public class DebugPanelLauncher {

    /**
     * 激活调试面板
     */
    public static void requestDebugPermissions(final Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale((transActivity, shouldRequest) -> shouldRequest.again(true))
                .theme((Activity) -> {
                    ScreenUtils.setFullScreen(Activity);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {

                        DebugModel infoModel = InformationDisplay.createModel(activity);

                        DebugModel debuginfoModel = InformationEdit.createEditModel(activity);

                        DebugModel createRouterModel = new DebugCreateRoute().getDebugModel(activity);

                        DebugModel createUrlJumpModel = new DebugCreateJump().createJumpDebugModel
                                (activity);

                        DebugModel createAdShowModel = new DebugAdTest().createAdDebugModel(activity);

                        // The click action creates a new AdShowDebug and shows it each time the
                        // entry is triggered.
                        DebugModel adShowModel = DebugModel.newDebugModel(activity, StringDecoder.decode(""), () -> {
                            AdShowDebug adShowDebug = new AdShowDebug(activity);
                            adShowDebug.show();
                        });

                        // All six models are added to the panel before show is called. adShowModel
                        // is added before createAdShowModel, although it was built after it.
                        DebugPanel debugPanel = DebugPanelFactory.create(activity);

                        debugPanel.addModel(infoModel);

                        debugPanel.addModel(debuginfoModel);

                        debugPanel.addModel(createRouterModel);

                        debugPanel.addModel(createUrlJumpModel);

                        debugPanel.addModel(adShowModel);

                        debugPanel.addModel(createAdShowModel);

                        debugPanel.show();

                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                        if (!permissionsDeniedForever.isEmpty()) {
                            // The flag is set to false only for permanent denials; an ordinary
                            // denial just shows the toast below.
                            AppGlobals.setPermissionFlag(activity, StringDecoder.decode(""), false);
                        }


                        ToastHelper.showToast(activity, StringDecoder.decode(""));
                    }
                }).request();
    }
}
