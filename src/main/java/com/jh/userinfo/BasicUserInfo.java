package com.jh.userinfo;

/**
 * The signed-in user's name and head icon.
 */
public class BasicUserInfo {
    private String name;
    private String headIcon;

    public String getName() {
        return name;
    }

    public String getHeadIcon() {
        return headIcon;
    }
}
