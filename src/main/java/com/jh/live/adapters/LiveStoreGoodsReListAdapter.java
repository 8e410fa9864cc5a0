/*
 * Lists goods as TextView rows of name and price. The list starts empty, so nothing shows until
 * setList supplies one. setList itself does not refresh the rows.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.LiveGoodsResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A store's window goods, each shown as its name and price.
 */
public class LiveStoreGoodsReListAdapter extends RecyclerView.Adapter<LiveStoreGoodsReListAdapter.GoodsHolder> {
    private final Context context;
    private List<LiveGoodsResponse.ItemsBean> list = new ArrayList<>();

    /**
     * data is the launch intent's data string; the list itself comes from setList.
     */
    public LiveStoreGoodsReListAdapter(Context context, String data) {
        this.context = context;
    }

    public List<LiveGoodsResponse.ItemsBean> getList() {
        // Returns the adapter's own list, so edits made through it change what is shown once the
        // adapter is notified.
        return list;
    }

    public void setList(List<LiveGoodsResponse.ItemsBean> list) {
        // Keeps the given list, which must not be null; call notifyDataSetChanged afterwards.
        this.list = list;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setPadding(16, 16, 16, 16);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        LiveGoodsResponse.ItemsBean item = list.get(position);
        ((TextView) holder.itemView).setText(item.getName() + "  ¥" + new DecimalFormat("0.00").format(item.getPrice()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        GoodsHolder(TextView view) {
            super(view);
        }
    }
}
