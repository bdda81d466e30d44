package com.obraren.content.info;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands out the news feed pages of the channels that were loaded.
 */
public final class InfoLoader {
    private final InfoParams params;
    private final Map<String, List<InfoData>> itemsByChannel;

    public InfoLoader(InfoParams params, Map<String, List<InfoData>> itemsByChannel) {
        this.params = params;
        this.itemsByChannel = itemsByChannel;
    }

    /**
     * The feed page of a channel: the channel's loaded items (none for a channel that was not loaded).
     */
    public Fragment loadFragment(String channel) {
        List<InfoData> items = itemsByChannel.get(channel);
        InfoListFragment fragment = new InfoListFragment();
        fragment.setContent(items != null ? items : Collections.<InfoData>emptyList(), params);
        return fragment;
    }

    /**
     * A feed page: a list of the items' titles, each with its author (or the advertiser of an ad); an item is told
     * when it is first shown and when it is tapped.
     */
    public static class InfoListFragment extends Fragment {
        private List<InfoData> items = Collections.emptyList();
        private InfoParams params;

        void setContent(List<InfoData> items, InfoParams params) {
            this.items = items;
            this.params = params;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            boolean darkMode = params != null && params.isDarkMode();
            InfoTextSize textSize = params != null ? params.getTextSize() : InfoTextSize.NORMAL;
            RecyclerView list = new RecyclerView(inflater.getContext());
            list.setBackgroundColor(darkMode ? Color.BLACK : Color.WHITE);
            list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            list.setAdapter(new InfoAdapter(items, darkMode, titleSp(textSize)));
            return list;
        }

        private static int titleSp(InfoTextSize textSize) {
            switch (textSize) {
                case SMALL:
                    return 14;
                case LARGE:
                    return 18;
                default:
                    return 16;
            }
        }
    }

    private static final class InfoAdapter extends RecyclerView.Adapter<InfoHolder> {
        private final List<InfoData> items;
        private final boolean darkMode;
        private final int titleSp;
        private final Set<InfoData> shown = new HashSet<>();

        InfoAdapter(List<InfoData> items, boolean darkMode, int titleSp) {
            this.items = items;
            this.darkMode = darkMode;
            this.titleSp = titleSp;
        }

        @NonNull
        @Override
        public InfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InfoHolder(parent, darkMode, titleSp);
        }

        @Override
        public void onBindViewHolder(@NonNull InfoHolder holder, int position) {
            InfoData item = items.get(position);
            holder.title.setText(item.getTitle());
            String source = item.getInfoType() == InfoType.Ad ? item.getAppBrandName() : item.getAuthor();
            holder.source.setText(source);
            holder.source.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(item::onClick);
            if (shown.add(item)) {
                item.onImpression(holder.itemView);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class InfoHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView source;

        InfoHolder(ViewGroup parent, boolean darkMode, int titleSp) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            title = new TextView(parent.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSp);
            title.setTextColor(darkMode ? Color.WHITE : Color.BLACK);
            source = new TextView(parent.getContext());
            source.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSp - 4);
            source.setTextColor(Color.GRAY);
            root.addView(title);
            root.addView(source);
        }
    }
}
