/*
 * Seeds Ann's wallet with four records: a balance of 50, a sent packet of 10, a paid order of 99,
 * and a withdrawal of 20 moved back to June 2023. It then walks from the 我的 tab through the wallet
 * to the bills. By default only this month's bills appear. The test filters to withdrawals, picks
 * June 2023 in the date dialog, and opens the withdrawal's detail.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import standin.server.State;
import standin.server.Wallet;

/** The bills of the wallet by month and type, and a bill's detail. */
public class BillActivityTest extends AppTestBase {

    @Test
    public void billsByMonthAndTypeAndABillsDetail() throws Exception {
        State state = server().state();
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        ann.payPwd = "135790";
        Wallet w = state.wallet;
        w.setBalance(ann.uid, new BigDecimal("50"));
        w.addPacket(ann.uid, bob.uid, "1", Wallet.NORMAL, "恭喜发财", new BigDecimal("10"), 1, "");
        w.orderPaid(w.newOrder(ann.uid, new BigDecimal("99")).outTradeNo);
        Wallet.Record withdrawal = w.withdraw(ann.uid, new BigDecimal("20"));
        Calendar june2023 = Calendar.getInstance();
        june2023.set(2023, Calendar.JUNE, 15, 12, 0);
        // Moving the withdrawal into June 2023 keeps it out of the default current-month list,
        // which is why it must be absent at first.
        withdrawal.time = june2023.getTimeInMillis(); // a bill of an earlier month

        loginAs(ann);
        phone.find("bottomNavigationView").findViewById(3).performClick(); // the "我的" tab
        phone.pass(300);
        phone.tap("tvWallet");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        phone.tap("tvBill");
        assertNotNull(phone.waitFor(BillActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("发出红包-恭喜发财"), 5000));
        assertTrue(phone.shows("-10.00"));
        assertTrue(phone.shows("+99.00"));
        assertFalse(phone.shows("零钱提现-审核中"));

        // After these two taps the packet bill must leave the list, so the type filter must now
        // exclude packets.
        phone.tap("checkAll");
        phone.tap("提现");
        assertTrue(phone.waitUntil(() -> !phone.shows("发出红包-恭喜发财"), 5000));
        phone.tap("time");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2023, Calendar.JUNE, 1);
        phone.tap("确定");
        assertTrue(phone.waitUntil(() -> phone.shows("零钱提现-审核中"), 5000));
        // The list's month heading follows the picked month.
        assertTrue(phone.shows("2023年06月"));

        phone.tap("零钱提现-审核中");
        assertNotNull(phone.waitFor(BillDetailedActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("-20.00"), 5000));
        assertTrue(phone.shows("审核中"));
        // The detail must show the server-assigned number of this exact withdrawal record.
        assertTrue(phone.shows(withdrawal.oddNumbers));
        // 119.00 equals 50 + 99 − 10 − 20, the seeded balance after the other three records.
        assertTrue(phone.shows("119.00"));
    }
}
