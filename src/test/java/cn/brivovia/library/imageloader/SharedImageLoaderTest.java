/*
 * Checks that NGImageView loads a PNG served by a local HTTP server through SharedImageLoader. It
 * also checks that a bitmap removed from the loader's memory cache is no longer listed for its URL
 * until cacheBitmap puts it back. Setup encodes an 8x6 image with ImageIO and serves it on every
 * path. The loader must be initialised with the application before any image is shown.
 */
package cn.brivovia.library.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.ngimageloader.export.NGBitmapDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SharedImageLoaderTest {
    private HttpServer server;
    private String url;

    @Before
    public void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8-wide, 6-high RGB image; its width of 8 is checked again after decoding.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path returns the same PNG, so the /icon.png name in the URL is not checked by the
        // server.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response after the body has been written.
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort() + "/icon.png";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void imageFromTheNetworkIsShownInTheView() throws Exception {
        SharedImageLoader loader = SharedImageLoader.getInstance();
        loader.init(RuntimeEnvironment.getApplication());
        NGImageView view = new NGImageView(RuntimeEnvironment.getApplication());

        view.showImage(url, DisplayOptionsFactory.getPlainOptions());
        // Polls up to 400 times at 25 ms, about 10 seconds, until the view holds an
        // NGBitmapDrawable, which marks the network load as finished.
        for (int i = 0; i < 400 && !(view.getDrawable() instanceof NGBitmapDrawable); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap bitmap = ((NGBitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(8, bitmap.getWidth());

        // A bitmap taken with removeBitmap leaves the memory cache until cacheBitmap hands it back.
        assertTrue(loader.removeBitmap(bitmap));
        // getBitmaps is keyed by the URL the image was loaded from, so removing the bitmap empties
        // that URL's list.
        assertTrue(loader.getBitmaps(url).isEmpty());
        loader.cacheBitmap(bitmap);
        assertTrue(loader.getBitmaps(url).contains(bitmap));
    }
}
