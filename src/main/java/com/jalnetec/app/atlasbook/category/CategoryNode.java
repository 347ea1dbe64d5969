package com.jalnetec.app.atlasbook.category;

import java.util.Vector;

/** A search category: its server code, name, the label a list shows, its icon and sub-categories. */
public class CategoryNode {

    private String code = "";
    private String name = "";
    private String label;
    private int icon;
    private CategoryNode parent;
    private final Vector children = new Vector();

    public CategoryNode() {
    }

    public CategoryNode(String code, String name, int icon) {
        this.code = code;
        this.name = name;
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The label a list shows: set by the list, else the name. */
    public String getLabel() {
        return label != null ? label : name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDisplayName() {
        return getLabel();
    }

    public int getIcon() {
        return icon;
    }

    public CategoryNode getParent() {
        return parent;
    }

    public void addChild(CategoryNode child) {
        child.parent = this;
        children.addElement(child);
    }

    public int getChildCount() {
        return children.size();
    }

    public CategoryNode getChild(int index) {
        return (CategoryNode) children.elementAt(index);
    }

    /** The node a category board selects to show this category. */
    public CategoryNode getSelection() {
        return this;
    }

    /** This node or the one below it with the code, or null. */
    public CategoryNode find(String wanted) {
        if (code.equals(wanted)) {
            return this;
        }
        for (int i = 0; i < children.size(); i++) {
            CategoryNode found = getChild(i).find(wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public String toString() {
        return getLabel();
    }
}
