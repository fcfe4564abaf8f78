package com.zk.rbchat.logic.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zk.rbchat.logic.qrcode.QRCodeGenerateActivity;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.server.State;

/** Issue 10: the "我的" tab and the profile screen (UserActivity): the fields it edits, the avatar, the QR card. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest extends MyTabTestBase {

    private UserActivity openProfile(State.User u) throws Exception {
        loginToMyTab(u);
        phone.tap("main_more_settings_currentUserBtn");
        UserActivity profile = phone.waitFor(UserActivity.class, 3000);
        assertNotNull(profile);
        return profile;
    }

    /** Taps the button, types into the dialog's field and saves. */
    private void edit(String button, String field, String text) throws Exception {
        phone.tap(button);
        phone.type(field, text);
        phone.tap("保存");
    }

    @Test
    public void myTabShowsTheUserAndTheProfileEditsReachTheServer() throws Exception {
        State.User ann = newUser("Ann");
        loginToMyTab(ann);
        assertEquals("Ann", text("main_more_settings_currentUserInfoView"));
        assertEquals("ID: " + ann.uid, text("main_more_settings_kchatIdView"));
        phone.tap("main_more_settings_currentUserBtn");
        assertNotNull(phone.waitFor(UserActivity.class, 3000));

        edit("user_info_nick_nameBtn", "user_info_update_user_nicknameView", "Annie");
        assertTrue(phone.waitUntil(() -> "Annie".equals(ann.nickname), 5000));
        assertTrue(phone.waitUntil(() -> "Annie".equals(text("user_info_name_text")), 3000));
        edit("user_info_what_s_up_btn", "user_info_update_whatsupView", "天天向上");
        assertTrue(phone.waitUntil(() -> "天天向上".equals(ann.whatsUp), 5000));
        edit("user_info_other_captionBtn", "user_info_update_othercaptionView", "喜欢爬山");
        assertTrue(phone.waitUntil(() -> "喜欢爬山".equals(ann.userDesc), 5000));
        assertTrue(phone.waitUntil(() -> "喜欢爬山".equals(text("user_info_update_othercaption_text")), 3000));
        phone.tap("user_info_sexBtn");
        phone.tap("user_info_update_gender_female");
        phone.tap("保存");
        assertTrue(phone.waitUntil(() -> "0".equals(ann.sex), 5000));
        assertTrue(phone.waitUntil(() -> "女".equals(text("user_info_sex_text")), 3000));
        assertEquals("Annie", ann.nickname);

        phone.back();
        assertTrue("the tab shows the new nickname", phone.waitUntil(() -> "Annie".equals(text("main_more_settings_currentUserInfoView")), 3000));
    }

    @Test
    public void avatarPickedIsUploadedAndShownAgainAfterReload() throws Exception {
        State.User ann = newUser("Ann");
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 30, 30));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openProfile(ann);

        phone.longTap("main_more_settings_avatarView");
        phone.tap("chatting_list_view_sendpic_choice_dialog_btn_pick_photo");
        // the system's picture picker answers with the picture the person picked
        phone.pick(picture);
        assertTrue(phone.waitUntil(() -> server().state().settings.avatar(ann.uid) != null, 5000));
        assertTrue(phone.waitUntil(() -> "头像已更换".equals(lastToast()), 3000));
        byte[] uploaded = server().state().settings.avatar(ann.uid).bytes;
        Bitmap square = android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals("a centred square of the picture", 80, square.getWidth());
        assertEquals(80, square.getHeight());

        phone.back();
        phone.tap("main_more_settings_currentUserBtn");
        assertNotNull(phone.waitFor(UserActivity.class, 3000));
        assertTrue("the uploaded avatar comes back from the server", phone.waitUntil(() -> shown("main_more_settings_avatarView") != null, 5000));
        Bitmap shown = shown("main_more_settings_avatarView");
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2); // the upload is a JPEG: near the colour
        assertTrue(Math.abs(Color.red(c) - 200) < 10 && Math.abs(Color.green(c) - 30) < 10 && Math.abs(Color.blue(c) - 30) < 10);
    }

    /** The picture an image view shows (the last layer of Glide's cross-fade), or null. */
    private Bitmap shown(String key) {
        Drawable d = ((ImageView) phone.find(key)).getDrawable();
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    @Test
    public void myQrCardCarriesTheCodeThatAddsMe() throws Exception {
        State.User ann = newUser("Ann");
        openProfile(ann);
        phone.tap("user_info_other_qrcodeBtn");
        assertNotNull(phone.waitFor(QRCodeGenerateActivity.class, 3000));
        assertEquals("Ann", text("qrcode_generate_activity_nameView"));
        Bitmap code = shown("qrcode_generate_activity_qrcodeView");
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // the card is a bare code: read it as one (ZXing's finder misses a few synthetic codes)
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals(QRCodeScheme.constructAddUserCodeStr(ann.uid), read);
    }
}
