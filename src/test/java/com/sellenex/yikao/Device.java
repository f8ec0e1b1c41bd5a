package com.sellenex.yikao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.sellenex.yikao.stub.StubServer;

/**
 * Drives the app like a device: mvn -q test -Dtest=Device -Dscript=FILE
 * Commands (one per line, # comments): tap ID|TEXT, type ID TEXT, back, pull ID|TEXT, dump, shot FILE.png, wait MS,
 * start CLASS (starts an activity by class name, as another app or a push message would; start CLASS wxpay ERRCODE
 * starts it with WeChat's payment result). dump also shows the latest toast.
 * As on a phone: back is the back key, external storage is mounted, a shown TextureView gets its surface.
 * In a typed text, {sms} stands for the code of the last text message the stand-in server sent.
 * Views are found and dumped in every showing window: the activity, a dialog, a popup.
 * The stand-in backend server (stubs/server) is started on a free local port and the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private Toast shownToast;
    private final Set<TextureView> surfaced = Collections.newSetFromMap(new WeakHashMap<>());

    private Activity top() { return stack.peek().get(); }

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        Assume.assumeTrue("run with -Dscript=FILE", script != null);
        System.setProperty("yikao.server", StubServer.start());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launch: " + launch.getComponent().getClassName());
        start(launch);
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 2);
            String arg = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "tap": {
                    View v = find(arg);
                    if (v == null) throw new AssertionError("no view: " + arg);
                    // the first clickable view from it up, or the row of a list that holds it
                    while (!v.isClickable() && !(v.getParent() instanceof AdapterView) && v.getParent() instanceof View) v = (View) v.getParent();
                    if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    } else {
                        v.performClick();
                    }
                    break;
                }
                case "type": {
                    String[] q = arg.split("\\s+", 2);
                    ((EditText) find(q[0])).setText(q.length > 1 ? q[1].replace("{sms}", StubServer.lastSms) : "");
                    break;
                }
                case "back": { // the back key, down and up, to the window on top: a popup or dialog takes it first
                    View r = root();
                    r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                }
                case "pull": pull(arg); break;
                case "start": { // start CLASS, or start CLASS wxpay ERRCODE: WeChat's payment result, as the opensdk sends it
                    String[] q = arg.split("\\s+");
                    Intent i = q.length == 3 && "wxpay".equals(q[1]) ? WeChatResult.pay(q[0], Integer.parseInt(q[2]))
                            : new Intent().setClassName(RuntimeEnvironment.getApplication(), q[0]);
                    start(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                }
                case "dump": dump(); break;
                case "shot": shot(arg); break;
                case "wait": // real time for background threads, the main looper running all the while
                    for (long left = Long.parseLong(arg); left > 0; left -= 20) {
                        Thread.sleep(Math.min(20, left));
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(20, left)));
                    }
                    break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            settle();
        }
    }

    private void start(Intent intent) throws Exception {
        start(intent, -1);
    }

    private void start(Intent intent, int requestCode) throws Exception {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(c, intent).setup());
        if (requestCode >= 0) requestCodes.put(top(), requestCode);
        System.out.println("activity: " + c.getSimpleName());
    }

    /** idle the main looper, follow started activities, unwind finished ones */
    private void settle() throws Exception {
        // let 1 s of (fake) time pass so animations (ViewPager scroll, ripples) finish, like a user pausing
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ShadowActivity.IntentForResult forResult = shadowOf(top()).getNextStartedActivityForResult();
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next, forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1);
        while (top().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            if (stack.isEmpty()) { System.out.println("app closed"); return; }
            stack.peek().restart().start();
            Integer requestCode = requestCodes.remove(done); // the result goes back to the screen that asked for it
            if (requestCode != null) shadowOf(top()).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            stack.peek().resume();
            System.out.println("activity: " + top().getClass().getSimpleName());
        }
        // Robolectric lays out but does not draw; scroll animations (ViewPager.computeScroll) advance in draw()
        for (int i = 0; i < 2; i++) { render(root()); shadowOf(Looper.getMainLooper()).idle(); }
        for (View r : roots()) giveSurfaces(r);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a phone gives each shown TextureView its surface once the screen is drawn */
    private void giveSurfaces(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextureView) {
            TextureView t = (TextureView) v;
            if (t.getSurfaceTextureListener() != null && surfaced.add(t)) {
                t.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), t.getWidth(), t.getHeight());
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) giveSurfaces(((ViewGroup) v).getChildAt(i));
    }

    /** a finger pulls down the refresh layout with that id, or the one holding that view */
    private void pull(String key) {
        View v = find(key);
        while (v != null && !v.getClass().getSimpleName().endsWith("RefreshLayout")) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("no refresh layout: " + key);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + 1, dp = v.getResources().getDisplayMetrics().density;
        long down = SystemClock.uptimeMillis();
        float[] path = {0, 16 * dp, 100 * dp, 200 * dp, 200 * dp};
        for (int i = 0; i < path.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, down + 50L * i, action, x, y + path[i], 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static Bitmap render(View r) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, r.getWidth()), Math.max(1, r.getHeight()), Bitmap.Config.ARGB_8888);
        r.draw(new Canvas(b));
        return b;
    }

    /** the showing windows, top first: popups and dialogs above the activity */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field f = global.getClass().getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> below = new ArrayList<>(); // windows of the activities under the top one
            for (ActivityController<? extends Activity> c : stack) if (c.get() != top()) below.add(c.get().getWindow().getDecorView());
            for (Object v : (List<?>) f.get(global)) if (((View) v).isShown() && !below.contains(v)) roots.add(0, (View) v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        View activity = top().getWindow().getDecorView();
        if (!roots.contains(activity)) roots.add(activity);
        return roots;
    }

    private View root() { return roots().get(0); }

    /** a view a finger can reach: shown, and not on a pager's page beside the screen */
    private View find(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        for (View r : roots()) {
            View v = id != 0 ? findById(r, id) : null;
            if (v == null) v = findByText(r, key);
            if (v != null) return v;
        }
        return null;
    }

    private View findById(View v, int id) {
        if (!v.isShown() || !inScreenWidth(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View r = findById(g.getChildAt(i), id); if (r != null) return r; }
        }
        return null;
    }

    private View findByText(View v, String text) {
        if (!v.isShown() || !inScreenWidth(v)) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View r = findByText(g.getChildAt(i), text); if (r != null) return r; }
        }
        return null;
    }

    private void dump() {
        System.out.println("[screen " + top().getClass().getSimpleName() + "]");
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) { // utilcode's toasts carry their own view
            System.out.println(" [toast]");
            if (toast.getView() != null) dumpAll(toast.getView()); else System.out.println("  " + ShadowToast.getTextOfLatestToast());
            shownToast = toast;
        }
        for (View r : roots()) {
            if (r != top().getWindow().getDecorView()) System.out.println(" [window " + r.getClass().getSimpleName() + "]");
            dump(r);
        }
    }

    private void dump(View v) {
        if (!v.isShown() || !onScreen(v)) return; // skips off-screen pager pages
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String id = v.getId() > 0 ? safeName(v.getId()) : "";
            String s = t.getText().length() > 0 ? t.getText().toString() : (t.getHint() != null ? "(hint) " + t.getHint() : "");
            if (!s.isEmpty()) System.out.println("  " + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": " + s);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }

    /** a view in no window (a toast's): each of its texts */
    private void dumpAll(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpAll(((ViewGroup) v).getChildAt(i));
    }

    /** not wholly left or right of the screen */
    private boolean inScreenWidth(View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return l[0] < v.getRootView().getWidth() && l[0] + v.getWidth() > 0;
    }

    private boolean onScreen(View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        View r = v.getRootView();
        return l[0] < r.getWidth() && l[0] + v.getWidth() > 0 && l[1] < r.getHeight() && l[1] + v.getHeight() > 0;
    }

    private String safeName(int id) {
        try { return top().getResources().getResourceEntryName(id); } catch (Exception e) { return ""; }
    }

    private void shot(String file) throws Exception {
        Bitmap b = render(root());
        File f = new File(file);
        if (f.getParentFile() != null) f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("saved " + f.getAbsolutePath());
    }
}
