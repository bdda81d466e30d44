package com.obraren.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 编辑项：显示当前值，点击弹出输入框，确认后交给 onChangeValue
 */
public class DebugModelItemEditFac {

    public DebugModelItemEdit create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem newEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView valueView = new TextView(context);
            valueView.setText(setting.defaultValue());
            LinearLayout row = createRow(context, setting.showTitle(), valueView);
            row.setOnClickListener(v -> {
                EditText input = new EditText(context);
                input.setText(valueView.getText());
                String title = setting.editDialogTitleShow();
                String button = setting.rightButtonShow();
                AlertDialog.Builder builder = new AlertDialog.Builder(context)
                        .setTitle(TextUtils.isEmpty(title) ? setting.showTitle() : title)
                        .setView(input)
                        .setNegativeButton(android.R.string.cancel, null);
                if (TextUtils.isEmpty(button)) {
                    builder.setPositiveButton(android.R.string.ok, null);
                } else {
                    builder.setPositiveButton(button, null);
                }
                AlertDialog dialog = builder.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(b -> {
                    String value = input.getText().toString();
                    if (setting.onChangeValue(context, value)) {
                        valueView.setText(value);
                        dialog.dismiss();
                    }
                });
            });
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            /** 返回 true 表示接受这个值 */
            boolean onChangeValue(Context context, String value);

            String editDialogTitleShow();

            String rightButtonShow();
        }

        /**
         * 输入框标题用 showTitle()，确认按钮用系统的“确定”
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return null;
            }
        }

        /**
         * 由构造参数给出默认值、标题、输入框标题和确认按钮文字
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String dialogTitle;
            private final String buttonText;

            public JumpTestISettingEdit(String defaultValue, String title, String dialogTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }
        }
    }
}
