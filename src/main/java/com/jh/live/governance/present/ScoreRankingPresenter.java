/*
 * Fetches the leader board for the signed-in user with a GET request and drives the view through a
 * loading dialog, then either the ranking content or a failure. The dialog is shown before the
 * request and hidden first in both callbacks.
 */
package com.jh.live.governance.present;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.governance.interfaces.ScoreRankingInterface;
import com.jh.live.governance.net.ResRankingListDto;

/**
 * Loads the spot-the-difference leader board.
 */
public class ScoreRankingPresenter {
    private final ScoreRankingInterface view;

    public ScoreRankingPresenter(ScoreRankingInterface view) {
        this.view = view;
    }

    public void loadRankList() {
        view.showDialogLoading();
        // The user id is appended to the query string as is.
        HttpRequestUtils.getHttpData(AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/FindFault/Ranking?userId="
                + ILoginService.getIntance().getLoginUserId(), new ICallBack<ResRankingListDto>() {
            @Override
            public void success(ResRankingListDto result) {
                view.hiddenDialogLoading();
                // A null reply, or one whose success flag is false, is treated like a failed
                // request but shows no message.
                if (result != null && result.isIsSuccess()) {
                    view.loadRankListSuccess(result.getContent());
                } else {
                    view.loadRankListFailed();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                view.hiddenDialogLoading();
                // Only transport failures show their error text before the failure callback.
                view.showMessage(errMsg);
                view.loadRankListFailed();
            }
        }, ResRankingListDto.class);
    }
}
