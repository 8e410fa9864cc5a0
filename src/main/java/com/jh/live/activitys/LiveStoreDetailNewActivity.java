/*
 * Opens a store's page from any context and shows the store name that came in the launch intent.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;

/**
 * A store's detail page: the store that a ranking row opens.
 */
public class LiveStoreDetailNewActivity extends JHFragmentActivity {
    public static void startActivity(String appId, String storeId, String storeAppId, String orgId, String type,
                                     String url, int index, String storeName, int from) {
        Context context = AppSystem.getInstance().getContext();
        Intent intent = new Intent(context, LiveStoreDetailNewActivity.class);
        // Needed because AppSystem's context need not be an activity, and starting an activity
        // from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only storeId and storeName travel in the intent; onCreate reads storeName back.
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storeName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("storeName"));
        setContentView(name);
    }
}
