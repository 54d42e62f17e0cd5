/*
 * Tests the 9917 bridge on a Robolectric activity and drives the channel's login dialog and float
 * view by hand. setUp clears the bridge's singleton field through reflection before each test.
 * enterName fills and submits the newest dialog in place of a user. The tests check the login
 * result, the error codes for an empty name and an unpaid order, relogin, logout from the float
 * view, and the drawables ResourceUtil decodes from assets.
 */
package com.veltevio.sdk.m9917;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.NinePatchDrawable;
import android.view.ViewGroup;
import android.widget.EditText;

import com.maiy.sdk.MaiySDKManager;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.bridge.IBridgeApi;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class M9917ApiTest {
    private Activity activity;
    private M9917Api api;
    private GPUserResult result;
    private int code = -1;

    @Before
    public void setUp() throws Exception {
        // Nulls the static sInstance field before getInstance, which keeps one test's bridge state
        // out of the next.
        Field instance = M9917Api.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        api = M9917Api.getInstance();
    }

    public static void enterName(String name) {
        // Takes the latest dialog shown. The login dialog's content holds a vertical box with the
        // name field as child 0 and the Login button as child 1, so a change to that layout breaks
        // every caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(0)).setText(name);
        box.getChildAt(1).performClick();
    }

    @Test
    public void startAndLoginReportAccountFromManifest() {
        // Expects the app id that is read from the test application's manifest at start-up.
        assertEquals("100234", Config.CP_APP_ID);
        api.login(activity, r -> result = r);
        enterName("alice");
        assertEquals(0, result.mErrCode);
        assertEquals("alice", result.mUserName);
        // mErrCode 0 is the default that loginSimulation leaves unset; 9917 is the pid the bridge
        // reports.
        assertEquals(9917, result.mPid);
        api.logout();
        assertNull(api.getCurrentUser());
    }

    @Test
    public void emptyNameReportsError1() {
        api.login(activity, r -> result = r);
        // The dialog trims the name, so an empty or all-blank name gives ERROR_EMPTY_NAME, which
        // reaches the game as mErrCode 1.
        enterName("");
        assertEquals(1, result.mErrCode);
    }

    @Test
    public void buyReports1000UnpaidAnd0Paid() throws Exception {
        GPSDKGamePayment payment = new GPSDKGamePayment();
        payment.mCurrentActivity = activity;
        payment.mItemPrice = 600;
        api.buy(payment, c -> code = c);
        // While billing is unpaid the channel answers ERROR_UNPAID, and the bridge reports 1000 to
        // the game.
        assertEquals(1000, code);
        // Turns on the channel manager's private static paid flag so the success path runs. The
        // finally block turns it off again so later tests still see unpaid.
        Field paid = MaiySDKManager.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            api.buy(payment, c -> code = c);
            assertEquals(0, code);
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void reLoginClearsAccountAndLogsInAgain() {
        api.login(activity, r -> result = r);
        enterName("alice");
        // Relogin clears the account at once, before any name is entered. Its callback fires only
        // after enterName submits the new dialog.
        api.reLogin(activity, r -> code = r.mPid);
        assertNull(api.getCurrentUser());
        enterName("bob");
        assertEquals(9917, code);
        api.queryCertInfo(c -> code = c);
        assertEquals(IBridgeApi.CERT_BY_CHANNEL, code);
    }

    @Test
    public void uploadNeedsLoginAndFloatViewLogoutStartsLogin() {
        // Before any login the upload answers 1; after login it answers 0.
        api.uploadPlayerInfo(new GPSDKPlayerInfo(), c -> code = c);
        assertEquals(1, code);
        api.login(activity, r -> result = r);
        enterName("alice");
        api.uploadPlayerInfo(new GPSDKPlayerInfo(), c -> code = c);
        assertEquals(0, code);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The float view is the content's last child. Tapping it removes the view, clears the
        // account and opens a new login dialog.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertNull(api.getCurrentUser());
        enterName("bob");
        assertEquals("bob", result.mUserName);
        api.onDestroy(activity);
        // onDestroy recycles the channel manager, after which its getInstance returns null.
        assertNull(MaiySDKManager.getInstance(activity));
    }

    @Test
    public void resourceUtilDecodesAssets() {
        assertNotNull(ResourceUtil.getDrawableByFileName("icon.png", activity));
        // The overload that takes a size gives a drawable 100 wide, as asked.
        assertEquals(100, ResourceUtil.getDrawableByFileName("banner.png", activity, 100, 50).getIntrinsicWidth());
        assertTrue(ResourceUtil.getDrawableNinePathByFileName("frame.9.png", activity) instanceof NinePatchDrawable);
        // A plain png is not a nine-patch, so the nine-patch loader returns null for it.
        assertNull(ResourceUtil.getDrawableNinePathByFileName("icon.png", activity));
    }
}
