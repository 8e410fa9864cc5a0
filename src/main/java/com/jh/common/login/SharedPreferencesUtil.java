package com.jh.common.login;

public class SharedPreferencesUtil {
}
