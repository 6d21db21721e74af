/** Replacement (stubs/) for the unserved SmartRefreshLayout library: the layout as seen by listeners and creators. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources: [0] header/footer background, [1] their text. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
