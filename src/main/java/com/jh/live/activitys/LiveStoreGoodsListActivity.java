/*
 * Shows a store's window goods in a two-column grid with pull-to-refresh and load-more paging. The
 * store app id, a data string for the adapter and the title come from the intent built by
 * getIntent. loadData builds a GET URL from the page number, the app id, an optional store id and
 * the selected role name held in shared preferences. Its callback then replaces or appends the
 * adapter items. The pageNum field is shared by the refresh listener and loadData's callbacks, and
 * it is stepped back when a later page fails or comes back empty.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.fragment.JHFragmentActivity;
import com.jh.jhstyle.view.tkrefreshlayout.RefreshListenerAdapter;
import com.jh.jhstyle.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.adapters.LiveStoreGoodsReListAdapter;
import com.jh.live.livegroup.model.QGPUserInfoBean;
import com.jh.live.tasks.dtos.requests.LiveGoodsResult;
import com.jh.live.tasks.dtos.results.LiveGoodsResponse;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.pelmedor.commonlib.livecom.R;

public class LiveStoreGoodsListActivity extends JHFragmentActivity {

    private TwinklingRefreshLayout  mRefresh;
    private RecyclerView recyclerView;
    private LiveStoreGoodsReListAdapter mAdapter;
    private String storeAppId;
    private String data;

    /**
     * The current page, counted from 1. It is raised before a load-more request and lowered again
     * if that page brings nothing.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private ImageView ivBack;
    private ProgressDialog progressDialog;
    private EditText editText;
    private TextView titleView;
    private String storeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livestore_goods_list);
        Intent intent = getIntent();
        storeAppId = intent.getStringExtra("storeAppId");
        data = intent.getStringExtra("data");
        storeName = intent.getStringExtra("storeName");
        InitView();
        // The dialog is created after InitView and shown before the first request; both callbacks
        // dismiss it.
        progressDialog = ProgressDialogUtils.getDialog(LiveStoreGoodsListActivity.this,
                getString(R.string.progress_is_loading));
        progressDialog.show();
        loadData(storeAppId,pageNum,pageSize);
    }

    /**
     * Builds the launch intent with the three extras that onCreate reads; any extra left out
     * becomes a null field there.
     */
    public static Intent getIntent(Context context,String storeAppId,String data, String storeName){
        Intent intent = new Intent(context,LiveStoreGoodsListActivity.class);
        intent.putExtra("storeAppId",storeAppId);
        intent.putExtra("data",data);
        intent.putExtra("storeName",storeName);
        return intent;
    }

    private void InitView(){
        mRefresh = findViewById(R.id.mRefresh);
        recyclerView = findViewById(R.id.rv_menu);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LiveStoreGoodsReListAdapter(this,data);
        recyclerView.setAdapter(mAdapter);

        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
               // Refresh restarts at page 1, so the success callback replaces the list instead of
               // appending to it.
               pageNum = 1;
               loadData(storeAppId,pageNum,pageSize);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request; the callbacks undo this if the page fails or
                // returns no items.
                pageNum ++;
                loadData(storeAppId,pageNum,pageSize);
            }
        });


        titleView = (TextView)findViewById(R.id.title_view);
        titleView.setText(storeName);
        editText = (EditText)findViewById(R.id.edittext);
        ivBack = findViewById(R.id.back_view);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The final pageNum parameter lets the callbacks see the page this request asked for, even if
     * the field has changed since.
     */
    private void loadData(String shopId, final int pageNum, int pageSize){
        StringBuffer buffer = new StringBuffer();

        // The URL takes the form base + api/v1/Shops/{shopId}/WindowCommodities?Page=n&appId=...,
        // so page 2 of shop s1 gives .../Shops/s1/WindowCommodities?Page=2&appId=...
        buffer.append(AddressConfig.getInstance().getAddress("YJBTPAddress")+"api/v1/Shops/");
        buffer.append(shopId);
        buffer.append("/WindowCommodities").append("?Page=").append(pageNum);
        buffer.append("&appId=").append(AppSystem.getInstance().getAppId());

        QGPUserInfoBean.MRoleBeanBean roleBean = null;
        // storeId is added only when all of these hold: a store-selection implementation is
        // registered, it returns a store with a non-empty id, and the is_store flag is set.
        ISelectStoreCallback selectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
        if (selectStoreCallback != null) {
            StoreBaseInfo storeInfo = selectStoreCallback.getStoreInfo();
            if (storeInfo != null) {
                if(storeInfo != null&&!TextUtils.isEmpty(storeInfo.getStoreId()) &&
                        SharedPreferencesUtil.getInstance().getSharedBoolData("smart_home","is_store")){
                    buffer.append("&storeId=" + storeInfo.getStoreId());
                }
            }
        }

        // The role is the first entry in the saved user info whose select flag is set.
        String userInfo = SharedPreferencesUtil.getInstance().getSharedData("smart_home", "user_info");
        if (!TextUtils.isEmpty(userInfo)){
            Gson gson = new Gson();
            QGPUserInfoBean bean = gson.fromJson(userInfo, QGPUserInfoBean.class);
            if(bean.getMRoleBean() != null&&bean.getMRoleBean().size()>0){
                for(int i = 0;i<bean.getMRoleBean().size();i++){
                    if(bean.getMRoleBean().get(i).isIsSelect()){
                        roleBean = bean.getMRoleBean().get(i);
                        break;
                    }
                }
            }
        }
        // roleName is always present in the query; it is sent empty when no saved user info or no
        // selected role name exists.
        if(roleBean != null &&!TextUtils.isEmpty(roleBean.getName())){
            buffer.append("&roleName=" + roleBean.getName());
        }else {
            buffer.append("&roleName=");
        }

        LiveGoodsResult params = new LiveGoodsResult();
        HttpRequestUtils.getHttpData(buffer.toString(), new ICallBack<LiveGoodsResponse>() {
            @Override
            public void success(LiveGoodsResponse liveGoodsResponse) {
                hiddenFrushUi(pageNum);
                progressDialog.dismiss();
                // A later page that comes back after a refresh has reset paging is dropped.
                if (pageNum > LiveStoreGoodsListActivity.this.pageNum) {
                    return;
                }
                if(liveGoodsResponse != null && liveGoodsResponse.getItems() != null && liveGoodsResponse.getItems().size() >0){
                    // Uses the captured page number: page 1 replaces the adapter list, and later
                    // pages append to it.
                    if(pageNum == 1){
                        mAdapter.setList(liveGoodsResponse.getItems());
                    }else{
                        mAdapter.getList().addAll(liveGoodsResponse.getItems());
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    // An empty later page steps the field back, so the next load-more asks for
                    // that page again. For example, the field goes from 3 to 2, and the next
                    // load-more goes back to 3.
                    if(pageNum > 1){
                        LiveStoreGoodsListActivity.this.pageNum --;
                    }else {
                        // An empty first page clears the goods of the last refresh.
                        mAdapter.getList().clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(String errorCode, boolean isNetworkError) {
                hiddenFrushUi(pageNum);
                progressDialog.dismiss();
                // A failed later page is rolled back the same way, so it is retried on the next
                // load-more, unless a refresh has reset paging since.
                if(pageNum > 1 && pageNum <= LiveStoreGoodsListActivity.this.pageNum){
                    LiveStoreGoodsListActivity.this.pageNum --;
                }
            }
        }, LiveGoodsResponse.class);
    }

    /**
     * Ends the indicator of the request for the given page: page 1 means a refresh, and any other
     * page means a load-more, so a failed page 2 ends the load-more indicator.
     */
    public void hiddenFrushUi(int pageNum) {
        if(pageNum == 1){
            mRefresh.finishRefreshing();
        }else {
            mRefresh.finishLoadmore();
        }
    }
}
