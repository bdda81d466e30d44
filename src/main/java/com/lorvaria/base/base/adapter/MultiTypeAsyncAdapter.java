package com.lorvaria.base.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种类型条目的 RecyclerView 适配器：每个条目指定其显示用的布局
 * （{@link AdapterItem#getType()}）；新列表在非主线程上做差异比较。
 */
public class MultiTypeAsyncAdapter extends RecyclerView.Adapter<MultiTypeAsyncAdapter.ItemViewHolder> {

    /**
     * 列表中的一个条目。
     */
    public interface AdapterItem {

        /** 条目显示用的布局资源，同时也是其 view type */
        int getType();

        /** 条目绑定的布局变量 id */
        int getVariableId();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final AsyncListDiffer<AdapterItem> differ;

    private boolean isRecyclable = true;

    public MultiTypeAsyncAdapter(@NonNull DiffUtil.ItemCallback<AdapterItem> diffCallback) {
        differ = new AsyncListDiffer<>(this, diffCallback);
    }

    public void setData(List<AdapterItem> data) {
        differ.submitList(data == null ? null : new ArrayList<>(data));
    }

    /** 条目视图是否可以复用。 */
    public void setSetIsRecyclable(boolean isRecyclable) {
        this.isRecyclable = isRecyclable;
    }

    private AdapterItem getItem(int position) {
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.setIsRecyclable(isRecyclable);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
