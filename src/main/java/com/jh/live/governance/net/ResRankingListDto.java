/*
 * Parsed reply of the ranking request: the signed-in player's rank, find count and award total,
 * the average finds, the first place's reward, and the board rows as ScoreRanking objects.
 */
package com.jh.live.governance.net;

import com.jh.live.governance.model.ScoreRanking;

import java.util.List;

/**
 * The leader board and the signed-in player's place on it.
 */
public class ResRankingListDto {
    private boolean IsSuccess;
    private RankingDTO Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public RankingDTO getContent() {
        return Content;
    }

    public static class RankingDTO {
        private int MyRank;
        private int MyFindNum;
        private double MyAwardAmountCount;
        private double AverageFindNum;
        private double FirstReward;
        /**
         * Null when the reply has no LeaderBoardList; otherwise Gson fills it with ScoreRanking
         * rows in reply order.
         */
        private List<ScoreRanking> LeaderBoardList;

        public int getMyRank() {
            return MyRank;
        }

        public int getMyFindNum() {
            return MyFindNum;
        }

        public double getMyAwardAmountCount() {
            return MyAwardAmountCount;
        }

        public double getAverageFindNum() {
            return AverageFindNum;
        }

        public double getFirstReward() {
            return FirstReward;
        }

        public List<ScoreRanking> getLeaderBoardList() {
            return LeaderBoardList;
        }
    }
}
