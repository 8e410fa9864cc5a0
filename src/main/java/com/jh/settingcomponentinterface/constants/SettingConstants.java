/*
 * Holds the setting component's name, which is used as the key when registering its interface.
 */
package com.jh.settingcomponentinterface.constants;

public class SettingConstants {
    public static final String COMPONENTNAME = "SettingComponent";
}
