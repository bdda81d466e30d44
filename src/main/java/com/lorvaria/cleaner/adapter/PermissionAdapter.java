/*
 * Binds PermissionItem rows with icon, title and content, and shows either the fix button or the
 * fixed marker depending on whether AppContextHolder reports the permission granted. reset rebinds
 * every row so that each status is checked again.
 */
package com.lorvaria.cleaner.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.cleaner.R;

import unnamed.AppContextHolder;
import unnamed.PermissionItem;

/**
 * 权限列表的适配器
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionAdapter() {
        super(R.layout.adpater_permission_item);
    }

    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, PermissionItem item) {
        helper.setImageResource(R.id.iv_left_icon, item.getIconRes());
        helper.setText(com.x.s.ig.R.id.tv_title, item.getTitle());
        helper.setText(com.lorvaria.base.R.id.tv_content, item.getContent());
        // Exactly one of the two views is visible for each row.
        if (AppContextHolder.getInstance().isPermissionGranted(item.permission.getPermissionType(), mContext)) {
            helper.setVisible(R.id.jump_fix, false);
            helper.setVisible(R.id.has_fix, true);
        } else {
            helper.setVisible(R.id.jump_fix, true);
            helper.setVisible(R.id.has_fix, false);
        }

        // Registered on every bind, even when the button is hidden; clicks reach the adapter's
        // item child click listener.
        helper.addOnClickListener(R.id.jump_fix);
    }
}
