/*
 * Logs in as 甲, opens the add-friend form from the contacts tab and searches three times through
 * the same field. The searches use an id nobody has, 丙's mail address set before login, and an
 * address the server does not know. The last search leads to the invitation form with the address
 * already filled in. The test then reads back the invitation the server stored to check its sender
 * fields.
 */
package com.zk.rbchat.logic.sns_friend;

import android.widget.TextView;

import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;

import standin.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Finding a user by id or e-mail, and inviting an unknown e-mail address. */
public class FindFriendFormActivityTest extends AppTestBase {

    @Test
    public void findByIdOrMailAndInviteAnUnknownMail() throws Exception {
        State.User a = newUser("甲"), c = newUser("丙");
        // Set on the server's record before login, so the lookup by mail has something to find.
        c.mail = "bing@example.com";
        loginAs(a);
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("添加好友"), 5000));
        phone.tap("添加好友");
        assertNotNull(phone.waitFor(FindFriendFormActivity.class, 3000));

        phone.type("sns_add_friend_form_strict_uidEdit", "999999");
        phone.tap("查找");
        assertTrue("an unknown id is not found", phone.waitUntil(() -> phone.shows("该账号不存在，请检查后重新输入。"), 5000));
        // Closes the not-found dialog so the field can be typed into again.
        phone.tap("确定");

        phone.type("sns_add_friend_form_strict_uidEdit", "bing@example.com");
        phone.tap("查找");
        assertNotNull("a known mail opens the profile", phone.waitFor(FriendInfoActivity.class, 5000));
        assertTrue(phone.shows("丙") && phone.shows("加为好友") && phone.shows("陌生人"));
        phone.back();

        phone.type("sns_add_friend_form_strict_uidEdit", "nobody@example.com");
        phone.tap("查找");
        assertTrue(phone.waitUntil(() -> phone.shows("没有找到该用户，是否邀请对方注册？"), 5000));
        phone.tap("邀请注册");
        assertNotNull(phone.waitFor(InviteFriendActivity.class, 3000));
        assertEquals("nobody@example.com", ((TextView) phone.find("invite_friend_form_sendToMailEdit")).getText().toString());
        phone.tap("发送邀请");
        assertTrue(phone.waitUntil(() -> phone.shows("邀请已发送。"), 5000));
        // Picks the invitation by recipient address instead of assuming it is the only one. The
        // result is null when none matches, which the next assertion reports.
        State.Invitation sent = server().state().invitations().stream()
                .filter(i -> "nobody@example.com".equals(i.toMail)).findFirst().orElse(null);
        assertNotNull("the server keeps the invitation", sent);
        assertEquals(a.uid, sent.fromUid);
        assertEquals("甲", sent.fromNickname);
    }
}
