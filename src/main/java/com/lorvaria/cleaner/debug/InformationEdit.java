/*
 * Builds the debug page for changing environment settings, plus a separate route launcher item.
 * createEditModel combines one choice item from createChangeItem with three text editors. One
 * stores a channel through ChannelSettings, one saves a channel to PreferenceStore and
 * ChannelSettings.saveChannel, and one stores a float through ActionLauncher. The choice item and
 * the first editor share a switch sequence: refresh the given activity, clear data through
 * DataCleaner, show a toast, then restart the process two seconds later. createRouteEditItem opens
 * ModularUiActivity with the typed value and is not part of the edit model.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.modular.ModularUiActivity;
import com.lorvaria.cleaner.utils.ProcessPhoenix;
import com.umeng.analytics.MobclickAgent;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionLauncher;
import unnamed.ChannelUtils;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;
import unnamed.StringDecoder;
import unnamed.ChannelSettings;
import unnamed.ReportPayloadBuilder;
import unnamed.MainThreadExecutor;
import unnamed.FeatureSwitch;
import unnamed.AppGlobals;
import unnamed.ActivityRefresher;
import unnamed.AppPropertiesStore;
import unnamed.DataCleaner;
import unnamed.AppIdProvider;

public class InformationEdit {
    /**
     * Global application context, used where a listener does not need the activity.
     */
    private static Context getAppContext () {
        return AppGlobals.getAppContext();
    }

    /**
     * 创建调试模型
     */
    public static DebugModel createEditModel(final Activity activity) {
        // Built first so it can be appended at the head of the model.
        DebugModelItem infoChangeFac = createChangeItem(activity);

        // 信息编辑 -- 修改渠道
        DebugModelItem infoEditFac = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        // Shows the channel currently held by ChannelSettings.
                        return ChannelSettings.getChannel();
                    }

                    @Override
                    public boolean onChangeValue(Context c, String value) {
                        // Empty input changes nothing and returns false.
                        if(!TextUtils.isEmpty(value)){

                            // One decoded keyword is treated specially: instead of being stored
                            // literally, it makes the app id from AppIdProvider the channel.
                            if(StringUtils.equals(value, StringDecoder.decode(""))){
                                ChannelSettings.setChannel(AppIdProvider.getAppId(c));
                            } else {
                                ChannelSettings.setChannel(value);
                            }

                            // 刷新Activity
                            ActivityRefresher.refresh(activity);

                            // 清空缓存
                            DataCleaner.clean();

                            // The toast is shown before the restart, so it stays visible during
                            // the two-second delay.
                            ToastHelper.showToast(c, StringDecoder.decode(""));

                            // 重启应用
                            MainThreadExecutor.postDelayed(new Runnable() {
                                // Runs 2000 ms after posting, after onChangeValue has already
                                // returned true.
                                @Override
                                public void run() {
                                    // Lets the Umeng analytics SDK save its data before the
                                    // process is replaced.
                                    MobclickAgent.onKillProcess(c.getApplicationContext());
                                    // Restarts the app through ProcessPhoenix using the context
                                    // passed to the listener.
                                    ProcessPhoenix.restartApp(c);
                                }
                            }, 2000);

                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });


        // 信息编辑 -- 修改渠道
        DebugModelItem infoEditFac2 = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        // Unlike the first editor, this default comes from ChannelUtils with the
                        // application context, so the two editors can show different values.
                        return ChannelUtils.getChannel(getAppContext());
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // A non-empty value is written to two stores, PreferenceStore under a
                        // decoded key and ChannelSettings.saveChannel; no refresh, cleanup or
                        // restart follows.
                        if(!TextUtils.isEmpty(value)){

                            // 保存渠道号到本地存储
                            PreferenceStore.getInstance().putString(StringDecoder.decode(""), value);

                            // 保存渠道号
                            ChannelSettings.saveChannel(context, value);

                            ToastHelper.showToast(getAppContext(), StringDecoder.decode(""));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }
                });

    // 信息编辑 -- 修改浮点配置值
    DebugModelItem infoEditFac3 = new DebugModelItemEditFac()
            .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

                @Override
                public String editDialogTitleShow() {
                    return StringDecoder.decode("");
                }

                @Override
                public String rightButtonShow() {
                    return StringDecoder.decode("");
                }

                @Override
                public String defaultValue() {
                    // Shows the stored float, or "-1.0" when the key has no value, because of the
                    // -1f fallback.
                    return String.valueOf(ActionLauncher.getFloat(StringDecoder.decode(""), -1f));
                }

                @Override
                public boolean onChangeValue(Context context, String value) {
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Float.valueOf accepts forms such as "1.5" or "2e3"; input like "abc"
                            // throws, the catch returns false, and nothing is stored or toasted.
                            ActionLauncher.putFloat(StringDecoder.decode(""), Float.valueOf(value));
                        } catch (NumberFormatException e) {
                            return false;
                        }

                        // The success toast is reached only after the value parsed and was stored.
                        ToastHelper.showToast(getAppContext(), StringDecoder.decode(""));
                        return true;
                    }
                    return false;
                }

                @Override
                public String showTitle() {
                    return StringDecoder.decode("");
                }
            });

        // Display order is the choice item, the ChannelSettings editor, the float editor, then the
        // ChannelUtils editor, so infoEditFac2 comes last.
        return DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode("")).appendItem(infoChangeFac).appendItem(infoEditFac).appendItem(infoEditFac3).appendItem(infoEditFac2);

    }

    /**
     * 创建打开 ModularUiActivity 的编辑输入框
     */
    public static DebugModelItem createRouteEditItem(final Activity activity) {
        // Only defaultValue, onChangeValue and showTitle are overridden for this item.
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // There is no empty check here: any value, including an empty one, is echoed in a
                // toast and launched.
                Toast.makeText(activity, value, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, ModularUiActivity.class);
                // The typed text goes to ModularUiActivity as an extra under a decoded key.
                intent.putExtra(StringDecoder.decode(""), value);
                activity.startActivity(intent);
                // Always reports success, since nothing is validated.
                return true;
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode("");
            }
        });
    }


    /**
     * 创建切换选项
     */
    public static DebugModelItem createChangeItem(final Activity activity) {
        // Typed on String: each option carries a string in data(), and that string is what gets
        // compared and stored.
        return new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                @Override
                public String showTitle() {
                    return StringDecoder.decode("");
                }

                @Override
                public String changePageTitle() {
                    return StringDecoder.decode("");
                }

                @Override
                public String defaultChange() {
                    // Builds a two-line label: a decoded name for the current value, a newline,
                    // then the raw value.
                    StringBuilder sb = new StringBuilder();
                    String defValue = ReportPayloadBuilder.getUserId(true);

                    // The current value is matched against four decoded strings; with no match the
                    // label is just a newline followed by the value.
                    if(StringDecoder.decode("").equals(defValue)){
                        sb.append(StringDecoder.decode(""));
                    } else if(StringDecoder.decode("").equals(defValue)){
                        sb.append(StringDecoder.decode(""));
                    } else if(StringDecoder.decode("").equals(defValue)){
                        sb.append(StringDecoder.decode(""));
                    } else if(StringDecoder.decode("").equals(defValue)){
                        sb.append(StringDecoder.decode(""));
                    }
                    return sb.append("\n").append(defValue).toString();
                }

                @Override
                public List<ExpandItem<String>> defaultValue() {
                    // Four fixed options, each with a display title and the data string that
                    // onChangeValue applies.
                    List<ExpandItem<String>> expandItems = new ArrayList<>();

                    expandItems.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode("");
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode("");
                        }
                    });

                    expandItems.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode("");
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode("");
                        }
                    });

                    expandItems.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode("");
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode("");
                        }
                    });

                    expandItems.add(new ExpandItem<String>() {
                        @Override
                        public String showTitle() {
                            return StringDecoder.decode("");
                        }

                        @Override
                        public String data() {
                            return StringDecoder.decode("");
                        }
                    });
                    return expandItems;
                }

                @Override
                public void onChangeValue(Context c, ExpandItem<String> value) {
                    // The chosen option's data string, not its title, drives every step below.
                    String realValue = value.data();

                    // Choosing the current value returns early, with no refresh, cleanup or
                    // restart.
                    if(ReportPayloadBuilder.getUserId(true).equals(realValue)){
                        // 没改动
                        return;
                    }

                    // Two options also change the channel and toggle FeatureSwitch, one enabling
                    // it and one disabling it; these are independent ifs, and any other option
                    // skips both.
                    if (StringUtils.equals(realValue, StringDecoder.decode(""))) {
                        ChannelSettings.updateChannel(c, StringDecoder.decode(""));
                        FeatureSwitch.setFeatureEnabled(true);
                    }
                    if (StringUtils.equals(realValue, StringDecoder.decode(""))) {
                        ChannelSettings.updateChannel(c, StringDecoder.decode(""));
                        FeatureSwitch.setFeatureEnabled(false);
                    }

                    // Every changed selection is stored in AppPropertiesStore, whatever its value.
                    AppPropertiesStore.getInstance().setStoredValue(realValue);

                    // 刷新宿主
                    ActivityRefresher.refresh(activity);

                    // 清空缓存
                    DataCleaner.clean();

                    // The toast is built with ToastHelper on the activity and shown before the
                    // delayed restart.
                    ToastHelper.makeToast(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

                    // 重启应用
                    MainThreadExecutor.postDelayed(new Runnable() {
                        // Same restart sequence as the channel editor, but it uses the activity
                        // captured by createChangeItem instead of the listener's context.
                        @Override
                        public void run() {
                            MobclickAgent.onKillProcess(activity.getApplicationContext());
                            ProcessPhoenix.restartApp(activity);
                        }
                    }, 2000);
                }
            });
    }
}
