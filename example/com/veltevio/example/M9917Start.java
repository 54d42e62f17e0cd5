/*
 * Runs the 9917 bridge through a whole session on a Robolectric activity: init, login, role
 * upload, a payment, relogin, logout from the float view, then the certification calls, exit and
 * teardown. Each step prints its callback's answer. The username and the price in fen come from
 * system properties, with alice and 600 when unset. Each login call must be followed by enterName,
 * which fills and submits the newest dialog, before a later step relies on the account.
 */
package com.veltevio.example;

import android.app.Activity;
import android.view.ViewGroup;

import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.m9917.M9917Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.veltevio.sdk.m9917.M9917ApiTest.enterName;

/** The start: the host (Robolectric) and the game's part. Run with -Dusername= -Dfen=. */
@RunWith(RobolectricTestRunner.class)
public class M9917Start {
    @Test
    public void run() {
        String username = System.getProperty("username", "alice");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        M9917Api api = M9917Api.getInstance();
        api.initSdk(activity, Config.CP_APP_ID, Config.CP_APP_KEY, c -> System.out.println("init: " + c));
        api.login(activity, r -> System.out.println("login: code " + r.mErrCode + " user " + r.mUserName + " " + r.mExtra));
        enterName(username);
        GPSDKPlayerInfo role = new GPSDKPlayerInfo();
        role.mPlayerNickName = username;
        api.uploadPlayerInfo(role, c -> System.out.println("uploadPlayerInfo: " + c));
        api.onResume(activity);
        GPSDKGamePayment payment = new GPSDKGamePayment();
        payment.mCurrentActivity = activity;
        // Integer.parseInt throws NumberFormatException when -Dfen is not a whole number; the
        // default 600 fen is 6 yuan.
        payment.mItemPrice = Integer.parseInt(System.getProperty("fen", "600"));
        api.buy(payment, c -> System.out.println("buy: " + c));
        api.reLogin(activity, r -> System.out.println("reLogin: code " + r.mErrCode + " user " + r.mUserName));
        enterName(username);
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("float view tapped: logout, then login again");
        // The float view is added to the content view last, so it is the last child. Tapping it
        // clears the account and opens a new login dialog, which the next enterName answers.
        content.getChildAt(content.getChildCount() - 1).performClick();
        enterName(username);
        api.logout();
        System.out.println("logout: account " + api.getCurrentUser());
        api.queryCertInfo(c -> System.out.println("queryCertInfo: " + c));
        api.openCertWindow(c -> System.out.println("openCertWindow: " + c));
        api.exit(null);
        api.onStop(activity);
        api.onDestroy(activity);
    }
}
