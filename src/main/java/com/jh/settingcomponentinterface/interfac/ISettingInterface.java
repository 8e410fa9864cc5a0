/*
 * Lets another component open the personal info page from a given context.
 */
package com.jh.settingcomponentinterface.interfac;

import android.content.Context;

public interface ISettingInterface {
    void gotoPersonalInfo(Context context);
}
