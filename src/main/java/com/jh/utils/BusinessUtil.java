package com.jh.utils;

import com.jh.common.app.application.AppSystem;

public class BusinessUtil {
    /**
     * Whether this build is the ZSH product, as set by the isZSHPro entry of assets/appId.xml.
     */
    public static boolean isZSHPro() {
        return "true".equals(AppSystem.getInstance().readXMLFromAssets("appId.xml", "isZSHPro"));
    }
}
