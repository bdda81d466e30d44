/*
 * Delivers a user's info bean, or a user id that may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.lorvaria.base.bean.mine.account.UserInfoBean;

public interface UserInfoCallback {
    void onUserInfo(UserInfoBean userInfoBean);

    void onUserId(@Nullable String userId);
}
