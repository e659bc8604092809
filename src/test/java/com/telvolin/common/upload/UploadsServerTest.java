/*
 * Uploads one generated 800×600 JPEG through ImageUploader, waits for the listener's completion
 * callback, then downloads the served file and its ".thumb" variant to check their sizes. The
 * server is started once for the class, and AppProcess.end runs after each test. The listener
 * collects both uploaded and failed items into one vector. The wait therefore ends on either
 * outcome, and a failed upload only shows up at the URL assertions.
 */
package com.telvolin.common.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvolin.AppProcess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The upload endpoint every photo job rests on: ImageUploader's multipart files[] and the served file and thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class UploadsServerTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Reads the whole response body as an image. ImageIO.read returns null for data it cannot
     * decode, so an answer that is not an image fails the caller's getWidth with a
     * NullPointerException.
     */
    private static BufferedImage fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return ImageIO.read(in);
        }
    }

    @Test
    public void uploadedPhotoAndItsThumbnailAreServed() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ImageItem item = new ImageItem();
        item.setFile(file);
        Vector<ImageItem> images = new Vector<ImageItem>();
        images.add(item);
        // Filled from the uploader's callback and polled by the test thread; Vector's synchronized
        // methods keep the cross-thread addAll and isEmpty consistent.
        final Vector<ImageItem> done = new Vector<ImageItem>();
        new ImageUploader(images, null, new UploadListener<ImageItem>() {
            @Override
            public void onProgress(ImageItem item, int percent) {
            }

            @Override
            public void onComplete(Vector<ImageItem> uploaded, Vector<ImageItem> failed) {
                done.addAll(uploaded);
                done.addAll(failed);
            }
        }).start();
        AppProcess.waitFor("the upload", () -> !done.isEmpty());

        // Index 0 is the only item, whichever list it ended up in.
        String url = done.get(0).getUrl();
        assertTrue(url, url.startsWith("http://www.carapp.example/upload/files/"));
        assertEquals(800, fetch(url).getWidth());
        // The thumbnail keeps the 4:3 aspect: 800×600 scaled to a width of 200 gives 200×150.
        BufferedImage thumb = fetch(url + ".thumb");
        assertEquals(200, thumb.getWidth());
        assertEquals(150, thumb.getHeight());
    }
}
