/*
 * Seeds a group owned by Ann with Bob and Cat as members, with only Bob in redPacketAllowed. It
 * opens GroupManageActivity and then the list of members allowed to grab packets, where only Bob
 * must show. It adds Cat through GroupMemberActivity and expects the server list to become Bob
 * then Cat, in that order.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.zk.rbchat.logic.sns_group.GroupManageActivity;
import com.zk.rbchat.logic.sns_group.GroupMemberActivity;
import com.zk.rbchat.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import standin.server.State;

/** The group's list of members allowed to grab red packets (允许抢红包人员), from the group's management. */
public class GroupNoRedActivityTest extends AppTestBase {

    @Test
    public void listTheMembersAllowedToGrabAndAddOne() throws Exception {
        State state = server().state();
        State.User ann = newUser("Ann"), bob = newUser("Bob"), cat = newUser("Cat");
        State.Group g = state.addGroup("Hikers", ann.uid);
        g.members.put(bob.uid, "");
        g.members.put(cat.uid, "");
        g.redPacketAllowed.add(bob.uid);

        loginAs(ann);
        // Opens the group's management directly by intent, with the group id in the "gId" extra,
        // skipping the chat screens.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class).putExtra("gId", g.gid));
        phone.tap("btSetRed");
        assertNotNull(phone.waitFor(GroupNoRedActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bob"), 5000));
        // Cat is a member of the group but not allowed to grab, so Cat must not be listed.
        assertTrue(!phone.shows("Cat"));

        ViewGroup tiles = (ViewGroup) phone.find("recylerview");
        // Index 1 is the add tile only while exactly one member is listed; with more allowed
        // members the tile's index moves.
        tiles.getChildAt(1).performClick(); // the add tile after the one member
        assertNotNull(phone.waitFor(GroupMemberActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("Cat"), 5000));
        phone.tap("Cat");
        // The confirm button's label carries the selection count, so one chosen member reads
        // 确定(1).
        phone.tap("确定(1)");
        assertNotNull(phone.waitFor(GroupNoRedActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("Cat"), 5000));
        // The comparison also checks order: Bob, who was seeded, before Cat, who was added.
        assertEquals(Arrays.asList(bob.uid, cat.uid), List.copyOf(g.redPacketAllowed));
    }
}
