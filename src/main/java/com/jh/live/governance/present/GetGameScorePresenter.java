/*
 * Sends one scoring request per call: it posts the signed-in user's id, an integral type, a count
 * of valid finds and an end flag to the find-fault score endpoint. The parsed reply or the error
 * text then goes to the view given at construction, which is the only state kept.
 */
package com.jh.live.governance.present;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.live.governance.interfaces.GetGameScoreInterface;
import com.jh.live.governance.net.ResGetGameScore;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the integral that a game's valid finds earn.
 */
public class GetGameScorePresenter {
    private final GetGameScoreInterface view;

    public GetGameScorePresenter(GetGameScoreInterface view) {
        this.view = view;
    }

    public void getGameScore(String integralType, int validNum, boolean isEnd) {
        // The keys are the server's field names. ValidNum and IsEnd go into the map as Integer and
        // Boolean values, not as strings.
        Map<String, Object> request = new HashMap<>();
        request.put("UserId", ILoginService.getIntance().getLoginUserId());
        request.put("IntegralType", integralType);
        request.put("ValidNum", validNum);
        request.put("IsEnd", isEnd);
        HttpRequestUtils.postHttpData(request, AddressConfig.getInstance().getAddress("YJBTPAddress") + "api/v1/FindFault/Score",
                new ICallBack<ResGetGameScore>() {
                    @Override
                    public void success(ResGetGameScore result) {
                        // The reply reaches the view without any check, so a null result also
                        // arrives through getScoreSuccess.
                        view.getScoreSuccess(result);
                    }

                    @Override
                    public void fail(String errMsg, boolean isNotNetWork) {
                        // The no-network flag is dropped, so the view sees only the message.
                        view.getScoreError(errMsg);
                    }
                }, ResGetGameScore.class);
    }
}
