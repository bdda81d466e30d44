/*
 * Binds a list of AutoPermission items to rows, each with a title and an icon that is a check when
 * AppContextHolder reports the permission granted and a tip otherwise. getNoFixNum counts the
 * items still not granted.
 */
package com.lorvaria.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.R;
import com.test.rommatch.entity.AutoPermission;

import unnamed.AppContextHolder;

public class AgainCheckAutoPermissionAdapter extends BaseQuickAdapter<AutoPermission, BaseViewHolder> {

    public AgainCheckAutoPermissionAdapter() {
        super(R.layout.dialog_again_check_auto_permission_item);
    }

    /** 未开启的权限数，按列表数据数，不随重新绑定累加 */
    public int getNoFixNum() {
        // Status is asked for again on each call rather than taken from bound rows, so the count
        // matches the current grants; an empty list gives 0.
        int noFixNum = 0;
        for (AutoPermission item : mData) {
            if (!AppContextHolder.getInstance().isPermissionGranted(item.getPermissionType(), mContext)) {
                noFixNum++;
            }
        }
        return noFixNum;
    }

    @Override
    public void convert(BaseViewHolder helper, AutoPermission item) {
        helper.setText(com.x.s.ig.R.id.tv_title, item.getTitle());

        // 已开启的权限显示勾选，否则显示提示
        if (AppContextHolder.getInstance().isPermissionGranted(item.getPermissionType(), mContext)) {
            // Rows are rebound only when the adapter is notified, so the icon can lag behind a
            // grant until then.
            helper.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.mipmap.dialog_again_check_auto_permission_tip);
        }
    }
}
