/*
 * Contract GridMenuPresenter drives: animated or instant show and hide, plus loading navigation
 * and app entry lists.
 */
package com.evridor.navigation.widget.view.menu2;

import com.evridor.navigation.widget.view.Widget;

import java.util.List;

interface MenuView extends Widget {
    void hide(boolean animated);

    void loadAppData(List list);

    void loadNavData(List list);

    void setGridflowMenuPresenter(GridMenuPresenter gridMenuPresenter);

    void show(boolean animated);
}
