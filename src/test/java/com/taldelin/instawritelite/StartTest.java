/*
 * Resolves the app's launcher activity and starts it through Robolectric with native graphics. It
 * then checks the big background, twenty thumbnails, the text font and the ad view against the
 * assets. It then renders the whole window to a PNG file.
 */
package com.taldelin.instawritelite;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and writes a picture of its window to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartShowsDefaultBackgroundThumbnailsAndFont() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Looking the class up from the launch intent tests the activity the manifest marks as the
        // launcher, not one named in the test.
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, so views are laid out before
        // they are checked.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        assertTrue(Pics.shows(activity.findViewById(R.id.imgMod), "imagebig/bcg_1.jpg"));
        for (int i = 0; i < 20; i++) {
            // This relies on the ids from bc1 onward being consecutive in R: i=0 checks bc1
            // against bc_1.jpg, and i=19 checks bc1+19 against bc_20.jpg.
            assertTrue(Pics.shows(activity.findViewById(R.id.bc1 + i), "imagesmall/bc_" + (i + 1) + ".jpg"));
        }
        assertTrue(Pics.sameFont(((TextView) activity.findViewById(R.id.testo)).getTypeface(), "fonts/CHERI.TTF"));
        assertTrue(activity.findViewById(R.id.ad).isShown());

        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the laid-out decor view has zero width or height.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
