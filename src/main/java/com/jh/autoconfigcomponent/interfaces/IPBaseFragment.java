package com.jh.autoconfigcomponent.interfaces;

public interface IPBaseFragment {
}
