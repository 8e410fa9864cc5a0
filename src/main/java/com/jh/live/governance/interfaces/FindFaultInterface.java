package com.jh.live.governance.interfaces;

public interface FindFaultInterface {
}
