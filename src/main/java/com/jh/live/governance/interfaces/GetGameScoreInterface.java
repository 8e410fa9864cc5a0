/*
 * Receives a game score reply, or an error message in its place.
 */
package com.jh.live.governance.interfaces;

import com.jh.live.governance.net.ResGetGameScore;

public interface GetGameScoreInterface {
    void getScoreSuccess(ResGetGameScore result);

    void getScoreError(String message);
}
