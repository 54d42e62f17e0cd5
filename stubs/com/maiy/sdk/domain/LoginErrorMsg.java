// Stand-in for the 9917 channel SDK (com.maiy.sdk), which no registry serves.
package com.maiy.sdk.domain;

public class LoginErrorMsg {
    public final int code;
    public final String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
