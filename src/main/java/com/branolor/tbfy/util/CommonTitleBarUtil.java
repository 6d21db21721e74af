/*
 * Fades a title bar in as the user scrolls an ObservableScrollView or a RecyclerView. A Builder
 * registers the icons and text to tint, the text to fade in, the background view and the activity,
 * and attaches a scroll listener. Each scroll event passes an offset to alpha(), which turns it
 * into an opacity from 0 to 255. Tinted text and icons move from white toward black, the
 * background and the fade-in text become visible, and the status bar changes style when the bar
 * reaches full opacity or leaves it.
 */
package com.branolor.tbfy.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branolor.tbfy.widget.ObservableScrollView;

/**
 * 标题渐变
 */

public class CommonTitleBarUtil {
    private ImageView[] mAlphaImageViews;
    private TextView[] mAlphaTextViews;
    private TextView[] mTransparentTextViews;
    private View mAlphaBackgroudView;
    /**
     * Holds the status bar style last applied, so StatusBarUtil is called only when the style
     * changes. It starts as false, so the first event below full opacity counts as a change.
     */
    private boolean isWhiteStatusBarModel = false;
    private Activity mActivity;

    private int mAlpha = 0;
    /**
     * Running total of RecyclerView scroll deltas, needed because that listener only reports dy.
     * Every RecyclerView bound to this instance adds to the same total.
     */
    private int mScrollY = 0;


    private void alpha(int scroll) {
        int alphaOffset = 50;
        // The fade runs from 50px to the background view's height. With no background view the end
        // is 255, and a view that has not been measured yet (height 0) uses 500.
        int alphaHeight = mAlphaBackgroudView == null ? 255 : mAlphaBackgroudView.getMeasuredHeight();
        if (alphaHeight == 0) {
            alphaHeight = alphaOffset * 10;
        }
        if (scroll <= alphaOffset) {
            mAlpha = 0;
        } else if (scroll > alphaHeight) {
            mAlpha = 255;
        } else {
            // This line runs only when 50 < scroll <= alphaHeight, so the divisor is always
            // positive. Example: a height of 150 and a scroll of 100 give (50*255)/100 = 127.
            mAlpha = ((scroll - alphaOffset) * 255) / (alphaHeight - alphaOffset);
        }
        boolean whiteStatusBarModel;

        if (mAlpha <= 0) {
            whiteStatusBarModel = true;
            alphaTextViewColor(255, 255, 255);
            iconImageColorFilter(Color.parseColor("#ffffff"));
            alphaBackgroudViewColor(0, 255, 255, 255);
            transparentTextView(0);

        } else if (mAlpha >= 255) {
            whiteStatusBarModel = false;
            // At full opacity only the fade-in text changes here. The black text and icons and the
            // opaque white background are applied below when the style switches.
            transparentTextView(1);

        } else {
            whiteStatusBarModel = true;
            alphaTextViewColor(255 - mAlpha, 255 - mAlpha, 255 - mAlpha);
            iconImageColorFilter(Color.rgb(255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
            // The background uses mAlpha both as its opacity and as its grey level.
            alphaBackgroudViewColor(mAlpha, mAlpha, mAlpha, mAlpha);
            transparentTextView(mAlpha / 255f);
        }
        // Runs only when the bar moves into or out of full opacity. If the activity is null the
        // status bar call is skipped, but the stored style and the colours are still updated.
        if (whiteStatusBarModel != isWhiteStatusBarModel) {
            if (mActivity != null) {
                if (whiteStatusBarModel) {
                    StatusBarUtil.setTranslucentForImageView(mActivity, 0, null);
                } else {
                    StatusBarUtil.StatusBarLightMode(mActivity);
                }
            }
            isWhiteStatusBarModel = whiteStatusBarModel;
            if (!isWhiteStatusBarModel) {
                alphaTextViewColor(0, 0, 0);
                iconImageColorFilter(Color.parseColor("#000000"));
                alphaBackgroudViewColor(mAlpha, 255, 255, 255);

            }
        }
    }


    private void bindScrollView(ObservableScrollView scrollView) {
        scrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Uses the absolute scroll position, so no running total is kept for scroll views.
                alpha(scrollView.getScrollY());
            }
        });
    }

    private void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollY += dy;
                alpha(mScrollY);
            }
        });
    }


    private void alphaView(ImageView... imageView) {
        mAlphaImageViews = imageView;
    }


    private void alphaTextView(TextView... textViews) {
        mAlphaTextViews = textViews;
    }

    private void transparentTextView(TextView... textViews) {
        mTransparentTextViews = textViews;
    }

    private void alphaBackgroudView(View view) {
        this.mAlphaBackgroudView = view;
    }

    private void activity(Activity activity) {
        mActivity = activity;
        // The status bar is made translucent as soon as the activity is set, before any scrolling
        // happens.
        StatusBarUtil.setTranslucentForImageView(activity, 0, null);
    }

    private void alphaBackgroudViewColor(int alpha, int r, int g, int b) {
        if (mAlphaBackgroudView != null) {
            mAlphaBackgroudView.setBackgroundColor(Color.argb(alpha, r, g, b));
        }
    }


    private void alphaTextViewColor(int r, int g, int b) {
        if (mAlphaTextViews != null && mAlphaTextViews.length > 0) {
            int color = Color.rgb(r, g, b);
            for (TextView textView : mAlphaTextViews) {
                textView.setTextColor(color);
            }
        }
    }

    private void transparentTextView(float alpha) {
        if (mTransparentTextViews != null && mTransparentTextViews.length > 0) {
            for (TextView textView : mTransparentTextViews) {
                textView.setAlpha(alpha);
            }
        }
    }

    private void iconImageColorFilter(int color) {
        if (mAlphaImageViews != null && mAlphaImageViews.length > 0) {
            // SRC_ATOP paints the colour only over each icon's drawn pixels, so the icon keeps its
            // shape.
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            for (ImageView imageView : mAlphaImageViews) {
                imageView.setColorFilter(porterDuffColorFilter);
            }
        }
    }


    public static Builder getBuilder() {
        return new Builder();
    }


    public static class Builder {

        private CommonTitleBarUtil titleBarUtil;

        private Builder() {
            titleBarUtil = new CommonTitleBarUtil();
        }

        public Builder bindScrollView(ObservableScrollView scrollView) {
            titleBarUtil.bindScrollView(scrollView);
            return this;
        }

        public Builder bindRecyclerView(RecyclerView recyclerView) {
            titleBarUtil.bindRecyclerView(recyclerView);
            return this;
        }

        public Builder alphaImageView(ImageView... imageView) {
            titleBarUtil.alphaView(imageView);
            return this;
        }

        public Builder alphaTextView(TextView... textViews) {
            titleBarUtil.alphaTextView(textViews);
            return this;
        }

        public Builder transparentTextView(TextView... textViews) {
            // Fade-in text starts invisible and stays hidden until a scroll event raises its
            // alpha.
            if (textViews != null && textViews.length > 0) {
                for (TextView textView : textViews) {
                    textView.setAlpha(0);
                }
            }
            titleBarUtil.transparentTextView(textViews);
            return this;
        }


        public Builder alphaBackgroudView(View view) {
            titleBarUtil.alphaBackgroudView(view);
            return this;
        }

        public Builder activity(Activity activity) {
            titleBarUtil.activity(activity);
            return this;
        }

        /**
         * The scroll listener is attached when bindScrollView or bindRecyclerView is called, but
         * the views are read only when a scroll event arrives. All Builder calls therefore only
         * need to finish before the first scroll.
         */
        public CommonTitleBarUtil create() {
            return titleBarUtil;
        }
    }

}
