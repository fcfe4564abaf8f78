package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the phone around the app, on Robolectric: the launcher that starts it, the system that
 * performs the activity starts the app asks for, hands results back and binds its services, and a
 * person's touch (tap, long tap, typing, scrolling, back) on what the screen shows. Used by the
 * {@link Launcher} and by the tests.
 */
public class Phone {
    private static final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Activities stopped under a newer one, brought back when they are on top again. */
    private final java.util.Set<ActivityController<? extends Activity>> stopped = new java.util.HashSet<>();

    /**
     * The extras of each activity the app asked for, as they were at that moment: the system copies them at once
     * (they cross to its own process), so what the app changes afterwards does not reach the new activity.
     */
    private final List<Intent> asked = new ArrayList<>();
    private final androidx.test.runner.intent.IntentCallback copyExtras = i -> {
        if (i.getExtras() == null) return;
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            p.writeBundle(i.getExtras());
            p.setDataPosition(0);
            android.os.Bundle copy = p.readBundle(RuntimeEnvironment.getApplication().getClassLoader());
            for (String key : copy.keySet()) copy.get(key);
            asked.add(i.replaceExtras(copy));
        } catch (RuntimeException notParcelable) {
            // handed on as it is
        } finally {
            p.recycle();
        }
    };

    /** The latest thing the app asked of the system (a picker, a chooser, the camera) and the activity that asked. */
    private Intent outside;
    private Activity outsideAsker;
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** The app's permission requests that the system's permission screen shows, each with the activity that asked. */
    private final java.util.Map<Intent, Activity> permissionRequests = new java.util.LinkedHashMap<>();
    /** Whether the person has left the app for the phone's home screen. */
    private boolean away;

    public Phone() throws Exception {
        // Screen frames come as the clock passes, one each 16 ms, with the frame time the animations read.
        // (Robolectric's default draws a frame at once on each request without moving the animation clock,
        // so a view that redraws until a fade ends, e.g. a scroll view's scroll bars, never lets go.)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        bindServicesLikeTheSystem();
        androidx.test.runner.intent.IntentMonitorRegistry.getInstance().addIntentCallback(copyExtras);
    }

    /** Starts an activity of the app as the system would for this intent. */
    public void open(Intent intent) throws InterruptedException {
        start(intent);
        pass(300);
    }

    /** Closes every activity and launches the app again; the app's data stays. */
    public void restart() throws InterruptedException {
        closeAll();
        launch();
    }

    /** Taps the view with this id name or text, else the link (a clickable part of a text) that reads so. */
    public void tap(String key) throws InterruptedException {
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException noView) {
            if (!touchLink(key)) throw noView;
            pass(300);
            return;
        }
        click(v, false);
        pass(300);
    }

    /** Taps the n-th (from 1) of the shown views with this id name or text, or the n-th item of the list it names (see {@link #find(String, int)}). */
    public void tap(String key, int n) throws InterruptedException {
        click(find(key, n), false);
        pass(300);
    }

    /** A finger's touch in the middle of the first shown link whose text is key; false when there is none. */
    private boolean touchLink(String key) {
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            TextView tv = findLink(roots.get(r), key);
            if (tv == null) continue;
            int start = tv.getText().toString().indexOf(key);
            android.text.Layout layout = tv.getLayout();
            int mid = start + key.length() / 2;
            int line = layout.getLineForOffset(mid);
            float x = layout.getPrimaryHorizontal(mid) + tv.getTotalPaddingLeft() - tv.getScrollX();
            float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + tv.getTotalPaddingTop() - tv.getScrollY();
            android.text.Spanned text = (android.text.Spanned) tv.getText();
            int at = layout.getOffsetForHorizontal(line, x - tv.getTotalPaddingLeft() + tv.getScrollX());
            if (at < start || at > start + key.length()) {
                // text not laid out for real (Robolectric's legacy graphics): the touch would land on the link
                text.getSpans(start, start + key.length(), android.text.style.ClickableSpan.class)[0].onClick(tv);
                return true;
            }
            long now = android.os.SystemClock.uptimeMillis();
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
                tv.dispatchTouchEvent(e);
                e.recycle();
            }
            return true;
        }
        return false;
    }

    private TextView findLink(View v, String key) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                if (isOffscreenPage(g, g.getChildAt(i))) continue;
                TextView f = findLink(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof android.text.Spanned)) return null;
        TextView tv = (TextView) v;
        android.text.Spanned text = (android.text.Spanned) tv.getText();
        int start = text.toString().indexOf(key);
        if (start < 0 || tv.getLayout() == null) return null;
        for (android.text.style.ClickableSpan span : text.getSpans(start, start + key.length(), android.text.style.ClickableSpan.class))
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= start + key.length()) return tv;
        return null;
    }

    public void longTap(String key) throws InterruptedException {
        click(find(key), true);
        pass(300);
    }

    public void longTap(String key, int n) throws InterruptedException {
        click(find(key, n), true);
        pass(300);
    }

    /** Types the text into the field (into a view group: its first text field); the cursor stays at its end, as a keyboard leaves it. */
    public void type(String key, String text) throws InterruptedException {
        View v = find(key);
        List<View> fields = new ArrayList<>();
        if (!(v instanceof TextView)) collect(v, f -> f instanceof EditText, fields);
        TextView field = (TextView) (fields.isEmpty() ? v : fields.get(0));
        field.setText(text);
        if (field instanceof EditText) ((EditText) field).setSelection(field.length());
        pass(100);
    }

    /** Scrolls a view to its end. */
    public void scroll(String key) throws InterruptedException {
        View v = find(key);
        // a finger's fling ends at the bottom; scroll views keep the position within their range
        if (v instanceof NestedScrollView || v instanceof ScrollView) {
            View content = ((ViewGroup) v).getChildAt(0);
            v.scrollTo(0, Math.max(0, content.getHeight() - v.getHeight()));
        } else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(v.getHeight());
        else if (v instanceof androidx.viewpager.widget.ViewPager) drag(v, 0.9f, 0.5f, 0.1f, 0.5f); // a swipe to the next page
        else v.scrollBy(0, v.getHeight());
        pass(300);
    }

    /**
     * A finger drags the view's content towards its start (down across it, or on a view pager right across it,
     * to the previous page) and lets go, as the list's scroll states follow a finger.
     */
    public void scrollUp(String key) throws InterruptedException {
        View v = find(key);
        if (v instanceof androidx.viewpager.widget.ViewPager) drag(v, 0.1f, 0.5f, 0.9f, 0.5f);
        else drag(v, 0.5f, 0.1f, 0.5f, 0.9f);
        pass(500);
    }

    /** A finger down on the view with this id name or text; ms pass; the finger lifts. */
    public void hold(String key, long ms) throws InterruptedException {
        hold(find(key), ms);
    }

    public void hold(View v, long ms) throws InterruptedException {
        press(v.getRootView(), v, ms);
        pass(300);
    }

    /** A finger pressed on the view and moved across it to percent of its width, then lifted. */
    public void slide(String key, int percent) throws InterruptedException {
        drag(find(key), 0.5f, 0.5f, percent / 100f, 0.5f);
        pass(300);
    }

    /** A finger down at (fromX, fromY) of the view (shares of its width and height), moved in ten steps of 10 ms to (toX, toY), lifted. */
    private static void drag(View v, float fromX, float fromY, float toX, float toY) {
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x0 = at[0] + v.getWidth() * fromX, y0 = at[1] + v.getHeight() * fromY;
        float dx = v.getWidth() * (toX - fromX) / 10, dy = v.getHeight() * (toY - fromY) / 10;
        long t = android.os.SystemClock.uptimeMillis();
        touch(root, t, t, MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) touch(root, t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + dx * i, y0 + dy * i);
        touch(root, t, t + 110, MotionEvent.ACTION_UP, x0 + dx * 10, y0 + dy * 10);
    }

    /** A finger down in the middle of view v, held while ms pass (as in {@link #pass}), then lifted; receiver (v's window or a view holding v) takes the touch. */
    private void press(View receiver, View v, long ms) throws InterruptedException {
        int[] r = new int[2], at = new int[2];
        receiver.getLocationInWindow(r);
        v.getLocationInWindow(at);
        float x = at[0] - r[0] + v.getWidth() / 2f, y = at[1] - r[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        touch(receiver, t, t, MotionEvent.ACTION_DOWN, x, y);
        pass(ms);
        touch(receiver, t, android.os.SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y);
    }

    private static void touch(View receiver, long down, long at, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        receiver.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The back key: closes the focusable popup or the dialog on top, else goes back from the activity on top. */
    public void back() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pw != null && pw.isShowing() && pw.isFocusable()) pw.dismiss();
        else if (d != null && d.isShowing()) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
        pass(300);
    }

    /**
     * The person allows the app's runtime permissions, as on the system's permission screen: every permission
     * its manifest asks for (a phone grants the normal ones at install) but the overlay, which has a settings
     * page of its own, and all-files access; the permission requests the app made are answered, all granted.
     */
    public void allow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> asked = new ArrayList<>(java.util.Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions));
        asked.remove(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        shadowOf(app).grantPermissions(asked.toArray(new String[0]));
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        for (java.util.Map.Entry<Intent, Activity> request : permissionRequests.entrySet()) {
            String[] names = request.getKey().getStringArrayExtra(PERMISSION_NAMES);
            shadowOf(app).grantPermissions(names);
            Intent granted = new Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]); // each PERMISSION_GRANTED (0)
            if (!request.getValue().isDestroyed()) shadowOf(request.getValue()).receiveResult(request.getKey(), Activity.RESULT_OK, granted);
        }
        permissionRequests.clear();
    }

    /**
     * The person picks this file in what the app opened to pick from: what the app last asked the system for, if
     * the activity on top asked: a picker or chooser (the file's uri comes back as the result) or the camera (the
     * file is put where EXTRA_OUTPUT points); else the picture library's gallery screen.
     */
    public void pick(java.io.File file) throws Exception {
        Activity a = top();
        String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT));
        if (outside != null && outsideAsker == a) {
            Intent asked = Intent.ACTION_CHOOSER.equals(outside.getAction()) ? outside.getParcelableExtra(Intent.EXTRA_INTENT) : outside;
            android.net.Uri output = asked == null ? null : asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            Intent result = new Intent();
            if (output == null) result.setData(android.net.Uri.fromFile(file));
            else try (java.io.OutputStream to = a.getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), to);
            }
            shadowOf(a).receiveResult(outside, Activity.RESULT_OK, result);
            outside = null;
        } else if (a instanceof com.luck.picture.lib.basic.PictureSelectorSupporterActivity) {
            com.luck.picture.lib.entity.LocalMedia m = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(file.getAbsolutePath(), type);
            m.setRealPath(file.getAbsolutePath());
            a.setResult(Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(m))));
            a.finish();
        } else throw new IllegalStateException("nothing on the screen asks for a file");
        pass(300);
    }

    /** Lets time pass until the condition holds or the time is up; returns whether it holds. */
    public boolean waitUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            pass(50);
        }
        return true;
    }

    /** Lets time pass until an activity of the class is on top; returns it (null when it never came). */
    public <T extends Activity> T waitFor(Class<T> cls, long timeoutMs) throws InterruptedException {
        waitUntil(() -> cls.isInstance(top()), timeoutMs);
        return cls.isInstance(top()) ? cls.cast(top()) : null;
    }

    /** Whether a view with this id name or text is shown. */
    public boolean shows(String key) {
        try {
            find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Lets time pass for the app: real time for its network threads, clock time for its main looper. */
    public void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        long clock = 0;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            clock += 20;
            startRequestedActivities();
        } while (System.currentTimeMillis() < end || clock < ms);
    }

    public void launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (i == null) {
            i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            android.content.pm.ActivityInfo ai = app.getPackageManager().resolveActivity(i, 0).activityInfo;
            i.setComponent(new ComponentName(ai.packageName, ai.name));
        }
        start(i);
        pass(3000);
    }

    private void startRequestedActivities() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            for (int i = 0; i < asked.size(); i++)
                if (asked.get(i).filterEquals(next)) {
                    next.replaceExtras(asked.remove(i).getExtras());
                    break;
                }
            next = resolve(next);
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                out.println("-- the app asks the system for: " + next);
                if (REQUEST_PERMISSIONS.equals(next.getAction())) permissionRequests.put(next, top()); // the system's permission screen: allow answers it
                else {
                    outside = next;
                    outsideAsker = top();
                }
                continue;
            }
            start(next);
        }
        dropFinished();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (toFrontIfSingleInstance(cls, intent) || clearTopIfSingleTask(cls, intent)) return;
            // as on Android: the activity below pauses, the new one starts and resumes, then the one below stops
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (stopped.contains(below)) below = null; // the app was away: the one below is stopped already
            away = false;
            if (below != null) below.windowFocusChanged(false).pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            if (below != null) stopped.add(below.stop());
            // the first frame attaches the new window's views
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            out.println("-- started " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            out.println("!! no such activity: " + intent.getComponent());
        }
    }

    /**
     * An activity the manifest gives launchMode singleInstance is made once: a start while it runs brings
     * that one to the front and hands it the intent (onNewIntent). False when no such activity runs.
     */
    private boolean toFrontIfSingleInstance(Class<? extends Activity> cls, Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_SINGLE_INSTANCE) return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() != cls || c.get().isFinishing() || c.get().isDestroyed()) continue;
            if (i == stack.size() - 1) comeBack(c.newIntent(intent));
            else {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                boolean running = !stopped.contains(below);
                if (running) below.windowFocusChanged(false).pause();
                stack.remove(i);
                stack.add(c);
                comeBack(c.newIntent(intent));
                if (running) stopped.add(below.stop());
            }
            away = false;
            out.println("-- to the front " + cls.getSimpleName());
            return true;
        }
        return false;
    }

    /** An implicit intent that an activity of the app's manifest answers gets that activity as its component. */
    private static Intent resolve(Intent intent) {
        if (intent.getComponent() != null) return intent;
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || ri.activityInfo == null || !app.getPackageName().equals(ri.activityInfo.packageName)) return intent;
        return new Intent(intent).setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
    }

    /**
     * An activity the manifest gives launchMode singleTask that already runs: the activities above it
     * finish and it gets the intent (onNewIntent), then comes back to the front. False when none runs.
     */
    private boolean clearTopIfSingleTask(Class<? extends Activity> cls, Intent intent) {
        try {
            if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() != cls || c.get().isFinishing() || c.get().isDestroyed()) continue;
            away = false;
            for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
            c.newIntent(intent);
            if (i == stack.size() - 1) comeBack(c);
            out.println("-- back to " + cls.getSimpleName() + " (singleTask)");
            return true;
        }
        return false;
    }

    /** As on Android: a finishing activity pauses, the one below it comes back, then the finished one stops and goes. */
    private void dropFinished() {
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                stack.remove(i);
                if (!c.get().isDestroyed() && !stopped.contains(c)) c.pause();
                if (i > 0 && i == stack.size()) deliverResult(c.get(), stack.get(i - 1).get());
                finished.add(c);
            }
        }
        if (!finished.isEmpty() && !stack.isEmpty() && !away) comeBack(stack.get(stack.size() - 1));
        for (ActivityController<? extends Activity> c : finished)
            if (!c.get().isDestroyed()) (stopped.remove(c) ? c : c.stop()).destroy();
    }

    /** The activity on top, stopped (under a finished one, or while the app was away), starts and resumes again. */
    private void comeBack(ActivityController<? extends Activity> c) {
        if (stopped.remove(c)) c.restart().resume().visible().windowFocusChanged(true);
    }

    /** The person goes to the phone's home screen: the activity on top pauses and stops, and the app runs in the background. */
    public void home() throws InterruptedException {
        if (!away && !stack.isEmpty()) stopped.add(stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop());
        away = true;
        pass(300);
    }

    /** The person opens the app from its icon or the recent apps: the activity that was on top starts and resumes (with none, the app launches). */
    public void open() throws InterruptedException {
        if (stack.isEmpty()) {
            launch();
            return;
        }
        away = false;
        comeBack(stack.get(stack.size() - 1));
        pass(300);
    }

    /** Whether the phone shows its home screen (the person left the app with {@link #home()}). */
    public boolean isAway() {
        return away;
    }

    /** The phone's receiver has a fix here: its GPS and network providers, enabled, report it to the app's listeners and as their last known position. */
    public void locate(double latitude, double longitude) throws InterruptedException {
        android.location.LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class);
        for (String provider : new String[] {android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            android.location.Location l = new android.location.Location(provider);
            l.setLatitude(latitude);
            l.setLongitude(longitude);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
        }
        pass(300);
    }

    /** The app's notifications in the status bar, the oldest first. */
    public List<android.service.notification.StatusBarNotification> notifications() {
        List<android.service.notification.StatusBarNotification> shown = new ArrayList<>(java.util.Arrays.asList(
                RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class).getActiveNotifications()));
        shown.sort(java.util.Comparator.comparingLong(n -> n.getNotification().when));
        return shown;
    }

    /** The person taps the n-th (from 1) of the {@link #notifications()}: its intent is sent, and one that cancels itself goes. */
    public void tapNotification(int n) throws Exception {
        android.service.notification.StatusBarNotification s = notifications().get(n - 1);
        s.getNotification().contentIntent.send();
        if ((s.getNotification().flags & android.app.Notification.FLAG_AUTO_CANCEL) != 0)
            RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class).cancel(s.getTag(), s.getId());
        pass(300);
    }

    private void deliverResult(Activity finished, Activity caller) {
        Intent started = finished.getIntent();
        try {
            shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            // started without a request code: nothing to hand back; anything else went wrong in the caller
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) {
                out.println("!! the result for " + caller.getClass().getSimpleName() + " failed: " + e);
                e.printStackTrace(out);
            }
        }
    }

    public void closeAll() throws InterruptedException {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                c.get().finish();
                (stopped.contains(c) ? c : c.pause().stop()).destroy();
            }
        }
        stack.clear();
        stopped.clear();
        ShadowLooper.idleMainLooper();
    }

    /** The system creates a bound service and hands its binder to whoever binds it. */
    void bindServicesLikeTheSystem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        if (services == null) return;
        for (ServiceInfo s : services) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(s.name);
            ComponentName cn = new ComponentName(app, cls);
            Service service = Robolectric.buildService(cls).create().get();
            IBinder binder = service.onBind(new Intent().setComponent(cn));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, cls), cn, binder);
        }
    }

    /**
     * The text of the latest toast, or null: the text it was made with, else the texts its own view shows
     * (a toast given a view of its own, as blankj's ToastUtils and the app's WidgetUtils make them).
     */
    public static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null && text.length() > 0) return text.toString();
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) return text == null ? null : text.toString();
        StringBuilder sb = new StringBuilder();
        collectTexts(t.getView(), sb);
        return sb.length() == 0 ? null : sb.toString();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), sb);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity a = top();
        if (a != null) roots.add(a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // a popup goes with the activity that showed it (Android removes the windows of a destroyed activity)
        if (pw != null && pw.isShowing() && pw.getContentView() != null && !(pw.getContentView().getContext() instanceof Activity
                && ((Activity) pw.getContentView().getContext()).isDestroyed())) roots.add(pw.getContentView());
        // windows the app shows over everything (with the overlay permission), e.g. a floating window
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View v = windows.getRootView(name);
            if (v != null && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type
                    == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) roots.add(v);
        }
        return roots;
    }

    public View find(String key) {
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            View v = find(roots.get(r), key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no visible view with id or text \"" + key + "\"");
    }

    private View find(View v, String key) {
        List<View> found = new ArrayList<>();
        collect(v, f -> matches(f, key), found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static boolean matches(View v, String key) {
        return key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText());
    }

    /**
     * The n-th (from 1) of the shown views with this id name or text, in screen order (rows top to bottom, each
     * left to right), in the window on top that shows one. Where the key names one list or grid (AdapterView,
     * RecyclerView) or one view holding one: the view a finger lands on in the middle of its n-th shown item.
     */
    public View find(String key, int n) {
        List<View> roots = roots();
        for (int r = roots.size() - 1; r >= 0; r--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(r), f -> matches(f, key), found);
            if (found.isEmpty()) continue;
            List<View> lists = new ArrayList<>();
            if (found.size() == 1) collect(found.get(0), f -> f instanceof android.widget.AdapterView
                    || f instanceof androidx.recyclerview.widget.RecyclerView, lists);
            if (!lists.isEmpty()) {
                ViewGroup list = (ViewGroup) lists.get(0);
                found.clear();
                for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i).isShown()) found.add(list.getChildAt(i));
            }
            found.sort(java.util.Comparator.<View>comparingInt(f -> onScreen(f)[1]).thenComparingInt(f -> onScreen(f)[0]));
            if (n < 1 || n > found.size()) throw new IllegalArgumentException(found.size() + " shown for \"" + key + "\", no #" + n);
            View item = found.get(n - 1);
            return lists.isEmpty() ? item : landsOn(item, item.getWidth() / 2, item.getHeight() / 2);
        }
        throw new IllegalArgumentException("no visible view with id or text \"" + key + "\"");
    }

    private static int[] onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at;
    }

    /** The deepest shown clickable view under a finger at (x, y) of v, else v. */
    private static View landsOn(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            int px = x + g.getScrollX(), py = y + g.getScrollY();
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                if (!c.isShown() || px < c.getLeft() || px >= c.getRight() || py < c.getTop() || py >= c.getBottom()) continue;
                View hit = landsOn(c, px - c.getLeft(), py - c.getTop());
                if (hit != c || c.isClickable()) return hit;
            }
        }
        return v;
    }

    /** The shown views under v (v first, each before its children) that pass the test; pages of a view pager off the screen left out. */
    private static void collect(View v, java.util.function.Predicate<View> test, List<View> found) {
        if (!v.isShown()) return;
        if (test.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                if (!isOffscreenPage(g, g.getChildAt(i))) collect(g.getChildAt(i), test, found);
        }
    }

    /** A page of a view pager other than the one on the screen: out of a finger's reach. */
    static boolean isOffscreenPage(ViewGroup parent, View child) {
        if (!(parent instanceof androidx.viewpager.widget.ViewPager)) return false;
        int left = child.getLeft() - parent.getScrollX();
        return left >= parent.getWidth() || left + child.getWidth() <= 0;
    }

    private void click(View v, boolean longPress) throws InterruptedException {
        View target = v;
        while (target != null && !(longPress ? target.isLongClickable() : target.isClickable())
                && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                // a row of a list view: the list takes the finger and reports the item; a long press on the row
                // reaches the list's item long-click (as a long-pressed child hands it on to the list)
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                if (longPress) list.showContextMenuForChild(target);
                else if (list instanceof android.widget.AbsListView) press(list, v, 50);
                else list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        if (target == null) target = v;
        if (!target.isEnabled()) {
            out.println("-- " + (idName(target) == null ? "the view" : idName(target)) + " is disabled: the tap does nothing");
            return;
        }
        target.setPressed(true); // a finger presses the view while its click runs (code checks isPressed())
        if (longPress) target.performLongClick();
        else target.performClick();
        target.setPressed(false);
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
