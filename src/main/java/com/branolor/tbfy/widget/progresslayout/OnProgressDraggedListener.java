/*
 * Callbacks for a horizontal progress drag: its start, each move, and its release.
 */
package com.branolor.tbfy.widget.progresslayout;

public interface OnProgressDraggedListener {

    void onProgressDraggStart();

    void onProgressDragging(float dx , long currentDuration);

    void onProgressDraggEnd(float dx,long currentDuration);
}
