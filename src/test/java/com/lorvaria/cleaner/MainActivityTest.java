package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.boost.BoostActivity;
import com.lorvaria.cleaner.module.home.boost.CPUCoolerActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String clickAndGetStarted(MainActivity menu, int id) {
        menu.findViewById(id).performClick();
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // Each plain entry of the feature menu opens its screen.
    @Test
    public void entriesOpenTheirScreens() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {R.id.tvPhotoAlbum, R.id.tvVirus, R.id.tvWeChat, R.id.tvShortVideo, R.id.tvPowerSaving,
                R.id.tvCoolDown, R.id.tvBoost};
        Class<?>[] screens = {DuplicatePhotoActivity.class, VirusScanActivity.class, WechatCleanActivity.class,
                ShortVideoCleanActivity.class, NewCpuCoolerActivity.class, CPUCoolerActivity.class, BoostActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), clickAndGetStarted(menu, ids[i]));
        }
    }

    // The app manager asks for storage first; with storage granted it opens at once.
    @Test
    public void appManagerWaitsForStoragePermission() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(PermissionGuideActivity.class.getName(), clickAndGetStarted(menu, R.id.tvAppManager));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(AppManageActivity.class.getName(), clickAndGetStarted(menu, R.id.tvAppManager));
    }

    // A guide page turned (recreated) while it waits keeps the caller's callback: the grant still opens the app manager.
    @Test
    public void permissionGuideRecreatedStillAnswers() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.tvAppManager).performClick();
        Intent guideIntent = Shadows.shadowOf(menu).getNextStartedActivity();
        ActivityController<PermissionGuideActivity> guide =
                Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent).setup();
        guide.recreate();
        String[] permissions = guideIntent.getStringArrayExtra("permissions");
        int[] grants = new int[permissions.length];
        Arrays.fill(grants, PackageManager.PERMISSION_GRANTED);
        guide.get().onRequestPermissionsResult(1, permissions, grants);
        assertEquals(AppManageActivity.class.getName(),
                Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}
