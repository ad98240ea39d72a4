// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written from this project's callers.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An item whose sub-items BaseQuickAdapter.expand inserts after it.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null)
            subItems = new ArrayList<>();
        subItems.add(subItem);
    }
}
