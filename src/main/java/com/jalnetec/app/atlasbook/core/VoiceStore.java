package com.jalnetec.app.atlasbook.core;

import com.evridor.common.LTKContext;
import com.evridor.navigation.NavUtils;

import java.util.Iterator;

/**
 * The navigation voice's recorded clips, by name (e.g. "continue-on-road"), from the audio archive of the
 * app's locale (the first voice style it has).
 */
public class VoiceStore {

    private final AppContext core;

    VoiceStore(AppContext core) {
        this.core = core;
    }

    /** The clip's bytes, or null when the archive has no such clip. */
    public byte[] getVoiceData(String name) {
        LTKContext ltk = core.getEngine().getLtkContext();
        if (ltk == null) {
            return null;
        }
        Iterator styles = NavUtils.getAvailableAudioStyle(ltk).keySet().iterator();
        return styles.hasNext() ? NavUtils.getNavigationVoice(ltk, (String) styles.next(), name) : null;
    }
}
