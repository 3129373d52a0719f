/*
 * Drives MainActivity's web background button against an in-process HttpServer on 127.0.0.1. Each
 * tap points the JVM's HTTP proxy properties at that server, so the app's request for a remote
 * host reaches it. It then runs the paused AsyncTask executor and idles the main looper, so the
 * download finishes and its result is applied. The handler records every request in asked and
 * replies with the status field. It answers .jpg paths with a small JPEG whose colour depends on
 * the file number, and anything else with plain text.
 */
package com.taldelin.instawritelite;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The random web background and fetch, against an HTTP server on loopback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadTest {
    private HttpServer server;
    /**
     * Host plus path of each request, in arrival order. Through a proxy the request line carries
     * the absolute URI, so the host recorded is the app's target, not loopback.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Status for every reply; a test changes it before tapping.
     */
    private int status = 200;
    private final PausedExecutorService executor = new PausedExecutorService();
    private MainActivity a;

    /** A JPEG of one colour for each sfondoN, so each picture is told apart. */
    private static byte[] jpeg(String path) {
        // The digit just before ".jpg": "/sfondo3.jpg" gives 3, hence hue 180. Only single-digit
        // numbers are told apart.
        int n = path.charAt(path.length() - 5) - '0';
        Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.HSVToColor(new float[] { 30 + 50 * n, 0.6f, 0.9f }));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestURI().getHost() + path);
            byte[] body = path.endsWith(".jpg") ? jpeg(path) : "plain words".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "text/plain");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Must come before the activity is built, so its AsyncTasks queue on this executor instead
        // of running at once.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Cleared again here in case a failed assertion inside tap skipped its own clearing.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void tap(int id) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        a.findViewById(id).performClick();
        // Runs the background download while the proxy is still set; idleMainLooper then delivers
        // the result on the UI thread.
        executor.runAll();
        ShadowLooper.idleMainLooper();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private Bitmap shown() {
        return Pics.shown(a.findViewById(R.id.imgMod));
    }

    @Test
    public void casualCyclesFiveWebPicturesSavesThemAndTakesEffects() {
        for (int n = 1; n <= 6; n++) {
            tap(R.id.casual);
            // Six taps walk sfondo1 to sfondo5 and back to sfondo1: n = 6 gives (5 % 5) + 1 = 1.
            String path = "/sfondo" + ((n - 1) % 5 + 1) + ".jpg";
            assertEquals("downloads.example" + path, asked.get(n - 1));
            byte[] served = jpeg(path);
            assertTrue(Pics.same(BitmapFactory.decodeByteArray(served, 0, served.length), shown()));
            assertEquals(1, MainActivity.iImageCapture);
        }
        // The downloaded picture is also written to DCIM under the selected name, and the effect
        // then has to work from that file.
        String saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/"
                + MainActivity.sImageScelta;
        assertTrue(Pics.same(BitmapFactory.decodeFile(saved), shown()));

        tap(R.id.effect_1);
        assertTrue(Pics.same(Effect.applyHueFilter(BitmapFactory.decodeFile(saved), 3), shown()));
    }

    @Test
    public void notFoundKeepsTheEarlierSelection() {
        // The body still goes out with the 404. The app must keep its default selection and not
        // count a capture.
        status = 404;
        tap(R.id.casual);
        assertEquals(1, asked.size());
        assertNull(MainActivity.tempbm);
        assertEquals("imagebig/bcg_1.jpg", MainActivity.sImageScelta);
        assertEquals(0, MainActivity.iImageCapture);
    }

    @Test
    public void fetchReturnsWhatTheServerSent() throws Exception {
        // A direct address with no proxy set, so fetch's content is read back as the plain text
        // body.
        Object content = a.fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/words");
        assertEquals("plain words", new String(((InputStream) content).readAllBytes(), StandardCharsets.UTF_8));
    }
}
