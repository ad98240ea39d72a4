// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry), written from this project's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
