/*
 * Parsed reply of the game-setting request; FindFaultManagerPresenter hands Content to the screen
 * only when IsSuccess is true and Content exists. GameSetting carries maintenance state, messages,
 * the display setting, timing, and the player's find count and award totals.
 */
package com.jh.live.governance.net;

/**
 * The game's settings for the signed-in player.
 */
public class ResFindSettingDto {
    private boolean IsSuccess;
    private GameSetting Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public GameSetting getContent() {
        return Content;
    }

    public static class GameSetting {
        private boolean IsMainte;
        private String MainteMsg;
        private String RewardRuleMsg;
        private String DisplaySet;
        private boolean IsSubmitOfNotTag;
        private int DynamicTime;
        private int FindNum;
        private double AwardAmountCount;
        private double PersonalSingleAmount;

        public boolean isIsMainte() {
            return IsMainte;
        }

        public String getMainteMsg() {
            return MainteMsg;
        }

        public String getRewardRuleMsg() {
            return RewardRuleMsg;
        }

        public String getDisplaySet() {
            return DisplaySet;
        }

        public boolean isIsSubmitOfNotTag() {
            return IsSubmitOfNotTag;
        }

        public int getDynamicTime() {
            return DynamicTime;
        }

        public int getFindNum() {
            return FindNum;
        }

        /**
         * FindNum and AwardAmountCount are the only values with setters; changes stay in this
         * object.
         */
        public void setFindNum(int findNum) {
            FindNum = findNum;
        }

        public double getAwardAmountCount() {
            return AwardAmountCount;
        }

        public void setAwardAmountCount(double awardAmountCount) {
            AwardAmountCount = awardAmountCount;
        }

        public double getPersonalSingleAmount() {
            return PersonalSingleAmount;
        }
    }
}
