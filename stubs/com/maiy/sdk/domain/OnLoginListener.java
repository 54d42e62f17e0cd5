// Stand-in for the 9917 channel SDK (com.maiy.sdk), which no registry serves.
package com.maiy.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack logincallBack);
    void loginError(LoginErrorMsg loginErrorMsg);
}
