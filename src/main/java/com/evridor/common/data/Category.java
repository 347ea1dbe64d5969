package com.evridor.common.data;

import com.evridor.common.LTKObject;

/**
 * A category of a place: a code and its display name. It wraps a
 * {@link com.jalnetec.nb.data.Category}.
 */
public class Category implements LTKObject {

    private final com.jalnetec.nb.data.Category internalCategory;

    /**
     * @param internalCategoryObject a navbuilder Category; anything else throws
     *        ClassCastException
     */
    public Category(Object internalCategoryObject) {
        internalCategory = (com.jalnetec.nb.data.Category) internalCategoryObject;
    }

    public Category(String code, String name) {
        internalCategory = new com.jalnetec.nb.data.Category(code, name);
    }

    public Object getInternalObject() {
        return internalCategory;
    }

    public String getCode() {
        return internalCategory.getCode();
    }

    public String getName() {
        return internalCategory.getName();
    }
}
