/*
 * Holds a position, an address and a time value. All four are set once in the constructor and
 * there are no setters.
 */
package com.jh.locationcomponentinterface.dto;

/**
 * A located position and the time it was taken.
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private String address;
    private long currentTime;

    /**
     * Values are stored as given; nothing here checks the latitude or longitude range.
     */
    public LocationInfo(double latitude, double longitude, String address, long currentTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.currentTime = currentTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
