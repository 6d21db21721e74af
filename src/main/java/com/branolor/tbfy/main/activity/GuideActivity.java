/*
 * Two-page introduction pager with a dot indicator. As the user swipes away from page 0, the
 * indicator fades out, and on page 1 it is hidden. Every touch first goes through a gesture
 * detector. On page 1 a horizontal fling to the left ends the tour: it starts the main screen and
 * then the splash login screen, and closes this one. Back moves one page backward before leaving.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.user.fragment.ScreenSlideFragment;

/**
 * 必须处理的就是，页面的切换
 */
public class GuideActivity extends BaseActivity {
    /**
     * Both the adapter's page count and the page-1 checks assume exactly two pages.
     */
    static final int NUM_PAGES = 2;
    private GestureDetector gestureDetector;
    /**
     * Updated in onPageSelected and read by onFling to decide whether the fling gesture should
     * act.
     */
    private int currentItem;
    /**
     * Minimum horizontal distance for a fling. It is never assigned here, so it stays 0.
     */
    private int flaggingWidth;
    @BindView(R.id.pager)
    ViewPager pager;
    private PagerAdapter pagerAdapter;
    @BindView(R.id.dots_indicator)
    DotsIndicator mIndicatorLayout;
    // 上一次滑动的位置
    private int mPreviousPosition;
    // 是否向左侧滑动
    private boolean mViewPagerScrollingLeft;
    // 上一次滑动的偏移量
    private float mPreviousPositionOffset;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());
        //GestureDetector this关键字捕捉手势
        this.gestureDetector = new GestureDetector(this, new GuideViewTouch());
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages alive, so swiping back and forth never rebuilds them.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Leftward means the offset grows while the position stays the same, or the offset
                // drops because the position has moved to the next page. For example, position 0
                // with an offset going from 0.3 to 0.5 counts as leftward.
                if ((positionOffset > mPreviousPositionOffset && position == mPreviousPosition) ||
                        (positionOffset < mPreviousPositionOffset && position > mPreviousPosition)
                ) {
                    mViewPagerScrollingLeft = true;
                } else if (positionOffset < mPreviousPositionOffset) {
                    mViewPagerScrollingLeft = false;
                }
                mPreviousPositionOffset = positionOffset;
                mPreviousPosition = position;
                // On page 0 the alpha follows 1 - offset in either direction. An offset of 0.25
                // gives 0.75, and the indicator is fully transparent as page 1 settles.
                if (position == 0 && mViewPagerScrollingLeft) {
                    mIndicatorLayout.setAlpha(1 - positionOffset);
                } else if (position == 0 && !mViewPagerScrollingLeft) {
                    mIndicatorLayout.setAlpha(1 - positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentItem is stored for onFling, and the indicator is hidden only on the last
                // page.
                currentItem = position;
                if (position == 1) {
                    mIndicatorLayout.setVisibility(View.GONE);
                } else {
                    mIndicatorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIndicatorLayout.setViewPager(pager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //把捕捉下的手势交给gestureDetector去处理 //没有手势返回false
        if (gestureDetector.onTouchEvent(ev)) {
            //当做手势捕捉时，系统消费不再给控件点击事件，cancle带走之前的动作
            //因为切换了页面，不会再接收消息了
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    private class GuideViewTouch extends GestureDetector.SimpleOnGestureListener {
        //快速滑动 做手势判断
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //第一页
            if (currentItem != 1) {
                //第一页的手势可以交给view去处理
                return false;
            }

            //上下滑不处理 不影响viewpager切换
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                if (e1.getX() - e2.getX() <= -flaggingWidth || e1.getX() - e2.getX() >= flaggingWidth) {
                    //向左侧滑动
                    if (e1.getX() - e2.getX() >= flaggingWidth) {
                        endTutorial();
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Basic pager adapter
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page index is passed to the fragment so it can pick its own content.
            return ScreenSlideFragment.newInstance(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }


    /**
     * viewpager结束后 直接跳转或者去到登录页面
     */
    public void endTutorial() {
        // MainActivity is started first, and the splash screen starts on top of it, so leaving the
        // splash screen returns to the main screen.
        MainActivity.startActivity(this);
        UserSplashActivity.startActivity(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On page 1, back returns to page 0 instead of closing the activity.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            // Removes the page listener added in initView; the null check guards against the pager
            // field having already been cleared.
            pager.clearOnPageChangeListeners();
        }
    }
}
