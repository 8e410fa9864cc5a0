package com.jh.precisecontrolinterface.model;

public class ResChangeStore {
}
