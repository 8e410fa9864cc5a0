/*
 * Shows the given roles as a list in a dialog and reports a tapped row's role and position to the
 * listener given at construction. The dialog's own RoleAdapter holds a copy of the roles. It draws
 * each row with the role's name and a checked or unchecked radio image taken from the role's
 * selected flag. Callers can swap the rows later through getAdapter.
 */
package com.jh.autoconfigcomponent.popu;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.network.responsebody.RoleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the role to act as; a pick closes the list.
 */
public class MineRolePopu extends Dialog {
    private final RoleAdapter adapter;

    public interface IListener {
        void onItemClicked(RoleBean roleBean, int position);
    }

    public MineRolePopu(Context context, List<RoleBean> list, final IListener listener) {
        super(context);
        adapter = new RoleAdapter();
        adapter.setList(list);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss runs before the listener, so the dialog is already closing when the
                // caller reacts; the role is still read from the adapter, which dismiss leaves
                // untouched.
                dismiss();
                listener.onItemClicked(adapter.getItem(position), position);
            }
        });
        setContentView(listView);
    }

    public RoleAdapter getAdapter() {
        return adapter;
    }

    /**
     * Rows of role names, the selected one checked.
     */
    public class RoleAdapter extends BaseAdapter {
        private final List<RoleBean> list = new ArrayList<>();

        /**
         * Copies roles into the adapter's own list, so later changes to the caller's list are not
         * shown until setList runs again; roles must not be null, since addAll would throw.
         */
        public void setList(List<RoleBean> roles) {
            list.clear();
            list.addAll(roles);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public RoleBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no row is recycled; getContext here is the enclosing
                // dialog's, since RoleAdapter is an inner class.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_identity_pop, parent, false);
            }
            RoleBean roleBean = getItem(position);
            ((TextView) convertView.findViewById(R.id.role_view)).setText(roleBean.getName());
            ((ImageView) convertView.findViewById(R.id.iv_radio)).setImageResource(roleBean.isSelect()
                    ? R.drawable.ic_examine_store_check : R.drawable.ic_examine_store_noncheck);
            return convertView;
        }
    }
}
