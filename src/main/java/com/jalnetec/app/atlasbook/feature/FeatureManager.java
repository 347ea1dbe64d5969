package com.jalnetec.app.atlasbook.feature;

import com.evridor.common.FeatureManager.FeatureCode;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;
import com.evridor.common.internal.FeatureManagerImpl;
import com.jalnetec.app.atlasbook.core.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The older screens' feature checks. A feature is granted when the SDK's feature manager
 * ({@link com.evridor.common.FeatureManager}) supports its code: a default feature, or one the
 * licence server granted. A granted check calls the request
 * (or the callback) with {@link FeatureCallback#granted}; a refused one keeps the request pending
 * and reports {@link FeatureCallback#insufficientLicense}.
 */
public class FeatureManager {

    /** No option: the check runs without a prompt. */
    public static final int DEFAULT = 0;
    public static final int DEFAULT_OPTION = DEFAULT;

    /** Told when a feature is granted or taken away. */
    public abstract static class FeatureChangeListener {
        public abstract void onFeatureChange(boolean oldState, boolean featureON);
    }

    private static FeatureManager instance;

    private final Map listeners = new HashMap();
    private final Map states = new HashMap();
    private boolean statusListenerAdded;

    public static synchronized FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    private com.evridor.common.FeatureManager sdk() {
        LTKContext context = AppContext.getInstance().getEngine().getLtkContext();
        if (context == null) {
            return null;
        }
        com.evridor.common.FeatureManager manager = com.evridor.common.FeatureManager.getFeatureManager(context);
        synchronized (this) {
            if (!statusListenerAdded) {
                statusListenerAdded = true;
                manager.addFeatureStatusListener(new FeatureStatusListener() {
                    public void onFeaturesUpdated(List features) {
                        FeatureState.setFeatureList(features);
                        notifyChanges();
                    }
                });
            }
        }
        return manager;
    }

    /** Whether the SDK supports the feature of this code (the older codes are the server's). */
    public boolean isEnabled(String code) {
        com.evridor.common.FeatureManager manager = sdk();
        if (manager == null || code == null) {
            return false;
        }
        FeatureCode featureCode = ((FeatureManagerImpl) manager).toFeatureCode(code);
        return featureCode != null && manager.isSupported(featureCode);
    }

    public boolean isSupported(String code) {
        return isEnabled(code);
    }

    /** Whether the licence server sent a carrier subscription message: only with a granted list. */
    public boolean hasCsm() {
        return FeatureState.getFeatureList() != null && !FeatureState.getFeatureList().isEmpty();
    }

    public synchronized void registerListener(String code, FeatureChangeListener listener) {
        List list = (List) listeners.get(code);
        if (list == null) {
            list = new ArrayList();
            listeners.put(code, list);
        }
        list.add(listener);
        states.put(code, Boolean.valueOf(isEnabled(code)));
    }

    public synchronized void unregisterListener(String code, FeatureChangeListener listener) {
        List list = (List) listeners.get(code);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void notifyChanges() {
        List changed = new ArrayList();
        synchronized (this) {
            for (Iterator it = listeners.keySet().iterator(); it.hasNext();) {
                String code = (String) it.next();
                boolean old = Boolean.TRUE.equals(states.get(code));
                boolean now = isEnabled(code);
                if (old != now) {
                    states.put(code, Boolean.valueOf(now));
                    for (Iterator l = ((List) listeners.get(code)).iterator(); l.hasNext();) {
                        changed.add(new Object[] { l.next(), Boolean.valueOf(old), Boolean.valueOf(now) });
                    }
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            Object[] change = (Object[]) changed.get(i);
            ((FeatureChangeListener) change[0]).onFeatureChange(((Boolean) change[1]).booleanValue(),
                    ((Boolean) change[2]).booleanValue());
        }
    }

    /** Checks the feature and tells the request: granted, or refused (it then waits as pending). */
    public void request(String code, FeatureRequest request, int option, int promptOption) {
        if (isEnabled(code)) {
            FeatureState.setCurrentRequest(request);
            if (request != null) {
                request.onGranted(request);
            }
        } else {
            FeatureState.setPendingRequest(code, request);
            if (request != null) {
                request.onRefused(request);
            }
        }
    }

    /** The check of a screen: its callback hears the status; a granted one runs the request. */
    public void requestFeature(String code, FeatureRequest request, FeatureCallback prompt,
            FeatureCallback callback, boolean showProgress, FeatureRequest absorber) {
        if (prompt != null) {
            prompt.pre();
        }
        callback.pre();
        if (isEnabled(code)) {
            callback.post(request, FeatureCallback.granted);
        } else {
            FeatureState.setPendingRequest(code, absorber);
            callback.post(request, FeatureCallback.insufficientLicense);
        }
    }

    public void startFeature(String code, FeatureRequest request, FeatureCallback prompt,
            FeatureCallback callback, boolean showProgress, FeatureRequest absorber) {
        requestFeature(code, request, prompt, callback, showProgress, absorber);
    }

    /** Checks the feature for the regions: the first callback hears a grant, the second a refusal. */
    public void requestFeature(String code, FeatureCallback onGranted, boolean prompt,
            FeatureCallback onRefused, String[] regions) {
        check(code, onGranted, onRefused, regions);
    }

    public void checkFeatureWithPrompt(String code, FeatureCallback onGranted, boolean prompt,
            FeatureCallback onRefused, String[] regions) {
        check(code, onGranted, onRefused, regions);
    }

    public void requestDownload(String code, FeatureCallback onGranted, boolean prompt,
            FeatureCallback onRefused, String[] countries) {
        check(code, onGranted, onRefused, countries);
    }

    public void checkFeature(String code, FeatureCallback callback, String[] regions) {
        check(code, callback, callback, regions);
    }

    public void checkFeature(String code, FeatureCallback onGranted, int option, FeatureCallback onRefused) {
        check(code, onGranted, onRefused, null);
    }

    /** The last two callbacks hear a refusal, and an error if the check can't run. */
    public void checkFeature(String code, FeatureCallback onGranted, FeatureCallback onRefused,
            FeatureCallback onError) {
        if (sdk() == null) {
            onError.pre();
            onError.post(null, FeatureCallback.checkNetwork);
            return;
        }
        check(code, onGranted, onRefused, null);
    }

    private void check(String code, FeatureCallback onGranted, FeatureCallback onRefused, String[] regions) {
        if (regions != null && regions.length > 0) {
            FeatureState.setRegion(code, regions[0]);
        }
        if (isEnabled(code)) {
            onGranted.pre();
            onGranted.post(FeatureState.getCurrentRequest(), FeatureCallback.granted);
        } else {
            onRefused.pre();
            onRefused.post(FeatureState.getPendingRequest(), FeatureCallback.insufficientLicense);
        }
    }

    public FeatureRequest getPendingRequest() {
        return FeatureState.getPendingRequest();
    }

    /** Forgets the running and waiting requests. */
    public void reset() {
        FeatureState.reset();
    }
}
