/*
 * Asks the component registry for the IStartJHWebViewActivity that the web view component
 * registered. If one is found, it opens the page with isClearTop false. If none is registered, the
 * call does nothing and reports nothing.
 */
package com.jh.webmessagecomponent.utils;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/**
 * Opens a page in the web view component, when that component is present.
 */
public class JHWebReflection {
    public static void startJHWebview(Context context, JHWebViewData data) {
        IStartJHWebViewActivity impl = (IStartJHWebViewActivity) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (impl != null) {
            impl.startJHWebViewActivity(context, data, false);
        }
    }
}
