/*
 * Static strings shared app-wide; each starts empty and any code may reassign it.
 */
package com.jh.autoconfigcomponent.viewcontainer.utils;

public class Constans {
    public static String companyName = "";
    public static String storeCode = "";
    public static String userIdentity = "";
}
