/*
 * Constant names of a wallet component and of its interface.
 */
package com.jh.electronicwalletcomponentinterface;

public class Content {
    public static final String COMPONENT_NAME = "ElectronicWalletComponent";
    public static final String INTERFACE_NAME = "IOpenMyWalletActivity";
}
