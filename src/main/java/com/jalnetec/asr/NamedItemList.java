package com.jalnetec.asr;

import java.util.Vector;

import ltk.sdk.AsrResult;
import ltk.sdk.NamedItem;
import ltk.sdk.NamedItemSet;

/**
 * A named item list.
 */
public class NamedItemList extends AsrResult implements NamedItemSet {

    private final String name;
    /**
     * May be null, which is treated as an empty set. The vector is held by reference, so later
     * changes to it show through.
     */
    private final Vector items;
    private final int kind;
    private final String label;
    private final String description;

    /**
     * Initializes a new instance of NamedItemList.
     * 
     * @param name the name of this named-item set
     * @param items the items of this named-item set
     * @param kind the kind of this named-item set
     * @param label the name list label
     * @param description the name list description
     */
    public NamedItemList(String name, Vector items, int kind, String label, String description) {
        this.name = name;
        this.items = items;
        this.kind = kind;
        this.label = label;
        this.description = description;
    }

    /**
     * @see NamedItemSet#getItem(int)
     */
    @Override
    public NamedItem getItem(int index) {
        // Null for any index when items is null. Otherwise, out-of-range indices throw
        // ArrayIndexOutOfBoundsException.
        return (this.items != null) ? (NamedItem)this.items.elementAt(index) : null;
    }

    /**
     * @see NamedItemSet#getItemCount()
     */
    @Override
    public int getItemCount() {
        // 0 when items is null.
        return (this.items != null) ? this.items.size() : 0;
    }

    /**
     * @see NamedItemSet#getKind()
     */
    @Override
    public int getKind() {
        return this.kind;
    }

    /**
     * @see NamedItemSet#getName()
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * @see NamedItemSet#getLabel()
     */
    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * @see NamedItemSet#getDescription()
     */
    @Override
    public String getDescription() {
        return this.description;
    }

    /**
     * The completion code is the set's kind.
     */
    @Override
    public int getCompletionCode() {
        return this.kind;
    }

    @Override
    public int getResultCount() {
        return getItemCount();
    }
}
