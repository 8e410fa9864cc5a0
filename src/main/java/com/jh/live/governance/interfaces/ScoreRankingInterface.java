/*
 * Callbacks a ranking screen implements: the loaded board or a failure, loading-dialog control,
 * messages and its context.
 */
package com.jh.live.governance.interfaces;

import android.content.Context;

import com.jh.live.governance.net.ResRankingListDto;

public interface ScoreRankingInterface {
    void loadRankListSuccess(ResRankingListDto.RankingDTO rankingDTO);

    void loadRankListFailed();

    void showDialogLoading();

    void hiddenDialogLoading();

    Context getViewContext();

    void showMessage(String message);
}
