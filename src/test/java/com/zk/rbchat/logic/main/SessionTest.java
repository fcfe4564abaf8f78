/*
 * Follows one login through restarts and link failures, watching both the screen and whether the
 * server's IM side has the user online. Restarts go through restartFromLauncher, which gives the
 * splash screen 1.5 s to act on the saved account. The IM link is cut, or logins are left
 * unanswered, from the server side. An IM peer logged in as the same user ends the phone's login.
 */
package com.zk.rbchat.logic.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renvovan.rbchat.R;
import com.zk.rbchat.testing.ChatTestBase;
import com.zk.rbchat.testing.ImPeer;

import org.junit.Test;

import standin.server.State;

/** What keeps and ends a login: auto-login on restart, logout, a lost IM link, kick-out. */
public class SessionTest extends ChatTestBase {

    /** Restarts the app and lets the splash screen do what it does with the saved account. */
    private void restartFromLauncher() throws Exception {
        phone.restart();
        phone.pass(1500);
    }

    @Test
    public void theSavedAccountLogsInOnRestartUntilLoggedOut() throws Exception {
        State.User a = newUser("alice");
        launchAfterConsent();
        loginAs(a);
        // The login gets 1.5 s to settle before the first restart.
        phone.pass(1500);

        restartFromLauncher();
        assertNotNull("auto-login with the saved account", phone.waitFor(PortalActivity.class, 15000));
        assertTrue(phone.waitUntil(() -> server().im().isOnline(a.uid), 5000));

        phone.tap("我的");
        phone.tap("llSetting");
        phone.tap("btn_logout");
        assertNotNull(phone.waitFor(LoginSelectActivity.class, 5000));
        assertFalse(server().im().isOnline(a.uid));

        restartFromLauncher();
        // Without a saved account, the splash screen goes to the login choice within the 1.5 s and
        // makes no login attempt.
        assertTrue(top() instanceof LoginSelectActivity);
        assertFalse(server().im().isOnline(a.uid));
    }

    @Test
    public void aLostLinkShowsTheBannerUntilTheLoginIsBack() throws Exception {
        State.User a = newUser("alice");
        loginAs(a);
        phone.pass(2000);

        server().im().dropLink(a.uid);
        assertTrue(phone.waitUntil(() -> phone.shows("网络连接不可用"), 5000));
        assertTrue("the IM layer logs in again by itself",
                phone.waitUntil(() -> server().im().isOnline(a.uid) && !phone.shows("网络连接不可用"), 10000));
    }

    @Test
    public void afterAnOutageLongerThanTheReadTimeoutTheLoginComesBackAndMessagesGoThrough() throws Exception {
        loginWithFriend();
        try (ImPeer peer = new ImPeer(friend)) {
            // From here on the server leaves the phone's IM logins unanswered.
            server().im().answerLogins(false);
            server().im().dropLink(me.uid);
            assertTrue(phone.waitUntil(() -> phone.shows("网络连接不可用"), 5000));
            phone.pass(18000); // a login again (after 2 s) goes unanswered past the link's read timeout (15 s)
            // 18 s covers the 2 s before the new login plus the 15 s read timeout, 17 s in all,
            // with one to spare.
            assertFalse(server().im().isOnline(me.uid));
            server().im().answerLogins(true);
            assertTrue("the IM layer keeps logging in until answered",
                    phone.waitUntil(() -> server().im().isOnline(me.uid) && !phone.shows("网络连接不可用"), 10000));
            openChat();
            sendText("回来了");
            // A text sent after the outage reaches the friend, with its words in m.
            assertEquals("回来了", bodyOf(next(peer, 3)).getString("m"));
        }
    }

    @Test
    public void aSecondLoginElsewhereEndsThisOneWithTheKickoutDialog() throws Exception {
        State.User a = newUser("alice");
        launchAfterConsent();
        loginAs(a);
        phone.pass(1500);

        // A peer logged in as Alice herself is the second login.
        try (ImPeer elsewhere = new ImPeer(a)) {
            String prompt = LoginTest.text(R.string.kickout_prompt_comtent_duplicate_login);
            assertTrue(phone.waitUntil(() -> phone.shows(prompt), 5000));
            phone.tap(LoginTest.text(R.string.general_got_it));
            assertNotNull(phone.waitFor(LoginSelectActivity.class, 5000));

            restartFromLauncher();
            assertTrue("no auto-login after a kick-out", top() instanceof LoginSelectActivity);
            // The peer that took over stays online under Alice's uid.
            assertTrue(server().im().isOnline(a.uid));
        }
    }
}
