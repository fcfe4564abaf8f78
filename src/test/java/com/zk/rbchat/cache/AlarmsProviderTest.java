/*
 * Robolectric tests of AlarmsProvider's conversation list: ordering with pinned rows, unread count
 * arithmetic, merging of friend requests and what gets saved. Before each test a new local user is
 * set, and then a provider is created. A second provider that reloads with loadDatasOnce checks
 * what the first one wrote.
 */
package com.zk.rbchat.cache;

import android.content.Context;

import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.alarm.model.AlarmDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules of the conversation list: where rows go (pinned first, latest first) and how unread counts add up. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsProviderTest {
    private Context ctx;
    private AlarmsProvider p;

    @Before
    public void localUser() {
        ctx = RuntimeEnvironment.getApplication();
        RosterElementEntityNew me = new RosterElementEntityNew();
        // Example: a nanoTime of 1234567 gives 1234567 % 99999 = 34579, so the uid is 934579.
        me.setUser_uid(String.valueOf(900000 + (int) (System.nanoTime() % 99999)));
        MyApplication.getInstance2().getIMClientManager().setLocalUserInfo(me);
        p = new AlarmsProvider(ctx);
    }

    private static List<String> ids(AlarmsProvider provider) {
        List<String> r = new ArrayList<>();
        for (AlarmDto d : provider.getAlarmsData().getDataList()) r.add(d.getDataId());
        return r;
    }

    private AlarmDto row(String id) {
        // Finds a row of type 4 by its id, the type these tests use for rows added by
        // addChatMessageAlarm.
        return p.getAlarmsData().get(p.getAlarmIndex(4, id));
    }

    private String unread(String id) {
        return row(id).getFlagNum();
    }

    @Test
    public void pinnedRowsStayOnTopAndTheOthersGoByTime() {
        // the rows of the sync come in any order
        p.addChatMessageAlarm(ctx, "1", "一", 1000L, "a", 0, false);
        // Times 1000, 3000 and 2000 arrive out of order, yet the list comes out newest first: 3,
        // 2, 1.
        p.addChatMessageAlarm(ctx, "3", "三", 3000L, "c", 0, false);
        p.addChatMessageAlarm(ctx, "2", "二", 2000L, "b", 0, false);
        assertEquals(List.of("3", "2", "1"), ids(p));

        p.setAlwaysTop(ctx, true, row("1"));
        assertEquals(List.of("1", "3", "2"), ids(p));
        // This overload takes no time argument; the assertion below shows it moves row 2 ahead of
        // row 3, which has time 3000.
        p.addChatMessageAlarm(ctx, "2", "二", "new", 1);
        assertEquals("a new message puts a row first among the unpinned", List.of("1", "2", "3"), ids(p));
        // Row 4 is added already pinned with time 500, so among pinned rows it follows row 1,
        // whose time is 1000.
        p.addChatMessageAlarm(ctx, "4", "四", 500L, "old", 0, true);
        assertEquals("pinned rows also go by time", List.of("1", "4", "2", "3"), ids(p));

        p.setAlwaysTop(ctx, false, row("1"));
        // Once unpinned, row 1 with time 1000 drops below rows 2 and 3, and pinned row 4 stays on
        // top.
        assertEquals("unpinned, a row goes back to its time", List.of("4", "2", "3", "1"), ids(p));

        AlarmsProvider reloaded = new AlarmsProvider(ctx);
        reloaded.loadDatasOnce();
        assertEquals("the same order comes back from the database", ids(p), ids(reloaded));
    }

    @Test
    public void unreadCountsAddUpAndClear() {
        // Two messages with count 1 and one with count 0 leave row 1 at 2; with row 2's 5, the
        // total is 7.
        p.addChatMessageAlarm(ctx, "1", "一", "a", 1);
        p.addChatMessageAlarm(ctx, "1", "一", "b", 1);
        p.addChatMessageAlarm(ctx, "1", "一", "mine", 0);
        p.addChatMessageAlarm(ctx, "2", "二", 2000L, "c", 5, false);
        assertEquals("2", unread("1"));
        assertEquals(7, p.getTotalFlagNum());

        p.setupReadOrUnread(ctx, row("2"), true);
        assertEquals("0", unread("2"));
        p.setupReadOrUnread(ctx, row("2"), false);
        assertEquals("marked unread, a read row counts one", "1", unread("2"));
        p.setupReadOrUnread(ctx, row("1"), false);
        assertEquals("marked unread, an unread row keeps its count", "2", unread("1"));

        // Subtracting 3 from a count of 1 would give -2; the count stops at 0.
        p.accumulateFlagNum(4, "2", -3);
        assertEquals("never below nothing", "0", unread("2"));

        // With the last flag true, counts 1 and 1 add up to 2 in the single type-1 row, found with
        // a null id, which takes the id of the latest request; with it false, the given 0 replaces
        // the count.
        p.addAddFriendReqMergeAlarm("5", "五", 100L, 1, true, true);
        p.addAddFriendReqMergeAlarm("6", "六", 200L, 1, true, true);
        assertEquals("requests merge into one row and add up", "2", p.getAlarmsData().get(p.getAlarmIndex(1, null)).getFlagNum());
        assertEquals("6", p.getAlarmsData().get(p.getAlarmIndex(1, null)).getDataId());
        p.addAddFriendReqMergeAlarm("6", "六", 200L, 0, true, false);
        assertEquals("a set count replaces", "0", p.getAlarmsData().get(p.getAlarmIndex(1, null)).getFlagNum());

        // With true, the counts are cleared in memory and, as the reload below checks, in the
        // database.
        p.resetAllFlagNum(ctx, true);
        assertEquals(0, p.getTotalFlagNum());
        AlarmsProvider reloaded = new AlarmsProvider(ctx);
        reloaded.loadDatasOnce();
        assertEquals("cleared in the database too", 0, reloaded.getTotalFlagNum());
    }
}
