package com.lorvaria.cleaner.module.home.ksvideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;

/**
 * 短视频 tab。视频流来自快手内容 SDK，本构建中没有
 * 包含该 SDK：tab 显示视频不可用。
 */
public class KsVideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ks_video, container, false);
    }
}
