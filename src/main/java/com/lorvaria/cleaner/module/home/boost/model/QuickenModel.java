package com.lorvaria.cleaner.module.home.boost.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;

import unnamed.BoostAppScanner;
import unnamed.RunningAppsScanner;

/**
 * 加速页面的应用数据：页面创建它时，在后台获取一次
 * 运行中的应用列表。
 */
public class QuickenModel extends AndroidViewModel {

    private final MutableLiveData<ArrayList<BoostAppInfo>> appList = new MutableLiveData<>();

    public QuickenModel(@NonNull Application application) {
        super(application);
        final BoostAppScanner scanner = new RunningAppsScanner(application);
        new Thread() {
            @Override
            public void run() {
                scanner.loadApps(RunningAppsScanner.SCAN_USER_APPS, new BoostAppScanner.ScanCallback() {
                    @Override
                    public void onResult(ArrayList<BoostAppInfo> result) {
                        appList.postValue(result);
                    }
                });
            }
        }.start();
    }

    public MutableLiveData<ArrayList<BoostAppInfo>> getAppList() {
        return appList;
    }
}
