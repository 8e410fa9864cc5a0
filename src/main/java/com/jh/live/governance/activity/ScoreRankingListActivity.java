/*
 * Full-screen leaderboard screen for find-fault image counts and rewards. onCreate builds a
 * ScoreRankingPresenter with this activity as its view callback, wires up the views and an
 * initially empty ScoreRankingAdapter, then asks the presenter to load the ranking. Results come
 * back through loadRankListSuccess or loadRankListFailed. These fill the header texts and switch
 * between the list and the no-data text. showDialogLoading and hiddenDialogLoading share one
 * lazily created progress dialog, and onDestroy dismisses it.
 */
package com.jh.live.governance.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhtool.toast.JHToastUtils;
import com.jh.live.governance.adapter.ScoreRankingAdapter;
import com.jh.live.governance.interfaces.ScoreRankingInterface;
import com.jh.live.governance.model.ScoreRanking;
import com.jh.live.governance.net.ResRankingListDto;
import com.jh.live.governance.present.ScoreRankingPresenter;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.utils.StatusBarUtils;
import com.pelmedor.commonlib.livecom.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 找茬  积分榜 排名列表页
 */
public class ScoreRankingListActivity extends JHFragmentActivity implements View.OnClickListener, ScoreRankingInterface {

    private static final String TAG = "ScoreRankingListActivity";

    private LinearLayout ll_finish;
    private RelativeLayout rl_list;
    private RecyclerView rc_list;

    private TextView tv_myrank;
    private TextView tv_nodate;  //无积分榜数据
    private TextView tv_picturenum;  //找茬图片
    private TextView tv_mymoney;  //获得金额
    private TextView tv_zero_money;  //第一名的奖励金额
    private TextView ranking_average_pig;  //平均找茬图片多少张

    private LinearLayout ll_top;
    ScoreRankingPresenter rankingPresenter;
    List<ScoreRanking> imageList = null;

    ScoreRankingAdapter scoreRankingAdapter = null;
    ProgressDialog progressDialog = null;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ScoreRankingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the system status bar for this window; it is set before setContentView so the
        // layout is inflated into the full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_find_score_ranking);

        // 状态栏下面的长条颜色和icon
        StatusBarUtils.control(this, false);

        // Must be created before initData, which calls loadRankList on it; passing this lets the
        // presenter reach the ScoreRankingInterface callbacks below.
        rankingPresenter = new ScoreRankingPresenter(this);
        initView();
        initData();

    }

    private void initView() {

        //finish
        ll_finish = findViewById(R.id.ll_finish);

        //无数据
        tv_nodate = findViewById(R.id.tv_nodate);

        //我的排名
        tv_myrank = findViewById(R.id.tv_myrank);

        ll_top = findViewById(R.id.ll_top);

        //列表
        rl_list = findViewById(R.id.rl_list);
        tv_zero_money = findViewById(R.id.tv_zero_money);
        ranking_average_pig = findViewById(R.id.ranking_average_pig);



        //找茬图片、获得金额
        tv_picturenum = findViewById(R.id.tv_picturenum);
        tv_mymoney = findViewById(R.id.tv_mymoney);


        //列表
        rc_list = findViewById(R.id.rc_list);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(this);
        rc_list.setLayoutManager(linearLayoutManage);
        // The adapter starts with null data, which its getItemCount override reports as zero rows
        // until a list is set.
        scoreRankingAdapter = new ScoreRankingAdapter(null,this);
        rc_list.setAdapter(scoreRankingAdapter);


        ll_finish.setOnClickListener(this);

    }

    private void initData() {
        rankingPresenter.loadRankList();
        // Runs after loadRankList returns; this class only ever assigns null to the imageList
        // field, so this call passes null to the adapter.
        scoreRankingAdapter.setNewData(imageList);
    }

    /**
     * 请求排行榜数据数据回调
     * @param imageList
     */
    @Override
    public void loadRankListSuccess(ResRankingListDto.RankingDTO imageList) {

        // A null DTO leaves every view as it is, so neither the list nor the no-data text is
        // switched.
        if(imageList!=null){
            // A rank of 0 is treated as "user not ranked", and the three personal texts keep
            // whatever the layout shows.
            if(imageList.getMyRank() != 0){
                //显示我的排名、找茬图片、获得金额
                tv_myrank.setText("我的排名："+imageList.getMyRank());
                tv_picturenum.setText("找茬图片：" + imageList.getMyFindNum() + "张");
                // The pattern gives at least one integer digit and exactly three decimals, e.g.
                // 1.5 becomes "1.500" and 0.25 becomes "0.250".
                DecimalFormat format = new DecimalFormat("#0.000");
                String amountFormat = format.format(imageList.getMyAwardAmountCount());
                tv_mymoney.setText("获得金额：" +amountFormat+ "元");
            }


            // The average and first-place reward are set before the list check; the empty branch
            // below hides both again.
            ranking_average_pig.setText("平均找茬图片" + imageList.getAverageFindNum() + "张");
            // The reward is turned into a String by concatenation so it fills the format argument
            // of the string resource.
            tv_zero_money.setText(getResources().getString(R.string.tv_find_rank_first_money, imageList.getFirstReward() + ""));


            // Null and empty lists are handled alike: only the no-data text stays visible. The
            // personal rank texts, ll_top and rl_list are not touched.
            if (imageList.getLeaderBoardList() == null || imageList.getLeaderBoardList().size() == 0) {
                tv_nodate.setVisibility(View.VISIBLE);
                ranking_average_pig.setVisibility(View.GONE);
                tv_zero_money.setVisibility(View.GONE);
                rc_list.setVisibility(View.GONE);
            } else {
                tv_nodate.setVisibility(View.GONE);
                tv_zero_money.setVisibility(View.VISIBLE);
                ranking_average_pig.setVisibility(View.VISIBLE);
                rc_list.setVisibility(View.VISIBLE);
                // Replaces the adapter's rows with the server list in the order received; each
                // row's rank comes from its own orderNo.
                scoreRankingAdapter.setNewData(imageList.getLeaderBoardList());
            }
        }

    }

    @Override
    public void loadRankListFailed() {
        // Failure uses the same visibility as an empty list, but the personal texts keep any
        // values from an earlier success.
        imageList = null;
        tv_nodate.setVisibility(View.VISIBLE);
        ranking_average_pig.setVisibility(View.GONE);
        rc_list.setVisibility(View.GONE);
        tv_zero_money.setVisibility(View.GONE);
    }

    @Override
    public void showDialogLoading() {

        // Nothing is shown when the activity is finishing or isDestory reports true, because a
        // dialog needs a live window.
        if (this.isFinishing() || this.isDestory()) {

        } else {
            // One dialog instance is created on first use and reused by every later call.
            if(progressDialog == null){
                progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");
            }
            // Any exception from show is swallowed so that a failed dialog does not stop the load.
            try {
                progressDialog.show();
            }catch (Exception e){

            }
        }

    }

    @Override
    public void hiddenDialogLoading() {

        if(progressDialog != null){
            // hide keeps the instance for the next showDialogLoading; only onDestroy dismisses it
            // and releases it.
            progressDialog.hide();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and cleared here so it does not outlive the activity's window.
        if(progressDialog!=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showMessage(String message) {
        JHToastUtils.showShortToast(message);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // ll_finish is the only view registered with this listener, so other ids fall through with
        // no effect.
        if (id == R.id.ll_finish) {
            finish();

        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

    }


}
