package com.jh.locationcomponentinterface.dto;

public class LocationInfo {
}
