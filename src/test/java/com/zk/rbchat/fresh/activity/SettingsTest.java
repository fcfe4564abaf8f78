/*
 * Checks the settings screens reached through loginToSettings. The message-tone switch must flip
 * the stored preference. The cache row shows the cache directory's size in K and clears it when
 * tapped. The font slider's size must be stored and applied to chat text. A picked chat background
 * is stored per user and shown in the chat until the default is chosen. The font and background
 * tests open a chat through chatWith, after an ImPeer for the friend sends one message so that the
 * conversation list has a row to tap.
 */
package com.zk.rbchat.fresh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.zk.rbchat.logic.chat_friend.FriendChattingActivity;
import com.zk.rbchat.logic.more.MyTabTestBase;
import com.zk.rbchat.testing.ImPeer;
import com.zk.rbchat.utils.PreferencesToolkits;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.State;

/** The settings screens — message notice, general settings (font size, chat background), the cache. */
public class SettingsTest extends MyTabTestBase {

    @Test
    public void messageNoticeSwitchIsKept() throws Exception {
        loginToSettings(newUser("Ann"));
        phone.tap("btn_notice");
        assertNotNull(phone.waitFor(SetMsgNoticeActivicty.class, 3000));
        // Whatever the starting value, one tap must invert both the stored preference and the
        // checkbox, so the test works from either state.
        boolean before = PreferencesToolkits.isAPPMsgToneOpen(top());
        assertEquals(before, ((CheckBox) phone.find("sms_block_info_switch")).isChecked());
        phone.tap("main_more_settings_recordLoginNameBtn");
        assertEquals(!before, PreferencesToolkits.isAPPMsgToneOpen(top()));
        assertEquals(!before, ((CheckBox) phone.find("sms_block_info_switch")).isChecked());
        assertNotNull(lastToast());
    }

    @Test
    public void cacheSizeIsShownAndTheRowClearsIt() throws Exception {
        // A 300 KiB file in the cache directory makes the shown size at least 300 K; after the tap
        // the label must read exactly 0.00K and the file must be gone.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        loginToSettings(newUser("Ann"));
        String shown = text("text");
        assertTrue(shown, shown.endsWith("K") && Double.parseDouble(shown.replace("K", "")) >= 300);
        phone.tap("text");
        assertTrue(phone.waitUntil(() -> "0.00K".equals(text("text")), 3000));
        assertFalse(junk.exists());
    }

    /** Opens a chat from the conversation list, by the row that shows the peer's last words. */
    private FriendChattingActivity chatWith(String lastWords) throws Exception {
        // Item id 0 of the bottom navigation brings up the conversation list first, so callers can
        // be on any tab.
        phone.find("bottomNavigationView").findViewById(0).performClick();
        assertTrue(phone.waitUntil(() -> phone.shows(lastWords), 5000));
        phone.tap(lastWords);
        FriendChattingActivity chat = phone.waitFor(FriendChattingActivity.class, 5000);
        assertNotNull(chat);
        return chat;
    }

    /**
     * Converts a TextView's pixel size back to sp by dividing by scaledDensity; for example, 28 px
     * at a scaledDensity of 2 gives 14 sp.
     */
    private float sp(String key) {
        TextView v = (TextView) phone.find(key);
        return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Builds the chat JSON with the sender's uid in f, the receiver's in t, the text in m and ty
     * 0; the text is inserted unescaped, and callers pass plain words.
     */
    private static String friendChat(State.User from, State.User to, String text) {
        return "{\"f\":\"" + from.uid + "\",\"t\":\"" + to.uid + "\",\"m\":\"" + text + "\",\"ty\":0}";
    }

    @Test
    public void fontSizeChosenIsTheChatTextSize() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        server().state().makeFriends(ann.uid, bob.uid);
        loginToSettings(ann);
        phone.tap("btn_currency");
        assertNotNull(phone.waitFor(CurrencySettingActivity.class, 3000));
        phone.tap("btn_typeface");
        assertNotNull(phone.waitFor(TypeFaceSettingActivity.class, 3000));
        // The screen starts at 14 sp, and sliding to 100 gives 18 sp. The size must still be 18
        // after leaving and reopening, which shows it was stored.
        assertEquals("the standard size first", 14f, sp("tv1"), 0.01);

        // a finger slid to the right end of the slider: the largest size
        phone.slide("control_font", 100);
        assertEquals(18f, sp("tv1"), 0.01);
        phone.tap("widget_title_left_generalBtn");
        assertTrue(phone.waitUntil(() -> top() instanceof CurrencySettingActivity, 3000));
        phone.tap("btn_typeface");
        assertNotNull(phone.waitFor(TypeFaceSettingActivity.class, 3000));
        assertEquals("the saved size again", 18f, sp("tv1"), 0.01);
        phone.back();
        phone.back();
        phone.back();

        // The friend's ImPeer sends a message so that a chat row exists; the chat is opened while
        // the peer is still connected, and the received text must render at 18 sp.
        try (ImPeer b = new ImPeer(bob)) {
            b.send(ann.uid, 3, friendChat(bob, ann, "看得清吗"));
            chatWith("看得清吗");
        }
        assertTrue(phone.waitUntil(() -> phone.shows("看得清吗"), 5000));
        assertEquals("the chat text follows", 18f, sp("看得清吗"), 0.01);
    }

    @Test
    public void chatBackgroundIsThePickedImageOrNone() throws Exception {
        State.User ann = newUser("Ann"), bob = newUser("Bob");
        server().state().makeFriends(ann.uid, bob.uid);
        // the person lets the app read the pictures (all-files access and the other permissions it asks for)
        phone.allow();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        loginToSettings(ann);
        phone.tap("btn_currency");
        phone.tap("btn_background");
        assertNotNull(phone.waitFor(ChatBackgroundSettingActivity.class, 3000));
        phone.tap("btn_photo_select");
        // the picture picker (PictureSelector's own screen): the person picks the picture
        assertNotNull(phone.waitFor(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class, 5000));
        phone.pick(picture);
        assertEquals("设置成功", lastToast());
        // The picked path is stored in SPUtils under chat_background_path followed by the user's
        // uid, so each account keeps its own background.
        assertEquals(picture.getAbsolutePath(), SPUtils.getInstance().getString("chat_background_path" + ann.uid));
        phone.back();
        phone.back();
        phone.back();

        try (ImPeer b = new ImPeer(bob)) {
            b.send(ann.uid, 3, friendChat(bob, ann, "海边"));
            chatWith("海边");
        }
        assertTrue("the picture is the chat's background", phone.waitUntil(() -> ((ImageView) phone.find("chat_bg")).getDrawable() != null, 5000));
        phone.back();

        phone.find("bottomNavigationView").findViewById(3).performClick();
        phone.tap("llSetting");
        phone.tap("btn_currency");
        phone.tap("btn_background");
        // btn_default returns to general settings by itself; after that, the chat's chat_bg view
        // must hold no drawable even half a second after opening.
        phone.tap("btn_default");
        assertTrue(phone.waitUntil(() -> top() instanceof CurrencySettingActivity, 3000));
        phone.back();
        phone.back();
        chatWith("海边");
        phone.pass(500);
        assertNull("the default: no picture", ((ImageView) phone.find("chat_bg")).getDrawable());
    }
}
