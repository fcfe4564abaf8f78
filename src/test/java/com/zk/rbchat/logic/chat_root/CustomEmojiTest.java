/*
 * Tests the collected emoji of the emoji panel end to end. The server state seeds and reads Ann's
 * collected list, the phone drives the chat and the manager screen, and an ImPeer for Bob receives
 * whatever is sent. Helpers find the page shown in the pager, tap grid cells and decrypt the image
 * name Bob gets. The first cell of the collected tab is an add cell that opens
 * ManagerEmojiActivity. The collected images follow it, ten cells to a page. Setup creates Ann and
 * Bob as friends before any login.
 */
package com.zk.rbchat.logic.chat_root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.example.http.utils.AESUtil;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.testing.AppTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.IntentFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.Collected;
import standin.server.State;

/** The collected emoji of the emoji panel and their management, Ann on the phone chatting with Bob. */
public class CustomEmojiTest extends AppTestBase {
    /**
     * This server state is shared by setup, the helpers and the assertions. Tests change it
     * directly to seed collected emoji.
     */
    private State state;
    private State.User ann, bob;

    @Before
    public void annAndBob() {
        state = server().state();
        ann = newUser("Ann");
        bob = newUser("Bob");
        state.makeFriends(ann.uid, bob.uid);
    }


    private void openChat() throws Exception {
        phone.open(IntentFactory.createChatIntent(RuntimeEnvironment.getApplication(), bob.uid));
        assertNotNull(phone.waitFor(FriendChattingActivity.class, 5000));
        // The one-second pass lets the chat screen settle before the first tap.
        phone.pass(1000);
    }

    /** Opens the emoji panel on its "collected" tab. */
    private void collectedTab() throws Exception {
        phone.tap("chatting_list_view_openFaceBtn");
        phone.tap("rb2");
    }

    /** Page n of the collected tab, on the screen. */
    private GridView page(int n) throws Exception {
        ViewPager vp = (ViewPager) phone.find("frag_pager_face");
        // Switching without smooth scrolling and then waiting 300 ms leaves the pager scrolled to
        // exactly page n.
        vp.setCurrentItem(n, false);
        phone.pass(300);
        // A child's index need not match its page number, so the page is found by position
        // instead: the child whose left edge equals the pager's scroll offset. For example, for
        // page 1 of width W, scrollX is W and the child at left W is returned.
        for (int i = 0; i < vp.getChildCount(); i++)
            if (vp.getChildAt(i).getLeft() == vp.getScrollX()) return (GridView) vp.getChildAt(i);
        throw new AssertionError("no page " + n);
    }

    private void tapCell(GridView g, int i) throws Exception {
        // The cell's view, its position and its id are all passed as i.
        g.performItemClick(g.getChildAt(i), i, i);
        phone.pass(500);
    }

    private List<String> emoticons() {
        List<String> r = new ArrayList<>();
        // Returns Ann's collected contents in server order, read fresh on every call so that
        // waitUntil polls see changes.
        for (Collected.Emoticon e : state.collected.emoticons(ann.uid)) r.add(e.content);
        return r;
    }

    /** The next image message Bob gets from Ann: its file name. */
    private String imageBobGets(ImPeer b) throws Exception {
        // Waits up to 8 s for a type 3 packet. Its content is the message body as JSON, and ty 1
        // marks an image.
        JSONObject packet = b.receive(3, 8000);
        assertNotNull("Bob gets the message", packet);
        JSONObject body = JSONObject.parseObject(packet.getString("content"));
        assertEquals(1, body.getIntValue("ty"));
        // The body's m field is encrypted with Ann's uid as the key, and decrypting it yields the
        // file name.
        return AESUtil.decrypt(body.getString("m"), ann.uid);
    }

    @Test
    public void aChatImageAddedShowsInThePanelAndACollectedOneIsSent() throws Exception {
        state.collected.addEmoticon(ann.uid, "e1.png");
        try (ImPeer b = new ImPeer(bob)) {
            loginAs(ann);
            openChat();
            // Bob sends a type 3 image message naming beach.jpg, with from, to, file name and ty 1
            // as the content JSON.
            b.send(ann.uid, 3, "{\"f\":\"" + bob.uid + "\",\"t\":\"" + ann.uid + "\",\"m\":\"beach.jpg\",\"ty\":1}");
            ListView lv = (ListView) phone.find("chatting_list_view_listView");
            assertTrue(phone.waitUntil(() -> lv.getCount() == 1, 8000));
            // The long-click listener is called directly on the first row to bring up the menu
            // with 添加.
            lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
            phone.pass(300);
            phone.tap("添加");
            // The added image follows the seeded e1.png, so the server keeps insertion order.
            assertTrue(phone.waitUntil(() -> emoticons().equals(List.of("e1.png", "beach.jpg")), 8000));

            collectedTab();
            GridView g = page(0);
            // The three cells are the add cell at 0, then e1.png and beach.jpg, so cell 2 is
            // beach.jpg.
            assertTrue("the add cell, then the collected ones", phone.waitUntil(() -> g.getAdapter().getCount() == 3, 8000));
            tapCell(g, 2);
            assertEquals("beach.jpg", imageBobGets(b));
            tapCell(g, 0);
            assertNotNull("the add cell opens the management", phone.waitFor(ManagerEmojiActivity.class, 5000));
        }
    }

    @Test
    public void manageAddsAPickedPictureAndDeletesTheChosen() throws Exception {
        state.collected.addEmoticon(ann.uid, "e1.png");
        phone.allow();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 PNG is written to the app's files directory to serve as the picture picked
            // below.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        loginAs(ann);
        openChat();
        collectedTab();
        tapCell(page(0), 0);
        ManagerEmojiActivity manager = phone.waitFor(ManagerEmojiActivity.class, 5000);
        assertNotNull(manager);
        RecyclerView grid = (RecyclerView) phone.find("emoji_recycle");
        // The two items are the add tile and e1.png.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 0 in the manager grid is the add tile as well, and tapping it opens the picture
        // picker.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.pass(300);
        assertNotNull("the picture picker", phone.waitFor(PictureSelectorSupporterActivity.class, 5000));
        phone.pick(picture);
        assertTrue("uploaded and collected", phone.waitUntil(() -> emoticons().size() == 2, 8000));
        // The uploaded file's name is read back from the server list, where it is the second
        // entry, after e1.png.
        String added = emoticons().get(1);
        assertNotNull("the picture is on the file service under that name", state.files.get("image", added));
        assertEquals(3, grid.getAdapter().getItemCount());

        phone.tap("tv_title_right");
        // After tv_title_right, a tap on position 1, which is e1.png, selects it, as the counter
        // text confirms. Deleting it leaves only the added picture.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.pass(300);
        assertEquals("选中表情 (1)", ((android.widget.TextView) phone.find("sl_tv")).getText().toString());
        phone.tap("dl_tv");
        assertTrue(phone.waitUntil(() -> emoticons().equals(List.of(added)), 8000));
        assertEquals("the add cell and the new one", 2, grid.getAdapter().getItemCount());

        phone.back();
        GridView g = page(0);
        // page0Count looks the page up again on each poll. The expected two cells are the add cell
        // and the added picture.
        assertTrue("the panel reloads", phone.waitUntil(() -> g.getAdapter() != null && page0Count() == 2, 8000));
    }

    /**
     * Returns -1 instead of throwing while the pager or the page is not found, so waitUntil keeps
     * polling rather than failing.
     */
    private int page0Count() {
        try {
            return page(0).getAdapter().getCount();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void tenCollectedAPageAndTheAddCellAlone() throws Exception {
        try (ImPeer b = new ImPeer(bob)) {
            loginAs(ann);
            openChat();
            collectedTab();
            GridView alone = page(0);
            // With nothing collected, page 0 holds only the add cell. The two backs below leave
            // the manager and then the chat.
            assertEquals("none collected: only the add cell", 1, alone.getAdapter().getCount());
            tapCell(alone, 0);
            assertNotNull(phone.waitFor(ManagerEmojiActivity.class, 5000));
            phone.back();
            phone.back();

            // Ten seeded emoticons plus the add cell make 11 cells. Page 0 holds the add cell and
            // e1 to e9, and page 1 holds e10 alone.
            for (int i = 1; i <= 10; i++) state.collected.addEmoticon(ann.uid, "e" + i + ".png");
            // The chat is reopened after seeding so the panel is built with the ten entries.
            openChat();
            collectedTab();
            ViewPager vp = (ViewPager) phone.find("frag_pager_face");
            assertTrue("11 cells: two pages", phone.waitUntil(() -> vp.getAdapter().getCount() == 2, 8000));
            assertEquals(10, page(0).getAdapter().getCount());
            GridView second = page(1);
            assertEquals(1, second.getAdapter().getCount());
            tapCell(second, 0);
            assertEquals("the first cell of a later page is sent", "e10.png", imageBobGets(b));
        }
    }
}
