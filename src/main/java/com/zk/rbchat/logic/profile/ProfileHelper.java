/*
 * Fetches, on a background thread, how many profile photos and profile voices a user has, and
 * hands both counts to a subclass on the main thread. doInBackground makes the HTTP query.
 * onPostExecute checks that it succeeded, parses the JSON rows with Gson and turns each cell into
 * an int through toInt. It then calls the photo-count callback before the voice-count callback.
 * The two resource-type constants tag the rows and are also used by the photo and voice list
 * screens.
 */
package com.zk.rbchat.logic.profile;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsatec.framework.dto.DataFromServer;
import com.zk.rbchat.network.http.HttpRestHelper;

import java.util.Vector;

/**
 * 个人形象（照片、语音）相关的公共方法。
 */
public class ProfileHelper {
    private final static String TAG = ProfileHelper.class.getSimpleName();

    /** 个人形象资源类型：照片 */
    public final static int RES_TYPE_PHOTO = 0;
    /** 个人形象资源类型：语音 */
    public final static int RES_TYPE_PVOICE = 1;

    /**
     * 在后台查询指定用户的个人照片数和个人语音数，查询成功后在主线程中分别回调
     * {@link #onPostExecute_findPhotoCount(int)}和{@link #onPostExecute_findPVoiceCount(int)}；
     * 查询不成功时两者都不回调。
     * <p>
     * 服务端返回的是一个二维数组，每行为[资源类型, 个数]（资源类型见{@link #RES_TYPE_PHOTO}、
     * {@link #RES_TYPE_PVOICE}），没有某类资源时可以没有那一行（个数按0算）。
     */
    public static abstract class QueryPhotosAndPVoiceCountAsyncTask extends AsyncTask<Object, Integer, DataFromServer> {
        protected Activity parentActivity;
        private final String uid;

        public QueryPhotosAndPVoiceCountAsyncTask(Activity parentActivity, String uid) {
            this.parentActivity = parentActivity;
            this.uid = uid;
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            return HttpRestHelper.queryPhotosOrVoicesCountFromServer(uid);
        }

        @Override
        protected void onPostExecute(DataFromServer dataFromServer) {
            if (dataFromServer == null || !dataFromServer.isSuccess()) {
                Log.w(TAG, "查询用户" + uid + "的照片和语音个数没有成功：" + dataFromServer);
                return;
            }

            int photoCount = 0;
            int pvoiceCount = 0;
            try {
                // If the return value is not a String, the cast fails; bad JSON also fails. Either
                // way the catch is reached and neither callback fires. Gson reads untyped numbers
                // as Double, so a reply of [[0,3],[1,2]] gives rows holding 0.0/3.0 and 1.0/2.0.
                Vector<Vector> rows = new Gson().fromJson((String) dataFromServer.getReturnValue()
                        , new TypeToken<Vector<Vector>>() {
                        }.getType());
                if (rows != null) {
                    for (Vector row : rows) {
                        if (row == null || row.size() < 2) {
                            continue;
                        }
                        // When a resource type appears twice, the later row wins. A cell that is
                        // neither a number nor integer text makes toInt throw, which aborts the
                        // whole parse, not just this row.
                        int resType = toInt(row.elementAt(0));
                        int count = toInt(row.elementAt(1));
                        if (resType == RES_TYPE_PHOTO) {
                            photoCount = count;
                        } else if (resType == RES_TYPE_PVOICE) {
                            pvoiceCount = count;
                        }
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "解析用户" + uid + "的照片和语音个数时出错了", e);
                return;
            }

            // These calls are reached only after parsing finished, and a type with no row keeps
            // its count of 0.
            onPostExecute_findPhotoCount(photoCount);
            onPostExecute_findPVoiceCount(pvoiceCount);
        }

        /** 查到的个人照片数 */
        protected abstract void onPostExecute_findPhotoCount(int photoCount);

        /** 查到的个人语音数 */
        protected abstract void onPostExecute_findPVoiceCount(int pvoiceCount);
    }

    /**
     * JSON解析出的数值或数字文本（Gson把数字解析为Double）转为int。
     */
    private static int toInt(Object value) {
        // Numbers are truncated, so 3.0 gives 3 and 2.9 gives 2. Other values go through their
        // text, so " 4 " gives 4, while a null cell becomes "null" and throws
        // NumberFormatException.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.parseInt(String.valueOf(value).trim());
    }
}
