package com.veltevio.sdk.access;

import android.app.Activity;

/**
 * A game's payment order.
 */
public class GPSDKGamePayment {
    public Activity mCurrentActivity;
    /** Amount in fen (1/100 yuan). */
    public int mItemPrice;
    public String mPlayerId;
    public String mServerId;
    public String mItemName;
    public String mPaymentDes;
    public String mSerialNumber;
}
