/*
 * Support-library FragmentActivity with nothing added; all behaviour is inherited.
 */
package com.jh.fragment;

import android.support.v4.app.FragmentActivity;

public class JHBaseActivity extends FragmentActivity {
}
