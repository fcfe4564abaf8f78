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
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintStream;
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

    public Phone() throws Exception {
        bindServicesLikeTheSystem();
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

    public void tap(String key) throws InterruptedException {
        click(find(key), false);
        pass(300);
    }

    public void longTap(String key) throws InterruptedException {
        click(find(key), true);
        pass(300);
    }

    public void type(String key, String text) throws InterruptedException {
        ((TextView) find(key)).setText(text);
        pass(100);
    }

    /** Scrolls a view to its end. */
    public void scroll(String key) throws InterruptedException {
        View v = find(key);
        // a finger's fling ends at the bottom; scroll views keep the position within their range
        if (v instanceof NestedScrollView || v instanceof ScrollView) {
            View content = ((ViewGroup) v).getChildAt(0);
            v.scrollTo(0, Math.max(0, content.getHeight() - v.getHeight()));
        } else v.scrollBy(0, v.getHeight());
        pass(300);
    }

    /** The back key: closes the dialog on top, else goes back from the activity on top. */
    public void back() throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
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
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            startRequestedActivities();
        } while (System.currentTimeMillis() < end);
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
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                out.println("-- the app asks the system for: " + next);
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
            Activity below = top();
            if (below != null) stack.get(stack.size() - 1).pause().stop();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            out.println("-- started " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            out.println("!! no such activity: " + intent.getComponent());
        }
    }

    private void dropFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                Activity finished = c.get();
                stack.remove(i);
                if (!finished.isDestroyed()) c.pause().stop().destroy();
                if (i > 0 && i == stack.size()) deliverResult(finished, stack.get(i - 1).get());
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            ActivityController<? extends Activity> t = stack.get(stack.size() - 1);
            if (!t.get().hasWindowFocus()) t.restart().resume().visible().windowFocusChanged(true);
        }
    }

    private void deliverResult(Activity finished, Activity caller) {
        Intent started = finished.getIntent();
        try {
            shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without a request code: nothing to hand back
        }
    }

    public void closeAll() throws InterruptedException {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isDestroyed()) {
                c.get().finish();
                c.pause().stop().destroy();
            }
        }
        stack.clear();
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
        if (pw != null && pw.isShowing() && pw.getContentView() != null) roots.add(pw.getContentView());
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
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    private void click(View v, boolean longPress) {
        View target = v;
        while (target != null && !(longPress ? target.isLongClickable() : target.isClickable())
                && target.getParent() instanceof View)
            target = (View) target.getParent();
        if (target == null) target = v;
        if (longPress) target.performLongClick();
        else target.performClick();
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
