/*
 * An empty type that the live view takes in lists, together with a live type.
 */
package com.jh.liveinterface.businterface;

public class LiveKeysDTO {
}
