/** Replacement (stubs/) for the unserved XPopup library: listener for a draggable popup container. */
package com.lxj.xpopup.interfaces;

public interface OnDragChangeListener {
    void onRelease();

    void onDragChange(int dy, float scale, float fraction);
}
