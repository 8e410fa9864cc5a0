package com.jh.integralinterface.interfaces;

public interface IIntegralInterface {
}
