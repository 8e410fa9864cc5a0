package com.jh.autoconfigcomponent.network.requestbody;

public class ReqStoreSelfList {
}
