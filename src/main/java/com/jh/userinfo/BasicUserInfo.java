package com.jh.userinfo;

public class BasicUserInfo {
}
