package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.obraren.debugtools.model.DebugModel;

/**
 * 按钮项：点击执行 MISettingButton.onClick
 */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton button) {
        return new DebugModelItemButton(button);
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton button;

        DebugModelItemButton(MISettingButton button) {
            this.button = button;
        }

        @Override
        public View createView(Context context) {
            Button view = new Button(context);
            view.setAllCaps(false);
            view.setText(button.getTitle());
            view.setOnClickListener(v -> button.onClick(v.getContext()));
            return view;
        }
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    /**
     * 打开下一级调试页的按钮
     */
    public static class MISettingButton2 extends MISettingButton {
        private final DebugModel model;

        public MISettingButton2(String title, DebugModel model) {
            super(title);
            this.model = model;
        }

        @Override
        public void onClick(Context context) {
            model.open(context);
        }
    }
}
