/*
 * Builds a read-only debug page listing channel, app, account, device and build details.
 * createModel reads each value once from global helpers and account services. It wraps each value
 * with createItem into a copyable item with a decoded title and appends the items to a new
 * DebugModel. Values are snapshots taken when the model is built and are not re-read later.
 */
package com.lorvaria.cleaner.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;
import com.obraren.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AccountManager;
import unnamed.AppInfoUtil;
import unnamed.ChannelUtils;
import unnamed.StringDecoder;
import unnamed.BuildInfo;
import unnamed.ReportPayloadBuilder;
import unnamed.DeviceIdHelper;
import unnamed.AppGlobals;
import unnamed.RouteNavigator;

public class InformationDisplay {
    /**
     * 创建信息展示模型
     */
    public static DebugModel createModel(Activity activity) {
        DebugModelItem infoDisplayFac1 = createItem(ChannelUtils.getChannel(AppGlobals.getAppContext()), StringDecoder.decode(""));
        // Falls back to a decoded placeholder when the token is null or empty; the token getter is
        // called twice.
        DebugModelItem infoDisplayFac2 = createItem(TextUtils.isEmpty(ReportPayloadBuilder.getUserToken())?StringDecoder.decode(""):ReportPayloadBuilder.getUserToken(), StringDecoder.decode(""));
        // Stays at the decoded default unless both the user and its userId are present.
        String userId = StringDecoder.decode("");
        // The account service is looked up through the router by a decoded path and cast to
        // IAccountService.
        UserInfoBean user = ((IAccountService) RouteNavigator.getInstance().build(StringDecoder.decode("")).navigation()).getUserInfo();
        if(user != null && user.userId != null){
            userId = String.valueOf(user.userId);
        }
        DebugModelItem infoDisplayFac3 = createItem(userId, StringDecoder.decode(""));
        DebugModelItem infoDisplayFac4 = createItem(DeviceIdHelper.getDeviceId(AppGlobals.getAppContext()), StringDecoder.decode(""));
        DebugModelItem infoDisplayFac5 = createItem(String.valueOf(ReportPayloadBuilder.getProtocolVersion()), StringDecoder.decode(""));
        Context appContext = AppGlobals.getAppContext();
        // Version code of the app's own package, read through AppGlobals.
        DebugModelItem infoDisplayFac7 = createItem(String.valueOf(AppGlobals.getVersionCode(appContext, appContext.getPackageName())), StringDecoder.decode(""));
        DebugModelItem infoDisplayFac8 = createItem(BuildInfo.getValue(), StringDecoder.decode(""));
        DebugModelItem infoDisplayFac9 = createItem(CommonSettingConfig.getInstance().getConfigValue(), StringDecoder.decode(""));
        DebugModelItem infoDisplayFac10 = createItem(AppInfoUtil.getAppInfo(), StringDecoder.decode(""));

        // A second user lookup, this time through AccountManager rather than the router.
        UserInfoBean userBean = AccountManager.getInstance().getAccountService().getUserInfo();
        // An empty string is shown when getUserInfo returns null.
        DebugModelItem infoDisplayFac11 = createItem(userBean == null ? "" : userBean.winningIdea, StringDecoder.decode(""));
        // Append order sets display order, which differs from creation order: channel, app info,
        // token, user id, winningIdea, device id, version code, protocol version, config value,
        // build info.
        return DebugModel.newDebugModel(CleanerApplication.get(), StringDecoder.decode(""))
                .appendItem(infoDisplayFac1)
                .appendItem(infoDisplayFac10)
                .appendItem(infoDisplayFac2)
                .appendItem(infoDisplayFac3)
                .appendItem(infoDisplayFac11)
                .appendItem(infoDisplayFac4)
                .appendItem(infoDisplayFac7)
                .appendItem(infoDisplayFac5)
                .appendItem(infoDisplayFac9)
                .appendItem(infoDisplayFac8);
    }

    private static DebugModelItem createItem(String defaultValue, String title) {
        // The anonymous ISettingCopy returns the captured strings unchanged, so the item always
        // shows the value passed in at build time.
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
