/*
 * Shows a category tree as three stacked ListViews inside a ViewFlipper, one for each level: root,
 * middle and leaf. The root list is filled once from the resource engine's category map. Choosing
 * a root item that has children fills the middle list from those children and slides to it, and a
 * middle item with children fills the leaf list the same way. A childless item becomes the
 * selection through applySelection, which fires the trigger only while notifyOnSelect is true.
 * restoreSelection replays those clicks level by level with notifyOnSelect turned off, and goBack
 * and goToRoot slide back toward the root list.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.jalnetec.app.atlasbook.category.CategoryNode;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CategoryBoard extends ViewFlipper {
    /**
     * These are child indices in the flipper, and they hold only because the constructor adds the
     * root, middle and leaf lists in that order.
     */
    private static final int       LEVEL_LEAF   = 2;

    private static final int       LEVEL_MIDDLE = 1;

    private static final int       LEVEL_ROOT   = 0;

    /**
     * Root-level nodes copied from the resource engine's map; restoreSelection casts its keys to
     * Integer and uses them as list positions.
     */
    Hashtable                      rootItems     = new Hashtable();

    /**
     * The middle node the leaf list was last built from; onMidItemClick compares it by identity so
     * it can skip rebuilding when the same node is chosen again.
     */
    private CategoryNode           currentCategory;

    private CategoryAdapter        leafAdapter;

    private ListView               leafList;

    private CategoryAdapter        midAdapter;

    private CategoryAdapter        rootAdapter;
    /**
     * Told about root clicks and childless middle clicks, and told (null, null) by reset.
     */
    CategorySelectedListener       categorySelectedListener;
    private String                 selectedName;
    private int                    selectedIndex;

    private CategoryTrigger        trigger;
    private CategoryNode           selectedCategory;
    Context                        context;
    ListView                       rootList, midList;
    private Animation              slideInLeft, slideInRight, slideOutRight, slideOutLeft;
    /**
     * Starts false, so the trigger stays silent until setNotifyOnSelect(true) or restoreSelection
     * sets it; restoreSelection also clears it around each replayed click.
     */
    private boolean                notifyOnSelect;
    
    /**
     * Position-keyed children of the current root and middle nodes. Both maps are reused and
     * cleared on each rebuild, and restoreSelection reads them right after its replayed clicks
     * fill them.
     */
    Hashtable midItems;
    Hashtable leafItems;
    
    private FrameLayout.LayoutParams itemLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    
    public CategoryBoard(Context context) {
        super(context);
        this.context = context;
        rootList = new ListView(context);
        midList = new ListView(context);
        leafList = new ListView(context);
        rootList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        midList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        leafList.setCacheColorHint(android.graphics.Color.TRANSPARENT);
       
        rootList.setVerticalScrollBarEnabled(false);
        midList.setVerticalScrollBarEnabled(false);
        leafList.setVerticalScrollBarEnabled(false);
        
        this.addView(rootList, itemLayoutParams);
        this.addView(midList, itemLayoutParams);
        this.addView(leafList, itemLayoutParams);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);   
       
        slideInLeft = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        slideInRight = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
        slideOutRight = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
        slideOutLeft = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
        
        // This must run after the resource engine has loaded its categories; a null map aborts
        // construction with a RuntimeException.
        Map categories = AppContext.getInstance(context).getResourceEngine().getCategories();
        midItems = new Hashtable();
        leafItems = new Hashtable();

        if (categories == null) {
            throw new RuntimeException("Resource engine not inited , use Category Board view after it started!");
        }
        rootItems.putAll(categories);

        // This runs before the click listeners are attached and before any listener can be
        // registered, so here it only shows and fills the root list.
        this.reset();


        // Each list gets its own click and key listener, each constructed with this board.
        rootList.setOnItemClickListener(new RootItemClickListener(this));
        rootList.setOnKeyListener(new RootKeyListener(this));
        midList.setOnItemClickListener(new MidItemClickListener(this)); 
        midList.setOnKeyListener(new MidKeyListener(this));
        leafList.setOnItemClickListener(new LeafItemClickListener(this));
        leafList.setOnKeyListener(new LeafKeyListener(this));
    }

    /**
     * Records the chosen node as the current selection and focuses its view. The trigger fires
     * only when notifyOnSelect is true and a trigger is set, so selections made while
     * restoreSelection has the flag cleared do not fire it.
     */
    final void applySelection(View v, CategoryNode node, int level, int index) {
        selectedName = node.getName();
        selectedCategory = node;
        selectedIndex = level;
        v.requestFocus();

        if (notifyOnSelect && trigger != null) {
            trigger.onTrigger();
        }
    }

   /**
    * Rebuilds the leaf list from the node's children, keyed 0 to count-1 in child order, with a
    * fresh adapter each time. If nothing is selected afterwards, position 0 is selected so key
    * navigation starts at the top.
    */
   private void populateLeafList(CategoryNode category) {
        int count = category.getChildCount();

        leafItems.clear();
        for (int i = 0; i < count; ++i) {
        	CategoryNode index = category.getChild(i);
        	leafItems.put(i, index);
        }
        leafAdapter = new CategoryAdapter(this, leafItems);
        leafList.setAdapter(leafAdapter);

        if (leafList.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            leafList.setSelection(0);
        }
    }

    /**
     * Does the same rebuild as populateLeafList for the middle list, but does not force a
     * selection.
     */
    private void populateMidList(CategoryNode category) {
        int count = category.getChildCount();

        midItems.clear();
        for (int i = 0; i < count; ++i) {
        	CategoryNode index = category.getChild(i);
        	midItems.put(i, index);
        }
        midAdapter = new CategoryAdapter(this, midItems);
        midList.setAdapter(midAdapter);
    }

    /**
     * Wraps the fixed rootItems map in a new adapter. It is called from reset, so each reset
     * rebuilds the root list.
     */
    private void populateRootList() {
        rootAdapter = new CategoryAdapter(this, rootItems);
        rootList.setAdapter(rootAdapter);

        if (rootList.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            rootList.setSelection(0);
        }
    }

    
    /**
     * A middle node with children opens the leaf level with the same forward animations as the
     * root level, and the leaf list is rebuilt only when the chosen node differs from last time. A
     * childless node becomes the selection at LEVEL_MIDDLE and is reported to the listener.
     */
    protected void onMidItemClick(View v, CategoryNode node, int index) {
    	
        if (node.getChildCount() > 0) {
            if (currentCategory != node) {
                populateLeafList(node);
                currentCategory = node;
            }
            this.setInAnimation(slideInLeft); 
            this.setOutAnimation(slideOutLeft);
            this.setDisplayedChild(LEVEL_LEAF);
        } else {
            applySelection(v, node, LEVEL_MIDDLE, index);
            if(null != categorySelectedListener)
            {
                categorySelectedListener.onCategorySelected(v,node);
            }
        }
    }
    
    /**
     * Rebuilds the flipper state for a saved node by replaying item clicks from the root down,
     * reading depth from the parent chain. A node whose grandparent is null is matched in the root
     * list by name and code. A node whose great-grandparent is null is reached through its parent
     * in the root list. One level deeper goes root, then middle, then leaf. Each click runs with
     * notifyOnSelect false, and the flag is set back to true afterwards. A null or parentless node
     * only sets notifyOnSelect to true, and deeper nodes change nothing.
     */
    public void restoreSelection(CategoryNode node)
    {
        if(node != null && node.getParent() != null)
        {
            // the node is in the second level
            if(node.getParent().getParent() == null)
            {
                Set keySet = rootItems.keySet();
                for(Iterator it = keySet.iterator();it.hasNext();)
                {
                    Integer pos = (Integer)it.next();
                    CategoryNode n = (CategoryNode)rootItems.get(pos);
                    if(n.getName().equalsIgnoreCase(node.getName()) && n.getCode().equalsIgnoreCase(node.getCode()))
                    {
                        notifyOnSelect = false;
                        // performItemClick fires the list's item-click listener with a freshly
                        // built row view, and pos serves as both the position and the id.
                        rootList.performItemClick(rootList.getAdapter().getView(pos, null,rootList),pos, pos);
                        notifyOnSelect = true;
                        rootList.setSelection(pos);
                        break;
                    }
                }
            }
            else
            {
                if(node.getParent().getParent().getParent() == null)
                {
                    Set keySet = rootItems.keySet();
                    for(Iterator it = keySet.iterator();it.hasNext();)
                    {
                        Integer pos = (Integer)it.next();
                        CategoryNode n = (CategoryNode)rootItems.get(pos);
                        
                        // Parents are matched by trimmed code, ignoring case; the click fills
                        // midItems, which the next loop searches.
                        if(node.getParent().getCode().trim().equalsIgnoreCase(n.getCode().trim()))
                        {
                            notifyOnSelect = false;
                            rootList.performItemClick(rootList.getAdapter().getView(pos, null,rootList),pos, pos);
                            notifyOnSelect = true;
                            break;
                        }
                    }
                    Set midSet = midItems.keySet();
                    for(Iterator it = midSet.iterator(); it.hasNext();)
                    {
                        Integer pos = (Integer)it.next();
                        CategoryNode n = (CategoryNode)midItems.get(pos);
                        // At this level the node itself is matched by name alone.
                        if(n.getName().equalsIgnoreCase(node.getName()))
                        {
                            notifyOnSelect = false;
                            midList.performItemClick(midList.getAdapter().getView(pos, null,midList),pos, pos);
                            notifyOnSelect = true;
                            midList.setSelection(pos);
                            break;
                        }
                    }
                }
                else
                    if(node.getParent().getParent().getParent().getParent() == null)
                    {
                        Set keySet = rootItems.keySet();
                        for(Iterator it = keySet.iterator();it.hasNext();)
                        {
                            Integer pos = (Integer)it.next();
                            CategoryNode n = (CategoryNode)rootItems.get(pos);
                            
                            // The grandparent is found in the root list, the parent in the middle
                            // list, and then the node by name in the leaf list; each click fills
                            // the map the next loop reads.
                            if(node.getParent().getParent().getCode().trim().equalsIgnoreCase(n.getCode().trim()))
                            {
                                notifyOnSelect = false;
                                rootList.performItemClick(rootList.getAdapter().getView(pos, null,rootList),pos, pos);
                                notifyOnSelect = true;
                                break;
                            }
                        }
                        Set midSet = midItems.keySet();
                        for(Iterator it = midSet.iterator(); it.hasNext();)
                        {
                            Integer pos = (Integer)it.next();
                            CategoryNode n = (CategoryNode)midItems.get(pos);
                            if(node.getParent().getCode().trim().equalsIgnoreCase(n.getCode().trim()))
                            {
                                notifyOnSelect = false;
                                midList.performItemClick(midList.getAdapter().getView(pos, null,midList),pos, pos);
                                notifyOnSelect = true;
                                break;
                            }
                        }
                        
                        Set leafSet = leafItems.keySet();
                        for(Iterator it = leafSet.iterator(); it.hasNext();)
                        {
                            Integer pos = (Integer)it.next();
                            CategoryNode n = (CategoryNode)leafItems.get(pos);
                            if(n.getName().equalsIgnoreCase(node.getName()))
                            {
                                notifyOnSelect = false;
                                leafList.performItemClick(leafList.getAdapter().getView(pos, null,leafList),pos, pos);
                                notifyOnSelect = true;
                                leafList.setSelection(pos);
                                break;
                            }
                        }
                    }
            }
        }
        else
        {
            notifyOnSelect = true;
        }
        
    }
    
    void setNotifyOnSelect(boolean value)
    {
        notifyOnSelect = value;
    }
    
    /**
     * True while the middle or leaf list is shown.
     */
    public boolean hasPreviousLevel() {
        return (getDisplayedChild() > LEVEL_ROOT);
    }

    /**
     * Steps one level back with the backward slide animations; at the root level dstChild is -1
     * and nothing happens.
     */
    public void goBack() {
        int child = getDisplayedChild();
        int dstChild = child - 1;

        if (dstChild >= LEVEL_ROOT) {
            this.setOutAnimation(slideOutRight);
            this.setInAnimation(slideInRight); 
            this.setDisplayedChild(dstChild);
        }
    }

    /**
     * The listener is told about every root click, including ones that only open the middle level.
     * A root node with children rebuilds the middle list every time, with no reuse check like the
     * leaf level's, and slides to it; a childless root node becomes the selection.
     */
    protected void onRootItemClick(View v, CategoryNode node, int index) {
        
        if(null != categorySelectedListener)
        {
            categorySelectedListener.onCategorySelected(v,node);
        }
        
        if (node.getChildCount() > 0) {
            populateMidList(node);
            this.setInAnimation(slideInLeft);
            this.setOutAnimation(slideOutLeft);
            this.setDisplayedChild(LEVEL_MIDDLE);
        } else {
            applySelection(v, node, LEVEL_ROOT, index);
        }
    }

    public String getSelectedName() {
        return selectedName;
    }

    public CategoryNode getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Each goBack lowers the displayed child by one, so the loop ends after at most two steps.
     */
    public void goToRoot() {
        while (hasPreviousLevel()) {
            goBack();
        }
    }

    /**
     * Shows the root list and clears the selected name and index. A registered listener gets
     * (null, null), and selectedCategory is cleared only inside that branch. The root adapter is
     * rebuilt last.
     */
    public void reset() {
        this.setDisplayedChild(LEVEL_ROOT);
        selectedName = "";
        if(null != categorySelectedListener)
        {
            categorySelectedListener.onCategorySelected(null,null);
            selectedCategory = null;
        }
        selectedIndex = 0;

        populateRootList();
    }

    boolean isNotifyOnSelect()
    {
        return notifyOnSelect;
    }
    
    /**
     * Register a callback to be invoked when a category has been selected.
     * 
     * @param listener
     *            The callback that will be invoked.
     */
    public void setOnCategorySelectedListener(CategorySelectedListener listener) {
        categorySelectedListener = listener;
    }

    /**
     * Fired from applySelection while notifyOnSelect is true.
     */
    public void setTrigger(CategoryTrigger trigger) {
        this.trigger = trigger;
    }
}
