/*
 * Launches with a store id, type and source, then builds a GET URL from them and the configured
 * YJBTPAddress base. Each string of the response array is listed as one row. A failed request
 * shows the error text in a short toast and leaves the list empty.
 */
package com.jh.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;

/**
 * The safety commitments of one store, of the given type and source.
 */
public class PatrolPromiseListActivity extends Activity {
    private ListView listView;

    public static void toStartActivity(Context context, String storeId, int type, int source) {
        Intent intent = new Intent(context, PatrolPromiseListActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        Intent intent = getIntent();
        // A missing storeId extra becomes the text "null" in the URL, and missing numbers become
        // 0; if the address key is absent, the base is an empty string.
        String url = AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/Patrol/Promises?storeId="
                + intent.getStringExtra("storeId") + "&type=" + intent.getIntExtra("type", 0)
                + "&source=" + intent.getIntExtra("source", 0);
        HttpRequestUtils.getHttpData(url, new ICallBack<String[]>() {
            @Override
            public void success(String[] titles) {
                // The list has no adapter until this callback sets one, so rows appear only after
                // the response arrives.
                listView.setAdapter(new ArrayAdapter<>(PatrolPromiseListActivity.this,
                        android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void fail(String errorCode, boolean isNetworkError) {
                BaseToastV.getInstance(PatrolPromiseListActivity.this).showToastShort(errorCode);
            }
        }, String[].class);
    }
}
