package com.jh.framework.util;

public class SharedPreferenceUtil {
}
