/*
 * Adapts the IBridgeApi bridge to the MaiySDKManager login, payment, role-report and float-window
 * calls, as a lazily created singleton. Each entry point first calls safeGetMaiySDKManager, which
 * initializes the manager and registers the logout listener only when getInstance returns null. A
 * successful login is passed to loginSimulation with the username as both ids. Payments report
 * code 0 or 1000 to their observer. Player-info upload needs the Activity stored by an earlier
 * login. The last user observer is kept in a field so that the logout listener can reopen login
 * and report to the same caller.
 */
package com.veltevio.sdk.m9917;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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
import com.veltevio.sdk.bridge.IBridgeApi;
import com.veltevio.sdk.util.ManifestUtils;
import com.maiy.sdk.MaiySDKManager;
import com.maiy.sdk.domain.LoginErrorMsg;
import com.maiy.sdk.domain.LogincallBack;
import com.maiy.sdk.domain.OnLoginListener;
import com.maiy.sdk.domain.OnLogoutListener;
import com.maiy.sdk.domain.OnPaymentListener;
import com.maiy.sdk.domain.PaymentCallbackInfo;
import com.maiy.sdk.domain.PaymentErrorMsg;

import java.util.HashMap;
import java.util.Map;

/**
 *<p>
 * 9917聚合
 *<p>
 */

public class M9917Api extends IBridgeApi {
    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static M9917Api sInstance = null;
    private static final String TAG = "M9917Api";
    /**
     * Set by login and read by uploadPlayerInfo and the logout listener, so it stays null until
     * the first login.
     */
    private Activity mActivity;
    private MaiySDKManager mMaiySDKManager;
    /**
     * Last observer given to login; the logout listener passes it back into login so a forced
     * re-login reports to the same observer.
     */
    private IGPUserObsv userObsv;
    private IGPPayObsv payObsv;
    private IGPQueryCertInfoObsv queryCertInfoObsv;
    private IGPExitObsv exitObsv;
    private String uid = "";

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static M9917Api getInstance() {
        if (sInstance == null) {
            synchronized (M9917Api.class) {
                if (sInstance == null) {
                    sInstance = new M9917Api();
                }
            }
        }
        return sInstance;
    }

    /**
     * 复写初始化聚合SDK的方法
     * 不需要初始化其他聚合SDK,可以直接调用
     * @param context
     * @param cpAppId
     * @param cpAppkey
     * @param sdkInitObsv
     */
    @Override
    public void initSdk(Context context, String cpAppId, String cpAppkey, IGPSDKInitObsv sdkInitObsv) {
        // Success (code 0) is reported as soon as the manager is obtained; cpAppId and cpAppkey
        // are not passed to the manager.
        safeGetMaiySDKManager(context);
        notifyGuopanInitObsv(sdkInitObsv, 0);
    }

    /**
     * 保证能拿到9917sdk实例
     * @param context
     * @return
     */
    private MaiySDKManager safeGetMaiySDKManager(Context context) {
        // Initializes only when getInstance returns null for this context, and registers the
        // logout listener in the same branch so it is attached once per initialization.
        if(MaiySDKManager.getInstance(context) == null) {
            MaiySDKManager.init(context);
            MaiySDKManager.getInstance(context).setOnLogoutListener(mOnLogoutListener);
        }
        return MaiySDKManager.getInstance(context);
    }

    /**
     * Private so that instances come only from getInstance; if the manifest meta-data bundle is
     * null, gp_pid keeps its inherited value.
     */
    private M9917Api() {
        Bundle bundle = ManifestUtils.getManifestMetaData();
        if (bundle != null) {
            gp_pid = bundle.getInt("gp_pid");
        }
    }

    @Override
    public void login(Activity activity, final IGPUserObsv obsv) {
        mActivity = activity;
        // Kept in a field because the login callback later uses it to show the float view.
        mMaiySDKManager = safeGetMaiySDKManager(activity);
        mMaiySDKManager.showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                String username = logincallBack.username;
                Map<String, Object> map = new HashMap<>();
                // Login time and sign travel to loginSimulation in the extra map as strings, while
                // the username fills both the id and name arguments and the third argument is
                // empty.
                map.put("logintime", Long.toString(logincallBack.logintime));
                map.put("sign", logincallBack.sign);
                loginSimulation(username, username, "",
                        gp_pid, map, obsv);
                mMaiySDKManager.showFloatView();
            }

            @Override
            public void loginError(LoginErrorMsg loginErrorMsg) {
                GPUserResult result = new GPUserResult();
                // Every login error is reported as code 1, with no detail from loginErrorMsg.
                result.mErrCode = 1;
                obsv.onFinish(result);
            }
        });
        // Stored after showLogin so the logout listener can reuse this observer for a later
        // re-login.
        userObsv = obsv;
    }

    @Override
    public void reLogin(Context context, IGPUserObsv obsv) {
        // Clears the base class's account state before showing login again; context is cast, so it
        // must be an Activity.
        super.logout();
        login((Activity) context, obsv);
    }

    @Override
    public void logout() {
        super.logout();
    }

    @Override
    public void buy(GPSDKGamePayment gamePayInfo, final IGPPayObsv obsv) {
        payObsv = obsv;
        // The amount is converted by getPayMoneyInYuan and passed as a float string, and the
        // game's serial number is passed through unchanged.
        safeGetMaiySDKManager(gamePayInfo.mCurrentActivity).showPay(gamePayInfo.mCurrentActivity, gamePayInfo.mPlayerId, Float.toString(getPayMoneyInYuan(gamePayInfo)), gamePayInfo.mServerId,
                gamePayInfo.mItemName, gamePayInfo.mPaymentDes, gamePayInfo.mSerialNumber, new OnPaymentListener() {
                    @Override
                    public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                        notifyGuopanPayObsv(obsv, 0);
                        Log.i(TAG, "Success " + paymentCallbackInfo.money);
                        Log.i(TAG, "Success " + paymentCallbackInfo.msg);
                    }

                    @Override
                    public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                        // Any payment error maps to code 1000 whatever paymentErrorMsg.code is;
                        // the code is only logged.
                        notifyGuopanPayObsv(obsv, 1000);
                        Log.i(TAG, "Fail " + paymentErrorMsg.msg);
                        Log.i(TAG, "Fail " + paymentErrorMsg.code);
                        Log.i(TAG, "Fail " + paymentErrorMsg.money);
                    }
                });
    }

    @Override
    public void uploadPlayerInfo(final GPSDKPlayerInfo gpInfo, final IGPUploadPlayerInfoObsv obsv) {
        super.uploadPlayerInfo(gpInfo, obsv);
        // With no prior login mActivity is null, and the upload reports code 1 without contacting
        // the manager.
        if (mActivity != null) {
            safeGetMaiySDKManager(mActivity).setRoleDate(mActivity, gpInfo.mPlayerId, gpInfo.mPlayerNickName, gpInfo.mGameLevel,
                    gpInfo.mServerId, gpInfo.mServerName, null);
            notifyGuopanUploadInfoObsv(obsv, 0);
        } else {
            notifyGuopanUploadInfoObsv(obsv, 1);
        }
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        exitObsv = obsv;
    }

    @Override
    public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
        queryCertInfoObsv = obsv;
        // Answers with the base class's default certification result instead of querying the
        // manager.
        notifyDefaultQueryCerInfoObsv(obsv);
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        notifyDefaultOpenCertWindowObsv(obsv);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
    }

    /**
     * 显示悬浮窗
     * @param activity
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        // The float view is shown on each resume and hidden again in onStop.
        safeGetMaiySDKManager(activity).showFloatView();
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
    }

    /**
     * 隐藏悬浮窗
     * @param activity
     */
    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        safeGetMaiySDKManager(activity).hideAllFloatView();
    }

    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        // Releases the manager's resources when the activity is destroyed.
        safeGetMaiySDKManager(activity).recycle();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
    }

    /**
     * 登出接口，当登出成功后，弹出登陆页面。
     */
    private OnLogoutListener mOnLogoutListener = new OnLogoutListener() {
        @Override
        public void logoutSuccess() {
            // A logout started on the manager's side reopens the login screen with the last
            // observer and then clears the base class's account state; nothing happens if login
            // never ran.
            if (null != mActivity) {
                //弹出登陆界面
                login(mActivity, userObsv);
                //释放游戏内部的账户信息。
                M9917Api.super.logout();
            }
        }

        @Override
        public void logoutError(String s) {
            Log.i(TAG, "logoutError " + s);
        }
    };
}
