package com.jh.common.app.application;

/**
 * Server addresses, set in assets/address.xml (by default this machine's stub server).
 */
public class AddressConfig {
    private static final AddressConfig INSTANCE = new AddressConfig();

    public static AddressConfig getInstance() {
        return INSTANCE;
    }

    public String getAddress(String key) {
        return AppSystem.getInstance().readXMLFromAssets("address.xml", key);
    }
}
