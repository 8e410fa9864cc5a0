package com.jh.jhstyle.view.tkrefreshlayout;

public class RefreshListenerAdapter {
}
