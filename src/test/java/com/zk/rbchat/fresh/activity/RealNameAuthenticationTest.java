/*
 * Walks real-name authentication from the wallet through pay settings. An empty submit is refused
 * for the missing front photo, and both ID photos are then picked through PictureSelector. The
 * server recognises the front photo as the card registered with addIdCard, which fills in the name
 * and ID number. A mismatched number is refused, and the face check through ZIMFacade only
 * completes after letNextPass. The saved record is finally read from the server, including the
 * stored photo paths.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alipay.face.api.ZIMFacade;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import standin.server.More;
import standin.server.State;

/**
 * Real-name authentication from the pay settings: the ID photos (the front one read as the card
 * the stand-in was given), the identity check, the face check (refused by the SDK's stand-in unless the
 * test lets it pass), then the save.
 */
public class RealNameAuthenticationTest extends MyTabTestBase {

    /**
     * Writes a solid-colour 60×40 PNG into the app's files directory; different colours give the
     * front and back photos different bytes.
     */
    private static File photo(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), out.toByteArray());
        return f;
    }

    /** In the picture picker the app opened, the person picks the photo. */
    private void pick(File photo) throws Exception {
        assertNotNull(phone.waitFor(PictureSelectorSupporterActivity.class, 5000));
        phone.pick(photo);
    }

    @Test
    public void idPhotosIdentityCheckAndTheFaceCheckThatOnlyPassesWhenLetThrough() throws Exception {
        State.User ann = newUser("Ann");
        ann.payPwd = "135790";
        File front = photo("front.png", Color.BLUE), back = photo("back.png", Color.GRAY);
        // These exact front-photo bytes are registered on the server with this name and ID number;
        // the values later filled into etName and etAccount come from this entry.
        server().state().more.addIdCard(Files.readAllBytes(front.toPath()), "李安", "110101199001011234");
        // Grants the permissions the picker needs ahead of the app's requests.
        phone.allow();

        loginToMyTab(ann);
        phone.tap("tvWallet");
        assertNotNull(phone.waitFor(WalletActivity.class, 5000));
        phone.tap("tvPayAdmin");
        assertNotNull(phone.waitFor(PaySettingActivity.class, 3000));
        phone.tap("btn_real");
        assertNotNull(phone.waitFor(RealNameAuthenticationActivity.class, 3000));
        phone.tap("submit");
        assertEquals("请上传身份证正面", lastToast());

        synchronized (server().state().more) { // the front photo is still being read when the back one is tapped
            phone.tap("ivPic1");
            pick(front);
            phone.tap("ivPic2");
        }
        assertTrue("the front photo is read and uploaded", phone.waitUntil(() -> "上传成功".equals(lastToast()), 5000));
        // The back photo's upload toast has the same text as the front's, so the count taken here
        // is what proves that a new toast appeared.
        int toasts = ShadowToast.shownToastCount();
        pick(back);
        assertTrue(phone.waitUntil(() -> ShadowToast.shownToastCount() > toasts && "上传成功".equals(lastToast()), 5000));
        assertEquals("李安", text("etName"));
        assertEquals("110101199001011234", text("etAccount"));
        phone.type("etPhone", "13800000000");

        // A different ID number with the recognised name is refused with the mismatch toast; the
        // correct number is typed back before the next submit.
        phone.type("etAccount", "110101199001019999");
        phone.tap("submit");
        assertTrue("a number not of this name", phone.waitUntil(() -> "姓名与身份证号不一致".equals(lastToast()), 5000));
        phone.type("etAccount", "110101199001011234");

        phone.tap("submit");
        // The first complete submit starts the face check on the server. Without letNextPass
        // nothing is saved after half a second, and the screen stays open.
        assertTrue(phone.waitUntil(() -> server().state().more.faceCheckStarted(ann.uid), 5000));
        phone.pass(500);
        assertNull("the face check's stand-in passes no one by itself", server().state().more.realName(ann.uid));
        assertTrue(top() instanceof RealNameAuthenticationActivity);

        ZIMFacade.letNextPass();
        phone.tap("submit");
        assertTrue(phone.waitUntil(() -> "信息保存成功".equals(lastToast()), 5000));
        More.RealName saved = server().state().more.realName(ann.uid);
        assertEquals("李安", saved.realName);
        assertEquals("110101199001011234", saved.idCard);
        assertEquals("13800000000", saved.phone);
        // The front photo is stored under the authentication/ path, ending with its file name; the
        // back path only has to end with its own file name.
        assertTrue(saved.idCardStraight.startsWith("authentication/") && saved.idCardStraight.endsWith("front.png"));
        assertTrue(saved.idCardReverse.endsWith("back.png"));
    }
}
