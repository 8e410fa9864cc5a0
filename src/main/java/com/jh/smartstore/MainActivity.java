/*
 * Builds a scrolling column of buttons, each opening one feature screen with fixed sample extras
 * such as store s1, tag t1, camera cam1 and today's date. Buttons go through add, which appends
 * them to root, so they appear in call order. The ad button is the one exception: it first fetches
 * dialog ads from the YJBTPAddress host. It opens the ad dialog only when the reply holds at least
 * one ad.
 */
package com.jh.smartstore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jh.advertisement.activity.ADDialogActivity;
import com.jh.business.DependencyManage.StartSaySaftyCommitmentActivity;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.LoginActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.activitys.HealthIndexRankingActivity;
import com.jh.live.activitys.LiveStoreGoodsListActivity;
import com.jh.live.governance.activity.FindFaultManagerActivity;
import com.jh.live.governance.activity.ScoreRankingListActivity;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start: one button for each screen, opened with the extras it expects for store s1.
 */
public class MainActivity extends Activity {
    /**
     * The column that add appends to. It must be assigned before the first add call, as onCreate
     * does.
     */
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        add("登录", () -> LoginActivity.startLogin(this, false));
        add("广告", this::showAd);
        add("健康指数排行", () -> HealthIndexRankingActivity.start(this, "s1", "t1"));
        add("橱窗商品", () -> startActivity(LiveStoreGoodsListActivity.getIntent(this, "s1", "", "门店一")));
        add("找茬", () -> FindFaultManagerActivity.startActivity(this));
        add("积分排行", () -> ScoreRankingListActivity.startActivity(this));
        add("安全承诺", () -> new StartSaySaftyCommitmentActivity().viewActivity(this));
        add("我的", () -> startActivity(new Intent(this, MineActivity.class)));
        // Today's date goes out as ISO text, yyyy-MM-dd. PlaybackActivity parses it back with
        // LocalDate.parse, so the two formats must match.
        add("录像回放", () -> startActivity(new Intent(this, PlaybackActivity.class).putExtra("deviceNo", "cam1")
                .putExtra("key", "cam1-key").putExtra("date", LocalDate.now().toString())));
    }

    /**
     * Each action runs only when its button is clicked, not when the button is added.
     */
    private void add(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        root.addView(button);
    }

    private void showAd() {
        HttpRequestUtils.getHttpData(AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/Advertise/Dialog",
                new ICallBack<AdvertiseResponseDTO[]>() {
                    @Override
                    public void success(AdvertiseResponseDTO[] ads) {
                        // With an empty reply no dialog opens. The array is copied into an
                        // ArrayList because that is the type the dialog's launcher takes.
                        if (ads.length > 0) {
                            ADDialogActivity.startActivity(MainActivity.this, new ArrayList<>(Arrays.asList(ads)));
                        }
                    }

                    // A failed request is dropped, so the button then shows nothing at all.
                    @Override
                    public void fail(String errorCode, boolean isNetworkError) {
                    }
                }, AdvertiseResponseDTO[].class);
    }
}
