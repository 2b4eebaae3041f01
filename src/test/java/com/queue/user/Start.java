/*
 * Launches the app's launcher activity under Robolectric with native graphics on a fixed 360 by
 * 640 dp xhdpi screen. It prints the text of every TextView that is shown and has an on-screen
 * area, then draws the whole window into target/start.png. It first waits until the intro slides
 * have loaded or the activity is finishing, so both outputs reflect the loaded data. It asserts
 * nothing: its results are the printed list and the picture.
 */
package com.queue.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.queue.user.activityes.WelcomeActivity1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server and the launcher, WelcomeActivity1, under
 * Robolectric. It prints the first screen's visible texts and draws it to target/start.png.
 * Run alone (mvn test -Dtest=Start): real drawing needs its own sandbox.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {
    @Test
    public void start() throws IOException {
        WelcomeActivity1 activity = Robolectric.buildActivity(WelcomeActivity1.class).setup().get();
        // Either the slides arrived or the activity chose to leave, for example toward another
        // screen; both end the wait.
        waitUntil(() -> activity.adapter.getCount() > 0 || activity.isFinishing());
        View screen = activity.getWindow().getDecorView();
        System.out.println("---- " + activity.getClass().getSimpleName() + ": the visible texts ----");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size in pixels, at xhdpi's two pixels per dp.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target", "start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- the screen is drawn in " + file.getAbsolutePath() + " ----");
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no visible area on screen, is skipped together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits children depth-first after their parent, so the printed order follows the
            // layout's order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
