package com.taldelin.instawritelite;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and writes a picture of its window to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStartShowsDefaultBackgroundThumbnailsAndFont() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(main, launch).setup().get();

        Bitmap background = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgMod)).getDrawable()).getBitmap();
        assertTrue(Pics.same(Pics.asset("imagebig/bcg_1.jpg"), background));
        for (int i = 0; i < 20; i++) {
            View bc = activity.findViewById(R.id.bc1 + i);
            assertTrue(Pics.same(Pics.asset("imagesmall/bc_" + (i + 1) + ".jpg"),
                    ((BitmapDrawable) bc.getBackground()).getBitmap()));
        }
        assertTrue(Pics.sameFont(((TextView) activity.findViewById(R.id.testo)).getTypeface(), "fonts/CHERI.TTF"));
        assertTrue(activity.findViewById(R.id.ad).isShown());

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            assertTrue(screen.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
