package com.jh.live.governance.net;

/**
 * The jackpot and the first place's reward, shown at the top of the game.
 */
public class ResFindTopDto {
    private TopDTO Content;

    public TopDTO getContent() {
        return Content;
    }

    public static class TopDTO {
        private double JackpotNum;
        private double FirstReward;

        public double getJackpotNum() {
            return JackpotNum;
        }

        public double getFirstReward() {
            return FirstReward;
        }
    }
}
