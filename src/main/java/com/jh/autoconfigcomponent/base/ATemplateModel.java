package com.jh.autoconfigcomponent.base;

public class ATemplateModel {
}
