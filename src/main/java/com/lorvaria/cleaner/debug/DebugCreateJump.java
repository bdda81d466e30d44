/*
 * Builds a debug-tools page with three buttons and one numeric edit field. Two of the buttons open
 * routes through RouteNavigator, passing decoded string extras. The third starts an account
 * authorization against the given activity. When that succeeds, it logs in with the returned
 * WeChat info, updates and saves the stored user info, and then requests user info. The edit field
 * reads and writes jumpValue, which is the only state this class keeps between calls. Every title,
 * route, key and label comes from StringDecoder.decode.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac;
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AuthCallback;
import unnamed.RouteNavigator;
import unnamed.StringDecoder;
import unnamed.UserInfoCallback;
import unnamed.WeChatUserInfo;

public class DebugCreateJump {

    /**
     * Backs the edit item: defaultValue shows it and onChangeValue overwrites it. It starts at 0
     * and lives as long as this instance, so calling createJumpDebugModel again on the same object
     * shows the last accepted value.
     */
    private int jumpValue = 0;

    /**
     * Each call creates new items. The activity parameter is captured by the authorization
     * button's handler and is the host passed to authorize.
     */
    public DebugModel createJumpDebugModel(Activity activity){
        DebugModelItem groupButton = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
                    @Override
                    public void onClick(Context context) {
                        // Opens the route named by a decoded string and attaches one decoded
                        // key/value pair as a string extra.
                        RouteNavigator.getInstance().build(StringDecoder.decode(""))
                                .withString(StringDecoder.decode(""),
                                        StringDecoder.decode(""))
                                .navigation();
                    }
                });



        DebugModelItem jumpButton = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
                    @Override
                    public void onClick(Context context) {
                        // Authorization uses the activity passed to createJumpDebugModel, not the
                        // Context handed to onClick. Its outcome is handled by the onSuccess,
                        // onCancel and onError methods below.
                        AccountManager.getInstance().getAccountService().authorize(activity, new AuthCallback() {
                            @Override
                            public void onSuccess(WeChatUserInfo wechatInfo) {
                                // The try covers exceptions thrown while loginWithWeChat and
                                // requestUserInfo are being called. Such an exception is printed
                                // and recorded with status 0, instead of escaping onSuccess.
                                try {
                                    AccountManager.getInstance().getWeChatService().loginWithWeChat(wechatInfo, response -> {
                                        JSONObject weixinSuccess = new JSONObject();
                                        try {

                                            // Success is marked with status 1, while each failure
                                            // record below uses 0.
                                            weixinSuccess.put(StringDecoder.decode(""), 1);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The saved user info changes only in this login success
                                        // callback. The current bean is fetched, marked as
                                        // WeChat-bound, given the nickname and avatar URL from the
                                        // authorization result, and saved back.
                                        UserInfoBean userInfoBean = AccountManager.getInstance()
                                                .getAccountService().getUserInfo();
                                        userInfoBean.setBindWeixinFlag(true);
                                        userInfoBean.setWeixinName(wechatInfo.nickName);
                                        userInfoBean.setHeadImgUrl(wechatInfo.headImgUrl);
                                        AccountManager.getInstance()
                                                .getAccountService().saveUserInfo(userInfoBean);


                                    }, errorResponse -> {
                                        //微信登录失败

                                        JSONObject weixinFailed = new JSONObject();
                                        try {
                                            // The login failure record holds the error's message
                                            // under one decoded key and status 0 under another.
                                            weixinFailed.put(StringDecoder.decode(""),
                                                    errorResponse.getMessage());
                                            weixinFailed.put(StringDecoder.decode(""),
                                                    0);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    });

                                    /**
                                     * 同步个人信息, 获取uid, 收益头像等信息
                                     */
                                    AccountManager.getInstance().getAccountService()
                                            .requestUserInfo(wechatInfo, new UserInfoCallback() {
                                                // requestUserInfo is called after loginWithWeChat
                                                // returns, not from its success callback, so issuing
                                                // it does not depend on that callback having run. It
                                                // uses the same wechatInfo.
                                                @Override
                                                public void onUserId(String userId) {

                                                }

                                                @Override
                                                public void onUserInfo(UserInfoBean info) {

                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();

                                    // Unlike the login-error path, the reason stored here is a
                                    // fixed decoded string; the caught exception itself is only
                                    // printed.
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put(StringDecoder.decode(""),
                                                StringDecoder.decode(""));
                                        json.put(StringDecoder.decode(""),
                                                0);
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onCancel() {

                                // A cancelled authorization is recorded the same way as a failure:
                                // a decoded reason plus status 0.
                                JSONObject weixinCanceled = new JSONObject();
                                try {
                                    weixinCanceled.put(StringDecoder.decode(""),
                                            StringDecoder.decode(""));
                                    weixinCanceled.put(StringDecoder.decode(""),
                                            0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(String error) {

                                JSONObject weixinFailed = new JSONObject();
                                try {
                                    // Here the reason is the error string that the authorization
                                    // callback delivers.
                                    weixinFailed.put(StringDecoder.decode(""),
                                            error);
                                    weixinFailed.put(StringDecoder.decode(""),
                                            0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                    }
                });



        // Edit item whose dialog starts from jumpValue and writes an accepted entry back into it.
        DebugModelItem groupEdit = new DebugModelItemEditFac()
                .create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String defaultValue() {
                        return String.valueOf(jumpValue);
                    }

                    @Override
                    public boolean onChangeValue(Context s, String value) {
                        // Returning true accepts the value and false rejects it. For example, "12"
                        // sets jumpValue to 12 and returns true. An empty string returns false.
                        // Inputs "abc", " 12" and "3000000000" (beyond int range) all make
                        // parseInt throw, so they return false and leave jumpValue unchanged.
                        if(!TextUtils.isEmpty(value)){
                            try {
                                jumpValue = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                return false;
                            }
                            return true;
                        }else{
                            return false;
                        }
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode("");
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode("");
                    }
                });

        // Button that opens another decoded route, this time with two decoded string extras.
        DebugModelItem mysettings = new DebugModelItemButtonFac()
                .create(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
                    @Override
                    public void onClick(Context context) {
                        RouteNavigator.getInstance().build(StringDecoder.decode(""))
                                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                                .withString(StringDecoder.decode(""),
                                        StringDecoder.decode(""))
                                .navigation();
                    }
                });

        // Items appear in append order, not creation order, so the edit field comes last, after
        // mysettings.
        return DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""))
                .appendItem(groupButton)
                .appendItem(jumpButton)
                .appendItem(mysettings)
                .appendItem(groupEdit);
    }
}
