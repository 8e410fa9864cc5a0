/*
 * Integral add types, each carrying a string value; findFaultGame gives "FindFaultGame" from
 * getValue.
 */
package com.jh.integralinterface.contants;

public enum AddIntegralTypeContants {
    findFaultGame("FindFaultGame");

    private final String value;

    AddIntegralTypeContants(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
