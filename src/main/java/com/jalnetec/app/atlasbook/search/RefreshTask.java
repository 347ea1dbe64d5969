package com.jalnetec.app.atlasbook.search;

/**
 * Past the last cached theater: the theater search answers its theaters in one page, so there is no
 * further one; the list says so.
 */
class RefreshTask implements Runnable {
    private final TheaterResultList list;

    RefreshTask(TheaterResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        list.hasMore = false;
        list.updatePaging();
        list.showDialog(3927452);
    }
}
