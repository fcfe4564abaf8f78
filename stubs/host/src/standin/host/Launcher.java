package standin.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/**
 * The phone's screen and a person at it, on Robolectric (the host): starts the app through the
 * {@link Phone}, takes the person's input as lines on standard input, and after each step prints the
 * activity on top, the visible texts with their view id names, any toast, and writes a screenshot to
 * target/launcher/.
 *
 * Input lines: {@code tap <id name or text, or the text of a link> [#n]}, {@code longtap <id name or text> [#n]}
 * (#n: the n-th shown match in screen order, or the n-th shown item of the list or grid the key names),
 * {@code type <id name> <text>}, {@code scroll <id name> [up]} (to the end; up: a finger's drag towards the start;
 * on a view pager a swipe to the next page, up: to the previous one),
 * {@code hold <id name> <ms>}, {@code slide <id name> <percent>}, {@code allow} (the app's runtime permissions),
 * {@code pick <path>} (a file, in the picker, chooser, camera or gallery the app opened), {@code back},
 * {@code locate <latitude> <longitude>} (the phone's position), {@code notification <n>} (tap the n-th of the
 * notifications, as numbered when printed), {@code home} (leave the app for the home screen), {@code open} (open
 * the app again), {@code wait <ms>}, {@code restart} (close every activity and launch again; the app's data
 * stays), {@code quit}. The screen is a common phone's, 360 x 640 dp. New notifications are printed after each step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp", shadows = {Microphone.class, Speaker.class, MediaImages.class})
public class Launcher {
    private static final PrintStream out = System.out;
    private final File shots = new File("target/launcher");
    private Phone phone;
    private int step;
    private Toast lastToast;
    private final java.util.Set<android.app.Notification> notified = new java.util.HashSet<>();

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
        phone = new Phone();
        CameraApp.install();
        phone.launch();
        report("launch");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            phone.pass(500); // a person's pace: the screen is read before the next input
            try {
                perform(line);
            } catch (RuntimeException e) {
                out.println("!! " + line + ": " + e);
            }
            report(line);
        }
        phone.closeAll();
    }

    private void perform(String line) throws Exception {
        String[] p = line.split("\\s+", 3);
        String key = line.substring(p[0].length()).trim();
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+?)\\s+#(\\d+)").matcher(key);
        boolean numbered = nth.matches();
        if (phone.isAway() && !p[0].matches("open|notification|locate|wait|home|restart")) {
            out.println("!! the phone shows its home screen: open the app first");
            return;
        }
        switch (p[0]) {
            case "tap": if (numbered) phone.tap(nth.group(1), Integer.parseInt(nth.group(2))); else phone.tap(key); break;
            case "longtap": if (numbered) phone.longTap(nth.group(1), Integer.parseInt(nth.group(2))); else phone.longTap(key); break;
            case "type": phone.type(p[1], p.length > 2 ? p[2] : ""); break;
            case "scroll": if (p.length > 2 && p[2].equals("up")) phone.scrollUp(p[1]); else phone.scroll(p[1]); break;
            case "hold": phone.hold(p[1], Long.parseLong(p[2])); break;
            case "slide": phone.slide(p[1], Integer.parseInt(p[2])); break;
            case "allow": phone.allow(); break;
            case "pick": phone.pick(new File(key).getAbsoluteFile()); break;
            case "back": phone.back(); break;
            case "locate": phone.locate(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
            case "notification": phone.tapNotification(Integer.parseInt(p[1])); break;
            case "home": phone.home(); break;
            case "open": phone.open(); break;
            case "wait": phone.pass(Long.parseLong(p[1])); break;
            case "restart": phone.restart(); break;
            default: out.println("?? unknown input: " + line);
        }
    }

    private void report(String what) throws Exception {
        step++;
        phone.pass(0);
        Activity a = phone.isAway() ? null : phone.top();
        out.println("== step " + step + " (" + what + "): " + (phone.isAway() ? "the phone's home screen" : a == null ? "no activity" : a.getClass().getName()));
        if (a != null) for (View root : phone.roots()) describe(root, "  ");
        Toast t = ShadowToast.getLatestToast();
        String text = Phone.lastToast();
        if (t != null && text != null && t != lastToast) out.println("  toast: " + text);
        lastToast = t;
        java.util.List<android.service.notification.StatusBarNotification> shown = phone.notifications();
        for (int i = 0; i < shown.size(); i++) {
            android.app.Notification n = shown.get(i).getNotification();
            if (notified.add(n)) out.println("  notification " + (i + 1) + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
        if (a != null) screenshot(a, new File(shots, String.format("step-%03d.png", step)));
    }

    private void describe(View v, String indent) {
        if (!v.isShown()) return;
        String id = Phone.idName(v);
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.println(indent + (id == null ? "" : "[" + id + "] ") + "input: " + e.getText() + (e.getText().length() == 0 && e.getHint() != null ? " (hint: " + e.getHint() + ")" : "")
                    + (e.getError() != null ? " (error: " + e.getError() + ")" : ""));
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
            for (int i = 0; i < g.getChildCount(); i++)
                if (!Phone.isOffscreenPage(g, g.getChildAt(i))) describe(g.getChildAt(i), indent);
        }
    }

    private static String shorten(CharSequence t) {
        String s = t.toString().replace('\n', ' ');
        return s.length() > 100 ? s.substring(0, 100) + "…" : s;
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
