/** Replacement (stubs/) for the unserved StatusLayoutManager library: swaps a content view in its parent (same index and layout params) with loading, empty and error views. */
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class StatusLayoutManager {
    private final View mContent;
    private final OnStatusChildClickListener mListener;
    private View mLoading, mEmpty, mError;
    private View mCurrent;

    private StatusLayoutManager(Builder builder) {
        mContent = builder.mContent;
        mCurrent = mContent;
        mListener = builder.mListener;
    }

    public void showLoadingLayout() {
        if (mLoading == null) mLoading = statusView("加载中...", false);
        show(mLoading);
    }

    public void showEmptyLayout() {
        if (mEmpty == null) mEmpty = statusView("暂无数据", true);
        show(mEmpty);
    }

    public void showErrorLayout() {
        if (mError == null) mError = statusView("加载失败，点击重试", true);
        show(mError);
    }

    public void showSuccessLayout() {
        show(mContent);
    }

    private void show(View view) {
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        if (view == mCurrent || parent == null) return;
        int index = parent.indexOfChild(mCurrent);
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, view == mContent ? lp : copy(lp));
        mCurrent = view;
    }

    /** A copy of the content's params (their own-type copy constructor), since some parents keep state in them. */
    private static ViewGroup.LayoutParams copy(ViewGroup.LayoutParams lp) {
        try {
            return lp.getClass().getConstructor(lp.getClass()).newInstance(lp);
        } catch (Exception e) {
            return new ViewGroup.LayoutParams(lp);
        }
    }

    /**
     * Each status view is a bare centred TextView and the whole view takes clicks; the library's
     * default layouts have an image and a separate retry button, and only that button triggers the
     * callbacks.
     */
    private View statusView(String text, boolean clickable) {
        final TextView view = new TextView(mContent.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        if (clickable) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null) return;
                    if (v == mEmpty) mListener.onEmptyChildClick(v);
                    else mListener.onErrorChildClick(v);
                }
            });
        }
        return view;
    }

    public static class Builder {
        private final View mContent;
        private OnStatusChildClickListener mListener;

        public Builder(View contentLayout) {
            mContent = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            mListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
