// Stand-in for the 9917 channel SDK (com.maiy.sdk), which no registry serves.
package com.maiy.sdk.domain;

public class LogincallBack {
    public final String username;
    public final long logintime;
    public final String sign;

    public LogincallBack(String username, long logintime, String sign) {
        this.username = username;
        this.logintime = logintime;
        this.sign = sign;
    }
}
