/** Replacement (stubs/) for the unserved XPopup library: state of a popup view. */
package com.lxj.xpopup.enums;

public enum PopupStatus {
    Show, Showing, Dismiss, Dismissing
}
