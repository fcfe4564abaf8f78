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
        } else if (v instanceof android.widget.AbsListView) ((android.widget.AbsListView) v).scrollListBy(v.getHeight());
        else v.scrollBy(0, v.getHeight());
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
            Activity below = top();
            if (below != null) stopped.add(stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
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
            if (i == stack.size() - 1) c.newIntent(intent);
            else {
                stopped.add(stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop());
                stack.remove(i);
                stack.add(c);
                stopped.remove(c);
                c.newIntent(intent).restart().resume().visible().windowFocusChanged(true);
            }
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
            for (int j = stack.size() - 1; j > i; j--) stack.get(j).get().finish();
            c.newIntent(intent);
            out.println("-- back to " + cls.getSimpleName() + " (singleTask)");
            return true;
        }
        return false;
    }

    private void dropFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                Activity finished = c.get();
                stack.remove(i);
                if (!finished.isDestroyed()) (stopped.remove(c) ? c : c.pause().stop()).destroy();
                if (i > 0 && i == stack.size()) deliverResult(finished, stack.get(i - 1).get());
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            ActivityController<? extends Activity> t = stack.get(stack.size() - 1);
            if (stopped.remove(t)) t.restart().resume().visible().windowFocusChanged(true);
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
        if (pw != null && pw.isShowing() && pw.getContentView() != null) roots.add(pw.getContentView());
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
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                if (isOffscreenPage(g, g.getChildAt(i))) continue;
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        if (key.equals(idName(v))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        return null;
    }

    /** A page of a view pager other than the one on the screen: out of a finger's reach. */
    private static boolean isOffscreenPage(ViewGroup parent, View child) {
        if (!(parent instanceof androidx.viewpager.widget.ViewPager)) return false;
        int left = child.getLeft() - parent.getScrollX();
        return left >= parent.getWidth() || left + child.getWidth() <= 0;
    }

        private void click(View v, boolean longPress) {
        View target = v;
        while (target != null && !(longPress ? target.isLongClickable() : target.isClickable())
                && target.getParent() instanceof View) {
            if (!longPress && target.getParent() instanceof android.widget.AdapterView) {
                // a row of a list view: the list takes the touch and reports the item
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            target = (View) target.getParent();
        }
        if (target == null) target = v;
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
