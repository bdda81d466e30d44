/*
 * Implements LoginCallback with empty handlers, so success, error and login-style calls are all
 * ignored.
 */
package unnamed;

import com.lorvaria.cleaner.module.mine.account.login.other.LoginCallback;

public class EmptyLoginCallback implements LoginCallback{
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onLoginStyle(LOGIN_STYLE loginStyle) {

    }

}
