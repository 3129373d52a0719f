/*
 * Builds MainActivity once per test through Robolectric and works it only through its views, menu
 * and keys. It then reads back text styling, panel layout, chosen images, saved files, started
 * intents, dialogs, toasts and the clipboard. click asserts the view had a click listener; touch
 * sends one synthetic event at view-local coordinates; dialogMessage reads the newest AlertDialog.
 * Several checks read MainActivity's static fields, which the activity sets as the user acts.
 */
package com.taldelin.instawritelite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's own jobs, through its buttons as a user taps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity a;
    private TextView testo;

    @Before
    public void start() {
        // setup runs create, start and resume, so views and listeners are in place before each
        // test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        a = controller.get();
        testo = a.findViewById(R.id.testo);
    }

    private void click(int id) {
        // performClick returns false when no listener is attached, so a miswired button fails
        // here.
        assertTrue(a.findViewById(id).performClick());
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0. dispatchTouchEvent runs the
        // view's touch listener before the view's own handling.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void firstTouchClearsPlaceholderOnce() {
        assertNotEquals("", testo.getText().toString());
        touch(testo, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("", testo.getText().toString());
        ((EditText) testo).getText().append("Hello");
        // The second touch must leave typed text alone, so the clearing happens only on the first
        // touch.
        touch(testo, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("Hello", testo.getText().toString());
    }

    @Test
    public void sizeStepsByEightWithin24And200() {
        click(R.id.min_car);
        // One step down from the starting size gives 56, so steps are 8 px. Without the floor, ten
        // more steps would pass below 24; without the cap, thirty steps up would pass 200.
        assertEquals(56f, testo.getTextSize(), 0);
        for (int i = 0; i < 10; i++) click(R.id.min_car);
        assertEquals(24f, testo.getTextSize(), 0);
        for (int i = 0; i < 30; i++) click(R.id.max_car);
        assertEquals(200f, testo.getTextSize(), 0);
    }

    @Test
    public void alignmentButtons() {
        click(R.id.sinistra);
        // Each alignment keeps TOP in the gravity alongside the horizontal choice.
        assertEquals(Gravity.LEFT | Gravity.TOP, testo.getGravity());
        click(R.id.centro);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, testo.getGravity());
        click(R.id.destra);
        assertEquals(Gravity.RIGHT | Gravity.TOP, testo.getGravity());
    }

    @Test
    public void blackButton() {
        testo.setTextColor(Color.RED);
        click(R.id.change_black);
        assertEquals(Color.BLACK, testo.getCurrentTextColor());
    }

    @Test
    public void pickedColourIsKeptOnResume() {
        click(R.id.change_color);
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's content frame holds the wheel view as its only child.
        View wheel = ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        int c = ColorPickerDialog.CENTER_X;
        // A point of the ring, down and to the right of the centre: hue 45.
        touch(wheel, MotionEvent.ACTION_DOWN, c + 110, c + 110);
        touch(wheel, MotionEvent.ACTION_UP, c + 110, c + 110);
        // Pressing and lifting on the centre commits the colour picked a moment before and closes
        // the dialog.
        touch(wheel, MotionEvent.ACTION_DOWN, c, c);
        touch(wheel, MotionEvent.ACTION_UP, c, c);
        int hue45 = Color.HSVToColor(new float[] { 45, 1, 1 });
        assertEquals(hue45, testo.getCurrentTextColor());
        assertFalse(dialog.isShowing());
        // The colour must survive a pause and resume.
        controller.pause().resume();
        assertEquals(hue45, testo.getCurrentTextColor());
    }

    @Test
    public void fontButtons() {
        String[] fonts = { "fonts/AlphabitsSquared.ttf", "fonts/AlphaClouds.ttf", "fonts/ASTAB.TTF",
                "fonts/BlackBoard.ttf", "fonts/BreakAway.ttf" };
        for (int i = 0; i < 5; i++) {
            // Uses fnt_1 + i, so the five font ids must be consecutive and follow the array's
            // order.
            click(R.id.fnt_1 + i);
            assertTrue(fonts[i], Pics.sameFont(testo.getTypeface(), fonts[i]));
        }
    }

    @Test
    public void panelTogglesAndModes() throws Exception {
        View panel = a.findViewById(R.id.scrollView1);
        View bar = a.findViewById(R.id.seekBar1);
        // Starts hidden: the panel has zero width and the opacity bar is gone.
        assertEquals(0, panel.getLayoutParams().width);
        assertEquals(View.GONE, bar.getVisibility());
        click(R.id.nascondi);
        assertEquals(LayoutParams.WRAP_CONTENT, panel.getLayoutParams().width);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Background mode marks its button selected and fills the thumbnails from imagesmall.
        assertTrue(Pics.showsRes(a.findViewById(R.id.nascondi), R.drawable.nascondi_sel));
        assertTrue(Pics.shows(a.findViewById(R.id.bc1), "imagesmall/bc_1.jpg"));
        // Switching modes while open keeps the panel open and swaps in the imagefx thumbnails and
        // the other selected drawable. Pressing the active mode again hides everything.
        click(R.id.overlaybutton);
        assertEquals(LayoutParams.WRAP_CONTENT, panel.getLayoutParams().width);
        assertTrue(Pics.showsRes(a.findViewById(R.id.overlaybutton), R.drawable.nascondi1_sel));
        assertTrue(Pics.showsRes(a.findViewById(R.id.nascondi), R.drawable.nascondi));
        assertTrue(Pics.shows(a.findViewById(R.id.bc1), "imagefx/bc_1.jpg"));
        click(R.id.overlaybutton);
        assertEquals(0, panel.getLayoutParams().width);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void pagesWrapAndEachModeKeepsItsPage() throws Exception {
        View bc1 = a.findViewById(R.id.bc1);
        click(R.id.nascondi);
        // Page two starts at bc_21, so a page holds 20 thumbnails and there are two pages. Forward
        // from the last page wraps to the first, and back from the first wraps to the last.
        click(R.id.avanti);
        assertTrue(Pics.shows(bc1, "imagesmall/bc_21.jpg"));
        click(R.id.avanti);
        assertTrue(Pics.shows(bc1, "imagesmall/bc_1.jpg"));
        click(R.id.indietro);
        assertTrue(Pics.shows(bc1, "imagesmall/bc_21.jpg"));
        // Overlay mode opens on its own first page, while background mode still remembers page
        // two.
        click(R.id.overlaybutton);
        assertTrue(Pics.shows(bc1, "imagefx/bc_1.jpg"));
        click(R.id.nascondi);
        assertTrue(Pics.shows(bc1, "imagesmall/bc_21.jpg"));
    }

    @Test
    public void chooseBackgroundThenOverlayAtBarOpacity() throws Exception {
        ImageView base = a.findViewById(R.id.imgMod);
        ImageView overlay = a.findViewById(R.id.imgMod2);
        click(R.id.nascondi);
        click(R.id.bc3);
        assertTrue(Pics.shows(base, "imagebig/bcg_3.jpg"));
        click(R.id.avanti);
        click(R.id.bc3);
        // The third thumbnail of page two is background 23, and it becomes the selection.
        assertTrue(Pics.shows(base, "imagebig/bcg_23.jpg"));
        assertEquals("imagebig/bcg_23.jpg", MainActivity.sImageScelta);
        click(R.id.overlaybutton);
        // An overlay goes to the second image view at the bar's alpha and leaves the base picture
        // and the selection as they were.
        click(R.id.bc5);
        assertTrue(Pics.shows(overlay, "imagefxbig/bcg_5.jpg"));
        assertEquals(((SeekBar) a.findViewById(R.id.seekBar1)).getProgress(), overlay.getImageAlpha());
        assertTrue(Pics.shows(base, "imagebig/bcg_23.jpg"));
        assertEquals("imagebig/bcg_23.jpg", MainActivity.sImageScelta);
    }

    @Test
    public void opacityBarSetsOverlayAlpha() {
        ((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(200);
        assertEquals(200, ((ImageView) a.findViewById(R.id.imgMod2)).getImageAlpha());
    }

    private File onlyDcimFile() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        // Exactly one file in DCIM, so one save writes one file, with the Pic.jpg ending.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("Pic.jpg"));
        return files[0];
    }

    @Test
    public void saveWritesSquareJpegOfPictureAndText() throws Exception {
        // Empty text, so the middle of the saved picture shows only the background.
        testo.setText("");
        click(R.id.save);
        Bitmap saved = BitmapFactory.decodeFile(onlyDcimFile().getPath());
        assertEquals(MainActivity.width, saved.getWidth());
        assertEquals(MainActivity.width, saved.getHeight());
        // The middle of the default background's disc, in its colour.
        Bitmap disc = Pics.asset("imagebig/bcg_1.jpg");
        int want = disc.getPixel(disc.getWidth() / 2, disc.getHeight() / 2);
        int got = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // Red and blue only, each within 6 levels, since the file is a lossy JPEG.
        assertEquals(Color.red(want), Color.red(got), 6);
        assertEquals(Color.blue(want), Color.blue(got), 6);
        assertEquals("Image saved.", dialogMessage());
    }

    @Test
    public void shareSavesAndSendsTheFile() {
        click(R.id.twitter);
        File file = onlyDcimFile();
        // Sharing saves a file like Save does but opens no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream extra names the DCIM file just written.
        assertEquals(file.getPath(), new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).getPath());
        assertEquals("@example_user #instawrite", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void tagsGoToClipboard() {
        click(R.id.tag);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().startsWith("@example_user #instawrite #girl"));
        assertTrue(dialogMessage().startsWith("Tag copied!"));
    }

    @Test
    public void cameraAndGalleryOfferTheFullApp() {
        // Both the camera and the gallery buttons open the same purchase offer instead of a
        // picker.
        click(R.id.camera);
        AlertDialog upsell = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogMessage().startsWith("Buy Instawrite app"));
        upsell.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handlers run from the main looper, so it is idled before the started
        // activities are read.
        ShadowLooper.idleMainLooper();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.instawriteapp.instawrite", market.getDataString());

        click(R.id.gallery);
        upsell = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogMessage().startsWith("Buy Instawrite app"));
        upsell.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(upsell.isShowing());
        // Declining only closes the dialog; nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void menuRateAndExit() {
        // Menu items exist only after onCreateOptionsMenu inflates them into a menu the shadow can
        // click.
        a.onCreateOptionsMenu(new RoboMenu(a));
        shadowOf(a).clickMenuItem(R.id.rate);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.taldelin.instawritelite", rate.getDataString());
        assertTrue(Pics.exits(() -> shadowOf(a).clickMenuItem(R.id.exit)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceToExit() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only warns with a toast; a second one must finish the activity.
        assertFalse(Pics.exits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertEquals("Press the button one more time for exit ...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(Pics.exits(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(a.isFinishing());
    }
}
