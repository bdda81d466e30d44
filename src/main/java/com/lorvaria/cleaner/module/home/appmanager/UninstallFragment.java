package com.lorvaria.cleaner.module.home.appmanager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.base.base.fragment.BaseFragment;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.view.AppListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppInfo;

/**
 * App管理-卸载：列出用户安装的应用（按大小排序），点一项就请系统卸载它；回到页面时重新列出
 */
public class UninstallFragment extends BaseFragment {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ListView listView;
    private View noDataView;
    private View loadingView;
    private AppListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.h10_app_manage_fragment_uninstall, container, false);
        listView = root.findViewById(R.id.app_manage_list);
        noDataView = root.findViewById(R.id.app_manage_no_data);
        loadingView = root.findViewById(R.id.app_manage_loading);
        adapter = new AppListAdapter(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> uninstall(adapter.getItem(position)));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadApps();
    }

    private void uninstall(AppInfo info) {
        if (info.getPackageName() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void loadApps() {
        final PackageManager pm = requireContext().getApplicationContext().getPackageManager();
        final String ownPackage = requireContext().getPackageName();
        loadingView.setVisibility(View.VISIBLE);
        executor.execute(() -> {
            final List<AppInfo> apps = listUserApps(pm, ownPackage);
            mainHandler.post(() -> showApps(apps));
        });
    }

    private static List<AppInfo> listUserApps(PackageManager pm, String ownPackage) {
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || ownPackage.equals(packageInfo.packageName)) {
                continue;
            }
            AppInfo info = new AppInfo();
            info.setPackageInfo(packageInfo);
            info.setName(packageInfo.packageName);
            info.setLabel(String.valueOf(appInfo.loadLabel(pm)));
            info.updateSize(appInfo.sourceDir == null ? 0 : new File(appInfo.sourceDir).length());
            apps.add(info);
        }
        Collections.sort(apps, (a, b) -> Long.compare(b.getSize(), a.getSize()));
        return apps;
    }

    private void showApps(List<AppInfo> apps) {
        if (!isAdded() || listView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        adapter.setItems(apps);
        noDataView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mainHandler.removeCallbacksAndMessages(null);
        listView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdownNow();
    }
}
