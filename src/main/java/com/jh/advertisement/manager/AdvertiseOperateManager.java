package com.jh.advertisement.manager;

public class AdvertiseOperateManager {
}
