package com.jh.system.application;

/**
 * Second name of the running application; it hands on to com.jh.common.app.application.AppSystem.
 */
public class AppSystem {
    public static com.jh.common.app.application.AppSystem getInstance() {
        return com.jh.common.app.application.AppSystem.getInstance();
    }
}
