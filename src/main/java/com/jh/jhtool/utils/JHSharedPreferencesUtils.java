package com.jh.jhtool.utils;

public class JHSharedPreferencesUtils {
}
