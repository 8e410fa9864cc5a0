package com.jh.settingcomponentinterface.interfac;

public interface ISettingInterface {
}
