package com.jh.autoconfigcomponent.network.responsebody;

/**
 * Event asking the page to show (true) or hide its loading dialog.
 */
public class DialogShowBean {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public DialogShowBean(boolean show) {
        this.show = show;
    }
}
