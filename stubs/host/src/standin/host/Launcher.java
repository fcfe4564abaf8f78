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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the phone around the app: the launcher that starts it, the system that performs the
 * activity starts the app asks for and binds its services, the screen (printed texts and a PNG per
 * step) and the person's touch (lines on standard input). Robolectric is the host; this class only
 * drives it.
 *
 * Input lines: {@code tap <id name or text>}, {@code longtap <id name or text>},
 * {@code type <id name> <text>}, {@code scroll <id name>} (to the end), {@code back},
 * {@code wait <ms>}, {@code restart} (close every activity and launch again; the app's data stays),
 * {@code quit}. Screenshots go to target/launcher/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {
    private static final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final File shots = new File("target/launcher");
    private int step;
    private CharSequence lastToast;

    public static void main(String[] args) {
        if (System.getProperty("rbchat.server.host") == null)
            System.setProperty("rbchat.server.host", "127.0.0.1");
        Result r = new JUnitCore().run(Launcher.class);
        r.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        shots.mkdirs();
        bindServicesLikeTheSystem();
        launch();
        report("launch");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            try {
                perform(line);
            } catch (RuntimeException e) {
                out.println("!! " + line + ": " + e);
            }
            report(line);
        }
        closeAll();
    }

    private void perform(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        switch (p[0]) {
            case "tap": click(find(line.substring(4).trim()), false); break;
            case "longtap": click(find(line.substring(8).trim()), true); break;
            case "type": {
                View v = find(p[1]);
                ((TextView) v).setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "scroll": {
                View v = find(p[1]);
                if (v instanceof NestedScrollView) ((NestedScrollView) v).fullScroll(View.FOCUS_DOWN);
                else if (v instanceof ScrollView) ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
                else v.scrollTo(0, Integer.MAX_VALUE / 2);
                break;
            }
            case "back": {
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) d.onBackPressed();
                else if (top() != null) top().onBackPressed();
                break;
            }
            case "wait": pass(Long.parseLong(p[1])); break;
            case "restart": closeAll(); launch(); break;
            default: out.println("?? unknown input: " + line);
        }
        pass(300);
    }

    /** Lets time pass for the app: real time for its network threads, clock time for its main looper. */
    private void pass(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            startRequestedActivities();
        } while (System.currentTimeMillis() < end);
    }

    private void launch() throws InterruptedException {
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

    private void closeAll() throws InterruptedException {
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
    private void bindServicesLikeTheSystem() throws Exception {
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

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity a = top();
        if (a != null) roots.add(a.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pw != null && pw.isShowing() && pw.getContentView() != null) roots.add(pw.getContentView());
        return roots;
    }

    private View find(String key) {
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

    private void report(String what) throws Exception {
        step++;
        ShadowLooper.idleMainLooper();
        startRequestedActivities();
        Activity a = top();
        out.println("== step " + step + " (" + what + "): " + (a == null ? "no activity" : a.getClass().getName()));
        for (View root : roots()) describe(root, "  ");
        Toast t = ShadowToast.getLatestToast();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (t != null && text != null && !text.equals(lastToast)) out.println("  toast: " + text);
        lastToast = text;
        if (a != null) screenshot(a, new File(shots, String.format("step-%03d.png", step)));
    }

    private void describe(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.println(indent + "[" + id + "] input: " + e.getText() + (e.getText().length() == 0 && e.getHint() != null ? " (hint: " + e.getHint() + ")" : ""));
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            out.println(indent + "[" + id + "] " + (c.isChecked() ? "[x] " : "[ ] ") + c.getText());
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.println(indent + (id == null ? "" : "[" + id + "] ") + shorten(t));
        } else if (v instanceof ImageView && id != null && v.isClickable()) {
            out.println(indent + "[" + id + "] (image button)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), indent);
        }
    }

    private static String shorten(CharSequence t) {
        String s = t.toString().replace('\n', ' ');
        return s.length() > 100 ? s.substring(0, 100) + "…" : s;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * What the screen shows: the window's views drawn in place. Each view that draws content of its own
     * (a leaf) is drawn again at its place on top, clipped to what of it is visible, so that content a
     * parent leaves out of a plain software draw still shows.
     */
    private static void screenshot(Activity a, File file) {
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        decor.draw(canvas);
        drawLeaves(decor, canvas);
        try (FileOutputStream fo = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        } catch (Exception e) {
            out.println("!! screenshot: " + e);
        }
    }

    private static void drawLeaves(View v, Canvas canvas) {
        if (!v.isShown()) return;
        if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) drawLeaves(g.getChildAt(i), canvas);
            return;
        }
        Rect visible = new Rect();
        if (!v.getGlobalVisibleRect(visible)) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        canvas.save();
        canvas.clipRect(visible);
        canvas.translate(at[0] - v.getScrollX(), at[1] - v.getScrollY());
        v.draw(canvas);
        canvas.restore();
    }
}
