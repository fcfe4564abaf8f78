/*
 * Exercises the pretty-number screens reached from the discover tab against the test server. The
 * cases are exchanging a number for points with the pay password, a refusal when points fall
 * short, and buying through Alipay, whose PayTask answer the test switches between paid and
 * unpaid. It also covers the search with its invalid-number dialog, the more list, and a search
 * answer that arrives after the screen is closed. Each test starts with withPayPassword and
 * openPrettyNumbers, which log in, switch tabs and wait until the first category and its numbers
 * have loaded. The @After method sets PayTask back to unpaid after every test.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.server.More;
import standin.server.State;

/** Pretty numbers from the discover tab: the lists, the search, the rules, the exchange for points, the "buy" choice. */
public class PrettyNumberTest extends MyTabTestBase {

    /**
     * Creates a user with pay password 135790 and sets the given point balance on the server;
     * later steps type exactly these six digits into the password input.
     */
    private State.User withPayPassword(String nick, int points) {
        State.User u = newUser(nick);
        u.payPwd = "135790";
        server().state().gifts.setPoints(u.uid, points);
        return u;
    }

    private void openPrettyNumbers(State.User u) throws Exception {
        loginAs(u);
        // Bottom navigation item id 2 opens the tab that holds the pretty-number entry llLiang.
        phone.find("bottomNavigationView").findViewById(2).performClick();
        phone.tap("llLiang");
        assertNotNull(phone.waitFor(PrettyNumberActivity.class, 3000));
        assertTrue("the first category with its numbers", phone.waitUntil(() -> phone.shows("豹子号") && phone.shows("888888"), 5000));
    }

    /**
     * Callers use this only where the search matches a single number, so the details screen opens;
     * for example, 3456 opens 123456.
     */
    private void searchAndOpen(String part) throws Exception {
        phone.type("etSearch", part);
        phone.tap("img_search");
        assertNotNull(phone.waitFor(IDDetailsActivity.class, 5000));
    }

    @Test
    public void aNumberIsExchangedForPointsWithThePayPasswordAndShownAsMyId() throws Exception {
        // 250 points against the 200-point price shown next: the exchange should leave 250 - 200 =
        // 50, which is asserted after the purchase.
        State.User ann = withPayPassword("Ann", 250);
        openPrettyNumbers(ann);
        phone.tap("666666");
        assertNotNull(phone.waitFor(IDDetailsActivity.class, 3000));
        assertTrue(phone.shows("200积分"));

        // Buying before the agreement is ticked is refused. The rules link must show the asset
        // lianghao.txt verbatim, which is checked by reading the same asset as UTF-8.
        phone.tap("tv_buy_jf");
        assertEquals("请同意使用协议", lastToast());
        phone.tap("tv_rule");
        assertNotNull(phone.waitFor(XieYiActivity.class, 3000));
        String rules;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("lianghao.txt")) {
            rules = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals("the rules text is shown", rules, text("tv_clause"));
        phone.back();

        // img_rule ticks the agreement; typing the six digits into the password input completes
        // the exchange with no separate confirm tap.
        phone.tap("img_rule");
        phone.tap("tv_buy_jf");
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "兑换成功".equals(lastToast()), 5000));
        // The details screen closes on success, and number record 2 on the server is the one now
        // owned by the buyer.
        assertTrue(phone.waitUntil(() -> !(top() instanceof IDDetailsActivity), 3000));
        assertEquals(50, server().state().gifts.points(ann.uid));
        assertEquals(ann.uid, server().state().more.number(2).ownerUid);

        // Back to the main screen, then item id 3 shows the my tab. Its id row must switch to the
        // new number and copy exactly 666666 to the clipboard when tapped.
        phone.back();
        phone.find("bottomNavigationView").findViewById(3).performClick();
        assertTrue("the my tab shows the new id", phone.waitUntil(() -> "ID: 666666".equals(text("main_more_settings_kchatIdView")), 3000));
        phone.tap("main_more_settings_kchatIdView");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the id copied is the one shown", "666666", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void tooFewPointsAreRefused() throws Exception {
        // 100 points is not enough for 888888, so the refusal toast appears, the details screen
        // stays on top, the points are unchanged and number record 1 still has no owner.
        State.User bob = withPayPassword("Bob", 100);
        openPrettyNumbers(bob);
        phone.tap("888888");
        assertNotNull(phone.waitFor(IDDetailsActivity.class, 3000));
        phone.tap("img_rule");
        phone.tap("tv_buy_jf");
        phone.type("passwordInputView", "135790");
        assertTrue(phone.waitUntil(() -> "积分不足".equals(lastToast()), 5000));
        assertTrue(top() instanceof IDDetailsActivity);
        assertEquals(100, server().state().gifts.points(bob.uid));
        assertNull(server().state().more.number(1).ownerUid);
    }

    @Test
    public void aNumberPaidWithAlipayIsTheBuyers() throws Exception {
        // With zero points the purchase can only go through Alipay, here with PayTask set to
        // answer paid; number record 4 must end up owned by the buyer.
        State.User dan = withPayPassword("Dan", 0);
        openPrettyNumbers(dan);
        searchAndOpen("234567");
        phone.tap("img_rule");
        PayTask.setPaidForTest(true);
        phone.tap("tv_buy");
        phone.tap("支付宝");
        assertTrue(phone.waitUntil(() -> "兑换成功".equals(lastToast()), 5000));
        assertTrue(phone.waitUntil(() -> !(top() instanceof IDDetailsActivity), 3000));
        assertEquals(dan.uid, server().state().more.number(4).ownerUid);
    }

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    @Test
    public void searchMoreAndBuy() throws Exception {
        State.User cai = withPayPassword("Cai", 0);
        openPrettyNumbers(cai);
        // 000 matches no number, so a dialog with the invalid-number message appears; its confirm
        // button must be tapped before searching again.
        phone.type("etSearch", "000");
        phone.tap("img_search");
        assertTrue("an unknown number gets the dialog", phone.waitUntil(() -> phone.shows("无效靓号ID，请输入其他ID搜索"), 5000));
        phone.tap("确定");

        searchAndOpen("3456");
        assertEquals("123456", text("tv_id"));
        phone.tap("img_rule");
        phone.tap("tv_buy");
        phone.tap("支付宝");
        // With PayTask left unpaid, the order still reaches the server: the newest purchase names
        // number id 3 and pay type 1. Alipay's unpaid answer then produces the failure toast, and
        // record 3 stays without an owner.
        assertTrue(phone.waitUntil(() -> !server().state().more.purchases().isEmpty(), 5000));
        List<More.Purchase> bought = server().state().more.purchases();
        assertEquals("3", bought.get(bought.size() - 1).numberId);
        assertEquals("1", bought.get(bought.size() - 1).payType);
        assertTrue("Alipay's answer: unpaid", phone.waitUntil(() -> "支付失败".equals(lastToast()), 5000));
        assertNull("nothing is paid or taken", server().state().more.number(3).ownerUid);
        phone.back();

        assertNotNull(phone.waitFor(PrettyNumberActivity.class, 3000));
        phone.tap("tvMore");
        assertNotNull(phone.waitFor(PrettyNumberMoreActivity.class, 3000));
        assertTrue(phone.waitUntil(() -> phone.shows("888888"), 5000));
        assertTrue(phone.shows("豹子号"));

        phone.back();
        assertNotNull(phone.waitFor(PrettyNumberActivity.class, 3000));
        // The search is typed and the list screen closed while the lock is held. Once the block
        // exits, the late answer is handled, and one second later neither the details nor the list
        // screen may be on top.
        synchronized (server().state().more) { // the server answers the search only after the screen is left
            phone.type("etSearch", "888");
            phone.tap("img_search");
            phone.back();
        }
        phone.pass(1000);
        assertTrue("the late answer opens nothing", !(top() instanceof IDDetailsActivity) && !(top() instanceof PrettyNumberActivity));
    }
}
