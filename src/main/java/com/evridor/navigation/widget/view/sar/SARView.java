/*
 * Road-sign widget contract: loads a sign's image and links back to its presenter.
 */
package com.evridor.navigation.widget.view.sar;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.widget.view.Widget;

interface SARView extends Widget {
    void loadSAR(RoadSignInformation roadSignInfo);

    void setSARPresenter(SARPresenter presenter);
}
