package com.zk.rbchat.logic.qrcode;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.king.zxing.util.CodeUtils;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zk.rbchat.logic.main.PortalActivity;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;
import com.zk.rbchat.logic.sns_friend.FriendInfoActivity;
import com.zk.rbchat.logic.sns_group.JoinGroupActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.host.MediaImages;
import standin.server.State;

/**
 * Scanning a QR code from the discover tab. The camera delivers no frames here, so the code is
 * read from a picture picked from the album (decoded with ZXing): a user's code opens the profile, a
 * group's code the join screen, anything else shows the code's message.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaImages.class)
public class QRCodeScanTest extends MyTabTestBase {

    /** A picture of a QR code holding text that ZXing reads back (a few synthetic codes fool its finder: then another error-correction level). */
    private static Bitmap pictureOf(String text) throws Exception {
        for (ErrorCorrectionLevel level : ErrorCorrectionLevel.values()) {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, level));
            Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            if (text.equals(CodeUtils.parseQRCode(b))) return b;
        }
        throw new AssertionError("no readable picture of " + text);
    }

    /** From the discover tab: scan, pick a picture of a QR code holding text. */
    private void scanPictureOf(String text) throws Exception {
        Bitmap b = pictureOf(text);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "code" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        phone.find("bottomNavigationView").findViewById(2).performClick();
        phone.tap("llScan");
        assertNotNull(phone.waitFor(QRCodeScanActivity.class, 3000));
        phone.tap("ivRight");
        phone.tap("qrcode_scan_activity_popmenu_dialog_btn_selectFromPhoto");
        phone.pick(picture);
        assertTrue(phone.waitUntil(() -> !(top() instanceof QRCodeScanActivity), 5000));
    }

    @Test
    public void aUsersCodeOpensTheProfile() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAs(ann);
        scanPictureOf(QRCodeScheme.constructAddUserCodeStr(bob.uid));
        assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("Bob"), 3000));
    }

    @Test
    public void aGroupsCodeOpensTheJoinScreenAndOtherTextShowsTheMessage() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        State.Group g = server().state().addGroup("登山队", bob.uid);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        loginAs(ann);
        scanPictureOf(QRCodeScheme.constructJoinGroupCodeStr(bob.uid, g.gid));
        assertNotNull(phone.waitFor(JoinGroupActivity.class, 5000));
        assertTrue(phone.waitUntil(() -> phone.shows("登山队"), 5000));
        phone.back();

        assertTrue(phone.waitUntil(() -> top() instanceof PortalActivity, 3000));
        scanPictureOf("https://example.org/menu");
        assertTrue(phone.waitUntil(() -> "不支持的二维码内容。".equals(lastToast()), 3000));
        assertTrue(top() instanceof PortalActivity);
    }
}
