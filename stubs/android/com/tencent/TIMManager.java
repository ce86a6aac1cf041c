/*
 * Stand-in for the Tencent IM SDK's manager (instant messaging is a sign-in service that can't run
 * here). It only records who is signed in: login sets the user, logout clears it.
 */
package com.tencent;

public class TIMManager {

    private static final TIMManager instance = new TIMManager();
    private volatile String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(String identifier) {
        loginUser = identifier == null ? "" : identifier;
    }

    public void logout() {
        loginUser = "";
    }
}
