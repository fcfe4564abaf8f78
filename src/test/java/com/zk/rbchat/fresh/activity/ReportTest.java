package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.logic.sns_friend.FriendInfoActivity;

import org.junit.Test;

import java.util.List;

import standin.server.More;
import standin.server.State;

/** Issue 10: a complaint about a user (Report1 → Report2) and feedback from the "我的" tab reach the server. */
public class ReportTest extends MyTabTestBase {

    @Test
    public void aComplaintAboutAFriendReachesTheServerWithHisIdAndTheReason() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        server().state().makeFriends(ann.uid, bob.uid);
        loginAs(ann);
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("Bob"), 5000));
        phone.tap("Bob");
        assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
        phone.tap("widget_title_right_generalBtn");
        phone.tap("sns_friend_info_popmenu_dialog_btn_report");
        assertNotNull(phone.waitFor(Report1Activity.class, 3000));
        phone.tap("存在欺诈骗钱行为");
        phone.tap("login_form_submigBtn");
        assertNotNull(phone.waitFor(Report2Activity.class, 3000));
        assertEquals("存在欺诈骗钱行为", text("tvType"));

        phone.tap("tvSure");
        assertEquals("描述内容不能为空", lastToast());
        phone.type("etContent", "他冒充客服骗钱");
        phone.tap("tvSure");
        assertTrue(phone.waitUntil(() -> "提交成功".equals(lastToast()), 5000));
        assertTrue(phone.waitUntil(() -> top() instanceof FriendInfoActivity, 3000));
        List<More.Report> reports = server().state().more.reports();
        More.Report r = reports.get(reports.size() - 1);
        assertEquals(bob.uid, r.reportUserId);
        assertEquals(ann.uid, r.currentUserId);
        assertEquals("他冒充客服骗钱", r.reason);
        assertEquals("1", r.type);
    }

    @Test
    public void feedbackFromTheMyTabIsSentAsTypeFour() throws Exception {
        State.User ann = newUser("Ann");
        loginToMyTab(ann);
        phone.tap("llFeedback");
        assertNotNull(phone.waitFor(Report2Activity.class, 3000));
        assertTrue(phone.shows("意见反馈"));
        phone.type("etContent", "希望能加深色模式");
        phone.tap("tvSure");
        assertTrue(phone.waitUntil(() -> "提交成功".equals(lastToast()), 5000));
        List<More.Report> reports = server().state().more.reports();
        More.Report r = reports.get(reports.size() - 1);
        assertEquals(ann.uid, r.currentUserId);
        assertEquals("希望能加深色模式", r.reason);
        assertEquals("4", r.type);
        assertEquals("no one is reported", "", r.reportUserId);
    }
}
