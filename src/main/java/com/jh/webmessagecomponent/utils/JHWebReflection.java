package com.jh.webmessagecomponent.utils;

public class JHWebReflection {
}
