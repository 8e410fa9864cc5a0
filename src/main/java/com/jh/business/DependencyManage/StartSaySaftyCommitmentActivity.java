/*
 * Opens the safety commitment flow. After a network check and a login check, it asks the live
 * component's store picker for a store and, on success, opens PatrolPromiseListActivity for that
 * store. The context is kept in a field because the picker's callbacks use it after viewActivity
 * has returned.
 */
package com.jh.business.DependencyManage;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.business.activity.PatrolPromiseListActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StoreBaseInfo;
import com.jh.liveinterface.interfaces.IGetStoreList;
import com.jh.liveinterface.interfaces.ISelectStoreCallback;
import com.jh.net.NetStatus;

/**
 * 开启申明书提交
 */
public class StartSaySaftyCommitmentActivity {

    private Context context;
    public void viewActivity(Context context) {
        this.context = context;
        // A null context ends the call without any message.
        if (context == null) {
            return;
        }
        //首先进行网络检查
        if (!NetStatus.hasNet(context)) {
            BaseToastV.getInstance(this.context).showToastShort("无网络连接，请检查网络！");
            return;
        }
        //判断是否登录
        if (ILoginService.getIntance().isUserLogin()) {
            //获取选择门店的实现
            ISelectStoreCallback iSelectStoreCallback = (ISelectStoreCallback) ImplerControl.getInstance().getImpl(LiveContants.LIVECOMCONTANTS, "ISelectStoreCallback", null);
            // A null implementation means the store-picker component is not available; this is
            // reported with a toast and no navigation follows.
            if (iSelectStoreCallback == null) {
                BaseToastV.getInstance(this.context).showToastShort("未开通此业务");
                return;
            }else{
                // Opens the picker; its result arrives later through the callback below.
                iSelectStoreCallback.startNetStoreListActivity(context,"选择门店",false,false,31, new IGetStoreList() {
                    @Override
                    public void getStoreListSuccess(StoreBaseInfo data) {
                        // A null store is reported as having no permission instead of opening the
                        // list.
                        if(data!=null){
                            String appAreaId = data.getStoreId();
                            PatrolPromiseListActivity.toStartActivity(StartSaySaftyCommitmentActivity.this.context,appAreaId,4,1);
                        }else{
                            BaseToastV.getInstance(StartSaySaftyCommitmentActivity.this.context).showToastShort("没有权限进入");
                        }
                    }

                    @Override
                    public void getStoreListFail(String s, boolean isPermissonException) {
                        // Every failure shows the no-network message, whatever
                        // isPermissonException says.
                        BaseToastV.getInstance(StartSaySaftyCommitmentActivity.this.context).showToastShort("无网络连接，请检查网络！");
                    }

                });

            }
        }else{
            // When not logged in, the user is sent to the login screen instead, and the store flow
            // is not started here.
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
        }
    }
}
