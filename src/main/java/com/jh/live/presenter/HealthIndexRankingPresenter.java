/*
 * Builds a GET request for the ranking of stores near a store and reduces the nested reply to the
 * list of ranked entries handed to the callback. A null reply, or one flagged unsuccessful, goes
 * to fail. In a successful reply, a missing nesting level yields an empty list, so success never
 * receives null.
 */
package com.jh.live.presenter;

import android.net.Uri;

import com.jh.common.app.application.AddressConfig;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.activitys.HealthIndexRankingActivity;
import com.jh.live.tasks.dtos.results.HealthIndexRankingResponse;

import java.util.ArrayList;

/**
 * Asks the server for the health index ranking of the stores around a store.
 */
public class HealthIndexRankingPresenter {
    private final HealthIndexRankingActivity.IHealthIndexRankingCallback callback;

    public HealthIndexRankingPresenter(HealthIndexRankingActivity.IHealthIndexRankingCallback callback) {
        this.callback = callback;
    }

    public void getHealthRank(String storeId, String tagId) {
        // Null ids become empty strings and both ids are percent-encoded, so a tagId of "a&b" is
        // sent as a%26b instead of splitting the query.
        String url = AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/HealthIndex/Ranking?storeId="
                + Uri.encode(storeId == null ? "" : storeId) + "&tagId=" + Uri.encode(tagId == null ? "" : tagId);
        HttpRequestUtils.getHttpData(url, new ICallBack<HealthIndexRankingResponse>() {
            @Override
            public void success(HealthIndexRankingResponse response) {
                // A null reply sends an empty message. An unsuccessful reply sends the server's
                // message, which may itself be null.
                if (response == null || !response.isIsSuccess()) {
                    callback.fail(response == null ? "" : response.getMessage());
                } else if (response.getContent() == null || response.getContent().getData() == null
                        || response.getContent().getData().getRankDistance() == null) {
                    // An empty list rather than null, so a successful reply with no ranking shows
                    // as zero stores.
                    callback.success(new ArrayList<HealthIndexRankingResponse.SCater.Data.RankDistanceB>());
                } else {
                    callback.success(response.getContent().getData().getRankDistance());
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                // The no-network flag is dropped.
                callback.fail(errMsg);
            }
        }, HealthIndexRankingResponse.class);
    }
}
