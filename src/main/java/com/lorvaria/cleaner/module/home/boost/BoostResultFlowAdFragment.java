package com.lorvaria.cleaner.module.home.boost;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;

/**
 * 加速结果页中结果下方的部分：显示激励广告的结果。
 */
@Route(path = RoutePaths.boostResultFlowAdRoute)
public class BoostResultFlowAdFragment extends Fragment {

    private TextView rewardStatusView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boost_result_flow_ad, container, false);
        rewardStatusView = view.findViewById(R.id.tv_reward_status);
        return view;
    }

    /**
     * 显示激励广告的状态。
     */
    public void showResultRewardView(String adStatus) {
        if (rewardStatusView == null) {
            return;
        }
        rewardStatusView.setText(adStatus);
        rewardStatusView.setVisibility(View.VISIBLE);
    }
}
