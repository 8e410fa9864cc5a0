package com.jh.autoconfigcomponent.network.responsebody;

/**
 * The wallet balance of the user, handed to the template listener.
 */
public class WalletBalanceBean {
}
