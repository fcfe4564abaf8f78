/*
 * Drives the group chat's plus panel into the question screen as a group member who is not the
 * group's owner. It checks that an empty title is refused with a toast, and then an empty content.
 * A full submission must return to the group chat and appear as the newest question on the server,
 * carrying the group id, the asker's uid, the title and the content.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.rbchat.logic.chat_group.GroupChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.More;
import standin.server.State;

/** Asking a question in a group from the chat's "more" panel. */
public class MyQuestionTest extends AppTestBase {

    @Test
    public void aQuestionNeedsTitleAndTextAndReachesTheServerForTheGroup() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        State.Group g = server().state().addGroup("读书会", bob.uid);
        // The asker is put straight into the group's member map, so membership needs no invite
        // flow; the group itself is created with the other user as owner.
        g.members.put(ann.uid, "");
        loginAs(ann);
        phone.open(IntentFactory.createGroupChatIntent(RuntimeEnvironment.getApplication(), g.gid, g.name));
        assertNotNull(phone.waitFor(GroupChattingActivity.class, 8000));
        phone.tap("multi_chatting_list_view_plusBtn");
        assertTrue(phone.waitUntil(() -> phone.shows("我要提问"), 3000));
        phone.tap("我要提问");
        assertNotNull(phone.waitFor(MyQuestionActivity.class, 3000));

        // Title is validated before content, so the content error only appears once a title has
        // been typed.
        phone.tap("tvSure");
        assertEquals("提问标题不能为空", lastToast());
        phone.type("etTitle", "第三章怎么理解");
        phone.tap("tvSure");
        assertEquals("提问内容不能为空", lastToast());
        phone.type("etContent", "作者的论证没看懂");
        phone.tap("tvSure");
        assertTrue(phone.waitUntil(() -> "提交成功".equals(lastToast()), 5000));
        assertTrue(phone.waitUntil(() -> top() instanceof GroupChattingActivity, 3000));
        // Only the last question is read, so earlier entries in the server's list do not affect
        // the check.
        List<More.Question> asked = server().state().more.questions();
        More.Question q = asked.get(asked.size() - 1);
        assertEquals(g.gid, q.gid);
        assertEquals(ann.uid, q.uid);
        assertEquals("第三章怎么理解", q.title);
        assertEquals("作者的论证没看懂", q.content);
    }
}
