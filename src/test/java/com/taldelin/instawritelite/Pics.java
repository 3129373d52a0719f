/*
 * Decodes the app's assets and resources into bitmaps and compares them pixel by pixel with the
 * drawable a view displays. It also compares a shown typeface with a font asset by measuring the
 * same text with both. shows and showsRes join decoding, shown and same into one check. exits
 * swaps in its own security manager for one run and always restores the earlier one in finally.
 */
package com.taldelin.instawritelite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import java.security.Permission;
import org.robolectric.RuntimeEnvironment;

/** Test helper: compares what views show with the app's assets and resources. */
final class Pics {

    /**
     * The stream comes from the Robolectric application's AssetManager and is closed once decoding
     * is done.
     */
    static Bitmap asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The picture an ImageView shows, or the picture behind any other view. */
    static Bitmap shown(View v) {
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
        // A view that is not showing a BitmapDrawable, such as a plain colour background, fails
        // with ClassCastException here, and a missing drawable fails with NullPointerException.
        return ((BitmapDrawable) d).getBitmap();
    }

    static boolean same(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    static boolean shows(View v, String asset) throws IOException {
        return same(asset(asset), shown(v));
    }

    static boolean showsRes(View v, int drawable) {
        return same(shown(v), BitmapFactory.decodeResource(v.getResources(), drawable));
    }

    /** Same glyph widths as the font asset: each asset is a different font. */
    static boolean sameFont(Typeface shown, String asset) {
        Paint a = new Paint();
        a.setTypeface(shown);
        Paint b = new Paint();
        b.setTypeface(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), asset));
        // Narrow i, wide W and digits make it unlikely that two different fonts give the same
        // total width, which is compared as an exact float.
        String text = "Write iiWW 123";
        return a.measureText(text) == b.measureText(text);
    }

    /** Runs r and tells whether it called System.exit, which is stopped there. */
    static boolean exits(Runnable r) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
            // Allowing every other permission lets the finally block put the old manager back, and
            // checkExit throwing keeps the JVM alive.
            @Override public void checkPermission(Permission p) { }
        });
        try {
            r.run();
            return false;
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
