package com.jh.common.login;

public class LoginActivity {
}
