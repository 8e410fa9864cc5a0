package com.jh.autoconfigcomponent.bean;

public class UserInfoBean {
}
