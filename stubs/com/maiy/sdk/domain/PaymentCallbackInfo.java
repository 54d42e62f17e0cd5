// Stand-in for the 9917 channel SDK (com.maiy.sdk), which no registry serves.
package com.maiy.sdk.domain;

public class PaymentCallbackInfo {
    public final double money;
    public final String msg;

    public PaymentCallbackInfo(double money, String msg) {
        this.money = money;
        this.msg = msg;
    }
}
