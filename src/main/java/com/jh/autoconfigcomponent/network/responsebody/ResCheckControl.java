package com.jh.autoconfigcomponent.network.responsebody;

import java.util.List;

/**
 * A self-run inspection check and its photos; a photo with an attachment id is a video.
 */
public class ResCheckControl {

    public static class CheckBean {
        private List<PhotoBean> Photos;

        public List<PhotoBean> getPhotos() {
            return Photos;
        }

        public static class PhotoBean {
            private String PhotoUrl;
            private String AttachmentId;

            public String getPhotoUrl() {
                return PhotoUrl;
            }

            public String getAttachmentId() {
                return AttachmentId;
            }
        }
    }
}
