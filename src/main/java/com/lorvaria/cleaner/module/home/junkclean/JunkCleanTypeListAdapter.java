package com.lorvaria.cleaner.module.home.junkclean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SizeFormatter;

/**
 * The junk clean list: a group per junk type, with the type's items as children. An item's sub
 * items (the apps of the system cache, the folders of an app's junk) follow it, indented.
 * Tapping an app of the system cache opens its system settings page, where its cache is cleaned.
 */
public class JunkCleanTypeListAdapter extends BaseExpandableListAdapter {

    public static final int STATUS_SCANNING = 0;
    public static final int STATUS_NONE = 1;
    public static final int STATUS_PART = 2;
    public static final int STATUS_ALL = 3;

    public interface Callback {

        /**
         * The user went to clean the cache of this app in the system settings.
         */
        void onPackageAdded(String packageName);

        void onSelectionChanged(long totalSize);

        void onRefresh();
    }

    public static class GroupViewHolder {
        public TextView nameView;
        public ImageView expandView;
        public TextView sizeView;
        public View loadView;
        public ImageView finishView;
        public View contentView;
        public View loadingView;
    }

    private static class ChildViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView sizeView;
        ImageView checkView;
    }

    private Context context;
    private final List<JunkCleanInfo> groupList;
    private final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemList;
    private final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList;
    private Callback callback;
    private int headerColor;
    private boolean scanFinished;

    public JunkCleanTypeListAdapter(Context context, List<JunkCleanInfo> groupList,
                                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemList,
                                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList) {
        this.context = context;
        this.groupList = groupList;
        this.itemList = itemList;
        this.secondItemList = secondItemList;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setScanFinished(boolean scanFinished) {
        this.scanFinished = scanFinished;
    }

    public GroupViewHolder obtainViewHolder() {
        return new GroupViewHolder();
    }

    public void release() {
        callback = null;
        context = null;
    }

    /**
     * The size of every chosen item.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        for (JunkCleanInfo group : groupList) {
            ArrayList<JunkCleanInfo> items = itemList.get(group);
            if (items == null) {
                continue;
            }
            for (JunkCleanInfo item : items) {
                if (item.isChoosed()) {
                    totalSize += item.getFileSize();
                }
            }
        }
        return totalSize;
    }

    /**
     * Chooses the group of this type when all its items are chosen.
     */
    public void refreshGroup(IJunkType type) {
        for (JunkCleanInfo group : groupList) {
            if (group.getType() != type) {
                continue;
            }
            ArrayList<JunkCleanInfo> items = itemList.get(group);
            if (items == null || items.isEmpty()) {
                return;
            }
            boolean allChosen = true;
            for (JunkCleanInfo item : items) {
                if (!item.isChoosed()) {
                    allChosen = false;
                    break;
                }
            }
            group.setIsChoosed(allChosen);
            return;
        }
    }

    public int getGroupStatus(int groupPosition) {
        JunkCleanInfo group = groupList.get(groupPosition);
        if (!scanFinished && !group.isScanFinish()) {
            return STATUS_SCANNING;
        }
        ArrayList<JunkCleanInfo> items = itemList.get(group);
        if (items == null || items.isEmpty()) {
            return STATUS_NONE;
        }
        int chosen = 0;
        for (JunkCleanInfo item : items) {
            if (item.isChoosed()) {
                chosen++;
            }
        }
        if (chosen == 0) {
            return STATUS_NONE;
        }
        return chosen == items.size() ? STATUS_ALL : STATUS_PART;
    }

    public void bindGroupStatus(ImageView statusView, int status) {
        if (status == STATUS_SCANNING) {
            statusView.setVisibility(View.INVISIBLE);
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        if (status == STATUS_ALL) {
            statusView.setImageResource(R.drawable.junk_clean_check_all);
        } else if (status == STATUS_PART) {
            statusView.setImageResource(R.drawable.junk_clean_check_part);
        } else {
            statusView.setImageResource(R.drawable.junk_clean_check_none);
        }
    }

    /**
     * Shows the size of the group's chosen items.
     */
    public void updateGroupSize(JunkCleanInfo group, TextView sizeView) {
        long size = 0L;
        ArrayList<JunkCleanInfo> items = itemList.get(group);
        if (items != null) {
            for (JunkCleanInfo item : items) {
                if (item.isChoosed()) {
                    size += item.getFileSize();
                }
            }
        }
        sizeView.setText(SizeFormatter.format(size));
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childRows(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childRows(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.junk_clean_group_item, parent, false);
            holder = obtainViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.junk_clean_group_name);
            holder.expandView = (ImageView) convertView.findViewById(R.id.junk_clean_group_expand);
            holder.sizeView = (TextView) convertView.findViewById(R.id.junk_clean_group_size);
            holder.loadView = convertView.findViewById(R.id.junk_clean_group_load);
            holder.finishView = (ImageView) convertView.findViewById(R.id.junk_clean_group_finish);
            holder.contentView = convertView.findViewById(R.id.junk_clean_group_content);
            holder.loadingView = convertView.findViewById(R.id.junk_clean_group_loading);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final JunkCleanInfo group = groupList.get(groupPosition);
        holder.nameView.setText(group.getName());
        if (headerColor != 0) {
            holder.nameView.setTextColor(headerColor);
        }
        int status = getGroupStatus(groupPosition);
        bindGroupStatus(holder.finishView, status);
        holder.loadingView.setVisibility(status == STATUS_SCANNING ? View.VISIBLE : View.GONE);
        updateGroupSize(group, holder.sizeView);
        int childCount = getChildrenCount(groupPosition);
        holder.loadView.setVisibility(group.getType() == IJunkType.BIG_FILE || childCount == 0 ? View.GONE : View.VISIBLE);
        if (childCount > 0) {
            holder.expandView.setVisibility(View.VISIBLE);
            holder.expandView.setBackgroundResource(isExpanded ? R.mipmap.common_group_up : R.mipmap.common_group_down);
        } else {
            holder.expandView.setVisibility(View.INVISIBLE);
        }
        holder.finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleGroup(group);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.junk_clean_child_item, parent, false);
            holder = new ChildViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.junk_clean_child_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.junk_clean_child_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.junk_clean_child_size);
            holder.checkView = (ImageView) convertView.findViewById(R.id.junk_clean_child_check);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final ChildRow row = childRows(groupPosition).get(childPosition);
        final JunkCleanInfo info = row.info;
        int indent = row.parent != null ? parent.getResources().getDimensionPixelSize(R.dimen.junk_clean_sub_item_indent) : 0;
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(), convertView.getPaddingBottom());
        holder.nameView.setText(TextUtils.isEmpty(info.getName()) ? info.getPackageName() : info.getName());
        holder.sizeView.setText(SizeFormatter.format(info.getFileSize()));
        bindIcon(holder.iconView, info);
        holder.checkView.setImageResource(info.isChoosed() ? R.drawable.junk_clean_check_all : R.drawable.junk_clean_check_none);
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChild(row);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (row.parent != null && row.parent.isSystem() && info.getPackageName() != null) {
                    openAppSettings(v.getContext(), info.getPackageName());
                } else {
                    toggleChild(row);
                }
            }
        });
        return convertView;
    }

    private static class ChildRow {
        final JunkCleanInfo info;
        final JunkCleanInfo parent;

        ChildRow(JunkCleanInfo info, JunkCleanInfo parent) {
            this.info = info;
            this.parent = parent;
        }
    }

    private List<ChildRow> childRows(int groupPosition) {
        List<ChildRow> rows = new ArrayList<>();
        ArrayList<JunkCleanInfo> items = itemList.get(groupList.get(groupPosition));
        if (items == null) {
            return rows;
        }
        for (JunkCleanInfo item : items) {
            rows.add(new ChildRow(item, null));
            ArrayList<JunkCleanInfo> subItems = secondItemList.get(item);
            if (subItems != null) {
                for (JunkCleanInfo subItem : subItems) {
                    rows.add(new ChildRow(subItem, item));
                }
            }
        }
        return rows;
    }

    private void bindIcon(ImageView iconView, JunkCleanInfo info) {
        Glide.with(iconView).clear(iconView);
        if (info.getIcon() != 0) {
            iconView.setImageResource(info.getIcon());
            return;
        }
        if (info.getPackageName() != null) {
            try {
                PackageManager packageManager = iconView.getContext().getPackageManager();
                iconView.setImageDrawable(packageManager.getApplicationIcon(info.getPackageName()));
                return;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: falls back below
            }
        }
        if (!TextUtils.isEmpty(info.getNetIcon())) {
            Glide.with(iconView).load(info.getNetIcon()).into(iconView);
        } else {
            iconView.setImageResource(R.mipmap.junk_clean_folder);
        }
    }

    private void toggleGroup(JunkCleanInfo group) {
        if (!group.isScanFinish() && !scanFinished) {
            return;
        }
        boolean choose = !group.isChoosed();
        ArrayList<JunkCleanInfo> items = itemList.get(group);
        if (items != null) {
            for (JunkCleanInfo item : items) {
                if (item.getFileSize() <= 0L) {
                    continue;
                }
                item.setIsChoosed(choose);
                chooseSubItems(item, choose);
            }
        }
        group.setIsChoosed(choose);
        selectionChanged();
    }

    private void toggleChild(ChildRow row) {
        boolean choose = !row.info.isChoosed();
        row.info.setIsChoosed(choose);
        if (row.parent == null) {
            chooseSubItems(row.info, choose);
        } else {
            boolean anyChosen = false;
            ArrayList<JunkCleanInfo> siblings = secondItemList.get(row.parent);
            if (siblings != null) {
                for (JunkCleanInfo sibling : siblings) {
                    anyChosen |= sibling.isChoosed();
                }
            }
            row.parent.setIsChoosed(anyChosen);
        }
        refreshGroup(row.info.getType() != null ? row.info.getType() : row.parent == null ? null : row.parent.getType());
        selectionChanged();
    }

    private void chooseSubItems(JunkCleanInfo item, boolean choose) {
        ArrayList<JunkCleanInfo> subItems = secondItemList.get(item);
        if (subItems != null) {
            for (JunkCleanInfo subItem : subItems) {
                subItem.setIsChoosed(choose);
            }
        }
    }

    private void selectionChanged() {
        notifyDataSetChanged();
        if (callback != null) {
            callback.onSelectionChanged(getTotalSize());
            callback.onRefresh();
        }
    }

    private void openAppSettings(Context viewContext, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        viewContext.startActivity(intent);
        if (callback != null) {
            callback.onPackageAdded(packageName);
        }
    }
}
