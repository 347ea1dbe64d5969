package com.jalnetec.app.atlasbook.search;

/**
 * Past the last cached station: the fuel search answers its stations in one page, so there is no
 * further one; the list says so.
 */
class GasRefreshRunnable implements Runnable {
    private final GasResultList list;

    GasRefreshRunnable(GasResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.hasMore = false;
        list.updateButtons();
        list.showDialog(3927453);
    }
}
