package com.zk.rbchat.logic.main;

import static org.junit.Assert.assertTrue;

import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;

import standin.server.State;

/** Issue 4: logging in from the login screens. */
public class LoginTest extends AppTestBase {

    @Test
    public void idAndPasswordLeadToTheMainScreen() throws Exception {
        State.User u = newUser("alice");
        PortalActivity portal = loginAs(u);
        phone.pass(3000);
        assertTrue(server().im().isOnline(u.uid));
    }
}
