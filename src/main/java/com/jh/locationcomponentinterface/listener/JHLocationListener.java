package com.jh.locationcomponentinterface.listener;

public interface JHLocationListener {
}
