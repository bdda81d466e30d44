package com.obraren.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 展示项：显示一个值，点击复制到剪贴板
 */
public class DebugModelItemCopyFac {

    public DebugModelItemCopy create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        private final ISettingCopy setting;
        private UpdateListener updateListener;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        /**
         * 视图创建后才有：调用后重新读取并显示 defaultValue()
         */
        public UpdateListener getUpdateListener() {
            return updateListener;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            LinearLayout row = createRow(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                String value = setting.defaultValue();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && value != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value));
                    Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
                }
            });
            updateListener = () -> valueView.setText(setting.defaultValue());
            return row;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }

        public interface UpdateListener {
            void update();
        }
    }
}
