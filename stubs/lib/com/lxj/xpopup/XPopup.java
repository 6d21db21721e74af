/** Replacement (stubs/) for the unserved XPopup library: entry point that shows a custom popup over an activity and dismisses the one shown there. */
package com.lxj.xpopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class XPopup {
    private final Context mContext;
    private BasePopupView mPopup;
    private XPopupCallback mCallback;

    private XPopup(Context context) {
        mContext = context;
    }

    public static XPopup get(Context context) {
        return new XPopup(context);
    }

    public XPopup asCustom(BasePopupView popupView) {
        mPopup = popupView;
        return this;
    }

    public XPopup setPopupCallback(XPopupCallback callback) {
        mCallback = callback;
        return this;
    }

    public void show() {
        if (mPopup != null) mPopup.show(mCallback);
    }

    /** Dismisses the popup shown last over this context's activity. */
    public void dismiss() {
        Context context = mContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return;
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof BasePopupView) {
                ((BasePopupView) content.getChildAt(i)).dismiss();
                return;
            }
        }
    }
}
