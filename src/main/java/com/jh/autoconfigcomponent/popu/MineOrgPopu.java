/*
 * A dialog whose whole content is a list of stores or orgs. Tapping a row closes the dialog and
 * then reports that row's item and position to the listener.
 */
package com.jh.autoconfigcomponent.popu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.autoconfigcomponent.adapter.MineStorePopuAdapter;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.List;

/**
 * Lets the user pick the store or org to act for; a pick closes the list.
 */
public class MineOrgPopu extends Dialog {
    private final MineStorePopuAdapter adapter;

    public interface IListener {
        void onItemClicked(ResChangeStore.DataBean storeBean, int position);
    }

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public MineOrgPopu(Context context, List<ResChangeStore.DataBean> list, final IListener listener) {
        super(context);
        adapter = new MineStorePopuAdapter(context);
        adapter.setList(list);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss runs before the callback, so the dialog is closed even if the listener
                // throws.
                dismiss();
                listener.onItemClicked(adapter.getItem(position), position);
            }
        });
        setContentView(listView);
    }

    /**
     * Exposes the adapter so callers can change the list after the dialog is built.
     */
    public MineStorePopuAdapter getAdapter() {
        return adapter;
    }
}
