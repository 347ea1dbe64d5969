package com.jalnetec.app.atlasbook;

import com.jalnetec.app.atlasbook.commonui.WizardSlot;
import com.jalnetec.app.atlasbook.commonui.WizardView;

/** The wizard slots the older screens share, the open wizard's view and the navigation status. */
public final class AppGlobals {

    public static WizardSlot searchSlot;
    public static WizardSlot placeSlot;
    public static WizardSlot routeStartSlot;
    public static WizardSlot routeEndSlot;
    public static WizardView activeWizardView;
    public static byte navigationStatus;

    private AppGlobals() {
    }
}
