package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 选择项：显示当前选择，点击列出可选项，选中后交给 onChangeValue
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItemChange<T> create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultChange());
            LinearLayout row = createRow(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                List<ExpandItem<T>> options = setting.defaultValue();
                if (options == null || options.isEmpty()) {
                    return;
                }
                CharSequence[] titles = new CharSequence[options.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = options.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            ExpandItem<T> chosen = options.get(which);
                            valueView.setText(chosen.showTitle());
                            setting.onChangeValue(context, chosen);
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            /** 选择页的标题 */
            String changePageTitle();

            /** 当前选择的描述 */
            String defaultChange();

            void onChangeValue(Context context, ExpandItem<T> item);

            /** 可选项 */
            List<ExpandItem<T>> defaultValue();
        }
    }
}
