/*
 * Plain data holder for the ranking reply: a success flag and a message at the top, then Content,
 * Data and a list of ranked stores nested inside. There are only getters, so callers read values
 * but never set them.
 */
package com.jh.live.tasks.dtos.results;

import java.util.List;

/**
 * Reply of the health index ranking request: the stores of one category, each with its score.
 */
public class HealthIndexRankingResponse {
    /**
     * When this is false, the presenter reads Message instead of Content.
     */
    private boolean IsSuccess;
    private String Message;
    private SCater Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public SCater getContent() {
        return Content;
    }

    public static class SCater {
        private Data Data;

        public Data getData() {
            return Data;
        }

        public static class Data {
            /**
             * May be null; the presenter turns a null list into an empty one.
             */
            private List<RankDistanceB> RankDistance;

            public List<RankDistanceB> getRankDistance() {
                return RankDistance;
            }

            public static class RankDistanceB {
                private String Id;
                private String Name;
                private String CommName;
                private double Score;
                /**
                 * Held as a string, so any unit or formatting comes from the server as is.
                 */
                private String Distance;

                public String getId() {
                    return Id;
                }

                public String getName() {
                    return Name;
                }

                public String getCommName() {
                    return CommName;
                }

                public double getScore() {
                    return Score;
                }

                public String getDistance() {
                    return Distance;
                }
            }
        }
    }
}
