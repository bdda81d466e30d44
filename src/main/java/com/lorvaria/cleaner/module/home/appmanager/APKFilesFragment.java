package com.lorvaria.cleaner.module.home.appmanager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.base.base.fragment.BaseFragment;
import com.lorvaria.cleaner.module.home.appmanager.view.AppListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApkFilesPage;
import unnamed.AppInfo;

/**
 * App管理-安装包：找出存储里的安装包（.apk），选中后一起删除；点一项可单独删除
 */
public class APKFilesFragment extends BaseFragment {

    /** 搜索存储目录的层数 */
    private static final int MAX_DEPTH = 5;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApkFilesPage page;
    private AppListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        page = new ApkFilesPage();
        View root = page.createView(inflater, 0);
        adapter = new AppListAdapter(true);
        page.getListView().setAdapter(adapter);
        page.getListView().setOnItemClickListener((parent, view, position, id) -> showCleanDialog(adapter.getItem(position)));
        page.getCleanButton().setOnClickListener(v -> confirmClean());
        scan();
        return root;
    }

    private void scan() {
        final PackageManager pm = requireContext().getApplicationContext().getPackageManager();
        final File root = Environment.getExternalStorageDirectory();
        page.hideContent();
        page.hideNoData();
        page.showLoading();
        executor.execute(() -> {
            final List<AppInfo> apks = new ArrayList<>();
            collectApks(pm, root, 0, apks);
            mainHandler.post(() -> showApks(apks));
        });
    }

    private static void collectApks(PackageManager pm, File dir, int depth, List<AppInfo> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collectApks(pm, child, depth + 1, out);
                }
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                out.add(toAppInfo(pm, child));
            }
        }
    }

    private static AppInfo toAppInfo(PackageManager pm, File apk) {
        AppInfo info = new AppInfo();
        info.setName(apk.getAbsolutePath());
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            packageInfo.applicationInfo.sourceDir = apk.getAbsolutePath();
            packageInfo.applicationInfo.publicSourceDir = apk.getAbsolutePath();
            info.setPackageInfo(packageInfo);
            info.setLabel(String.valueOf(packageInfo.applicationInfo.loadLabel(pm)));
        } else {
            info.setLabel(apk.getName());
        }
        info.updateSize(apk.length());
        info.setSelected(true);
        return info;
    }

    private void showApks(List<AppInfo> apks) {
        if (!isAdded() || page == null) {
            return;
        }
        page.hideLoading();
        adapter.setItems(apks);
        if (apks.isEmpty()) {
            page.hideContent();
            page.showNoData();
        } else {
            page.hideNoData();
            page.showContent();
        }
    }

    private void showCleanDialog(final AppInfo info) {
        page.showCleanDialog(info, requireActivity(),
                v -> page.dismissCleanDialog(),
                v -> page.dismissCleanDialog(),
                v -> {
                    page.dismissCleanDialog();
                    ArrayList<AppInfo> one = new ArrayList<>();
                    one.add(info);
                    deleteApks(one);
                });
    }

    private void confirmClean() {
        final ArrayList<AppInfo> selected = adapter.getSelectedItems();
        if (selected.isEmpty()) {
            return;
        }
        page.showConfirmDialog(selected, requireActivity(),
                v -> {
                    page.dismissConfirmDialog();
                    deleteApks(selected);
                },
                v -> page.dismissConfirmDialog());
    }

    /**
     * Deletes the files, takes them off the list and shows what was freed.
     */
    private void deleteApks(ArrayList<AppInfo> apks) {
        ArrayList<AppInfo> deleted = new ArrayList<>();
        for (AppInfo info : apks) {
            File file = new File(info.getName());
            if (!file.exists() || file.delete()) {
                deleted.add(info);
            }
        }
        List<AppInfo> remaining = new ArrayList<>(adapter.getItems());
        remaining.removeAll(deleted);
        showApks(remaining);
        if (!deleted.isEmpty()) {
            page.showApkDialog(deleted, requireActivity(), v -> page.dismissApkDialog());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainHandler.removeCallbacksAndMessages(null);
        if (page != null) {
            page.destroy();
            page = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }
}
