package com.jh.monitorvideointerface.bean;

/**
 * Start parameters of the photo guide.
 */
public class FiveVideoStartParam {

    /** The guide shown before a photo is taken. */
    public static class PhotoGuideObj {
        private String GuideTitle;

        public String getGuideTitle() {
            return GuideTitle;
        }
    }
}
