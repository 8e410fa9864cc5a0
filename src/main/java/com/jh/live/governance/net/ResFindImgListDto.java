/*
 * Parsed reply listing a round's images, each with an id, an image path and a handling room;
 * Content may be null, and FindFaultManagerPresenter passes it on as is.
 */
package com.jh.live.governance.net;

import java.util.List;

/**
 * The images of one game round.
 */
public class ResFindImgListDto {
    private boolean IsSuccess;
    private List<DrawImage> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<DrawImage> getContent() {
        return Content;
    }

    public static class DrawImage {
        private String Id;
        private String ImagePath;
        private String HandleRoom;

        public String getId() {
            return Id;
        }

        public String getImagePath() {
            return ImagePath;
        }

        public String getHandleRoom() {
            return HandleRoom;
        }
    }
}
