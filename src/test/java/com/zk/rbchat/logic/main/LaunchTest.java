/*
 * Covers the consent dialog on the splash screen across launches. The FIRST_START preference
 * carries over between them: it reads as true while unset, agreeing writes it false, and refusing
 * or an early tap leaves it unset, so the next launch shows the privacy text again. The shown
 * texts are compared with the asset files they come from.
 */
package com.zk.rbchat.logic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zk.rbchat.fresh.activity.UserClauseActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.UriPathUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start from the launcher, the consent dialog and what follows it. */
public class LaunchTest extends AppTestBase {

    private static String asset(String name) throws Exception {
        // Loads an asset from the application's assets as one string, to compare with what a view
        // shows.
        return UriPathUtil.getString(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    private static String shown(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void firstLaunchShowsThePrivacyTextAndConsentOpensTheLoginScreen() throws Exception {
        phone.launch();
        assertTrue(top() instanceof SplashActivity);
        assertEquals(asset("user_privacy.txt"), shown((TextView) phone.find("tvTip")));

        // Scrolling the text's container to the end is what lets the agreement through; without it
        // the tap only gives the toast checked in the next test.
        phone.scroll("ns");
        phone.tap("同意");

        assertTrue(phone.waitFor(LoginSelectActivity.class, 3000) != null);
        // The default is true, so false here means the agreement wrote it.
        assertFalse(SPUtils.getInstance().getBoolean("FIRST_START", true));
    }

    @Test
    public void consentIsRefusedUntilTheTextWasScrolledToTheEnd() throws Exception {
        phone.launch();
        phone.tap("同意");

        assertEquals("请下滑阅读完完整的协议", lastToast());
        assertTrue(top() instanceof SplashActivity);
        assertTrue(phone.shows("tvTip"));
        assertTrue(SPUtils.getInstance().getBoolean("FIRST_START", true));
    }

    @Test
    public void refusingClosesTheAppAndAsksAgainNextTime() throws Exception {
        phone.launch();
        phone.tap("不同意");
        // No activity is left at the top: the app has closed.
        assertNull(top());

        phone.launch();
        assertTrue(phone.shows("tvTip"));
    }

    @Test
    public void theAgreementLinkOpensTheUserClause() throws Exception {
        phone.launch();
        phone.tap("《示例公司服务协议》");

        UserClauseActivity clause = phone.waitFor(UserClauseActivity.class, 2000);
        assertEquals(asset("user_clause.txt"), shown(clause.findViewById(com.renvovan.rbchat.R.id.tv_clause)));
    }

    @Test
    public void aSecondLaunchSkipsTheDialog() throws Exception {
        phone.launch();
        phone.scroll("ns");
        phone.tap("同意");
        phone.waitFor(LoginSelectActivity.class, 3000);

        // The restart keeps the preference written by the agreement above.
        phone.restart();
        System.out.println("XX top " + top() + " finishing " + top().isFinishing() + " root " + top().getWindow().getDecorView().isAttachedToWindow() + " anim " + ((android.view.ViewGroup) top().findViewById(android.R.id.content)).getChildAt(0).getAnimation());
        assertTrue(phone.waitFor(LoginSelectActivity.class, 3000) != null);
        assertFalse(phone.shows("tvTip"));
    }
}
