package com.telbemex.russiatab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telbemex.russiatab.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric with a folder standing for the removable SD card, taps the
 * given views in turn and prints the screen after each tap. Not matched by surefire's default
 * includes; run with:
 * mvn -B test -Dtest=Launcher -Dsdcard=/path/to/card -Dtap=iv_menu,tv_menu_favorite_lectures
 * A tap token is a view's id name or a text that a shown view holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        String sdcard = System.getProperty("sdcard");
        if (sdcard != null) {
            mountCard(new File(sdcard).getAbsoluteFile());
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.print(settle(activity));
        for (String token : System.getProperty("tap", "").split(",")) {
            if (token.trim().isEmpty()) {
                continue;
            }
            View target = find(activity, token.trim());
            if (target == null) {
                System.out.println("=== tap " + token.trim() + ": no shown view matches ===");
                continue;
            }
            System.out.println("=== tap " + token.trim() + " ===");
            target.performClick();
            String screen = settle(activity);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                System.out.print(screen);
                continue;
            }
            try {
                Class<? extends Activity> type =
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, started).setup().get();
                System.out.print(settle(activity));
            } catch (Throwable e) {
                System.out.println("=== " + started.getComponent().getClassName() + " stopped with ===");
                for (Throwable t = e; t != null; t = t.getCause()) {
                    System.out.println(t + (t.getStackTrace().length > 0 ? "\n  at " + t.getStackTrace()[0] : ""));
                }
            }
        }
    }

    /**
     * The card is a volume whose root ends in a volume id; the directory the app is given on it
     * is marked removable, as the app looks for it. The root links to the given folder and reports
     * the real disk's figures.
     */
    private static void mountCard(File folder) throws Exception {
        File root = new File(Files.createTempDirectory("storage").toFile(), "1A2B-3C4D");
        Files.createSymbolicLink(root.toPath(), folder.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        File filesDir = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
        ShadowStatFs.registerStats(root, (int) (folder.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (folder.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (folder.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
    }

    /**
     * Runs the main looper and waits for the app's background threads (Room, coroutines) until the
     * screen stays the same for a while; returns that screen.
     */
    private static String settle(Activity activity) throws InterruptedException {
        String last = null;
        int quiet = 0;
        long end = System.currentTimeMillis() + 10_000;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
            String screen = screen(activity);
            quiet = screen.equals(last) && !backgroundBusy() ? quiet + 1 : 0;
            last = screen;
        }
        return last;
    }

    private static boolean backgroundBusy() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("DefaultDispatcher-worker") || t.getName().startsWith("arch_disk_io")));
    }

    /** The open popup window (the sort popup), or null. */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().getRootView() : null;
    }

    private static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("=== screen of " + activity.getClass().getName() + " ===\n");
        dump(activity.getWindow().getDecorView(), "", out);
        View popup = popup();
        if (popup != null) {
            out.append("=== popup ===\n");
            dump(popup, "", out);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String state = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]") : "";
        out.append(indent).append(v.getClass().getSimpleName()).append(text).append(state).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    /** The first shown view, in the popup and then the activity's window, with that id name or text. */
    private static View find(Activity activity, String token) {
        int id = activity.getResources().getIdentifier(token, "id", activity.getPackageName());
        View popup = popup();
        View found = popup != null ? find(popup, id, token) : null;
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), id, token);
        }
        View tap = found;
        while (tap != null && !tap.isClickable() && tap.getParent() instanceof View) {
            tap = (View) tap.getParent();
        }
        return tap != null && tap.isClickable() ? tap : found;
    }

    private static View find(View v, int id, String token) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((id != 0 && v.getId() == id)
                || (v instanceof TextView && token.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), id, token);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
