package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * 开关项：切换时交给 onChangeValue
 */
public class DebugModelItemSwitchFac {

    public DebugModelItemSwitch create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = createRow(context, setting.showTitle(), null);
            Switch toggle = new Switch(context);
            toggle.setChecked(setting.defaultValue());
            toggle.setEnabled(setting.canClick());
            toggle.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            row.addView(toggle);
            return row;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            /** 是否可以切换 */
            boolean canClick();
        }
    }
}
