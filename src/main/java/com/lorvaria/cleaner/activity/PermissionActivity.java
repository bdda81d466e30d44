package com.lorvaria.cleaner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvaria.cleaner.view.CleanCompleteLogoView;
import com.lorvaria.base.view.DelayClickListener;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.adapter.PermissionAdapter;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.view.dialog.AgainCheckAutoPermissionDialog;
import com.test.rommatch.activity.BasePermissionActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityServiceManager;
import unnamed.AccessibilityUtils;
import unnamed.AppGlobals;
import unnamed.AppContextHolder;
import unnamed.FontUtils;
import unnamed.GuideInfo;
import unnamed.ImmersionUtils;
import unnamed.PageNameUtils;
import unnamed.PermissionFixManager;
import unnamed.PermissionHelper;
import unnamed.PermissionItem;
import unnamed.PermissionListProvider;
import unnamed.RouteNavigator;
import unnamed.SizeFormatter;
import unnamed.StatusBarUtils;
import unnamed.StringDecoder;

@Route(path = "/permission/PermissionActivity")
public class PermissionActivity extends BasePermissionActivity implements View.OnClickListener {

    public static final int PERMISSION_REQUEST_CODE = 1000;
    private static final String START_MODE = StringDecoder.decode("") ;
    private static final int START_MODE_AUTO = 1;
    private static final int PERMISSION_TYPE_NONE = 0;
    private static final int PERMISSION_TYPE_AUTO = 1;
    private static final int PERMISSION_TYPE_MANUAL = 2;
    private static final int PERMISSION_TYPE_SINGLE = 3;
    public static final String SOURCE_PHONE_TASK = StringDecoder.decode("");
    public static final String SOURCE_CLEAN_RESULT = StringDecoder.decode("");
    public static final String KEY_NEED_PERMISSION = StringDecoder.decode("");
    /**
     * 是否触发补救
     */
    public boolean touchFixPermission;
    @Autowired
    public String source = "";
    private String mPageName;

    /**
     * 开启权限动作类型
     */
    private int permissionType;

    private TextView titleTx;
    private int startMode;
    @Autowired
    public boolean isOnekeyClean;

    @Autowired
    public long fileSize;

    @Autowired
    public long lastCleanTime;

    private RecyclerView rlPermission;

    private PermissionAdapter permissionAdapter;

    private Group groupUnSafe;
    private Group groupSafe;
    private TextView tvTitleDesc;

    public static void handlePermissionResult(FragmentActivity activity, Integer permission) {
    }

    public static Integer toOpenPermission(Activity activity, int permission) {
        AppContextHolder.getInstance().requestPermissions(activity, PERMISSION_REQUEST_CODE, true);
        return null;
    }

    private void initCleanData() {
        TextView tvTip = findViewById(R.id.tv_clean_tip);
        TextView tvNumber = findViewById(R.id.tv_clean_number);
        FontUtils.setNumberTypeface(tvNumber);
        TextView tvUnit = findViewById(R.id.tv_clean_unit);

        TextView tvRecentTip = findViewById(R.id.tv_clean_recent_tip);
        TextView tvRecent = findViewById(R.id.tv_clean_recent);

        CleanCompleteLogoView cleanCompleteLogoView = findViewById(R.id.view_complete_logo);
        cleanCompleteLogoView.startLogoAnimation();
        if(fileSize <= 0 || lastCleanTime > 0) {
            tvRecentTip.setVisibility(View.VISIBLE);
            tvRecent.setVisibility(View.VISIBLE);
            if(fileSize > 0) {
                String[] files = SizeFormatter.formatSize( fileSize, 1);
                String timeString = "";
                if(lastCleanTime > 0) {
                    long timeSpace = System.currentTimeMillis() - lastCleanTime;
                    timeSpace = timeSpace / 1000;
                    if(timeSpace > 60) {
                        timeString += timeSpace / 60 ;
                        timeString += StringDecoder.decode("");
                        long timeSecond = timeSpace % 60;
                        if(timeSecond != 0) {
                            timeString += timeSecond + StringDecoder.decode("");
                        }
                    }else{
                        timeString += timeSpace + StringDecoder.decode("");
                    }
                }

                tvRecent.setText( timeString +StringDecoder.decode("")+ files[0] + files[1]);
            }else{
                tvRecent.setText(StringDecoder.decode(""));
            }

        }else{
            tvTip.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            String[] files = SizeFormatter.formatSize( fileSize, 1);
            tvNumber.setText(files[0]);
            tvUnit.setText(files[1]);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void onPermissionItemClick( List<PermissionItem> cleanAppInfoList, BaseQuickAdapter adapter, View view, int position) {
        PermissionItem adAppInfo = cleanAppInfoList.get(position);
        startFixSinglePermission(adAppInfo.permission.getPermissionId(),true);
    }

    private void openAccessibilitySetting(int permissionId) {
        StringDecoder.decode("") ;
        AccessibilityUtils.isAccessibilityServiceEnabled(this) ;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_fix) {
            touchFixPermission = true;
            if (RomUtils.isVivo()) {
                permissionType = PERMISSION_TYPE_MANUAL;
                startHandRequest();
            } else {
                permissionType = PERMISSION_TYPE_AUTO;
                startAutoRequest();
            }
        }
    }

    private void requestManualPermission() {
        permissionType = PERMISSION_TYPE_MANUAL;
        startHandRequest();
    }

    private static int getNotOpenPermissionId() {
        ArrayList<AutoPermission> permissionArrayList = PermissionListProvider.getAllPermissionList();
        if(PermissionHelper.getPermissionStatus( CleanerApplication.get(), 3, 6)!= 3) {
            for (int i = 0; i < permissionArrayList.size(); i++) {
                if(permissionArrayList.get(i).getPermissionId() == 3) {
                    return 3;
                }
            }
        }
        if(PermissionHelper.getPermissionStatus( CleanerApplication.get(), 32, 6)!= 3) {
            for (int i = 0; i < permissionArrayList.size(); i++) {
                if(permissionArrayList.get(i).getPermissionId() == 32) {
                    return 32;
                }
            }
        }
        if(PermissionHelper.getPermissionStatus( CleanerApplication.get(), 100, 6)!= 3) {
            for (int i = 0; i < permissionArrayList.size(); i++) {
                if(permissionArrayList.get(i).getPermissionId() == 100) {
                    return 100;
                }
            }
        }
        if(PermissionHelper.getPermissionStatus( CleanerApplication.get(), 1, 6)!= 3) {
            for (int i = 0; i < permissionArrayList.size(); i++) {
                if(permissionArrayList.get(i).getPermissionId() == 1) {
                    return 1;
                }
            }
        }
        if(PermissionHelper.getPermissionStatus( CleanerApplication.get(), 2, 6)!= 3) {
            for (int i = 0; i < permissionArrayList.size(); i++) {
                if(permissionArrayList.get(i).getPermissionId() == 2) {
                    return 2;
                }
            }
        }
        return 0;
    }
    private int noFixPermissionNum() {
        ArrayList<AutoPermission> permissionArrayList = PermissionListProvider.getPermissionList();
        int noFixNum = 0;
        for (int i = 0; i < permissionArrayList.size(); i++) {
            int status = PermissionHelper.getPermissionStatus(this,permissionArrayList.get(i).getPermissionId(),1);
            if(status != 3) {
                noFixNum++;
            }
        }
        return noFixNum;
    }

    private void refreshTitleShow() {
        int noFixPermissionNum = noFixPermissionNum();
        if(noFixPermissionNum == 0) {
            if (!SOURCE_CLEAN_RESULT.equals(source)) {
                titleTx.setText(StringDecoder.decode(""));
            }
            groupSafe.setVisibility(View.VISIBLE);
            groupUnSafe.setVisibility(View.GONE);
            if(touchFixPermission) {
                showGiveCashBean();
                touchFixPermission = false;
            }
        }else{
            if (SOURCE_CLEAN_RESULT.equals(source)) {
                tvTitleDesc.setText(String.valueOf(noFixPermissionNum) + "");
            } else {
                SpannableStringBuilder spanBuilder = SpanUtils.with(tvTitleDesc)
                        .append(String.valueOf(noFixPermissionNum)).setFontSize(SizeUtils.dp2px(56)).create();
                spanBuilder.append(StringDecoder.decode(""));
                tvTitleDesc.setText(spanBuilder);
                titleTx.setText(StringDecoder.decode(""));
            }
            groupUnSafe.setVisibility(View.VISIBLE);
            groupSafe.setVisibility(View.GONE);
        }

        groupUnSafe.requestLayout();
        groupSafe.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = getIntent().getStringExtra(StringDecoder.decode(""));
        RouteNavigator.getInstance().inject(this);

        if (TextUtils.isEmpty(mPageName)) {
            if (!TextUtils.isEmpty(source)) {
                mPageName = source;
            }
        } else {
            mPageName = PageNameUtils.getPageName(mPageName);
        }

        int color = AppGlobals.getColor(R.color.color_00000000);
        ImmersionUtils.setSystemBarColors(this, false, color, AppGlobals.getColor(R.color.color_00000000));
        setContentView(R.layout.permission_layout_clean_result);
        findViewById(R.id.base_title_bar).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                onBackPressed();
            }
        });


        initCleanData();
        FontUtils.setBoldTypeface((TextView) findViewById(R.id.tv_title_desc_first));
        FontUtils.setBoldTypeface((TextView) findViewById(R.id.tv_title_desc));
        FontUtils.setBoldTypeface((TextView) findViewById(R.id.tv_title_desc_last));
        FontUtils.setBoldTypeface((TextView) findViewById(R.id.tv_title_desc_safe));

        StatusBarUtils.setDarkText(this,false);
        tvTitleDesc = findViewById(R.id.tv_title_desc);
        titleTx = findViewById(R.id.tv_title);
        groupUnSafe = findViewById(R.id.group_un_safe);
        groupSafe = findViewById(R.id.group_safe);
        rlPermission = findViewById(R.id.rl_permission);
        findViewById(R.id.tv_fix).setOnClickListener(this);
        ArrayList<AutoPermission> autoPermissionListArray = PermissionListProvider.getPermissionList();
        List<PermissionItem> cleanAppInfoList = new ArrayList<>();
        for (int i = 0; i < autoPermissionListArray.size(); i++) {
            cleanAppInfoList.add(new PermissionItem(autoPermissionListArray.get(i)));
        }
        permissionAdapter = new PermissionAdapter();
        rlPermission.setLayoutManager(new LinearLayoutManager(this));
        rlPermission.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onPermissionItemClick(cleanAppInfoList,adapter, view, position));
        permissionAdapter.setNewData(cleanAppInfoList);


        onFixProcessListener = new PermissionFixManager.OnFixProcessListener() {
            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onComplete(boolean openPermissionActivity) {
                AppContextHolder.getInstance().onFixFinished();
                AppContextHolder.setFixFinished(true);
                AccessibilityServiceManager.getInstance().stop();
            }

            @Override
            public void onShowGuide(GuideInfo guideInfo, boolean su, int accessibilityNotOpenTime) {

            }

            @Override
            public void onStepTime(int stepTime) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onHideGuide(GuideInfo guideInfo) {

            }
        };

        onAccessibilityClientCallback = this::openAccessibilitySetting;

        refreshTitleShow();
        startMode = getIntent().getIntExtra(START_MODE, -1);
    }

    private void startFixSinglePermission( int permissionID,boolean needNotifyResult) {
        permissionType = PERMISSION_TYPE_SINGLE;
        if(permissionID ==1) {
            String permissionName = StringDecoder.decode("");
        }else{
            String permissionName = (String) AppContextHolder.permissionNames.get(permissionID);
        }
        startSinglePermission( permissionID,needNotifyResult);
    }
    @Override
    public void onResume() {
        super.onResume();
        if(!AccessibilityUtils.isAccessibilityServiceEnabled(AppContextHolder.getInstance().getContext()) && permissionType == PERMISSION_TYPE_AUTO) {
            permissionType = PERMISSION_TYPE_NONE;
            showAgainCheckAutoPermissionDialog();
        }
    }

    @Override
    public void updatePermissionEvent(int permissionId, int noAuthorityCount) {
        super.updatePermissionEvent( permissionId,noAuthorityCount);
        String permissionName ;
        if(permissionId == 1) {
            permissionName = StringDecoder.decode("") ;
        }else {
            permissionName = (String) AppContextHolder.permissionNames.get(permissionId);
        }
        permissionAdapter.reset();
        refreshTitleShow();
    }

    /**
     * 弹出自动权限弹窗事件提醒用户修改手动权限
     */
    private void showAgainCheckAutoPermissionDialog() {
        boolean noOpenPermissionNum = noFixPermissionNum()>0;
        if(noOpenPermissionNum) {
            AgainCheckAutoPermissionDialog.show(this,()-> requestManualPermission());
        }
    }

    public void showGiveCashBean() {

    }

    /**
     * 显示该页面
     */
    public static void startAutoPermissionActivity(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        context.startActivity(intent);
    }

}
