package com.veltevio.sdk.access;

import java.util.Map;

/**
 * Login result: mErrCode 0 with the account, or an error code.
 */
public class GPUserResult {
    public int mErrCode;
    public String mUid;
    public String mUserName;
    public String mToken;
    public int mPid;
    /** Channel data the game server verifies the login with. */
    public Map<String, Object> mExtra;
}
