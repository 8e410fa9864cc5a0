/*
 * Parsed reply of the reference-settings request: a success flag and, for each operating room, an
 * image URL and the violations that may be chosen there.
 */
package com.jh.live.governance.net;

import java.util.List;

/**
 * Per operating room: a reference image and the violations a player may mark.
 */
public class ResFindDragSettingDto {
    private boolean IsSuccess;
    private List<DrawSettingDTO> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<DrawSettingDTO> getContent() {
        // Null when the reply has no Content; the presenter passes it on unchecked.
        return Content;
    }

    public static class DrawSettingDTO {
        private String OperateRoom;
        private String ImageUrl;
        private List<ImageViolations> ReferenceImageViolationsInfoList;

        public String getOperateRoom() {
            return OperateRoom;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public List<ImageViolations> getReferenceImageViolationsInfoList() {
            return ReferenceImageViolationsInfoList;
        }

        public static class ImageViolations {
            private String Name;
            /**
             * Transient, so Gson neither reads nor writes it; it is false after parsing and
             * changes only through setChecked.
             */
            private transient boolean checked;

            public String getName() {
                return Name;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
