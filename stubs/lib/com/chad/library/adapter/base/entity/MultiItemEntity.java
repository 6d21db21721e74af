/** Replacement (stubs/) for the unserved BaseRecyclerViewAdapterHelper library: an item that names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
