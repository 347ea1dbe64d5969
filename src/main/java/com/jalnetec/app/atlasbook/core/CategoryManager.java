package com.jalnetec.app.atlasbook.core;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;

/**
 * The search categories of the older screens: a tree read from the app's category list
 * (code|name|parent code), the category chosen last, and the custom categories downloaded as
 * filesets (their names are kept in the settings' carousel list).
 */
public class CategoryManager {

    private final AppContext app;
    private CategoryNode root;
    private CategoryNode current;

    CategoryManager(AppContext app) {
        this.app = app;
    }

    public synchronized CategoryNode getRootCategory() {
        if (root == null) {
            root = new CategoryNode("", "", 0);
            String[] entries = app.getContext().getResources().getStringArray(R.array.atlas_categories);
            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].split("\\|", -1);
                CategoryNode parent = parts[2].length() == 0 ? root : root.find(parts[2]);
                parent.addChild(new CategoryNode(parts[0], parts[1], R.drawable.atlas_category));
            }
        }
        return root;
    }

    /** The category of the code, or null. */
    public CategoryNode findByCode(String code) {
        return code == null ? null : getRootCategory().find(code);
    }

    public CategoryNode findCategory(String code) {
        return findByCode(code);
    }

    public CategoryNode getCategory(String code) {
        return findByCode(code);
    }

    /** The main categories by their position (Integer keys from 0). */
    public Hashtable getMainCategories() {
        CategoryNode top = getRootCategory();
        Hashtable main = new Hashtable();
        for (int i = 0; i < top.getChildCount(); i++) {
            main.put(Integer.valueOf(i), top.getChild(i));
        }
        return main;
    }

    public Hashtable getCategories() {
        return getMainCategories();
    }

    /** Every category by its code. */
    public Hashtable getCategoryTable() {
        Hashtable table = new Hashtable();
        addAll(getRootCategory(), table);
        return table;
    }

    private static void addAll(CategoryNode node, Hashtable table) {
        for (int i = 0; i < node.getChildCount(); i++) {
            CategoryNode child = node.getChild(i);
            table.put(child.getCode(), child);
            addAll(child, table);
        }
    }

    /** The custom categories downloaded, each named by its code; with the main ones if asked. */
    public CategoryNode[] getCustomCategories(boolean customOnly) {
        String[] names = AppSettings.getInstance(app.getContext()).getCarouselItems();
        java.util.List list = new java.util.ArrayList();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].length() > 0 && findByCode(names[i]) == null) {
                list.add(new CategoryNode(names[i], names[i], R.drawable.atlas_category));
            }
        }
        if (!customOnly) {
            list.addAll(getMainCategories().values());
        }
        return (CategoryNode[]) list.toArray(new CategoryNode[list.size()]);
    }

    public synchronized CategoryNode getCurrentCategory() {
        return current != null ? current : getRootCategory();
    }

    public synchronized void setCurrentCategory(CategoryNode category) {
        current = category;
    }

    /** Forgets the category chosen last. */
    public synchronized void reset() {
        current = null;
    }
}
