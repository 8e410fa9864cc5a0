package com.jh.live.governance.present;

public class FindFaultManagerPresenter {
}
