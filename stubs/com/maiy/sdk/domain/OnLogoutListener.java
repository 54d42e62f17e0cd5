// Stand-in for the 9917 channel SDK (com.maiy.sdk), which no registry serves.
package com.maiy.sdk.domain;

public interface OnLogoutListener {
    void logoutSuccess();
    void logoutError(String msg);
}
