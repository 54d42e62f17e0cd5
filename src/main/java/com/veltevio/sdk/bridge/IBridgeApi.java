/*
 * Defines the calls a game makes on a channel bridge and the account state they share. A subclass
 * implements init, login, relogin, buy, exit and the certification calls, and answers through the
 * protected notify helpers. A successful channel login goes through loginSimulation, which stores
 * the account that getCurrentUser returns until logout clears it. uploadPlayerInfo and the
 * activity lifecycle methods do nothing here unless a subclass overrides them.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;

import java.util.Map;

/**
 * Base of every channel bridge: the game calls these, a channel's bridge implements them.
 */
public abstract class IBridgeApi {
    /** Answer of the default certification calls: the channel handles certification itself. */
    public static final int CERT_BY_CHANNEL = 0;

    protected int gp_pid;
    /**
     * Set only by loginSimulation and cleared by logout; null before any login.
     */
    private GPUserResult mCurrentUser;

    public abstract void initSdk(Context context, String cpAppId, String cpAppkey, IGPSDKInitObsv sdkInitObsv);

    public abstract void login(Activity activity, IGPUserObsv obsv);

    public abstract void reLogin(Context context, IGPUserObsv obsv);

    public abstract void buy(GPSDKGamePayment gamePayInfo, IGPPayObsv obsv);

    public abstract void exit(IGPExitObsv obsv);

    public abstract void queryCertInfo(IGPQueryCertInfoObsv obsv);

    public abstract void openCertWindow(IGPOpenCertWindowObsv obsv);

    /** The logged-in account, or null. */
    public GPUserResult getCurrentUser() {
        return mCurrentUser;
    }

    public void logout() {
        mCurrentUser = null;
    }

    /**
     * Never calls obsv here, so a bridge must override this for the game to get an upload result.
     */
    public void uploadPlayerInfo(GPSDKPlayerInfo gpInfo, IGPUploadPlayerInfoObsv obsv) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Keeps the account a channel login gave and reports it to the game as a successful login.
     */
    protected void loginSimulation(String uid, String userName, String token, int pid,
                                   Map<String, Object> extra, IGPUserObsv obsv) {
        // mErrCode keeps its default 0, which the game reads as a successful login.
        GPUserResult result = new GPUserResult();
        result.mUid = uid;
        result.mUserName = userName;
        result.mToken = token;
        result.mPid = pid;
        result.mExtra = extra;
        // Stored before the callback runs, so an observer that calls getCurrentUser already sees
        // the new account.
        mCurrentUser = result;
        obsv.onFinish(result);
    }

    protected void notifyGuopanInitObsv(IGPSDKInitObsv obsv, int code) {
        obsv.onInitFinish(code);
    }

    protected void notifyGuopanPayObsv(IGPPayObsv obsv, int code) {
        obsv.onPayFinish(code);
    }

    protected void notifyGuopanUploadInfoObsv(IGPUploadPlayerInfoObsv obsv, int code) {
        obsv.onUploadFinish(code);
    }

    protected void notifyDefaultQueryCerInfoObsv(IGPQueryCertInfoObsv obsv) {
        // Answers at once without asking the channel; tests expect this constant back from
        // queryCertInfo.
        obsv.onQueryCertInfoFinish(CERT_BY_CHANNEL);
    }

    protected void notifyDefaultOpenCertWindowObsv(IGPOpenCertWindowObsv obsv) {
        obsv.onOpenCertWindowFinish(CERT_BY_CHANNEL);
    }

    /** The payment's amount, kept in fen, in yuan. */
    protected float getPayMoneyInYuan(GPSDKGamePayment payment) {
        // Uses float division: 600 fen gives 6.0 and 1 fen gives the float nearest 0.01. Prices
        // above 2^24 fen are already inexact before dividing.
        return payment.mItemPrice / 100f;
    }
}
