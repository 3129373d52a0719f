/*
 * Calls takePhoto and choosePhoto directly and feeds their results back with receiveResult.
 * MediaScan is registered under MediaStore's authority before the activity is built, so the
 * capture intent's EXTRA_OUTPUT still names a real file. RealGetBitmap makes
 * MediaStore.Images.Media.getBitmap read that file's bytes. started checks that each request is
 * square, 1:1 at 700 x 700, and hands back the intent for the result.
 */
package com.taldelin.instawritelite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** takePhoto and choosePhoto, which sit behind the lite upsell: reached by the test's own call. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoTest.RealGetBitmap.class)
public class PhotoTest {
    private MainActivity a;

    /**
     * Android has the device's media provider scan a file: EXTRA_OUTPUT of an app that targets
     * below API 30; this one answers with the file's own Uri, so the intent keeps naming the file.
     */
    public static class MediaScan extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // arg is the file path; answering with its file Uri keeps the intent pointing at that
            // file.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * Only call is used; the other operations return empty results.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Robolectric's own getBitmap makes a blank bitmap; this one runs Android's, which reads the file. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) {
            // Direct runs Android's own getBitmap body, bypassing this shadow, so the call does
            // not loop back here.
            return reflector(Media.class).getBitmap(cr, url);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static @Direct Bitmap getBitmap(ContentResolver cr, Uri url);
        }
    }

    @Before
    public void start() {
        // Must come before the activity is built, since takePhoto's intent passes through the
        // media provider when it leaves.
        Robolectric.buildContentProvider(MediaScan.class).create(MediaStore.AUTHORITY);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent started(String action, int requestCode) {
        // Takes the next activity started for a result and checks its request code, so a plain
        // startActivity would fail here.
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Intent i = started.intent;
        assertEquals(action, i.getAction());
        assertEquals(1, i.getIntExtra("aspectX", 0));
        assertEquals(1, i.getIntExtra("aspectY", 0));
        assertEquals(700, i.getIntExtra("outputX", 0));
        assertEquals(700, i.getIntExtra("outputY", 0));
        return i;
    }

    @Test
    public void takenPictureIsShownOnceAndAFailedOneToastsOnce() throws Exception {
        // Passes null as the view, so takePhoto must work without its argument.
        a.takePhoto(null);
        Intent take = started(MediaStore.ACTION_IMAGE_CAPTURE, MainActivity.TAKE_PICTURE);
        File photo = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photo.getParentFile());
        assertTrue(photo.getName().endsWith(".jpg"));
        // The same result intent is delivered twice; only the file behind it changes between the
        // two deliveries.
        Intent extras = new Intent().putExtra("data", "taken");

        // Android made the output file, empty, when the intent left: the camera wrote nothing.
        assertTrue(photo.delete());
        // An empty file decodes to nothing, so the result must end in one "Failed to load" toast
        // and no picture.
        shadowOf(a).receiveResult(take, Activity.RESULT_OK, extras);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Failed to load", ShadowToast.getTextOfLatestToast());

        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 160, 220));
        // Now the file holds a real 40 x 40 JPEG, and the same result is delivered again.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(take, Activity.RESULT_OK, extras);
        ShadowLooper.idleMainLooper();
        // The picture shown must match the file, the selection must take the file's name, and one
        // capture must be counted.
        assertTrue(Pics.same(BitmapFactory.decodeFile(photo.getPath()), Pics.shown(a.findViewById(R.id.imgMod))));
        assertEquals(photo.getName(), MainActivity.sImageScelta);
        assertEquals(1, MainActivity.iImageCapture);
        // Still one toast, so a successful load shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pickWithNoDataChangesNothing() throws Exception {
        a.choosePhoto(null);
        Intent pick = started(Intent.ACTION_PICK, MainActivity.CHOOSE_PICTURE);
        assertEquals("image/*", pick.getType());
        // RESULT_OK with a null intent: the app must toast and keep the default background and
        // selection.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals("No photo picked.", ShadowToast.getTextOfLatestToast());
        assertEquals("imagebig/bcg_1.jpg", MainActivity.sImageScelta);
        assertTrue(Pics.shows(a.findViewById(R.id.imgMod), "imagebig/bcg_1.jpg"));
    }
}
