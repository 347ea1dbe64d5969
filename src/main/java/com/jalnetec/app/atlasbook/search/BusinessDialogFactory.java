package com.jalnetec.app.atlasbook.search;

/** The place list's dialogs, as every result list has them. */
class BusinessDialogFactory extends SearchDialogFactory {
    protected final BusinessResultList list;

    BusinessDialogFactory(BusinessResultList list) {
        super(list);
        this.list = list;
    }
}
