/*
 * Binds ScoreRanking entries into leaderboard rows. Each row shows a rank badge, avatar, user name
 * and found-image count. The first place gets a crown image and a highlighted background, and
 * every other rank shows its number as text. Rows are recycled, so every branch sets each view's
 * state explicitly.
 */
package com.jh.live.governance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jh.live.governance.model.ScoreRanking;
import com.pelmedor.commonlib.livecom.R;

import java.util.List;

/**
 * 找茬积分榜列表  adapter
 */
public class ScoreRankingAdapter extends BaseQuickAdapter<ScoreRanking, BaseViewHolder> {
    private Context context;
    public ScoreRankingAdapter(List<ScoreRanking> data, Context context) {
        super(R.layout.activity_find_score_ranking_item, data);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows, so the activity can start the adapter with a null list.
        if (getData() == null) {
            return 0;
        }
        return getData().size();
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreRanking info) {
        int itemRank= info.getOrderNo();

        TextView tv_item_no = helper.getView(R.id.tv_item_no);
        ImageView iv_no1 = helper.getView(R.id.iv_item_no1);
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        // The rank comes from orderNo and not from the row position. Both branches set visibility
        // and background so that a recycled row does not keep first-place styling, e.g. orderNo 3
        // reused from an orderNo 1 row.
        if(itemRank == 1){
            iv_no1.setVisibility(View.VISIBLE);
            tv_item_no.setVisibility(View.GONE);
            //第一名位置，不同背景
            ll_item.setBackgroundResource(R.drawable.icon_find_ranking_item_check);
        }else {
            iv_no1.setVisibility(View.GONE);
            tv_item_no.setVisibility(View.VISIBLE);
            tv_item_no.setText(itemRank+"");
            ll_item.setBackgroundResource(R.drawable.icon_find_ranking_item_normal);
        }

        //用户头像、名称
        if(!TextUtils.isEmpty(info.getUserHeadIcon())){

            // mContext is the base adapter's own context, not the field above. The default icon
            // shows while loading and when the load fails.
            Glide.with(mContext)
                    .load(info.getUserHeadIcon())
                    .placeholder(R.drawable.icon_find_rank_userphoto)
                    .error(R.drawable.icon_find_rank_userphoto)
                    .into((ImageView)helper.getView(R.id.iv_user_photo));
        }else{
            // Without a URL any pending load is cleared and the default icon is set directly, so a
            // recycled view does not keep the previous user's avatar.
            ImageView imageView = helper.getView(R.id.iv_user_photo);
            Glide.clear(imageView);
            imageView.setImageResource(R.drawable.icon_find_rank_userphoto);
        }

        TextView userNickname = helper.getView(R.id.iv_user_name);
        userNickname.setText(info.getUserName());

        //图片数量
        TextView pigNums = helper.getView(R.id.tv_pig_nums);
        // The count is shown with the "张" unit appended, e.g. findNum 12 shows "12张".
        pigNums.setText(info.getFindNum()+"张");



    }






}
