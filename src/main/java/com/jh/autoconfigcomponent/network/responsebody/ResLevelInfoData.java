package com.jh.autoconfigcomponent.network.responsebody;

/**
 * A sign-in level, cached under "sign_info".
 */
public class ResLevelInfoData {
    private String LevelName;

    public String getLevelName() {
        return LevelName;
    }
}
