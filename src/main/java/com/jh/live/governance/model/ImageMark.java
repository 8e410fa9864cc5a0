/*
 * Holds one mark's state as plain ints and strings, with no units fixed by the class. Text,
 * attribute text, violation name and the initial sizes are set only at construction. Position,
 * mark size and side can change later through setters.
 */
package com.jh.live.governance.model;

/**
 * A violation mark put on a game image: its text, where it sits on the shown image, the mark
 * view's size and side, and the image's shown and real sizes.
 */
public class ImageMark {
    private String text;
    private String attrTxt;
    private int initHeight;
    private int initWidth;
    private int markWidth;
    private int markHeight;
    private int left;
    private int top;
    private String violationName;
    /**
     * False until setLeftMark is called.
     */
    private boolean leftMark;
    /**
     * Both real sizes stay zero until their setters run; the constructor does not take them.
     */
    private int imageRealWidth;
    private int imageRealHeight;

    /**
     * Takes the initial height before the initial width, but the mark's width before its height;
     * keep that order when calling.
     */
    public ImageMark(String text, String attrTxt, int initHeight, int initWidth, int markWidth, int markHeight,
                     int left, int top, String violationName) {
        this.text = text;
        this.attrTxt = attrTxt;
        this.initHeight = initHeight;
        this.initWidth = initWidth;
        this.markWidth = markWidth;
        this.markHeight = markHeight;
        this.left = left;
        this.top = top;
        this.violationName = violationName;
    }

    public String getText() {
        return text;
    }

    public String getAttrTxt() {
        return attrTxt;
    }

    public int getInitHeight() {
        return initHeight;
    }

    public int getInitWidth() {
        return initWidth;
    }

    public int getMarkWidth() {
        return markWidth;
    }

    public void setMarkWidth(int markWidth) {
        this.markWidth = markWidth;
    }

    public int getMarkHeight() {
        return markHeight;
    }

    public void setMarkHeight(int markHeight) {
        this.markHeight = markHeight;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean isLeftMark() {
        return leftMark;
    }

    public void setLeftMark(boolean leftMark) {
        this.leftMark = leftMark;
    }

    public void setImageRealWidth(int imageRealWidth) {
        this.imageRealWidth = imageRealWidth;
    }

    public void setImageRealHeight(int imageRealHeight) {
        this.imageRealHeight = imageRealHeight;
    }
}
