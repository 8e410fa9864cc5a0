/*
 * Adapter for the list of violation-type options. Each row shows the option's name with a checked
 * or default background. Tapping an unchecked row reports the option and its index to
 * ItemClickBackListener, and tapping a checked row does nothing. This adapter never changes
 * isChecked itself, so the listener owns the selection change and the refresh.
 */
package com.jh.live.governance.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.live.governance.net.ResFindDragSettingDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.livecom.R;

import java.util.List;

/**
 * 违规类型选项列表adapter
 */
public class FindFaultItemAdapter extends BaseQuickAdapter<ResFindDragSettingDto.DrawSettingDTO.ImageViolations, BaseViewHolder> {
    private ItemClickBackListener listener;
    private int with;
    private int hight;
    private Context context;
    private int groupPosition;
    
    /**
     * The listener may be null, in which case taps are ignored. context is assigned before
     * setListType because that method measures the screen with it.
     */
    public FindFaultItemAdapter(List<ResFindDragSettingDto.DrawSettingDTO.ImageViolations> datas, Context context, ItemClickBackListener clickBackListener) {
        super(R.layout.item_find_fault_item, datas);
        this.context = context;

        this.groupPosition = groupPosition;
        listener = clickBackListener;
        setListType(true);

    }


    @Override
    public int getItemCount() {
        // A null data list counts as zero rows instead of failing on size().
        if (getData() == null) {
            return 0;
        }
        return getData().size();
    }

    public void setListType(boolean sellListType) {
        // The sellListType argument is ignored. The cell size is half the screen width minus 0 dp,
        // e.g. 1080 px gives 540 px, and hight is set to the same square size.
        with = (DisplayUtils.getWidth(context) - DisplayUtils.dip2px(context, 0)) / 2;
        hight = with;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResFindDragSettingDto.DrawSettingDTO.ImageViolations info) {
        TextView tv_item = helper.getView(R.id.tv_item);
        tv_item.setText(info.getName());

        if (info.isChecked()) {
            tv_item.setBackgroundResource(R.drawable.item_findfoult_checked);
        } else {
            tv_item.setBackgroundResource(R.drawable.item_findfoult_def);
        }
        // indexOf matches by equals and scans the whole list on every bind. If two options are
        // equal, both rows report the first one's index. The index is fixed when the row is bound.
        int index = getData().indexOf(info);
        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on an already-checked option gives no callback, so choosing the same
                // option twice has no effect.
                if (listener != null && !info.isChecked()) {
                    listener.onItemClick(info, index);
                }
            }
        });


    }

    public interface ItemClickBackListener {
        void onItemClick(ResFindDragSettingDto.DrawSettingDTO.ImageViolations info, int position);

    }

}
