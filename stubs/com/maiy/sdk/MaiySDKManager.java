// Stand-in for the 9917 channel SDK's manager (com.maiy.sdk), a sign-in and billing service that
// no registry serves: a plain login dialog, a float view, and a billing side that answers unpaid.
package com.maiy.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.maiy.sdk.domain.LoginErrorMsg;
import com.maiy.sdk.domain.LogincallBack;
import com.maiy.sdk.domain.OnLoginListener;
import com.maiy.sdk.domain.OnLogoutListener;
import com.maiy.sdk.domain.OnPaymentListener;
import com.maiy.sdk.domain.PaymentCallbackInfo;
import com.maiy.sdk.domain.PaymentErrorMsg;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MaiySDKManager {
    public static final int ERROR_EMPTY_NAME = 1;
    public static final int ERROR_UNPAID = 2;

    private static MaiySDKManager sInstance;
    /** No billing runs here, so nothing is paid; only test code may turn this on. */
    private static boolean paid = false;

    private Activity mActivity;
    private OnLogoutListener mLogoutListener;
    private TextView mFloatView;
    private String mRoleName;

    public static void init(Context context) {
        sInstance = new MaiySDKManager();
    }

    /** Null before init and after recycle. */
    public static MaiySDKManager getInstance(Context context) {
        return sInstance;
    }

    public void setOnLogoutListener(OnLogoutListener listener) {
        mLogoutListener = listener;
    }

    /** A dialog with a username field and a button; the flag makes it cancelable. */
    public void showLogin(Activity activity, boolean cancelable, final OnLoginListener listener) {
        mActivity = activity;
        final Dialog dialog = new Dialog(activity);
        final EditText name = new EditText(activity);
        name.setHint("9917 username");
        Button button = new Button(activity);
        button.setText("Login");
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(name);
        box.addView(button);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            String username = name.getText().toString().trim();
            if (username.isEmpty()) {
                listener.loginError(new LoginErrorMsg(ERROR_EMPTY_NAME, "username is empty"));
                return;
            }
            long logintime = System.currentTimeMillis() / 1000;
            listener.loginSuccess(new LogincallBack(username, logintime, sign(username + logintime)));
        });
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void showPay(Activity activity, String playerId, String money, String serverId,
                        String itemName, String desc, String serial, OnPaymentListener listener) {
        mActivity = activity;
        double amount = Double.parseDouble(money);
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo(amount, "paid " + itemName + " " + serial));
        } else {
            listener.paymentError(new PaymentErrorMsg(ERROR_UNPAID, "unpaid " + itemName + " " + serial, amount));
        }
    }

    /** Keeps the role's name, which the float view shows. */
    public void setRoleDate(Activity activity, String roleId, String roleName, String roleLevel,
                            String serverId, String serverName, JSONObject extra) {
        mActivity = activity;
        mRoleName = roleName;
    }

    /** A small view on the current activity; a tap on it logs the account out. */
    public void showFloatView() {
        if (mActivity == null || mFloatView != null) {
            return;
        }
        mFloatView = new TextView(mActivity);
        mFloatView.setText(mRoleName == null ? "9917" : "9917 " + mRoleName);
        mFloatView.setTextColor(Color.WHITE);
        mFloatView.setBackgroundColor(Color.rgb(0x1E, 0x4E, 0x9A));
        mFloatView.setPadding(16, 8, 16, 8);
        mFloatView.setOnClickListener(v -> {
            hideAllFloatView();
            if (mLogoutListener != null) {
                mLogoutListener.logoutSuccess();
            }
        });
        mActivity.addContentView(mFloatView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void hideAllFloatView() {
        if (mFloatView != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
            mFloatView = null;
        }
    }

    /** Releases the instance: getInstance gives null until the next init. */
    public void recycle() {
        hideAllFloatView();
        sInstance = null;
    }
}
