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
 * The short-video tab. The video feed comes from the Kuaishou content SDK, which this build does
 * not carry: the tab shows that videos are not available.
 */
public class KsVideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ks_video, container, false);
    }
}
