/** Replacement (stubs/) for the unserved StatusLayoutManager library: clicks on the empty/error (retry) views. */
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    /** Clicks in a custom status layout; none is built here, so this is not called. */
    void onCustomerChildClick(View view);
}
