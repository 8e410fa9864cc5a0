/*
 * The name under which the web view component's implementations are looked up.
 */
package com.jh.webviewinterface.jhwebviewconstants;

public class JHWebviewConstants {
    public static final String COMPONENTNAME = "JHWebViewComponent";
}
