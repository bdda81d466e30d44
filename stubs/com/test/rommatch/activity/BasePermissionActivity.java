// Stand-in for the rom-match library's permission page base: it drives the app's own repair
// (PermissionFixManager) and opens the settings pages.
package com.test.rommatch.activity;

import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityServiceManager;
import unnamed.AccessibilityUtils;
import unnamed.GuideInfo;
import unnamed.ItemStore;
import unnamed.PermissionFixManager;
import unnamed.PermissionHelper;
import unnamed.PermissionListProvider;

public class BasePermissionActivity extends AppCompatActivity {

    /** 修复需要开启应用的无障碍服务时通知。 */
    public interface OnAccessibilityClientCallback {
        void onOpenAccessibility(int permissionId);
    }

    /** 无障碍服务的权限码。 */
    private static final int ACCESSIBILITY_PERMISSION = 12;

    protected PermissionFixManager.OnFixProcessListener onFixProcessListener;
    protected OnAccessibilityClientCallback onAccessibilityClientCallback;

    private int pendingPermissionId = -1;
    private boolean waitingForAccessibility;

    /**
     * 通过无障碍服务修复所有缺失的权限；服务未开启时先申请开启服务，
     * 设备上没有可通过该方式修复的权限时，退回到手动方式。
     */
    protected void startAutoRequest() {
        List<Integer> missing = getMissingTypes();
        if (missing.isEmpty()) {
            updatePermissionEvent(0, 0);
            return;
        }
        if (!AccessibilityUtils.isServiceEnabled(this) || AccessibilityServiceManager.getInstance().getService() == null) {
            waitingForAccessibility = true;
            if (onAccessibilityClientCallback != null) {
                onAccessibilityClientCallback.onOpenAccessibility(ACCESSIBILITY_PERMISSION);
            }
            try {
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            return;
        }
        boolean started = PermissionFixManager.getInstance().start(this, missing, new PermissionFixManager.OnFixProcessListener() {
            @Override
            public void onStateChanged(int state) {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onStateChanged(state);
                }
            }

            @Override
            public void onComplete(boolean openPermissionActivity) {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onComplete(openPermissionActivity);
                }
                updatePermissionEvent(0, getMissingTypes().size());
            }

            @Override
            public void onShowGuide(GuideInfo guideInfo, boolean su, int accessibilityNotOpenTime) {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onShowGuide(guideInfo, su, accessibilityNotOpenTime);
                }
            }

            @Override
            public void onStepTime(int stepTime) {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onStepTime(stepTime);
                }
            }

            @Override
            public void onStart() {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onStart();
                }
            }

            @Override
            public void onHideGuide(GuideInfo guideInfo) {
                if (onFixProcessListener != null) {
                    onFixProcessListener.onHideGuide(guideInfo);
                }
            }
        });
        if (!started) {
            startHandRequest();
        }
    }

    /**
     * 打开第一个缺失权限的设置页面，让用户开启它。
     */
    protected void startHandRequest() {
        List<Integer> missing = getMissingTypes();
        if (missing.isEmpty()) {
            updatePermissionEvent(0, 0);
            return;
        }
        startSinglePermission(missing.get(0), true);
    }

    /**
     * 打开某个权限的设置页面；needNotifyResult 为 true 时，返回时通知页面。
     */
    protected void startSinglePermission(int permissionId, boolean needNotifyResult) {
        GuideInfo guide = ItemStore.getInstance().getGuide(permissionId);
        Intent intent = guide == null ? null : guide.resolveIntent(this);
        if (intent == null) {
            return;
        }
        try {
            startActivity(intent);
            if (needNotifyResult) {
                pendingPermissionId = permissionId;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某个权限可能已发生变化。
     *
     * @param noAuthorityCount 应用仍未开启的权限数
     */
    public void updatePermissionEvent(int permissionId, int noAuthorityCount) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingPermissionId >= 0) {
            int permissionId = pendingPermissionId;
            pendingPermissionId = -1;
            updatePermissionEvent(permissionId, getMissingTypes().size());
        }
        if (waitingForAccessibility && AccessibilityUtils.isServiceEnabled(this)
                && AccessibilityServiceManager.getInstance().getService() != null) {
            waitingForAccessibility = false;
            startAutoRequest();
        }
    }

    private List<Integer> getMissingTypes() {
        List<Integer> missing = new ArrayList<>();
        List<AutoPermission> permissions = PermissionListProvider.getPermissionList();
        if (permissions == null) {
            return missing;
        }
        for (AutoPermission permission : permissions) {
            int type = permission.getPermissionType();
            if (PermissionHelper.getPermissionStatus(this, type, PermissionHelper.DENIED) != PermissionHelper.GRANTED) {
                missing.add(type);
            }
        }
        return missing;
    }
}
