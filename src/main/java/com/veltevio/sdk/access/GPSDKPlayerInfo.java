package com.veltevio.sdk.access;

/**
 * The role a game uploads after login.
 */
public class GPSDKPlayerInfo {
    public String mPlayerId;
    public String mPlayerNickName;
    public String mGameLevel;
    public String mServerId;
    public String mServerName;
}
