package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

public class JHFragmentActivity extends FragmentActivity {
    /**
     * True once the activity has been destroyed.
     */
    public boolean isDestory() {
        return isDestroyed();
    }
}
