package com.jh.wmenuinterface.interfaces;

public interface IShowWorkMenuView {
}
