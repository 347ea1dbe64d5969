package com.jalnetec.app.atlasbook.search;

/**
 * Past the last cached airport: the airport lookup answers all its airports at once, so there is
 * no further page; the list says so.
 */
class RefreshListTask implements Runnable {
    private final AirportResultList list;

    RefreshListTask(AirportResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.hasMore = false;
        list.updateControls();
        list.showDialog(3927451);
    }
}
