/*
 * Callbacks a find-fault screen implements for FindFaultManagerPresenter: success and failure
 * results of the loads and of the submission, plus loading-dialog control, messages and the
 * context used to start activities.
 */
package com.jh.live.governance.interfaces;

import android.content.Context;

import com.jh.live.governance.net.ResBaseDto;
import com.jh.live.governance.net.ResFindDragSettingDto;
import com.jh.live.governance.net.ResFindImgListDto;
import com.jh.live.governance.net.ResFindSettingDto;
import com.jh.live.governance.net.ResFindTopDto;
import com.jh.publicshareinterface.model.GetShareInfoDTO;

import java.util.List;

public interface FindFaultInterface {
    void loadGameSettingSuccess(ResFindSettingDto.GameSetting gameSetting);

    void loadGameSettingFailed();

    void loadSettingListSuccess(List<ResFindDragSettingDto.DrawSettingDTO> result);

    void loadSettingListFailed();

    void loadImageListSuccess(List<ResFindImgListDto.DrawImage> result);

    void loadImageListFailed();

    void loadTopDataSuccess(ResFindTopDto dto);

    void loadShareDataSuccess(GetShareInfoDTO dto);

    /**
     * The presenter calls this only with a non-null reply, after hiding the loading dialog.
     */
    void submitImageSucced(ResBaseDto baseResultDto);

    void submitImageFailed();

    void showDialogLoading();

    void hiddenDialogLoading();

    Context getViewContext();

    void showMessage(String message);
}
