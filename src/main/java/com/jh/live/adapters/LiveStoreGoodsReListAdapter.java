package com.jh.live.adapters;

public class LiveStoreGoodsReListAdapter {
}
