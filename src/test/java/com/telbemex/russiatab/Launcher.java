package com.telbemex.russiatab;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbemex.russiatab.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric with a folder standing for the removable SD card and prints
 * the texts of MainActivity's screen. Not matched by surefire's default includes; run with:
 * mvn -B test -Dtest=Launcher -Dsdcard=/path/to/card
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        String sdcard = System.getProperty("sdcard");
        if (sdcard != null) {
            mountCard(new File(sdcard).getAbsoluteFile());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== screen of " + activity.getClass().getName() + " ===");
        dump(activity.getWindow().getDecorView(), "");
    }

    /**
     * The card is a volume whose root ends in a volume id and is marked removable, as the app
     * looks for it; the root links to the given folder and reports the real disk's figures.
     */
    private static void mountCard(File folder) throws Exception {
        File root = new File(Files.createTempDirectory("storage").toFile(), "1A2B-3C4D");
        Files.createSymbolicLink(root.toPath(), folder.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        File filesDir = new File(root, "Android/data/com.telbemex.russiatab/files");
        ShadowEnvironment.setExternalStorageRemovable(filesDir, true);
        ShadowStatFs.registerStats(root, (int) (folder.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (folder.getFreeSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (folder.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
