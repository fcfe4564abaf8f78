/*
 * Files a complaint about a friend and sends feedback, then reads the newest report from the
 * server. The complaint goes from the friend's info menu through Report1, where a reason is
 * picked, to Report2, which requires a description and accepts pictures from the picker. The
 * stored complaint carries the reported and reporting uids, the text, type 1, and a
 * comma-separated list of uploaded image names whose files must match the picked bytes. Feedback
 * opens Report2 from the my tab under the feedback title and is stored as type 4 with an empty
 * reported uid.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.logic.sns_friend.FriendInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.server.More;
import standin.server.State;

/** A complaint about a user (Report1 → Report2) with its pictures, and feedback from the "我的" tab reach the server. */
public class ReportTest extends MyTabTestBase {

    @Test
    public void aComplaintAboutAFriendReachesTheServerWithHisIdTheReasonAndItsPictures() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        phone.allow();
        server().state().makeFriends(ann.uid, bob.uid);
        loginAs(ann);
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("Bob"), 5000));
        phone.tap("Bob");
        assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
        phone.tap("widget_title_right_generalBtn");
        phone.tap("sns_friend_info_popmenu_dialog_btn_report");
        assertNotNull(phone.waitFor(Report1Activity.class, 3000));
        // The reason picked on Report1 is carried to Report2, which shows it in tvType.
        phone.tap("存在欺诈骗钱行为");
        phone.tap("login_form_submigBtn");
        assertNotNull(phone.waitFor(Report2Activity.class, 3000));
        assertEquals("存在欺诈骗钱行为", text("tvType"));

        phone.tap("tvSure");
        assertEquals("描述内容不能为空", lastToast());
        phone.type("etContent", "他冒充客服骗钱");
        byte[][] pictures = new byte[2][];
        for (int i = 0; i < 2; i++) {
            // The two bitmaps differ in width (30 and 31), so their PNG bytes differ and each
            // uploaded file can be matched to its own picture.
            Bitmap b = Bitmap.createBitmap(30 + i, 20, Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, png);
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "proof" + i + ".png");
            Files.write(picture.toPath(), pictures[i] = png.toByteArray());
            phone.tap("myGridView", i + 1); // the add tile, after the pictures picked so far
            assertNotNull(phone.waitFor(PictureSelectorSupporterActivity.class, 3000));
            phone.pick(picture);
        }
        phone.tap("tvSure");
        assertTrue(phone.waitUntil(() -> "提交成功".equals(lastToast()), 5000));
        assertTrue(phone.waitUntil(() -> top() instanceof FriendInfoActivity, 3000));
        List<More.Report> reports = server().state().more.reports();
        More.Report r = reports.get(reports.size() - 1);
        assertEquals(bob.uid, r.reportUserId);
        assertEquals(ann.uid, r.currentUserId);
        assertEquals("他冒充客服骗钱", r.reason);
        assertEquals("1", r.type);
        // credentialImg lists the uploaded names separated by commas, in pick order; each name is
        // looked up among the server's image files and its bytes are compared with the picked
        // picture.
        String[] names = r.credentialImg.split(",");
        assertEquals("both pictures, uploaded first", 2, names.length);
        for (int i = 0; i < 2; i++) assertArrayEquals(pictures[i], server().state().files.get("image", names[i]));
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
