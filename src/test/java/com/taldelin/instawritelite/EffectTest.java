/*
 * Checks the effects list through MainActivity's buttons, then checks each Effect method on tiny
 * bitmaps built from pixel arrays. pic lays the pixels out row by row, which fixes the coordinates
 * the assertions read.
 */
package com.taldelin.instawritelite;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The effects list on the chosen background, then the rule of each effect. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectTest {

    private static Bitmap pic(int w, int h, int... pixels) {
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void effectButtonsChangeTheBackgroundAndOriginalRestoresIt() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View imgMod = a.findViewById(R.id.imgMod);
        // Chooses background 2, so the effects have a known asset to differ from.
        a.findViewById(R.id.bc2).performClick();
        View effects = a.findViewById(R.id.scrollEffect);
        assertEquals(View.GONE, effects.getVisibility());
        a.findViewById(R.id.fx2).performClick();
        assertEquals(View.VISIBLE, effects.getVisibility());
        Bitmap asset = Pics.asset("imagebig/bcg_2.jpg");
        // Uses effect_1 + i, so the effect ids must be consecutive. Each effect is compared
        // against the untouched asset, which passes whether effects stack or replace each other.
        for (int i = 0; i < 5; i++) {
            assertTrue(effects.findViewById(R.id.effect_1 + i).performClick());
            assertFalse("effect_" + (i + 1), Pics.same(asset, Pics.shown(imgMod)));
        }
        assertTrue(effects.findViewById(R.id.originale).performClick());
        assertTrue(Pics.same(asset, Pics.shown(imgMod)));
        a.findViewById(R.id.fx2).performClick();
        assertEquals(View.GONE, effects.getVisibility());
    }

    @Test
    public void hueFilterMovesHueAndKeepsAlpha() {
        // Alpha 0x80 and hue 50 times level 3 should give 150; the 2 degree tolerance absorbs
        // rounding to 8-bit channels.
        Bitmap out = Effect.applyHueFilter(pic(1, 1, Color.HSVToColor(0x80, new float[] { 50, 1, 1 })), 3);
        float[] hsv = new float[3];
        Color.colorToHSV(out.getPixel(0, 0), hsv);
        assertEquals(150, hsv[0], 2);
        assertEquals(0x80, Color.alpha(out.getPixel(0, 0)));
    }

    @Test
    public void reflectionMirrorsThePictureBelowItAndFades() {
        // A 1x2 picture, red over blue. The mirror rows come out blue then red, with alpha 85 and
        // 42.
        Bitmap out = Effect.applyReflection(pic(1, 2, Color.RED, Color.BLUE));
        assertEquals(4, out.getHeight());
        assertEquals(Color.RED, out.getPixel(0, 0));
        assertEquals(Color.BLUE, out.getPixel(0, 1));
        assertEquals(Color.BLUE & 0xFFFFFF, out.getPixel(0, 2) & 0xFFFFFF);
        assertEquals(Color.RED & 0xFFFFFF, out.getPixel(0, 3) & 0xFFFFFF);
        assertTrue(Color.alpha(out.getPixel(0, 2)) > Color.alpha(out.getPixel(0, 3)));
        assertTrue(Color.alpha(out.getPixel(0, 3)) > 0);
    }

    @Test
    public void snowFallsOnBrightPixelsOnly() {
        int[] px = new int[200 * 200];
        // Dark pixels average 32 and light ones 192, on either side of the threshold. About 1 in
        // 20 of the 20,000 light pixels should turn white; none or all is vanishingly unlikely.
        for (int i = 0; i < px.length; i++) px[i] = i % 2 == 0 ? 0xFF202020 : 0xFFC0C0C0;
        int[] out = new int[px.length];
        Effect.applySnowEffect(pic(200, 200, px)).getPixels(out, 0, 200, 0, 0, 200, 200);
        int white = 0;
        for (int i = 0; i < px.length; i++) {
            if (i % 2 == 0) assertEquals(px[i], out[i]);
            else if (out[i] == Color.WHITE) white++;
            else assertEquals(px[i], out[i]);
        }
        assertTrue(white > 0 && white < px.length / 2);
    }

    @Test
    public void meanRemovalKeepsFlatAreasAndSteepensEdges() {
        // Left half 100, right half 150: a vertical edge between columns 1 and 2.
        int d = Color.rgb(100, 100, 100), b = Color.rgb(150, 150, 150);
        Bitmap out = Effect.applyMeanRemoval(pic(4, 3, d, d, b, b, d, d, b, b, d, d, b, b));
        // The edge columns repeat themselves, so columns 0 and 3 see only their own value and stay
        // flat.
        assertEquals(d, out.getPixel(0, 1));
        assertEquals(b, out.getPixel(3, 1));
        assertEquals(Color.rgb(0, 0, 0), out.getPixel(1, 1));
        assertEquals(Color.rgb(255, 255, 255), out.getPixel(2, 1));
    }

    @Test
    public void engraveTurnsFlatAreasGreyAndShowsUpperLeftDifference() {
        int c = Color.rgb(10, 200, 90);
        Bitmap flat = Effect.engrave(pic(2, 2, c, c, c, c));
        assertEquals(Color.rgb(128, 128, 128), flat.getPixel(1, 1));
        Bitmap step = Effect.engrave(pic(2, 2, Color.rgb(100, 100, 100), c, c, Color.rgb(120, 90, 100)));
        // Only red and green change: 128 + 2 x 120 - 2 x 100 = 168 and 128 + 180 - 200 = 108. Blue
        // is 100 less 100, so it stays 128.
        assertEquals(Color.rgb(168, 108, 128), step.getPixel(1, 1));
    }
}
