/*
 * Carries one checklist row as plain fields. The outer class holds nothing and only wraps
 * DataBean, which keeps the coordinates as strings next to the address.
 */
package com.jh.autoconfigcomponent.network.bean;

import java.util.List;

/**
 * One inspection checklist row: typed text, located address and the files taken for it.
 */
public class ExamineSubitemBean {

    public static class DataBean {
        private String Text;
        private String Lat;
        private String Lng;
        private String Address;
        /**
         * There is no setter or initializer, so this is null unless it is filled by other means
         * than the setters; check for null before iterating.
         */
        private List<FileBean> Files;

        public String getText() {
            return Text;
        }

        public void setText(String text) {
            Text = text;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String lng) {
            Lng = lng;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public List<FileBean> getFiles() {
            return Files;
        }

        /**
         * Read-only here: both fields have getters but no setters.
         */
        public static class FileBean {
            /** "1" for a picture, "2" for a video. */
            private String FileType;
            private String FilePath;

            public String getFileType() {
                return FileType;
            }

            public String getFilePath() {
                return FilePath;
            }
        }
    }
}
