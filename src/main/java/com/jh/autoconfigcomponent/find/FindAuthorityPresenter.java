package com.jh.autoconfigcomponent.find;

public class FindAuthorityPresenter {
}
