package com.jalnetec.app.nexgen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.evridor.location.LocationProvider;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.lang.reflect.Field;

import com.evridor.search.ui.internal.utils.PlaceUtil;

import ltk.sdk.PlaceManager;

import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * The engine's LTK context for a screen test, built against the test's server stand-in with the
 * permissions the app asks for. The engine and the location provider are process-wide: a context
 * that an earlier test left behind (made under that test's application) is dropped first, and the
 * location provider is made again under this test's application (and dropped after it).
 */
public final class TestEngine {

    private TestEngine() {
    }

    public static void start(StubServer server) throws Exception {
        AppContext engine = AppContext.getInstance();
        if (engine.getLtkContext() != null) {
            for (String name : new String[] { "ltkContext", "locationProvider" }) {
                Field field = AppContext.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(engine, null);
            }
        }
        forgetPlaceStore();
        System.setProperty(CredentialManager.SERVER_PROPERTY, "127.0.0.1:" + server.port());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        engine.startup();
        LocationProvider.getInstance(engine.getLtkContext(), null).onDestroy();
    }

    /**
     * The SDK's place store and the search kit's data factory keep the first context they are
     * given: one an earlier test left or ended goes.
     */
    public static void forgetPlaceStore() throws ReflectiveOperationException {
        Field places = PlaceManager.class.getDeclaredField("instance");
        places.setAccessible(true);
        places.set(null, null);
        Field factory = PlaceUtil.class.getDeclaredField("dataFactoryInitialized");
        factory.setAccessible(true);
        factory.set(null, false);
    }

    public static void stop() {
        AppContext engine = AppContext.getInstance();
        if (engine.getLtkContext() != null) {
            LocationProvider.getInstance(engine.getLtkContext(), null).onDestroy();
        }
        engine.onExit();
        System.clearProperty(CredentialManager.SERVER_PROPERTY);
        try {
            forgetPlaceStore();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
