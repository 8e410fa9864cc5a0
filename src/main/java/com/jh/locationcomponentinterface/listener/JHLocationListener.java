/*
 * Receives location updates flagged when they arrive in the background, error codes with messages,
 * and a notice that no location component exists.
 */
package com.jh.locationcomponentinterface.listener;

import com.jh.locationcomponentinterface.dto.LocationInfo;

public interface JHLocationListener {
    void onLocationChanged(LocationInfo info, boolean isBackGround);

    void onError(String code, String msg);

    void onComponentNotExisted();
}
