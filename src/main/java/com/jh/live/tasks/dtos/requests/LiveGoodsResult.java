/*
 * An empty request type with no fields or methods.
 */
package com.jh.live.tasks.dtos.requests;

public class LiveGoodsResult {
}
