package com.zk.rbchat.testing;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.DeviceLockActivity;
import com.zk.rbchat.logic.main.LoginActivity;
import com.zk.rbchat.logic.main.PortalActivity;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import standin.host.Phone;
import standin.server.StandInServer;
import standin.server.State;

import static org.junit.Assert.assertNotNull;

/**
 * Runs the app under Robolectric as the manifest joins it, against the stand-in server (started once for
 * the whole test run on the host that the rbchat.server.host setting of the build points the app at).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PASSWORD = "pw123456";
    private static final String RUNNING = "rbchat.test.server";
    private static StandInServer server;
    private static Runnable stopper;
    private static final AtomicInteger phones = new AtomicInteger();
    protected Phone phone;
    /** The device-lock PIN the person types when the lock screen comes first after a login (null: no lock). */
    protected String lockPin;

    public static synchronized StandInServer server() {
        // a test class with other graphics or config runs in another Robolectric sandbox, with its own copy of
        // this class: the sandbox whose server holds the ports is noted JVM-wide, and a switch restarts it
        if (server == null || System.getProperties().get(RUNNING) != stopper) {
            Object other = System.getProperties().get(RUNNING);
            if (other != null) ((Runnable) other).run();
            try {
                server = StandInServer.start(host());
                stopper = server::stop;
                System.getProperties().put(RUNNING, stopper);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static String host() {
        return System.getProperty("rbchat.server.host", "127.0.0.1");
    }

    @Before
    public void startPhone() throws Exception {
        server();
        // blankj's SPUtils keeps the preferences of the first test's application for the whole JVM
        SPUtils.getInstance().clear(true);
        // PictureSelector ignores a pick within 600 ms (SystemClock) of its last one, kept in a static; the test
        // clock starts again with each test, the static does not: forget the last pick
        java.lang.reflect.Field lastPick = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPick.setAccessible(true);
        lastPick.setLong(null, Long.MIN_VALUE / 2);
        // FileProvider keeps the file roots it first read in a static cache, while each test's app has its own
        // directories: forget them
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        phone = new Phone();
    }

    @After
    public void stopPhone() throws Exception {
        phone.closeAll();
        ClientCoreSDK.getInstance().release();
    }

    /** A new account on the server, with its own phone number and {@link #PASSWORD}. */
    protected static State.User newUser(String nickname) {
        State.User u = server().state().addUser("139" + String.format("%08d", phones.incrementAndGet() + (int) (System.nanoTime() % 1000) * 10000), PASSWORD);
        u.nickname = nickname;
        return u;
    }

    /** Logs in through the app's login screen with the user's id and password and waits for the main screen. */
    protected PortalActivity loginAs(State.User u) throws Exception {
        MyApplication.appHearthCheckFlag = 1;
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type("login_form_uidEdit", u.uid);
        phone.type("login_form_passwordEdit", PASSWORD);
        phone.tap("login_form_submigBtn");
        if (lockPin != null) {
            assertNotNull("with the device lock on, the lock screen comes first", phone.waitFor(DeviceLockActivity.class, 20000));
            phone.type("gpvPassword", lockPin);
        }
        PortalActivity portal = phone.waitFor(PortalActivity.class, 20000);
        assertNotNull("the main screen opens after login", portal);
        return portal;
    }

    /** Starts the app from the launcher, as after an earlier start whose privacy terms were accepted. */
    protected void launchAfterConsent() throws InterruptedException {
        SPUtils.getInstance().put("FIRST_START", false);
        phone.launch();
    }

    protected static String lastToast() {
        return Phone.lastToast();
    }

    protected Activity top() {
        return phone.top();
    }
}
