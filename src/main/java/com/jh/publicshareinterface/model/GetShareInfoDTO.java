package com.jh.publicshareinterface.model;

/**
 * What the game shares: a title, a line of text and a link.
 */
public class GetShareInfoDTO {
    private String Title;
    private String Content;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getUrl() {
        return Url;
    }
}
