/*
 * Holds public, mutable static string values: one message name and four numeric codes stored as
 * strings.
 */
package com.jh.live;

public class LiveContacts {

    public static String MEMBERSMESSAGE_NAME = "餐厅入驻消息";

    public static String MEMBERSMESSAGE_PRODUCTTYPE = "14";

    public static String MEMBERSMESSAGE_ERRORTYPE = "23";

    public static String MEMBERSMESSAGE_DEVICE = "122";


    public static String MEMBERSMESSAGE_CHENJIANJI = "123";


}
