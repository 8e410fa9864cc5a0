package com.jh.autoconfigcomponent.view;

public class InfoNetView {
}
