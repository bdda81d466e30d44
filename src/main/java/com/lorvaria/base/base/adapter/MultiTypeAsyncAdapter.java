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
 * A RecyclerView adapter over items of several kinds: each item names the layout it shows in
 * ({@link AdapterItem#getType()}); new lists are diffed off the main thread.
 */
public class MultiTypeAsyncAdapter extends RecyclerView.Adapter<MultiTypeAsyncAdapter.ItemViewHolder> {

    /**
     * An item of the list.
     */
    public interface AdapterItem {

        /** the layout resource the item shows in; also its view type */
        int getType();

        /** the id of the layout variable the item binds to */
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

    /** Whether the item views may be recycled. */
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
