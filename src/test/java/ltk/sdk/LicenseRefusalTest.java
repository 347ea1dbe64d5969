package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.NBException;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A licence status request (what FeatureManagerImpl.refreshFeatures sends) is refused by the licence stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LicenseRefusalTest {

    @Test
    public void theLicenceServerRefusesAndGrantsNothing() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en", "US");
            final NBException[] error = new NBException[1];
            final SearchResultGroup[] granted = new SearchResultGroup[1];
            // the listener's request-callback types are the runtime's; only two calls matter here
            LicenseListener listener = (LicenseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {LicenseListener.class}, (proxy, method, args) -> {
                        if (method.getName().equals("onAuth")) {
                            granted[0] = (SearchResultGroup) args[0];
                        } else if (method.getName().equals("onRequestError")) {
                            error[0] = (NBException) args[0];
                        }
                        return null;
                    });
            LicenseHandler handler = LicenseHandler.create(listener,
                    ((NBIContextImpl) ctx.getInternalObject()).getNBContext());
            handler.send(new LicenseRequest(LicenseRequest.TYPE_STATUS));

            long end = System.currentTimeMillis() + 10000;
            while (error[0] == null && granted[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertNull(granted[0]);
            assertNotNull(error[0]);
            assertEquals(403, error[0].getErrorCode());
            assertEquals("license", server.received().get(0).type);
        }
    }
}
