package com.jh.electronicwalletcomponentinterface.callback;

public interface IOpenMyWalletActivity {
}
