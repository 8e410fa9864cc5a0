package com.jh.autoconfigcomponent.presenter;

public class MineInfoPresenter {
}
