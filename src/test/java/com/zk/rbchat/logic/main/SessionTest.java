package com.zk.rbchat.logic.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;

import standin.server.State;

/** Issue 4: what keeps and ends a login: auto-login, logout, kick-out. */
public class SessionTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        com.blankj.utilcode.util.SPUtils.getInstance().put("FIRST_START", false);
        State.User u = newUser("alice");
        loginAs(u);
        phone.pass(2500);
        System.out.println("XX restart");
        phone.restart();
        assertNotNull(phone.waitFor(PortalActivity.class, 15000));
        phone.pass(2500);
        System.out.println("XX top " + top() + " roots " + phone.roots().size());
        phone.tap("我的");
        phone.tap("llSetting");
        System.out.println("XX top " + top());
        phone.tap("btn_logout");
        phone.pass(2000);
        System.out.println("XX top " + top() + " online " + server().im().isOnline(u.uid));
        phone.restart();
        System.out.println("XX top " + top());
        loginAs(u);
        phone.pass(2500);
        System.out.println("XX top " + top() + " online " + server().im().isOnline(u.uid));
    }
}
