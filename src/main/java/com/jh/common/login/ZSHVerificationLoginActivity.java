package com.jh.common.login;

public class ZSHVerificationLoginActivity {
}
