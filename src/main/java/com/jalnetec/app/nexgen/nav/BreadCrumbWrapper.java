/*
 * Adapts a map-model rectangle to the navigation widget's bread-crumb interface, forwarding
 * removal and visibility changes to the wrapped rectangle.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.model.Rectangle2D;
import com.evridor.navigation.widget.map.NavBreadCrumb;

public class BreadCrumbWrapper implements NavBreadCrumb {
    private final Rectangle2D rectangle;

    public BreadCrumbWrapper(Rectangle2D pRectangle) {
        this.rectangle = pRectangle;
    }

    @Override
    public void remove() {
        this.rectangle.remove();
    }

    @Override
    public NavBreadCrumb setVisible(boolean visible) {
        this.rectangle.setVisible(visible);
        return this;
    }
}
