package com.jh.common.app.application;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The running application: its context, its app id and the values in its assets' XML files.
 */
public class AppSystem {
    private static final AppSystem INSTANCE = new AppSystem();
    private Context context;

    public static AppSystem getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    /**
     * The text of the first element named key in the given assets file, or "" when it is missing.
     */
    public String readXMLFromAssets(String fileName, String key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Matcher m = Pattern.compile("<" + key + ">([^<]*)</" + key + ">").matcher(xml);
            return m.find() ? m.group(1).trim() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
