/*
 * Builds a list of offline friend and group requests in the server's JSON shape, parses it with
 * HttpRestHelper and counts it with calculateUnreadFriendReqCount, checking the count against the
 * last-read timestamp kept in preferences.
 */
package com.zk.rbchat.network.http.async;

import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.PreferencesToolkits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** How many of the waiting friend / group-join requests count as unread. */
@RunWith(RobolectricTestRunner.class)
public class QueryOfflineFriendsReqAsyncTest {

    /** The server's list, newest first: friend requests at these times, a group request where a time is negative. */
    private static int unread(long... times) {
        StringBuilder json = new StringBuilder("[");
        for (long t : times) {
            // Length 1 means only "[" has been written, so every entry but the first gets a
            // leading comma.
            if (json.length() > 1) json.append(',');
            // Example: unread(3000, -4000) builds a friend entry with ex10 "3000" and a group
            // entry with beTimestamp "4000".
            json.append(t >= 0 ? "{\"friends\":{\"userUid\":\"1\",\"ex10\":\"" + t + "\"}}"
                    : "{\"groups\":{\"beTimestamp\":\"" + -t + "\"}}");
        }
        return QueryOfflineFriendsReqAsync.calculateUnreadFriendReqCount(
                HttpRestHelper.parseGetOfflineAddFriendsReqFromServer(json.append(']').toString()));
    }

    @Test
    public void requestsNewerThanTheLastOneReadAreUnread() {
        assertEquals("nothing read yet: all of them", 3, unread(3000, 2000, 1000));
        // After this the read mark is 2000, so of 3000, 2000 and 1000 only 3000 counts, and a
        // request at exactly 2000 does not.
        PreferencesToolkits.setHasReadLatestFriendReqTimestamp(RuntimeEnvironment.getApplication(), 2000);
        assertEquals(1, unread(3000, 2000, 1000));
        assertEquals("group requests count alike", 2, unread(-4000, 3000, 1000));
        assertEquals("requests without a time are skipped", 1, unread(3000, 0, 1000));
        assertEquals(0, unread(2000, 1000));
    }
}
