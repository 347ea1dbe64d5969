/*
 * Checks LoadImageRequest against a StubServer that each test starts in setUp and closes in
 * tearDown. Each test builds an LTKContext with the server's port and requests a path under the
 * server's base URL. It then pumps the Robolectric main looper until the listener is called or ten
 * seconds pass. One test expects a decodable 64 by 64 image from a PNG path. The other expects an
 * LTKException, and the request no longer in progress, for a path that serves no image.
 */
package com.evridor.search.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Loading a place photo (image.LoadImageRequest) from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadImageServerTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void theImageOfTheUrlComesBackDecodable() throws Exception {
        LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
        final LoadImageInformation[] got = new LoadImageInformation[1];
        // Only the onLoadImage argument is kept. An error call leaves got[0] null, so the test
        // waits out the full ten seconds and then fails on the not-null check.
        LoadImageListener listener = (LoadImageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {LoadImageListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onLoadImage")) {
                        got[0] = (LoadImageInformation) args[0];
                    }
                    return null;
                });
        new LoadImageRequest(context, server.baseUrl() + "/images/event-1.png", listener).startRequest();
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no image", got[0]);
        // Both dimensions must be 64 for the image served at /images/event-1.png.
        assertEquals(64, got[0].getImage().getWidth());
        assertEquals(64, got[0].getImage().getHeight());
    }

    @Test
    public void aUrlWithNoImageReachesTheListenerAsAnError() throws Exception {
        LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
        final Object[] got = new Object[1];
        LoadImageListener listener = (LoadImageListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {LoadImageListener.class}, (proxy, method, args) -> {
                    // Both callbacks write the same slot, so the instanceof check below is what
                    // tells an error from a success.
                    if (method.getName().equals("onLoadImage") || method.getName().equals("onRequestError")) {
                        got[0] = args[0];
                    }
                    return null;
                });
        // The request is kept in a local so its state can be read after the callback.
        LoadImageRequest request = new LoadImageRequest(context, server.baseUrl() + "/nothing.png", listener);
        request.startRequest();
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The message shows whatever arrived, such as null after a timeout or a
        // LoadImageInformation if the empty path still gave an image.
        assertTrue(String.valueOf(got[0]), got[0] instanceof LTKException);
        // Besides calling the listener, the request must report itself finished after the error.
        assertFalse(request.isRequestInProgress());
    }
}
