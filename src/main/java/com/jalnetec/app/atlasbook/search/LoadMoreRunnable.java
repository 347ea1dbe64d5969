package com.jalnetec.app.atlasbook.search;

/**
 * Past the last cached address: a geocode answers all its addresses at once, so there is no further
 * page; the list says so.
 */
class LoadMoreRunnable implements Runnable {
    private final AddressResultList list;

    LoadMoreRunnable(AddressResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.hasMore = false;
        list.updateNavButtons();
        list.showDialog(3927452);
    }
}
