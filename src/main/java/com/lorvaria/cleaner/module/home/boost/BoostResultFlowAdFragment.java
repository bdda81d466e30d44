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
 * The part of the boost result page under the result: it tells what became of the reward ad.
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
     * Shows the reward ad's status.
     */
    public void showResultRewardView(String adStatus) {
        if (rewardStatusView == null) {
            return;
        }
        rewardStatusView.setText(adStatus);
        rewardStatusView.setVisibility(View.VISIBLE);
    }
}
