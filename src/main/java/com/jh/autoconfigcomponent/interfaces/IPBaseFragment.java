package com.jh.autoconfigcomponent.interfaces;

/**
 * Callbacks of PBasePresenter: user info loading and login state changes.
 */
public interface IPBaseFragment {
    void initUserInfoSuccess();

    void initUserInfoError(String message);

    void logout(String message);

    void login(String message, boolean isLoginClick);
}
