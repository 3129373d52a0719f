package com.taldelin.instawritelite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import org.robolectric.RuntimeEnvironment;
import java.io.IOException;
import java.io.InputStream;

/** Test helper: compares pictures and typefaces with the app's assets. */
final class Pics {

    static Bitmap asset(String name) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    static boolean same(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    /** Same glyph widths as the font asset: each asset is a different font. */
    static boolean sameFont(Typeface shown, String asset) {
        Paint a = new Paint();
        a.setTypeface(shown);
        Paint b = new Paint();
        b.setTypeface(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), asset));
        String text = "Write iiWW 123";
        return a.measureText(text) == b.measureText(text);
    }
}
