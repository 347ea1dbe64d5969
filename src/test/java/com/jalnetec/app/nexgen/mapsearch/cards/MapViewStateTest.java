package com.jalnetec.app.nexgen.mapsearch.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The controller's map view states: a traffic incident tapped on the main view opens the traffic
 * detail state, which shows the panel and takes the footer's buttons while it is up (JOBS 12).
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewStateTest {
    /** The traffic panel (widget.TrafficDetailPanel) as far as the states reach it. */
    static class Panel extends DetailPanelBase {
        boolean open;
        boolean expanded;
        TrafficIncident incident;

        public void show() {
            setExpanded(true);
            open = true;
        }

        public void showIncident(TrafficIncident incident, boolean isOffRoute) {
            this.incident = incident;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void hide() {
            setExpanded(false);
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public TrafficIncident getIncident() {
            return incident;
        }

        public int getDetailCount() {
            return 0;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /** The footer (widget.FooterWrapper): whether its buttons take taps. */
    static class Footer implements FooterView {
        boolean enabled = true;

        public void updateFooter() {
        }

        public void setFooterListener(DetailView2 listener) {
        }

        public void setFooterVisible(boolean visible) {
        }

        public void setMenuVisible(boolean visible) {
        }

        public boolean isMenuVisible() {
            return false;
        }

        public boolean isFooterVisible() {
            return true;
        }

        public void reset() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isActive() {
            return enabled;
        }
    }

    @Test
    public void tappedIncidentOpensTrafficDetailAndClosingGoesBackToTheMainView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationCallbacks app = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        SearchControllerImpl controller = new SearchControllerImpl(activity, app, null, null);
        Panel panel = new Panel();
        Footer footer = new Footer();
        controller.addCallbacks((DetailPanelBase) panel);
        controller.addCallbacks((FooterView) footer);
        controller.startSearch();
        assertTrue(controller.isMainViewShown());

        // the bubble shown last names the incident; the tap on it opens it
        TrafficIncident incident = new TrafficIncident(2, 1000000000L, 1000003600L, "Accident", "Harbor Rd",
                new Coordinates(47.109, -122.2));
        controller.trafficIncident = incident;
        new TrafficIncidentClickListener(controller).onTrafficIncidentClick(47.109, -122.2);
        assertTrue(controller.isTrafficDetailShown());
        assertTrue(panel.isOpen());
        assertEquals(incident, panel.getModel());
        assertFalse(footer.enabled);

        controller.closeTrafficDetail();
        assertTrue(controller.isMainViewShown());
        assertFalse(panel.isOpen());
        assertTrue(footer.enabled);
    }
}
