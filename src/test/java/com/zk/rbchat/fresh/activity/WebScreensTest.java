/*
 * Drives the app in Robolectric against the server state set up by MyTabTestBase, checking the
 * screens that render web content and the About screen. Each test creates a user and logs in. It
 * then navigates by view id or shown text, and waits for the target activity before asserting on
 * widgets, on server state, and on what the ShadowWebView recorded. The About test sets a release
 * on the server and clears it in a finally, so later tests find nothing newer.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.main.loginimpl.LoginHelper;
import com.zk.rbchat.logic.more.AboutActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.More;
import standin.server.State;

/** The web screens (the discover tab's H5 row, a system notice) and About with its version check and terms. */
public class WebScreensTest extends MyTabTestBase {

    @Test
    public void theDiscoverPayRowOpensItsPageWithTheTokenAndTitle() throws Exception {
        State.User ann = newUser("Ann");
        loginAs(ann);
        // Clicking the bottom navigation item with id 2 switches to the tab that holds the llPay
        // row tapped next.
        phone.find("bottomNavigationView").findViewById(2).performClick();
        phone.tap("llPay");
        assertNotNull(phone.waitFor(WebViewPayActivity.class, 3000));
        assertEquals("知识付费", text("widget_title_textView"));
        // The shadow keeps the last loadUrl call, so the test can check the extra headers passed
        // with it as well as the URL.
        ShadowWebView web = shadowOf((WebView) phone.find("pay_webview"));
        assertEquals("http://app.example", web.getLastLoadedUrl());
        // The Authorization header must carry exactly the token the server issued to Ann when she
        // logged in.
        assertEquals(ann.token, web.getLastAdditionalHttpHeaders().get("Authorization"));
        // Ties the header's token to the IM client's local user info, so a token read from
        // anywhere else would fail here.
        assertEquals(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getToken(), ann.token);
        phone.tap("web_tc");
        // Tapping web_tc must finish the pay screen; waitUntil polls for up to 3000 ms until some
        // other activity is on top.
        assertTrue(phone.waitUntil(() -> !(top() instanceof WebViewPayActivity), 3000));
    }

    @Test
    public void aSystemNoticeShowsItsContentAndTime() throws Exception {
        State.User ann = newUser("Ann");
        // The notice is stored on the server before login, so the screen can fetch it by the id
        // passed in the intent.
        More.Notice n = server().state().more.addNotice("停机维护", "<p>今晚十点停机维护一小时</p>", "2026-12-16 10:00");
        loginAs(ann);
        // what a system message's row (msgType 14) starts
        phone.open(new Intent(RuntimeEnvironment.getApplication(), SystemWebViewActivity.class).putExtra("title", n.title).putExtra("id", n.id));
        assertNotNull(phone.waitFor(SystemWebViewActivity.class, 3000));
        // The time appears only after the notice is fetched, so this wait is longer than the wait
        // for the activity.
        assertTrue(phone.waitUntil(() -> phone.shows("2026-12-16 10:00"), 5000));
        // The HTML body reaches the WebView through loadDataWithBaseURL, and the check uses
        // contains because the page may wrap the body.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) phone.find("wb")).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("<p>今晚十点停机维护一小时</p>"));
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheTerms() throws Exception {
        State.User ann = newUser("Ann");
        loginToMyTab(ann);
        phone.tap("llAbout");
        assertNotNull(phone.waitFor(AboutActivity.class, 3000));
        // The version label carries " V" followed by the app's version.
        assertTrue(text("tv_ver").contains(" V"));
        phone.tap("main_about_ver");
        // No release is set on the server yet, so the check reports that the app is current.
        assertTrue("the server has nothing newer", phone.waitUntil(() -> phone.shows("当前已是最新版本。"), 5000));
        // Closes that dialog before the second check.
        phone.back();
        byte[] apk = "PK release 2".getBytes();
        // A version code one above the installed APK's is what makes the release count as newer.
        server().state().more.setRelease(new More.Release(LoginHelper.getAPKVersionCode() + 1, apk));
        try {
            phone.tap("main_about_ver");
            assertTrue("the server holds a newer release", phone.waitUntil(() -> phone.shows("发现新版本"), 5000));
            phone.tap("立即更新");
            // The file name comes from the new version code: an installed code of 5 gives
            // update_6.apk in the external cache dir.
            File saved = new File(top().getExternalCacheDir(), "update_" + (LoginHelper.getAPKVersionCode() + 1) + ".apk");
            // Polls until the file reaches the 12 bytes of "PK release 2", then compares it byte
            // for byte.
            assertTrue("its APK is downloaded", phone.waitUntil(() -> saved.length() == apk.length, 5000));
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        } finally {
            // Clears the release even when an assertion fails, so no other test sees an update.
            server().state().more.setRelease(null);
        }

        phone.tap("main_about_user_agreement");
        assertNotNull(phone.waitFor(UserClauseActivity.class, 3000));
        String clause;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("user_clause.txt")) {
            clause = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Both sides are trimmed, so only surrounding whitespace may differ between the asset and
        // the TextView.
        assertEquals(clause.trim(), text("tv_clause").trim());
    }
}
