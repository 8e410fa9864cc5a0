/*
 * Runs the find-fault game's requests and forwards each reply to a FindFaultInterface on the main
 * thread. Each load builds its URL with url and calls HttpRequestUtils, and most callbacks drop
 * the reply once onDestory has set destroyed. startHandler and stopHandler keep at most one
 * self-repeating task on the main handler that reloads the top data. submitDragImage turns the
 * mark map into a POST body, and initShareView opens the system share sheet for a loaded share
 * reply.
 */
package com.jh.live.governance.present;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.governance.interfaces.FindFaultInterface;
import com.jh.live.governance.model.ImageMark;
import com.jh.live.governance.net.ResBaseDto;
import com.jh.live.governance.net.ResFindDragSettingDto;
import com.jh.live.governance.net.ResFindImgListDto;
import com.jh.live.governance.net.ResFindSettingDto;
import com.jh.live.governance.net.ResFindTopDto;
import com.jh.publicshareinterface.model.GetShareInfoDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests of the spot-the-difference game: settings, the round's images and reference settings,
 * the jackpot (reloaded every dynamic period while the game runs), sharing and mark submission.
 */
public class FindFaultManagerPresenter {
    private final FindFaultInterface view;
    /**
     * Posts to the main looper, where the HTTP callbacks also run, so polling and replies never
     * run at the same time.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The repeating top-data task, or null when not polling; stopHandler uses it to cancel.
     */
    private Runnable topRunnable;
    /**
     * Set by onDestory and never cleared; most callbacks check it so late replies do not reach a
     * finished view.
     */
    private boolean destroyed;

    public FindFaultManagerPresenter(FindFaultInterface view) {
        this.view = view;
    }

    private String url(String path) {
        // For path "Top" this gives the YJBTPAddress base, then api/v1/FindFault/Top?userId= and
        // the signed-in user's id, so the base must end with a slash.
        return AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/FindFault/" + path + "?userId="
                + ILoginService.getIntance().getLoginUserId();
    }

    public void loadGameSettingData() {
        HttpRequestUtils.getHttpData(url("GameSetting"), new ICallBack<ResFindSettingDto>() {
            @Override
            public void success(ResFindSettingDto result) {
                if (destroyed) {
                    return;
                }
                view.hiddenDialogLoading();
                // All three checks must pass: a reply with IsSuccess but no Content counts as a
                // failure.
                if (result != null && result.isIsSuccess() && result.getContent() != null) {
                    view.loadGameSettingSuccess(result.getContent());
                } else {
                    view.loadGameSettingFailed();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                if (!destroyed) {
                    view.loadGameSettingFailed();
                }
            }
        }, ResFindSettingDto.class);
    }

    public void loadDragList() {
        HttpRequestUtils.getHttpData(url("Images"), new ICallBack<ResFindImgListDto>() {
            @Override
            public void success(ResFindImgListDto result) {
                if (destroyed) {
                    return;
                }
                if (result != null && result.isIsSuccess()) {
                    // Content is passed on unchecked, so the view may receive null.
                    view.loadImageListSuccess(result.getContent());
                } else {
                    view.loadImageListFailed();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                if (!destroyed) {
                    view.loadImageListFailed();
                }
            }
        }, ResFindImgListDto.class);
    }

    public void loadDragSetting() {
        HttpRequestUtils.getHttpData(url("DragSettings"), new ICallBack<ResFindDragSettingDto>() {
            @Override
            public void success(ResFindDragSettingDto result) {
                if (destroyed) {
                    return;
                }
                if (result != null && result.isIsSuccess()) {
                    view.loadSettingListSuccess(result.getContent());
                } else {
                    view.loadSettingListFailed();
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                if (!destroyed) {
                    view.loadSettingListFailed();
                }
            }
        }, ResFindDragSettingDto.class);
    }

    public void loadTopData() {
        HttpRequestUtils.getHttpData(url("Top"), new ICallBack<ResFindTopDto>() {
            @Override
            public void success(ResFindTopDto result) {
                if (!destroyed) {
                    // The reply goes to the view without a null check, and failures are ignored;
                    // while polling runs, the next poll is the only retry.
                    view.loadTopDataSuccess(result);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
            }
        }, ResFindTopDto.class);
    }

    public void startHandler(final long periodMillis) {
        // Cancels any earlier task first, so calling this again changes the period instead of
        // adding a second loop.
        stopHandler();
        // A zero or negative period means no polling at all.
        if (periodMillis <= 0) {
            return;
        }
        topRunnable = new Runnable() {
            @Override
            public void run() {
                loadTopData();
                // Reposts itself, so with 30000 ms loads happen at 30 s, 60 s, 90 s and so on
                // until stopHandler runs.
                handler.postDelayed(this, periodMillis);
            }
        };
        // The first load waits one full period; nothing is fetched at once.
        handler.postDelayed(topRunnable, periodMillis);
    }

    public void stopHandler() {
        if (topRunnable != null) {
            handler.removeCallbacks(topRunnable);
            topRunnable = null;
        }
    }

    public void onDestory() {
        // Only raises the flag; a polling task keeps running until stopHandler removes it.
        destroyed = true;
    }

    public void loadShareData() {
        HttpRequestUtils.getHttpData(url("Share"), new ICallBack<GetShareInfoDTO>() {
            @Override
            public void success(GetShareInfoDTO result) {
                if (!destroyed && result != null) {
                    view.loadShareDataSuccess(result);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNotNetWork) {
                // Shows the error text as HttpRequestUtils built it: the status code with the
                // error body, or the exception message.
                view.showMessage(errMsg);
            }
        }, GetShareInfoDTO.class);
    }

    /**
     * Hands the share text and link to the system's share sheet.
     */
    public void initShareView(GetShareInfoDTO dto) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, dto.getTitle());
        // The subject is the title; the body is the content, a space and the link.
        intent.putExtra(Intent.EXTRA_TEXT, dto.getContent() + " " + dto.getUrl());
        view.getViewContext().startActivity(Intent.createChooser(intent, dto.getTitle()));
    }

    public void submitDragImage(ResFindImgListDto.DrawImage image, String imageUrl, HashMap<Integer, ImageMark> marks) {
        List<String> violations = new ArrayList<>();
        // HashMap iteration order, not mark index order, decides the order of Violations.
        for (ImageMark mark : marks.values()) {
            violations.add(mark.getText());
        }
        // Gson writes this map as a JSON object with these four keys.
        Map<String, Object> request = new HashMap<>();
        request.put("UserId", ILoginService.getIntance().getLoginUserId());
        request.put("ImageId", image.getId());
        request.put("ImageUrl", imageUrl);
        request.put("Violations", violations);
        // Unlike url, this address has no userId query; the id travels in the body instead.
        HttpRequestUtils.postHttpData(request, AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/FindFault/Submit",
                new ICallBack<ResBaseDto>() {
                    @Override
                    public void success(ResBaseDto result) {
                        if (destroyed) {
                            return;
                        }
                        // Hides any dialog the caller showed; submitDragImage does not show one
                        // itself.
                        view.hiddenDialogLoading();
                        // A null parsed reply is treated as a failed submission.
                        if (result != null) {
                            view.submitImageSucced(result);
                        } else {
                            view.submitImageFailed();
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNotNetWork) {
                        if (!destroyed) {
                            view.hiddenDialogLoading();
                            view.submitImageFailed();
                        }
                    }
                }, ResBaseDto.class);
    }
}
