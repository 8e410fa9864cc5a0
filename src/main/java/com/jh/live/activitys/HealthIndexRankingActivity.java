/*
 * Shows a score ranking of stores in a draggable bottom sheet, with the launching store's own rank
 * pinned in a header row above the list. initView builds the views and sizes the sheet from the
 * usable screen height. initData then reads the store and tag ids from the intent and asks the
 * presenter for the ranking. The presenter answers through IHealthIndexRankingCallback; on success
 * the list is sorted by score, the caller's store is looked up to fill the header, and the shared
 * datas list behind the adapter is refilled. onResume and onPause report page load and unload
 * events that share one action id per visit.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.JHCollectUtils;
import com.jh.common.collect.db.task.bean.locationinfo.CollectLocationDto;
import com.jh.common.dialog.ProgressDialog;
import com.jh.fragment.JHBaseActivity;
import com.jh.jhtool.utils.JHDimensUtils;
import com.jh.live.adapters.HealthIndexRankingAdapter;
import com.jh.live.presenter.HealthIndexRankingPresenter;
import com.jh.live.tasks.dtos.results.HealthIndexRankingResponse;
import com.jh.live.utils.ScreenUtil;
import com.jh.live.utils.StatusBarUtil;
import com.pelmedor.commonlib.livecom.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class HealthIndexRankingActivity extends JHBaseActivity {

    /**
     * Extra keys written by the two start methods and read back in initData.
     */
    private static final String INTENT_STRING_STOREID = "intent_string_storeid";
    private static final String INTENT_STRING_TAGID = "intent_string_tagid";
    private ImageView iv_back,iv_rank;
    private TextView tv_title,tv_rank,tv_name,tv_address,tv_score,tv_distance,tv_no_data;
    private LinearLayout ll_rank,ll_title;
    private RelativeLayout rl_my_store;
    private RecyclerView recyclerview;
    /**
     * initData passes this same list object to the adapter, so requestSuccess refills it in place
     * rather than reassigning the field.
     */
    private List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> datas;
    private HealthIndexRankingAdapter adapter;
    private BottomSheetBehavior behavior;
    /**
     * Screen height minus either the navigation bar height (full-screen devices) or the status bar
     * height; it sets both the sheet's peek height and its drag limit.
     */
    private int effectiveheight;
    private String storeId;
    /**
     * initData overwrites this with the intent extra, which is null when the page is opened
     * through the one-argument start.
     */
    private String tagId = "";
    private ProgressDialog progressDialog;
    private HealthIndexRankingPresenter presenter;

    /**
     * Regenerated on each onResume, so a load event and its matching unload event carry the same
     * id.
     */
    private String actionId = "";

    /**
     * Carries the presenter's result back to this activity. success hands over the list that
     * requestSuccess then sorts. fail only dismisses the progress dialog.
     */
    public interface IHealthIndexRankingCallback{
        void success(List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> rankList);
        void fail(String errorMsg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout uses it.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.activity_health_index_ranking);
        initView();
        // initView must run first, because initData uses recyclerview and progressDialog, which
        // initView assigns.
        initData();
    }

    private void initView(){
        StatusBarUtil.setColor(this, Color.parseColor("#0386FC"),0);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_rank = (ImageView) findViewById(R.id.iv_rank);
        ll_rank = (LinearLayout) findViewById(R.id.ll_rank);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_my_store = (RelativeLayout) findViewById(R.id.rl_my_store);
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        tv_title.setVisibility(View.INVISIBLE);
        // The header row and its title stay hidden until requestSuccess finds the caller's store
        // in the ranking.
        rl_my_store.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);

        behavior = BottomSheetBehavior.from(ll_rank);

        DisplayMetrics metrics=new DisplayMetrics();
        int h,statusHeight;
        if (ScreenUtil.isAllScreenDevice(this)){//判断是否是全面屏手机
            // getRealMetrics includes the system decoration area in heightPixels, which is why the
            // navigation bar height is subtracted below.
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            h = metrics.heightPixels;
            statusHeight = ScreenUtil.getNavBarHeight(HealthIndexRankingActivity.this);
        }else {
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            h = metrics.heightPixels;
            statusHeight = StatusBarUtil.getStatusBarHeight(HealthIndexRankingActivity.this);
        }
        // For example, a real height of 2340px with a 130px navigation bar gives 2210.
        effectiveheight = h - statusHeight; //屏幕有效高度
        // Posted so that ll_title has been laid out and getHeight returns its measured size
        // instead of 0.
        ll_title.post(new Runnable() {
            @Override
            public void run() {
                int peekHeight = ll_title.getHeight();
                // The peek height fills the space below the title, plus 20dp. For example, 2210 -
                // 200 + 60 (20dp at density 3) = 2070. tv_no_data gets the same height so the
                // empty message spans the visible sheet.
                int height = effectiveheight - peekHeight;
                height = height + dp2px(20);
                behavior.setPeekHeight(height);
                ViewGroup.LayoutParams layoutParams = tv_no_data.getLayoutParams();
                layoutParams.height = height;
                tv_no_data.setLayoutParams(layoutParams);
            }
        });

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // While the sheet is being dragged, a sheet taller than the usable height less
                // 40dp is clamped to that height. For example, 2210 - 120 = 2090 at density 3.
                if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    int maxHeight = effectiveheight - dp2px(40); //最大可展开的最大高度
                    if(ll_rank.getHeight() >= maxHeight){
                        ViewGroup.LayoutParams layoutParams = ll_rank.getLayoutParams();
                        layoutParams.height = maxHeight;
                        ll_rank.setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the caller's own store row returns to the previous screen, the same as tapping
        // that store in the list.
        rl_my_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        actionId = UUID.randomUUID().toString();
        collectPageData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        collectPageData(false);
    }

    /**
     * Reports one page event. isLoad chooses onload_page or unload_page, and the actionId set in
     * onResume ties the pair together.
     */
    private void collectPageData(boolean isLoad){
        CollectLocationDto tParameter = new CollectLocationDto();
        tParameter.setActionid(actionId);
        tParameter.setSys_name("module_shouye");
        tParameter.setService_type("page_paihangbang");
        tParameter.setOper_type(isLoad ? "onload_page" : "unload_page");
        JHCollectUtils.collectData(tParameter);
    }

    private void initData(){
        datas = new ArrayList<>();
        adapter = new HealthIndexRankingAdapter(this, datas);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemListener(new HealthIndexRankingAdapter.ItemClickListtener() {
            @Override
            public void onItemClick(HealthIndexRankingAdapter.Holder holder, int position) {
                // This bounds check ignores a click for a position beyond the current list size.
                if(datas.size() > position){
                    HealthIndexRankingResponse.SCater.Data.RankDistanceB rankDistanceB = datas.get(position);
                    // Clicking the store this page was opened from just closes the page. Any other
                    // store opens its detail page, with the current app id passed for both app-id
                    // arguments.
                    if(TextUtils.equals(rankDistanceB.getId(), storeId)){
                        finish();
                    }else {
                        //打开餐厅
                        LiveStoreDetailNewActivity.startActivity(AppSystem.getInstance().getAppId(), rankDistanceB.getId(),
                                AppSystem.getInstance().getAppId(), "0", "0",
                                "", 0, rankDistanceB.getName(),1);
                    }
                }
            }
        });

        // On failure, the list and the no-data text are left as they were; only the progress
        // dialog is dismissed.
        presenter = new HealthIndexRankingPresenter(new IHealthIndexRankingCallback() {
            @Override
            public void success(List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> rankList) {
                HealthIndexRankingActivity.this.requestSuccess(rankList);
            }

            @Override
            public void fail(String errorMsg) {
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
            }
        });

        Intent intent = getIntent();
        storeId = intent.getStringExtra(INTENT_STRING_STOREID);
        tagId = intent.getStringExtra(INTENT_STRING_TAGID);

        // storeId and tagId are passed as read and may be null if the extras were not supplied.
        presenter.getHealthRank(storeId,tagId);
        progressDialog.show();
    }

    private void requestSuccess(List<HealthIndexRankingResponse.SCater.Data.RankDistanceB> rankList){
        // Sorts the received list in place, highest score first. Equal scores keep their order
        // because Collections.sort is stable.
        Collections.sort(rankList, new Comparator<HealthIndexRankingResponse.SCater.Data.RankDistanceB>() {
            @Override
            public int compare(HealthIndexRankingResponse.SCater.Data.RankDistanceB rankDistanceB, HealthIndexRankingResponse.SCater.Data.RankDistanceB t1) {
                return Double.compare(t1.getScore(),rankDistanceB.getScore()); //根据分数降序排列
            }
        });

        // Linear search for the caller's store, where the sorted index gives its rank. Indexes 0
        // to 2 show the medal images; later indexes show a 1-based number, so index 4 shows "5".
        // If the store is not found, the header stays hidden.
        for (int i = 0; i < rankList.size(); i++) {
            HealthIndexRankingResponse.SCater.Data.RankDistanceB rankDistanceB = rankList.get(i);
            if(TextUtils.equals(rankDistanceB.getId(),storeId)){
                if(i == 0){
                    tv_rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageDrawable(getDrawable(R.drawable.health_rank_first));
                }else if(i == 1){
                    tv_rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageDrawable(getDrawable(R.drawable.health_rank_second));
                }else if(i == 2){
                    tv_rank.setVisibility(View.GONE);
                    iv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setImageDrawable(getDrawable(R.drawable.health_rank_third));
                }else {
                    tv_rank.setVisibility(View.VISIBLE);
                    iv_rank.setVisibility(View.GONE);
                    tv_rank.setText((i + 1) + "");
                }
                rl_my_store.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_name.setText(rankDistanceB.getName());
                tv_address.setText(rankDistanceB.getCommName());
                tv_score.setText(rankDistanceB.getScore() + "");
                tv_distance.setText(rankDistanceB.getDistance());
                // Stops at the first match, so any later entry with the same id is not used for
                // the header.
                break;
            }
        }

        // The shared list is refilled in place; the no-data text shows only when it stays empty.
        datas.clear();
        datas.addAll(rankList);
        adapter.notifyDataSetChanged();
        tv_no_data.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        progressDialog.dismiss();
    }

    /**
     * Converts density-independent pixels to pixels for this activity's display.
     */
    private int dp2px(int dp){
        return JHDimensUtils.dp2px(this, dp);
    }

    /**
     *
     * @param context 上下文对象
     * @param storeId 餐厅id
     */
    public static void start(Context context, String storeId){
        // Opens the page without a tag id, so tagId becomes null in initData.
        Intent intent = new Intent(context, HealthIndexRankingActivity.class);
        intent.putExtra(INTENT_STRING_STOREID, storeId);
        context.startActivity(intent);
    }

    /**
     *
     * @param context 上下文对象
     * @param storeId 餐厅id
     * @param tagId 标签ID
     */
    public static void start(Context context, String storeId,String tagId){
        // Also supplies tagId, which initData passes to the presenter's getHealthRank together
        // with storeId.
        Intent intent = new Intent(context, HealthIndexRankingActivity.class);
        intent.putExtra(INTENT_STRING_STOREID, storeId);
        intent.putExtra(INTENT_STRING_TAGID, tagId);
        context.startActivity(intent);
    }
}
