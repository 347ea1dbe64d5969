/*
 * Sends a redeem transaction for an offer to a local StubServer and checks how the refusal comes
 * back. The answer must arrive through onTransaction, not onRequestError, carrying a transaction
 * error with code 402 and no coupon. setUp starts a fresh server and context before each test and
 * tearDown closes the server after it, so no server outlives a test. The listener is a dynamic
 * proxy that records the information or the error into one-element arrays, and the test polls the
 * main looper until one is set.
 */
package com.evridor.search.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Coupon redeem against the server stand-in: the purchase check refuses it as unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CouponRedeemServerTest {
    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The token names the loopback host and this server's port, so the request is sent to the
        // stub server started just above.
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void redeemIsRefusedAsUnpaid() throws Exception {
        final TransactionInformation[] found = new TransactionInformation[1];
        final Object[] error = new Object[1];
        // Only onTransaction and onRequestError are recorded. Any other listener method returns
        // null, which works because those methods are void.
        TransactionListener listener = (TransactionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {TransactionListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onTransaction")) {
                        found[0] = (TransactionInformation) args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        error[0] = args[0];
                    }
                    return null;
                });
        new TransactionRequest(context, listener, "redeem", null, "offer-1", null).startRequest();
        // Each round idles the main looper to deliver posted callbacks, then sleeps 20 ms, for at
        // most 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A refusal is a normal answer with an error inside it, so the request-level error must
        // stay null.
        assertEquals(null, error[0]);
        assertNotNull("no transaction answer", found[0]);
        assertNull(found[0].getCoupon());
        assertNotNull(found[0].getTransactionError());
        // The expected value is boxed as a Long to match the Long from getCode. A plain 402 would
        // box to Integer, and the two would never be equal.
        assertEquals(Long.valueOf(402), found[0].getTransactionError().getCode());
    }
}
