/*
 * Adapter for a popup list of stores, where each row shows the store name, an icon chosen by the
 * item's status, and a checked or unchecked radio and background chosen by the item's select flag.
 * The adapter owns its list, which setList fills by copying and then redraws the popup. getList
 * exposes that same list, so callers that change selection flags through it have to call
 * notifyDataSetChanged themselves.
 */
package com.jh.autoconfigcomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jh.autoconfigcomponent.R;
import com.jh.precisecontrolinterface.model.ResChangeStore;

import java.util.ArrayList;
import java.util.List;

public class MineStorePopuAdapter extends BaseAdapter {
    private List<ResChangeStore.DataBean> list;

    private Context mContext;

    private String currentCommunityId;

    public MineStorePopuAdapter(Context context) {
        this.mContext = context;
        this.list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResChangeStore.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde = null;
        // Rows are recycled: the holder is filled once when the row is inflated, kept as the
        // view's tag and reused, so a row's views keep what the previous item set unless they are
        // overwritten below.
        if (convertView == null) {
            viewHolde = new ViewHolde();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_identity_pop, null);
            viewHolde.ivRadio = convertView.findViewById(R.id.iv_radio);
            viewHolde.roleView = convertView.findViewById(R.id.role_view);
            viewHolde.llRoot = convertView.findViewById(R.id.ll_root);
            viewHolde.ivStoreIcon = convertView.findViewById(R.id.iv_store_icon);
            convertView.setTag(viewHolde);
        } else {
            viewHolde = (ViewHolde) convertView.getTag();
        }
        // With a URL, status 2 or 3 selects the drawable shown while loading and on failure;
        // without a URL, that drawable is loaded directly. Any other status shows no icon, so the
        // recycled row's earlier load and image are cleared first.
        Glide.clear(viewHolde.ivStoreIcon);
        viewHolde.ivStoreIcon.setImageDrawable(null);
        if (this.getItem(position).getOperateIconUrl() != null) {
            if (this.getItem(position).getStatus() == 2) {
                Glide.with(mContext).load(this.getItem(position).getOperateIconUrl()).placeholder(R.drawable.ic_examine_store_b).error(R.drawable.ic_examine_store_b).into(viewHolde.ivStoreIcon);
            } else if (this.getItem(position).getStatus() == 3) {
                Glide.with(mContext).load(this.getItem(position).getOperateIconUrl()).placeholder(R.drawable.ic_examine_store_g).error(R.drawable.ic_examine_store_g).into(viewHolde.ivStoreIcon);
            }
        } else {
            if (this.getItem(position).getStatus() == 2) {
                Glide.with(mContext).load(R.drawable.ic_examine_store_b).into(viewHolde.ivStoreIcon);
            } else if (this.getItem(position).getStatus() == 3) {
                Glide.with(mContext).load(R.drawable.ic_examine_store_g).into(viewHolde.ivStoreIcon);
            }
        }
        viewHolde.roleView.setText(this.getItem(position).getStoreName());
        if (this.getItem(position).isSelect()) {
            viewHolde.roleView.setSelected(true);
            viewHolde.ivRadio.setImageResource(R.drawable.ic_examine_store_check);
            viewHolde.llRoot.setBackgroundResource(R.drawable.shape_examine_store_check);
        } else {
            viewHolde.roleView.setSelected(false);
            viewHolde.ivRadio.setImageResource(R.drawable.ic_examine_store_noncheck);
            viewHolde.llRoot.setBackgroundResource(R.drawable.shape_examine_store_noncheck);
        }
        return convertView;
    }

    class ViewHolde {
        TextView roleView;
        LinearLayout llRoot;
        ImageView ivRadio;
        ImageView ivStoreIcon;
    }

    public List<ResChangeStore.DataBean> getList() {
        return list;
    }

    public void setList(List<ResChangeStore.DataBean> list) {
        // The argument is copied into the owned list, so a null argument throws. Passing the list
        // returned by getList clears it before the copy, which leaves the adapter empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
}
