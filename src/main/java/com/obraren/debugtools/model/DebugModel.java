package com.obraren.debugtools.model;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的一页：标题和若干调试项；或者一个点击后直接执行的动作
 */
public class DebugModel {
    private final Context context;
    private final String title;
    private final Runnable clickAction;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, Runnable clickAction) {
        this.context = context;
        this.title = title;
        this.clickAction = clickAction;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    /**
     * 点击后直接执行 clickAction 的一页
     */
    public static DebugModel newDebugModel(Context context, String title, Runnable clickAction) {
        return new DebugModel(context, title, clickAction);
    }

    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 各调试项的视图，竖排
     */
    public View createView(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModelItem item : items) {
            list.addView(item.createView(context), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        return scrollView;
    }

    /**
     * 打开这一页：有动作时执行动作，否则在对话框里列出调试项（context 需为 Activity）
     */
    public void open(Context context) {
        if (clickAction != null) {
            clickAction.run();
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(createView(context))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
