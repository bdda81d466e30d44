package com.lorvaria.cleaner.module.mine.account.login.other;

/**
 * Told how a login goes.
 */
public interface LoginCallback {

    /** The user is logged in. */
    void onSuccess();

    /** The login failed. */
    void onError();

    /** The way the user chose to log in. */
    void onLoginStyle(LOGIN_STYLE loginStyle);

    /**
     * Ways of logging in.
     */
    enum LOGIN_STYLE {
    }
}
