/*
 * Holds the integral component's name as a constant string.
 */
package com.jh.integralinterface.contants;

public class IntegralContants {
    public static final String INTEGRALCOMCONTANTS = "IntegralComponent";
}
