/*
 * Builds a two-section debug menu for composing in-app route strings and opening them: one section
 * for the commercialization module, one for H5 pages. Each section is a nested DebugModel wrapped
 * in a single button entry. Its edit, change and switch items rewrite a route field on this
 * instance and then call the UpdateListener of the copy item at the top of that section, so the
 * copy item shows the current route. A go button passes the current route to RouteOpener.open. In
 * the H5 section the go button also saves the route to a persisted history, newest first and
 * trimmed to twenty entries, which fills the H5 history picker the next time the menu is built.
 * All items read and write the fields of the same DebugCreateRoute object, so their state is
 * shared.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.debugtools.model.subitem.ExpandItem;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugFlags;
import unnamed.ReportPayloadBuilder;

/**
 * @desc debug创建路由
 */
public class DebugCreateRoute implements Serializable {

    /** 变现模块路由基础值 */
    private String commercializeValue_base = unnamed.StringDecoder.decode("");
    /** 变现模块当前路由值 */
    private String commercializeValue = unnamed.StringDecoder.decode("");


    /**
     * Builds both sections from scratch on each call. The new items still read and write this
     * object's fields, so route values and switch states chosen in an earlier menu carry into the
     * next one.
     */
    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem commercializeConfig = commercializeConfig();
        DebugModelItem webConfig = webConfig();

        // The commercialization entry is appended before the H5 entry, and that is the order they
        // appear in the top-level menu.
        return DebugModel.newDebugModel(CleanerApplication.get(), unnamed.StringDecoder.decode("")).appendItem(commercializeConfig).appendItem(webConfig);
    }

    /**
     * Builds the commercialization submenu. The route is rebuilt as commercializeValue_base plus
     * one suffix, either typed (titleV001) or picked (titleV002). titleV003 then adds JSON
     * parameters to whatever route is current. Items are created in one order but shown in
     * another; see the appendItem chain.
     */
    private DebugModelItem commercializeConfig() {
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(), unnamed.StringDecoder.decode(""));

        // defaultValue returns the live commercializeValue field rather than a value captured
        // here, so a refresh through the update listener can show the latest route.
        DebugModelItem titleV = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return commercializeValue;
            }
        });

        // 输入参数
        DebugModelItem titleV001 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String currentValue) {
                commercializeValue = commercializeValue_base + currentValue;
                // The cast works because titleV was created by DebugModelItemCopyFac. When the
                // listener is null the field still changes, but nothing asks the copy item to
                // redraw.
                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener =
                        ((DebugModelItemCopyFac.DebugModelItemCopy)titleV).getUpdateListener();
                if (updateListener != null) {
                    updateListener.update();
                }
                return true;
            }
        });

        // 输入后缀参数
        DebugModelItem titleV002 =
                new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String showTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String changePageTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String defaultChange() {
                        return "";
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> currentItem) {
                        commercializeValue = commercializeValue_base + currentItem.data();
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)titleV).getUpdateListener();
                        if(updateListener!=null){
                            updateListener.update();
                        }
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        List<ExpandItem<String>> list = new ArrayList<>();
                        ExpandItem<String> dsa = new ExpandItem<String>() {
                                    @Override
                                    public String showTitle() {
                                        return unnamed.StringDecoder.decode("");
                                    }

                                    @Override
                                    public String data() {
                                return unnamed.StringDecoder.decode("");
                                    }
                                };
                        list.add(dsa);

                        ExpandItem<String> pageJump = new ExpandItem<String>() {
                                    @Override
                                    public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                                    }

                                    @Override
                                    public String data() {
                                return unnamed.StringDecoder.decode("");
                                    }
                                };
                        list.add(pageJump);

                        ExpandItem<String> bindModel = new ExpandItem<String>() {
                                    @Override
                                    public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                                    }

                                    @Override
                                    public String data() {
                                return unnamed.StringDecoder.decode("");
                                    }
                                };
                        list.add(bindModel);

                        ExpandItem<String> mainAndSecond = new ExpandItem<String>() {
                                    @Override
                                    public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                                    }

                                    @Override
                                    public String data() {
                                 return  unnamed.StringDecoder.decode("");
                                    }
                                };
                        list.add(mainAndSecond);

                        return list;
                    }
                });

        // 新增变现模块参数
        DebugModelItem titleV003 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String currentValue) {
                boolean b = commercializeValue.contains(unnamed.StringDecoder.decode(""));
                if (b) {
                    // The typed text goes into a one-key JSON object. Each accepted call adds
                    // another separator plus JSON text, so repeated entries pile up until a suffix
                    // item resets the route. If put throws, the stack trace is printed and
                    // toString() gives "{}", so "{}" is appended.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(unnamed.StringDecoder.decode(""), currentValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    commercializeValue = commercializeValue + unnamed.StringDecoder.decode("") + jsonObject.toString();
                } else {
                    Toast.makeText(context, unnamed.StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return false;
                }

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)titleV).getUpdateListener();
                if(updateListener!=null){
                    updateListener.update();
                }
                return true;
            }
        });

        // Opens commercializeValue exactly as it stands, using the context passed to the click.
        // Unlike the H5 go button, it saves no history.
        DebugModelItem go = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(unnamed.StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                unnamed.RouteOpener.open(commercializeValue, context);
            }
        });

        DebugModelItem inputRouteUrl = getInputRouteUrl();

        debugModel.appendItem(titleV).appendItem(titleV002).appendItem(titleV001).appendItem(
                titleV003).appendItem(go).appendItem(inputRouteUrl);

        // MISettingButton2 holds the whole submenu, so the section appears as one entry in the
        // top-level model.
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(unnamed.StringDecoder.decode(""), debugModel));

    }

    /**
     * Builds a free-form route input that takes any typed route. Each section calls this and gets
     * its own item. The item never touches this class's fields or the history.
     */
    private DebugModelItem getInputRouteUrl() {
        DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit jumpTestISettingEdit =
                new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", unnamed.StringDecoder.decode(""),
                        unnamed.StringDecoder.decode(""), unnamed.StringDecoder.decode("")) {

                    @Override
                    public String defaultValue() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public boolean onChangeValue(Context context, String currentValue) {
                        // TextUtils.isEmpty treats both null and "" as empty. Either one shows a
                        // toast and returns false without opening anything.
                        if (TextUtils.isEmpty(currentValue)) {
                            unnamed.ToastHelper.makeText(unnamed.AppGlobals.getContext(), unnamed.StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        // Opens with the global context from AppGlobals rather than the context
                        // passed to onChangeValue.
                        unnamed.RouteOpener.open(currentValue, unnamed.AppGlobals.getContext());
                        return true;
                    }
                };
        return DebugModelItemEditFac.newEditItem(jumpTestISettingEdit);
    }

/**************************************** H5相关配数具体实现 *************************************************/

    /** H5当前路由值 */
    private String web_webRouteValue = unnamed.StringDecoder.decode("");
    /** 是否为正式环境 */
    private boolean web_isOfficialUrl = false;
    /** 是否是全屏 */
    private boolean web_isFullScreen = true;

    /**
     * Builds the H5 submenu around web_webRouteValue. The edit and preset items build it as
     * getWeb_webRouteValue_base(), then a decoded separator, then a URL-encoded page URL. The two
     * switches then change the finished string in place, and the history picker can replace it
     * with a whole saved route.
     */
    private DebugModelItem webConfig() {
        DebugModel debugModel = DebugModel.newDebugModel(CleanerApplication.get(), unnamed.StringDecoder.decode(""));

        // The copy item at the top of the section; every H5 mutator below asks it to refresh
        // through its listener.
        DebugModelItem baseUrlV = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return web_webRouteValue;
            }
        });

        // 输入后缀参数
        DebugModelItem titleV002 =
                new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String showTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String changePageTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String defaultChange() {
                        return "";
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> currentItem) {
                        if (null != currentItem) {
                            web_webRouteValue = currentItem.data();
                            DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                            if(updateListener!=null){
                                updateListener.update();
                            }
                        }
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        List<ExpandItem<String>> list = new ArrayList<>();
                        String json = getDebugCreateRoute_historyRecord();
                        if(json!=null){
                            List<String> targetList = JSON.parseArray(json, String.class);
                            if(targetList!=null ){
                                for (int i = 0; i < targetList.size(); i++) {
                                    // item is effectively final, so each anonymous ExpandItem
                                    // captures its own entry.
                                    String item = targetList.get(i);
                                    list.add(new ExpandItem<String>() {
                                        @Override
                                        public String showTitle() {
                                            // The title is the URL-decoded text that starts 8
                                            // characters after the decoded marker. When the marker
                                            // is missing the title is null, while data() still
                                            // returns the full saved route.
                                            int index = item.indexOf(unnamed.StringDecoder.decode(""));
                                            if(index!=-1){
                                                String d = URLDecoder.decode(item.substring(index + 8));
                                                return d;
                                            }else {
                                                return null;
                                            }

                                        }

                                        @Override
                                        public String data() {
                                            return item;
                                        }
                                    });
                                }
                            }
                        }
                        return list;
                    }
                });

        // 是否是正式环境
        DebugModelItem titleV003 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public boolean defaultValue() {
                return web_isOfficialUrl;
            }

            @Override
            public void onChangeValue(Context context, boolean currentValue) {
                web_isOfficialUrl = currentValue;
                String targetUserId = URLEncoder.encode(unnamed.StringDecoder.decode(""));
                String originUserId = URLEncoder.encode(ReportPayloadBuilder.getUserId(DebugFlags.getValue()));
                if(web_isOfficialUrl){
                    if(web_webRouteValue.contains(originUserId)){
                        web_webRouteValue = web_webRouteValue.replace(originUserId, targetUserId);
                    }
                }else {
                    if(web_webRouteValue.contains(targetUserId)){
                        web_webRouteValue = web_webRouteValue.replace(targetUserId, originUserId);
                    }
                }

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                if(updateListener!=null){
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        // 是否是全屏
        DebugModelItem titleV005 = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public boolean defaultValue() {
                return web_isFullScreen;
            }

            @Override
            public void onChangeValue(Context context, boolean currentValue) {
                web_isFullScreen = currentValue;
                if(web_webRouteValue.contains(unnamed.StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(unnamed.StringDecoder.decode(""), "");
                }
                if(web_webRouteValue.contains(unnamed.StringDecoder.decode(""))) {
                    web_webRouteValue = web_webRouteValue.replace(unnamed.StringDecoder.decode(""), "");
                }
                web_webRouteValue = web_webRouteValue + unnamed.StringDecoder.decode("") + web_isFullScreen;

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                if(updateListener!=null){
                    updateListener.update();
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        // 编辑参数
        DebugModelItem titleV004 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String currentValue) {
                web_webRouteValue = getWeb_webRouteValue_base() + unnamed.StringDecoder.decode("") + URLEncoder.encode(currentValue);

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                if(updateListener!=null){
                    updateListener.update();
                }
                return true;
            }
        });

        // 编辑参数
        DebugModelItem titleV008 = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String editDialogTitleShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String rightButtonShow() {
                return unnamed.StringDecoder.decode("");
            }

            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public boolean onChangeValue(Context context, String currentValue) {
                web_webRouteValue = getWeb_webRouteValue_base() + unnamed.StringDecoder.decode("") + URLEncoder.encode(getWebUrl() + currentValue);

                DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                if(updateListener!=null){
                    updateListener.update();
                }
                return true;
            }
        });

        // 输入后缀参数
        DebugModelItem titleV005001 =
                new DebugModelItemChangeFac().create(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
                    @Override
                    public String showTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String changePageTitle() {
                        return unnamed.StringDecoder.decode("");
                    }

                    @Override
                    public String defaultChange() {
                        return "";
                    }

                    @Override
                    public void onChangeValue(Context context, ExpandItem<String> currentItem) {
                        web_webRouteValue = getWeb_webRouteValue_base() + unnamed.StringDecoder.decode("") + URLEncoder.encode(getWebUrl() + currentItem.data());
                        DebugModelItemCopyFac.DebugModelItemCopy.UpdateListener updateListener = ((DebugModelItemCopyFac.DebugModelItemCopy)baseUrlV).getUpdateListener();
                        if(updateListener!=null){
                            updateListener.update();
                        }
                    }

                    @Override
                    public List<ExpandItem<String>> defaultValue() {
                        List<ExpandItem<String>> list = new ArrayList<>();
                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        list.add(new ExpandItem<String>() {
                            @Override
                            public String showTitle() {
                                return unnamed.StringDecoder.decode("");
                            }

                            @Override
                            public String data() {
                                return unnamed.StringDecoder.decode("");
                            }
                        });

                        return list;
                    }
                });

        // Opens the current route with the click's context and then saves it to history. That
        // saved route becomes the first entry in the history picker the next time webConfig runs.
        DebugModelItem go = new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(unnamed.StringDecoder.decode("")) {
            @Override
            public void onClick(Context context) {
                unnamed.RouteOpener.open(web_webRouteValue, context);
                saveDebugCreateRoute_historyRecord(web_webRouteValue);
            }
        });


        DebugModelItem inputRouteUrl = getInputRouteUrl();

        // Display order: history picker, copy item, full-screen switch, raw URL edit, official
        // switch, path edit, path presets, go, then the free-form input.
        debugModel.appendItem(titleV002);
        debugModel.appendItem(baseUrlV);
        debugModel.appendItem(titleV005);
        debugModel.appendItem(titleV004);
        debugModel.appendItem(titleV003);
        debugModel.appendItem(titleV008);
        debugModel.appendItem(titleV005001);
        debugModel.appendItem(go);
        debugModel.appendItem(inputRouteUrl);

        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton2(unnamed.StringDecoder.decode(""), debugModel));
    }

    /**
     * Checked when an edit or preset item runs, not stored in the route. If the official switch is
     * on, it returns one fixed decoded string. Otherwise it returns the current user id followed
     * by a decoded suffix.
     */
    private String getWebUrl() {
        if (web_isOfficialUrl) {
            return unnamed.StringDecoder.decode("");
        } else {
            return ReportPayloadBuilder.getUserId(DebugFlags.getValue()) + unnamed.StringDecoder.decode("");
        }
    }

    /**
     * Builds the route base from a decoded prefix plus the full-screen flag, so routes built by
     * the edit items carry the current state. With web_isFullScreen true, the base ends in "true".
     */
    private String getWeb_webRouteValue_base() {
        return unnamed.StringDecoder.decode("") + web_isFullScreen;
    }


    /**
     * Static read of the saved history JSON. The value may be null, and both callers handle that.
     */
    private static String getDebugCreateRoute_historyRecord(){
            return unnamed.ActionLauncher.get(unnamed.AppGlobals.getContext(), unnamed.StringDecoder.decode(""));
    }


    /**
     * Keeps history newest first and trims it before removing duplicates.
     */
    private void saveDebugCreateRoute_historyRecord(String route){
        String debugCreateRoute_historyRecord = getDebugCreateRoute_historyRecord();
        // If parsing gives null, an empty list is used in its place.
        List<String> list = JSON.parseArray(debugCreateRoute_historyRecord, String.class);
        if(list==null){
            list = new ArrayList<>();
        }
        // The new route goes to index 0. With twenty stored entries, adding one makes twenty-one,
        // and remove(20) drops the oldest. Only one entry is removed, which is enough when the
        // saved list held at most twenty.
        list.add(0, route);
        int maxSizeLimit = 20;
        if(list.size()> maxSizeLimit){
            list.remove(maxSizeLimit);
        }
        // 去重并保留最新在前的顺序
        Set<String> set = new LinkedHashSet<>(list);
        String jsonString = JSON.toJSONString(set);
        // Stores the set as a JSON array string, which getDebugCreateRoute_historyRecord reads
        // back to fill the H5 history picker.
        unnamed.ActionLauncher.put(Utils.getApp(), unnamed.StringDecoder.decode(""), jsonString);
    }
}
