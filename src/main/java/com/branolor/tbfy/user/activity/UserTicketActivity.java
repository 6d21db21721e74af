/*
 * Shows the user's tickets in two swipeable tabs, not yet consumed and consumed, each backed by a
 * ticket-list fragment built with its status constant. The title array sets both the tab strip
 * entries and the fragment array size. CommonUtil links the pager and the tab layout so selecting
 * one moves the other.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.entity.CommonTabEntity;
import com.branolor.tbfy.main.adapter.SimpleFragmentPageAdapter;
import com.branolor.tbfy.user.fragment.ArticleTicketFragment;
import com.branolor.tbfy.util.CommonUtil;

import java.util.ArrayList;

/**
 * 票
 */
public class UserTicketActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Order matters: indexes 0 and 1 must match the fragments filled in initView; a third title
     * would add a tab but leave its fragment slot null.
     */
    private String[] tabTitles = {"待消费", "已消费"};

    @Override
    protected int getLayoutId() {
        // Reuses the activity_user_like layout, which must provide the title, tab_layout and
        // view_pager ids bound above.
        return R.layout.activity_user_like;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 标题栏
        initTitleBar(title);
        title.getCenterTextView().setText("票");
        // tablayout
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            tabs.add(new CommonTabEntity(tabTitle));
        }
        tabLayout.setTabData(tabs);
        // viewpager
        Fragment[] fragments = new Fragment[tabTitles.length];
        fragments[0] = ArticleTicketFragment.newInstance(AnnotationEnums.TICKET_NOT_CONSUMER);
        fragments[1] = ArticleTicketFragment.newInstance(AnnotationEnums.TICKET_CONSUMERED);
        SimpleFragmentPageAdapter pageAdapter = new SimpleFragmentPageAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        // A limit equal to the tab count (2 here) keeps both pages alive, so switching tabs does
        // not recreate the fragments' views.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        CommonUtil.bindViewPager(viewPager, tabLayout);
    }

}
