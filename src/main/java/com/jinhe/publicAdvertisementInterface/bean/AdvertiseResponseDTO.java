/*
 * A Serializable holder for one ad's fields, filled from the ad service's JSON. MainActivity
 * passes a list of these to the ad dialog. It has only getters, so every value comes from
 * deserialization; fields missing from the JSON keep Java defaults (0, false or null). Being
 * Serializable is what lets a list of them travel to the dialog, and any field added later must
 * itself be serializable.
 */
package com.jinhe.publicAdvertisementInterface.bean;

import java.io.Serializable;

/**
 * One ad as the ad service returns it; adFileType 0 is an image ad and 1 a video ad whose URL is imageUrl.
 */
public class AdvertiseResponseDTO implements Serializable {
    private int displayDuration;
    private boolean existReward;
    private double browseRewardAmount;
    private int adFileType;
    private String imageUrl;
    private String typeName;
    private String typeDesc;
    private String typePic;
    private String adProductType;

    public int getDisplayDuration() {
        return displayDuration;
    }

    public boolean isExistReward() {
        return existReward;
    }

    public double getBrowseRewardAmount() {
        return browseRewardAmount;
    }

    public int getAdFileType() {
        return adFileType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTypePic() {
        return typePic;
    }

    public String getAdProductType() {
        return adProductType;
    }
}
