// Stand-in for the accessibility library's shortcut-permission helper: asks the launcher whether pinned shortcuts are allowed.
package com.imusic.ringshow.accessibilitysuper.util;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.blankj.utilcode.util.Utils;

public class ShortcutPermissionHelper {

    public interface ShortcutPermissionSolver {
        boolean hasShortcutPermission();
    }

    private static final ShortcutPermissionHelper INSTANCE = new ShortcutPermissionHelper();

    private final ShortcutPermissionSolver solver = new ShortcutPermissionSolver() {
        @Override
        public boolean hasShortcutPermission() {
            return ShortcutManagerCompat.isRequestPinShortcutSupported(Utils.getApp());
        }
    };

    public static ShortcutPermissionHelper getInstance() {
        return INSTANCE;
    }

    public ShortcutPermissionSolver getPermissionSolver() {
        return solver;
    }
}
