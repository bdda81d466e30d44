package com.lorvaria.cleaner.module.home.appmanager.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;

/**
 * Rows of the app manager's lists: name, size and, where the list is chosen from, a check box.
 */
public class AppListAdapter extends BaseAdapter {

    private final List<AppInfo> items = new ArrayList<>();
    private final boolean checkable;

    public AppListAdapter(boolean checkable) {
        this.checkable = checkable;
    }

    public void setItems(List<AppInfo> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<AppInfo> getItems() {
        return items;
    }

    /**
     * @return the chosen rows
     */
    public ArrayList<AppInfo> getSelectedItems() {
        ArrayList<AppInfo> selected = new ArrayList<>();
        for (AppInfo info : items) {
            if (info.isSelected()) {
                selected.add(info);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.h10_app_manage_list_item, parent, false);
        final AppInfo info = items.get(position);
        TextView nameView = view.findViewById(R.id.app_manage_item_name);
        TextView sizeView = view.findViewById(R.id.app_manage_item_size);
        CheckBox checkBox = view.findViewById(R.id.app_manage_item_check);
        nameView.setText(info.getLabel() != null ? info.getLabel() : info.getName());
        sizeView.setText(info.getSizeText());
        checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> info.setSelected(isChecked));
        return view;
    }
}
