/*
 * Builds the liked-items screen: four tabs whose titles come from one array, each backed by the
 * list fragment at the same position, shown in a pager that is handed together with the tab strip
 * to CommonUtil.bindViewPager. initView sets up the title bar, the tab data, the fragments and the
 * adapter, in that order.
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
import com.branolor.tbfy.user.fragment.AlbumListFragment;
import com.branolor.tbfy.user.fragment.ArticleListFragment;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.branolor.tbfy.user.fragment.MusicanListFragment;
import com.branolor.tbfy.util.CommonUtil;

import java.util.ArrayList;

public class UserLikeActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Position matters: the title at index i labels the page fragments[i], and the array's length
     * sizes both the fragment array and the pager's offscreen limit.
     */
    private String[] tabTitles = {"歌曲", "专辑", "艺人", "文章"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            tabEntities.add(new CommonTabEntity(tabTitle));
        }
        tabLayout.setTabData(tabEntities);

        // Slots 0 to 3 must follow the order of tabTitles; a fifth title without a matching
        // assignment below would leave a null page.
        Fragment[] fragments = new Fragment[tabTitles.length];
        fragments[0] = MusicListFragment.newInstance(AnnotationEnums.MUSIC_LIKE);
        fragments[1] = AlbumListFragment.newInstance(AnnotationEnums.ALBUM_LIKE);
        // Unlike the other three, this fragment is created without a list type.
        fragments[2] = new MusicanListFragment();
        fragments[3] = ArticleListFragment.newInstance(AnnotationEnums.ARTICLE_LIKE);

        SimpleFragmentPageAdapter pageAdapter = new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pageAdapter);
        // With four pages, a limit of 4 covers more than the three neighbours any page can have,
        // so every page stays retained once created.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // Runs after the adapter is set, so the pager passed in already has its pages.
        CommonUtil.bindViewPager(viewPager, tabLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_like;
    }
}
