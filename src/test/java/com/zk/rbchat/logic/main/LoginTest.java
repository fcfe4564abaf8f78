/*
 * Logs users in through the screens that follow the launcher's choice, by ID or phone number with
 * a password, or by an SMS code the server records. Each result is checked on the server's IM
 * side, by who is online. The first test also logs out from the settings and then logs in again as
 * another user in the same process.
 */
package com.zk.rbchat.logic.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvovan.rbchat.R;
import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** Logging in from the login screens, by id or phone and password, or by an SMS code. */
public class LoginTest extends AppTestBase {

    static String text(int id) {
        // A string resource from the application; SessionTest uses it too for its dialog texts.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** On the launcher's login choice: agrees to the terms and opens the password login screen. */
    private void openPasswordLogin() throws Exception {
        phone.tap("ck");
        phone.tap("login_btn");
        assertNotNull(phone.waitFor(LoginActivity.class, 2000));
    }

    @Test
    public void idOrPhoneAndPasswordLeadToTheMainScreen() throws Exception {
        State.User a = newUser("alice"), b = newUser("bob");
        loginAs(a);
        // 2.5 s lets the fetches after login finish, so a failure among them would have left a
        // toast.
        phone.pass(2500);
        assertTrue(server().im().isOnline(a.uid));
        assertNull("the post-login fetches went without an error", lastToast());

        // logged out from settings, the next login (in the same process) goes by phone number
        phone.tap("我的");
        phone.tap("llSetting");
        phone.tap("btn_logout");
        assertNotNull(phone.waitFor(LoginSelectActivity.class, 5000));
        openPasswordLogin();
        // The field that takes an ID also takes a phone number.
        phone.type("login_form_uidEdit", b.phone);
        phone.type("login_form_passwordEdit", PASSWORD);
        phone.tap("login_form_submigBtn");

        assertNotNull(phone.waitFor(PortalActivity.class, 15000));
        assertTrue(phone.waitUntil(() -> server().im().isOnline(b.uid), 5000));
        // Bob's login did not bring Alice back: her logout ended her IM session.
        assertFalse(server().im().isOnline(a.uid));
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheLoginScreen() throws Exception {
        State.User a = newUser("alice");
        launchAfterConsent();
        openPasswordLogin();
        phone.type("login_form_uidEdit", a.uid);
        // One extra leading character makes the password wrong.
        phone.type("login_form_passwordEdit", "x" + PASSWORD);
        phone.tap("login_form_submigBtn");

        assertTrue(phone.waitUntil(() -> phone.shows(text(R.string.login_form_error_psw_message)), 5000));
        phone.tap(text(R.string.general_ok));
        // Dismissing the error leaves the login screen open and Alice offline.
        assertTrue(top() instanceof LoginActivity);
        assertFalse(server().im().isOnline(a.uid));
    }

    @Test
    public void anSmsCodeLogsIn() throws Exception {
        State.User a = newUser("alice");
        launchAfterConsent();
        openPasswordLogin();
        phone.tap("btLoginPhone");
        assertNotNull(phone.waitFor(LoginCodeActivity.class, 2000));
        phone.type("login_form_uidEdit", a.phone);
        phone.tap("tvGetCode");
        // No code is known until the server has recorded one for this phone, so the wait comes
        // first.
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(a.phone) != null, 5000));
        phone.type("login_form_passwordEdit", server().lastSmsCode(a.phone));
        phone.tap("login_form_submigBtn");

        assertNotNull(phone.waitFor(PortalActivity.class, 15000));
        assertTrue(phone.waitUntil(() -> server().im().isOnline(a.uid), 5000));
    }
}
