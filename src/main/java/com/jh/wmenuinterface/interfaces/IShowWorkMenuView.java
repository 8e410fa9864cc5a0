/*
 * A contract with one method that takes a context and an orgId.
 */
package com.jh.wmenuinterface.interfaces;

import android.content.Context;

public interface IShowWorkMenuView {
    void startMapSignIntelligenceActivity(Context context, String orgId);
}
