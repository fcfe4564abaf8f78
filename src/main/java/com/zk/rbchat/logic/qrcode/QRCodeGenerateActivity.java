/*
 * Builds a QR-code card screen for either the local user or a group. initDataFromIntent runs first
 * and either leaves gid null for the user's own card or sets it to a group id. initViews then
 * fills the avatar, name, description and hint for that case and builds the matching QRCodeScheme
 * string. createQRCodeBitmap turns that string into a black-and-white bitmap of QRCODE_SIZE
 * pixels; when it returns null the QR image view is left unset and a warning toast is shown. Both
 * card kinds embed the local user's uid, so the screen needs a logged-in local user.
 */
package com.zk.rbchat.logic.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renvovan.rbchat.R;
import com.selsatec.android.widget.ActivityRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.qrcode.utils.QRCodeScheme;
import com.zk.rbchat.utils.IntentFactory;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码名片：本人的（扫码后加好友）或一个群的（扫码后加入该群）。二维码内容按
 * {@link QRCodeScheme}的规范生成，与扫码界面{@link QRCodeScanActivity#processQRCodeScanResult}的解析对应：
 * 本人名片为"加好友"前缀+本人uid；群名片为"加群"前缀+"群id_分享者uid"（加群界面以最后一个"_"分开两者）。
 * <p>
 * 由{@link IntentFactory}构造的Intent打开：附加数据{@link IntentFactory#EXTRA_QRCODE_TYPE}为
 * {@link IntentFactory#QRCODE_TYPE_GROUP}时显示{@link IntentFactory#EXTRA_QRCODE_ID}所指群的名片，
 * 否则显示本人的名片。
 */
public class QRCodeGenerateActivity extends ActivityRoot {
    private final static String TAG = QRCodeGenerateActivity.class.getSimpleName();

    /** 生成的二维码图片边长（像素） */
    private final static int QRCODE_SIZE = 600;

    /** 群名片的群id，本人名片时为null */
    private String gid = null;

    /**
     * Reads the card type with QRCODE_TYPE_USER as the default, so a missing type extra gives the
     * personal card. A group type without an EXTRA_QRCODE_ID extra also leaves gid null, which
     * again produces the personal card.
     */
    @Override
    protected void initDataFromIntent() {
        if (getIntent().getIntExtra(IntentFactory.EXTRA_QRCODE_TYPE, IntentFactory.QRCODE_TYPE_USER)
                == IntentFactory.QRCODE_TYPE_GROUP) {
            gid = getIntent().getStringExtra(IntentFactory.EXTRA_QRCODE_ID);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        customeTitleBarResId = R.id.qrcode_generate_activity_titleBar;
        setContentView(R.layout.qrcode_generate_activity);

        ImageView viewAvatar = findViewById(R.id.qrcode_generate_activity_avatarView);
        TextView viewName = findViewById(R.id.qrcode_generate_activity_nameView);
        TextView viewDesc = findViewById(R.id.qrcode_generate_activity_descView);
        TextView viewHint = findViewById(R.id.qrcode_generate_activity_hintView);
        ImageView viewQRCode = findViewById(R.id.qrcode_generate_activity_qrcodeView);

        RosterElementEntityNew localUser = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        // Both card kinds encode the local user's uid, because the group card carries the sharer.
        // Without a local user there is nothing to encode, so the screen closes, and the return
        // keeps the rest of initViews from running after finish().
        if (localUser == null) {
            finish();
            return;
        }

        String content;
        if (gid == null) {
            setTitle("我的二维码");
            viewName.setText(localUser.getNickname());
            viewDesc.setText("ID: " + localUser.getAccountNumber());
            viewHint.setText("扫一扫上面的二维码，加我为好友");
            ImageCacheLoader.loadAvatarImgWithGlide(this, localUser.getUser_uid(), localUser.getUserAvatarFileName()
                    , viewAvatar, 6, R.drawable.default_avatar_yuan_60_3x, false, false);
            content = QRCodeScheme.constructAddUserCodeStr(localUser.getUser_uid());
        } else {
            setTitle("群二维码");
            GroupEntityNew group = MyApplication.getInstance(this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gid);
            // A group missing from the local cache still gets a title, hint, avatar and QR code;
            // only the name and member-count views keep whatever the layout shows.
            if (group != null) {
                viewName.setText(group.getG_name());
                viewDesc.setText(group.getG_member_count() + "人");
            }
            viewHint.setText("扫一扫上面的二维码，加入群聊");
            ImageCacheLoader.loadGroupImgWithGlide(Glide.with(this), gid, viewAvatar, 6, false, -1);
            // 加群界面按"群id_分享者uid"解析（以最后一个"_"分开）
            content = QRCodeScheme.constructJoinGroupCodeStr(localUser.getUser_uid(), gid);
        }

        // A null bitmap means encoding failed; the text views are already filled, so the screen
        // stays open with an empty QR image.
        Bitmap qrcode = createQRCodeBitmap(content, QRCODE_SIZE);
        if (qrcode != null) {
            viewQRCode.setImageBitmap(qrcode);
        } else {
            WidgetUtils.showToast(this, "二维码生成失败", WidgetUtils.ToastType.WARN);
        }
    }

    /**
     * 把文本编码为黑白的二维码图片（UTF-8，留1个模块宽的空白边），失败时返回null。
     */
    private static Bitmap createQRCodeBitmap(String content, int size) {
        // UTF-8 lets non-ASCII content be encoded, and MARGIN 1 keeps a quiet zone one module wide
        // instead of the writer's wider default.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The writer can return a matrix larger than size when the code needs more modules
            // than fit, so width and height are read back from the matrix rather than taken from
            // size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row. In a 600-pixel-wide matrix, point (x=5, y=2) lands
                // at index 2*600+5 = 1205, which matches the stride of width passed to setPixels
                // below.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Log.w(TAG, "生成二维码出错了：" + content, e);
            return null;
        }
    }
}
