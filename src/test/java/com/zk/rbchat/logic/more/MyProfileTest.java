/*
 * Exercises the user's own profile end to end against the server's stored state. Edits typed into
 * the profile dialogs are polled both on the server's user object and on the screen. picture()
 * writes real PNG files, which the NATIVE graphics mode lets Bitmap encode and decode with true
 * pixels, and shown() and isBlue() read back what an image view displays. Bob, logged in on the
 * same phone after Ann's IM client is released, then views the photos and voice Ann uploaded. The
 * QR card is decoded with ZXing and compared with the add-user code.
 */
package com.zk.rbchat.logic.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ImageViewActivity;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.profile.photo.PhotosViewActivity;
import com.zk.rbchat.logic.profile.pvoice.PVoiceViewActivity;
import com.zk.rbchat.logic.qrcode.QRCodeGenerateActivity;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;
import com.zk.rbchat.logic.sns_friend.FriendInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import standin.server.State;

/**
 * The "我的" tab and the profile screen (UserActivity): the fields it edits, the avatar, the QR card;
 * its photos and voices, as a friend sees them (FriendInfoActivity).
 */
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
        // The server's user object is polled, so the wait ends only once the edit has reached it.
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
        // The female option stores sex "0" on the server and shows "女" on the screen.
        assertTrue(phone.waitUntil(() -> "0".equals(ann.sex), 5000));
        assertTrue(phone.waitUntil(() -> "女".equals(text("user_info_sex_text")), 3000));
        // The later edits have not overwritten the nickname.
        assertEquals("Annie", ann.nickname);

        phone.back();
        // Going back to the tab shows the new nickname without a new login.
        assertTrue("the tab shows the new nickname", phone.waitUntil(() -> "Annie".equals(text("main_more_settings_currentUserInfoView")), 3000));
    }

    /** A picture of 120 x 80 pixels in one colour, as a file the person can pick. */
    private static File picture(String name, int colour) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // 120 by 80 pixels in ARGB_8888, one colour throughout, so any pixel tells which picture
        // is shown.
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality value.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void avatarPickedIsUploadedAndShownAgainAfterReload() throws Exception {
        State.User ann = newUser("Ann");
        File picture = picture("me.png", Color.rgb(200, 30, 30));
        openProfile(ann);

        // A long tap on the avatar opens the choice of where the picture comes from.
        phone.longTap("main_more_settings_avatarView");
        phone.tap("chatting_list_view_sendpic_choice_dialog_btn_pick_photo");
        // the system's picture picker answers with the picture the person picked
        phone.pick(picture);
        assertTrue(phone.waitUntil(() -> server().state().settings.avatar(ann.uid) != null, 5000));
        assertTrue(phone.waitUntil(() -> "头像已更换".equals(lastToast()), 3000));
        // The bytes stored on the server are decoded to read the size of what was uploaded.
        byte[] uploaded = server().state().settings.avatar(ann.uid).bytes;
        Bitmap square = android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The shorter side is 80, so a centred square of the 120 by 80 picture is 80 by 80.
        assertEquals("a centred square of the picture", 80, square.getWidth());
        assertEquals(80, square.getHeight());

        phone.back();
        phone.tap("main_more_settings_currentUserBtn");
        assertNotNull(phone.waitFor(UserActivity.class, 3000));
        // Reopening the profile loads the avatar again; shown() returns null until a bitmap is
        // displayed.
        assertTrue("the uploaded avatar comes back from the server", phone.waitUntil(() -> shown("main_more_settings_avatarView") != null, 5000));
        Bitmap shown = shown("main_more_settings_avatarView");
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2); // the upload is a JPEG: near the colour
        // Each channel may be off by less than 10 from 200, 30 and 30.
        assertTrue(Math.abs(Color.red(c) - 200) < 10 && Math.abs(Color.green(c) - 30) < 10 && Math.abs(Color.blue(c) - 30) < 10);
    }

    @Test
    public void photosAndAVoiceAreUploadedCountedAndShownToAFriend() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        server().state().makeFriends(ann.uid, bob.uid);
        phone.allow();
        openProfile(ann);
        phone.tap("user_info_photosBtn");
        assertNotNull(phone.waitFor(PhotosViewActivity.class, 3000));
        // The grid is kept and polled: its count rises as each upload comes back in the list.
        GridView grid = (GridView) phone.find("profile_photos_view_gridView");
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            phone.tap("上传");
            phone.pick(picture("photo" + i + ".png", colours[i]));
            // The loop counter cannot be used in the lambda, so this effectively final copy is
            // used instead.
            int n = i + 1;
            assertTrue("the list comes back with the upload", phone.waitUntil(() -> grid.getCount() == n, 5000));
        }
        phone.back();
        phone.tap("user_info_profilevoicesBtn");
        PVoiceViewActivity voices = phone.waitFor(PVoiceViewActivity.class, 3000);
        phone.tap("录音");
        // the microphone: what the recorder was told to write
        Field recording = PVoiceViewActivity.class.getDeclaredField("recordingFile");
        // getDeclaredField reaches a field that need not be public; setAccessible allows reading
        // it from here.
        recording.setAccessible(true);
        File recorded = (File) recording.get(voices);
        // The bytes begin with the AMR file header; the rest is a marker the download must bring
        // back unchanged.
        byte[] voice = "#!AMR\n-ann-".getBytes();
        Files.write(recorded.toPath(), voice);
        phone.tap("完成");
        // One listed voice gives the label "个人语音 1".
        assertTrue(phone.waitUntil(() -> phone.shows("个人语音 1"), 5000));
        phone.back();
        phone.back();
        // Reopening the profile reloads the counts.
        phone.tap("main_more_settings_currentUserBtn");
        assertTrue("the counts come from the server", phone.waitUntil(() -> phone.shows("user_info_voices_count")
                && "2".equals(text("user_info_photos_count")) && "1".equals(text("user_info_voices_count")), 5000));

        phone.tap("user_info_photosBtn");
        GridView mine = phone.waitFor(PhotosViewActivity.class, 3000).findViewById(R.id.profile_photos_view_gridView);
        // Both cells must be laid out before one is long-tapped.
        assertTrue(phone.waitUntil(() -> mine.getChildCount() == 2, 5000));
        // Position 1 is the red first upload here: the photo left afterwards, which Bob checks
        // below, is the blue one.
        phone.longTap("profile_photos_view_gridView", 1);
        phone.tap("确定");
        // The grid adapter's count drops to one once the server has deleted the photo.
        assertTrue("the first photo is deleted", phone.waitUntil(() -> mine.getCount() == 1, 5000));

        phone.closeAll();
        MyApplication.getInstance2().getIMClientManager().releaseMobileIMSDK(); // as a logout leaves it
        loginAs(bob);
        phone.tap("通讯录");
        assertTrue(phone.waitUntil(() -> phone.shows("Ann"), 5000));
        // makeFriends made Ann a friend of Bob's, so she is in his contact list.
        phone.tap("Ann");
        assertNotNull(phone.waitFor(FriendInfoActivity.class, 5000));
        // The time is formatted in the default locale and time zone, to the minute.
        assertTrue("the last login shows as a time", phone.shows(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ann.latestLoginTime))));
        assertTrue("the friend sees the counts", phone.waitUntil(() -> phone.shows("sns_friend_list_form_item_pvoices_count")
                && "1".equals(text("sns_friend_list_form_item_photos_count")) && "1".equals(text("sns_friend_list_form_item_pvoices_count")), 5000));
        // Only the blue photo is left, so the preview must be blue.
        assertTrue("and the preview of the photo left", phone.waitUntil(() -> isBlue(shown("sns_friend_list_form_item_photos_preview1View")), 5000));
        phone.tap("sns_friend_list_form_item_photos_LL");
        GridView his = phone.waitFor(PhotosViewActivity.class, 3000).findViewById(R.id.profile_photos_view_gridView);
        // Bob sees only the one photo Ann kept.
        assertTrue(phone.waitUntil(() -> his.getChildCount() == 1, 5000));
        phone.tap("profile_photos_view_gridView", 1);
        assertNotNull(phone.waitFor(ImageViewActivity.class, 3000));
        assertTrue("a tap opens the photo", phone.waitUntil(() -> isBlue(shown("widget_asynloadable_imageview_content")), 5000));

        phone.back();
        phone.back();
        // Ann and Bob share this phone's files, so the voice Bob downloads lands next to Ann's
        // recording, under the name the server keeps for it. Deleting that file first means
        // played::exists turns true only through the download.
        File played = new File(recorded.getParentFile(), server().state().files.profileFiles(ann.uid, "pvoice").get(0).fileName);
        played.delete(); // the copy Ann's recording left on this phone
        phone.tap("sns_friend_list_form_item_profilevoices_LL");
        assertNotNull(phone.waitFor(PVoiceViewActivity.class, 3000));
        phone.tap("个人语音 1");
        assertTrue("a tap downloads the voice", phone.waitUntil(played::exists, 5000));
        // The download carries the same bytes Ann's recording was given.
        assertArrayEquals(voice, Files.readAllBytes(played.toPath()));
    }

    /** Whether the picture is the blue one (at its middle). */
    private static boolean isBlue(Bitmap b) {
        // A null picture counts as colour 0, which is not blue, so a poll keeps waiting while
        // nothing is shown.
        int c = b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Pure blue passes; the red picture, with red 255 and blue 0, fails both tests.
        return Color.blue(c) > 200 && Color.red(c) < 50;
    }

    /** The picture an image view shows (the last layer of Glide's cross-fade), or null. */
    private Bitmap shown(String key) {
        Drawable d = ((ImageView) phone.find(key)).getDrawable();
        // Glide's cross-fade stacks the old picture and the new one; the last layer is the one
        // faded in.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(((TransitionDrawable) d).getNumberOfLayers() - 1);
        // Any other kind of drawable gives null.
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
        // One int per pixel, row by row, with a stride of the bitmap's width: the layout
        // RGBLuminanceSource expects.
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // the card is a bare code: read it as one (ZXing's finder misses a few synthetic codes)
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must equal the add-user code built for Ann's uid.
        assertEquals(QRCodeScheme.constructAddUserCodeStr(ann.uid), read);
    }
}
