package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evridor.common.plugin.LTKConfig;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.app.nexgen.resources.AppCallbacks;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.preference.Logger;
import com.jalnetec.app.nexgen.resources.preference.PreferenceStore;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    /** The values the engine stores, kept across "starts" as the app's preference file keeps them. */
    private final Map<String, Object> stored = new HashMap<String, Object>();

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, Map<String, Object> values) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
            if (m.getName().startsWith("put")) {
                values.put((String) args[0], args[1]);
                return null;
            }
            if (m.getName().startsWith("get") && args != null && args.length == 2) {
                return values.containsKey(args[0]) ? values.get(args[0]) : args[1];
            }
            Class<?> r = m.getReturnType();
            return r == boolean.class ? (Object) Boolean.FALSE : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : null;
        });
    }

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(answering(AppCallbacks.class, new HashMap<String, Object>()),
                answering(Logger.class, new HashMap<String, Object>()), answering(PreferenceStore.class, stored),
                new ApplicationContextHolder(app), new ApplicationScope(app),
                answering(LTKConfig.class, new HashMap<String, Object>()));
    }

    @After
    public void clearServer() {
        System.clearProperty(CredentialManager.SERVER_PROPERTY);
    }

    @Test
    public void theCredentialNamesTheServerSetting() {
        System.setProperty(CredentialManager.SERVER_PROPERTY, "127.0.0.1:4711");
        assertEquals("nexgen1.127.0.0.1:4711", CredentialManager.getInstance().getCredential(true));
        assertEquals("127.0.0.1:4711", AppContext.getInstance().getServer());
    }
}
