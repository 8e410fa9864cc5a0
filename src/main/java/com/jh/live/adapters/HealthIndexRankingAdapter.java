/*
 * Binds the caller's ranking list to TextView rows built in code and forwards row clicks to one
 * listener. Each bind sets both the row text and a fresh click handler.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.HealthIndexRankingResponse;

import java.util.List;

/**
 * One row per ranked store: its place, name and score.
 */
public class HealthIndexRankingAdapter extends RecyclerView.Adapter<HealthIndexRankingAdapter.Holder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy; after changing it, notify the adapter.
     */
    private final List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> datas;
    private ItemClickListtener listener;

    public interface ItemClickListtener {
        void onItemClick(Holder holder, int position);
    }

    public HealthIndexRankingAdapter(Context context, List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemListener(ItemClickListtener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // Padding is in raw pixels, not dp.
        view.setPadding(24, 24, 24, 24);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        HealthIndexRankingResponse.SCater.Data.RankDistanceB item = datas.get(position);
        // Places count from one: position 0 for a store named A with score 90 shows "1. A  90".
        holder.text.setText((position + 1) + ". " + item.getName() + "  " + item.getScore());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so a row moved since binding reports its
                    // current place; it is RecyclerView.NO_POSITION while the row is being
                    // removed.
                    listener.onItemClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
