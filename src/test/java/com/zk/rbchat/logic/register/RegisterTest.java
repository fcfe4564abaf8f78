/*
 * Walks through registration from the launcher, via the SMS-code screen, to the password screen,
 * and checks three outcomes against server state. A fresh number becomes a stored user who is
 * online. A changed code keeps the app on the code step. An already registered number gets the
 * account-exists message, and its stored password is left alone. registerWith runs the whole path
 * up to the final submit; the wrong-code test repeats only its first half by hand because it must
 * stop at the code step.
 */
package com.zk.rbchat.logic.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.logic.main.RegisterCodeActivity;
import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** Registering from the launcher's login choice: phone, SMS code, then password. */
public class RegisterTest extends AppTestBase {

    /** From the launcher to the password step of the registration, with the SMS code the server sent. */
    private void registerWith(String phoneNo, String password) throws Exception {
        launchAfterConsent();
        phone.tap("ck");
        phone.tap("register_btn");
        assertNotNull(phone.waitFor(RegisterCodeActivity.class, 2000));
        phone.type("login_form_uidEdit", phoneNo);
        phone.tap("tvGetCode");
        // lastSmsCode stays null until the app's request has reached the server, so reading the
        // code before this wait could type nothing.
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(phoneNo) != null, 5000));
        phone.type("login_form_passwordEdit", server().lastSmsCode(phoneNo));
        phone.tap("login_form_submigBtn");
        assertNotNull(phone.waitFor(RegisterActivity.class, 5000));
        phone.type("register_form_passwordEdit", password);
        phone.type("register_form_conformPswEdit", password);
        phone.tap("register_form_submitBtn");
    }

    @Test
    public void aNewPhoneRegistersAndLandsOnTheMainScreen() throws Exception {
        // Builds an 11-digit number unlikely to clash with earlier runs: 137 followed by the last
        // eight digits of nanoTime, zero-padded. For example, nanoTime 98765432101234 gives
        // 13732101234.
        String phoneNo = String.format("137%08d", System.nanoTime() % 100_000_000L);
        registerWith(phoneNo, "secret88");

        assertNotNull(phone.waitFor(PortalActivity.class, 15000));
        State.User u = server().state().userByPhone(phoneNo);
        // Looks the new user up by phone number and compares the stored password with the one
        // typed at the last step.
        assertEquals("secret88", u.password);
        assertTrue(phone.waitUntil(() -> server().im().isOnline(u.uid), 5000));
    }

    @Test
    public void aWrongCodeGetsTheServersRefusalAndStaysOnTheCodeStep() throws Exception {
        String phoneNo = String.format("136%08d", System.nanoTime() % 100_000_000L);
        launchAfterConsent();
        phone.tap("ck");
        phone.tap("register_btn");
        phone.type("login_form_uidEdit", phoneNo);
        phone.tap("tvGetCode");
        assertTrue(phone.waitUntil(() -> server().lastSmsCode(phoneNo) != null, 5000));
        // Prefixing an x makes the code wrong whatever digits the server sent.
        phone.type("login_form_passwordEdit", "x" + server().lastSmsCode(phoneNo));
        phone.tap("login_form_submigBtn");

        assertTrue(phone.waitUntil(() -> "验证码错误".equals(lastToast()), 5000));
        // Lets 500 ms pass, so a late move to the password step would fail the next check.
        phone.pass(500);
        assertTrue(top() instanceof RegisterCodeActivity);
    }

    @Test
    public void aRegisteredPhoneGetsTheAccountExistsAnswer() throws Exception {
        State.User a = newUser("alice");
        registerWith(a.phone, "secret88");

        String exists = RuntimeEnvironment.getApplication().getString(R.string.register_form_error_mail_exist);
        assertTrue(phone.waitUntil(() -> phone.shows(exists), 5000));
        assertTrue(top() instanceof RegisterActivity);
        // The existing account still has the base class's PASSWORD, so the refused registration
        // did not overwrite it.
        assertEquals(PASSWORD, a.password);
    }
}
