package com.jh.amaplocationcomponent.location;

public class LocationUtils {
}
