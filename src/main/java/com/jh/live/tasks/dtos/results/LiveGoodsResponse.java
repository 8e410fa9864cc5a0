/*
 * Holds one page of goods as a list of name-and-price entries. With only getters, callers can read
 * the page but not change it.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

/**
 * One page of a store's window goods.
 */
public class LiveGoodsResponse {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One good.
     */
    public static class ItemsBean {
        private String name;
        private double price;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }
    }
}
