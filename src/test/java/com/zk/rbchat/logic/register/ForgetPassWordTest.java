/*
 * Drives the forgot-password screen from start to finish. It creates a server user, requests an
 * SMS code for that user's phone number, and types back the code the server recorded along with a
 * new password. It then confirms that logging in with the base class's PASSWORD is refused and
 * that the new password reaches the portal.
 */
package com.zk.rbchat.logic.register;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** Resetting a forgotten password by SMS code, from the login screen. */
public class ForgetPassWordTest extends AppTestBase {

    /**
     * Fills in the login form and submits it without waiting, so each caller waits for the outcome
     * itself; it assumes LoginActivity is on top.
     */
    private void submitLogin(String name, String password) throws Exception {
        phone.type("login_form_uidEdit", name);
        phone.type("login_form_passwordEdit", password);
        phone.tap("login_form_submigBtn");
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        State.User a = newUser("alice");
        launchAfterConsent();
        phone.tap("ck");
        phone.tap("login_btn");
        phone.tap("tvForgetPassWord");
        assertNotNull(phone.waitFor(ForgetPassWordActivity.class, 2000));
        phone.type("login_form_uidEdit", a.phone);
        phone.tap("tvGetCode");
        // The code is read from the server's record, not guessed, so the test first waits until
        // the send has reached the server.
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(a.phone) != null, 5000));
        phone.type("login_form_passwordEdit", server().lastSmsCode(a.phone));
        phone.type("register_form_passwordEdit", "renewed77");
        phone.type("register_form_conformPswEdit", "renewed77");
        phone.tap("login_form_submigBtn");
        assertTrue(phone.waitUntil(() -> "修改成功".equals(lastToast()), 5000));
        assertNotNull(phone.waitFor(LoginActivity.class, 5000));

        submitLogin(a.uid, PASSWORD);
        // The refusal text is loaded from the app's resources, not written out here. Tapping its
        // OK button closes the dialog before the second login attempt types into the form.
        String refused = RuntimeEnvironment.getApplication().getString(R.string.login_form_error_psw_message);
        assertTrue(phone.waitUntil(() -> phone.shows(refused), 5000));
        phone.tap(RuntimeEnvironment.getApplication().getString(R.string.general_ok));

        submitLogin(a.uid, "renewed77");
        assertNotNull(phone.waitFor(PortalActivity.class, 15000));
    }
}
