package com.jh.autoconfigcomponent.network.bean;

public class ExamineSubitemBean {
}
