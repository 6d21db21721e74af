/*
 * Shows the user's downloads in two tabs, songs and albums, each backed by its own fragment in a
 * view pager. initView builds one tab entry per title, fills a fragment array of the same length,
 * and links the pager to the tab layout.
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
import com.branolor.tbfy.user.fragment.DownLoadMusicListFragment;
import com.branolor.tbfy.util.CommonUtil;

import java.util.ArrayList;

public class UserDownloadActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * tab的标题
     */
    private String[] tabTitles = {"歌曲", "专辑"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_download;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);

        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        for (String tabTitle : tabTitles) {
            customTabEntities.add(new CommonTabEntity(tabTitle));
        }
        tabLayout.setTabData(customTabEntities);

        // The array is sized from tabTitles but filled by index, so index 0 must be the songs
        // fragment and index 1 the albums fragment; adding a title also needs its slot filled.
        Fragment[] fragments = new Fragment[tabTitles.length];
        fragments[0] = DownLoadMusicListFragment.newInstance();
        fragments[1] = AlbumListFragment.newInstance(AnnotationEnums.ALBUM_DOWNLOAD);

        SimpleFragmentPageAdapter mAdapter = new SimpleFragmentPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        // An offscreen limit equal to the tab count, here 2, keeps both fragments alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // CommonUtil.bindViewPager is relied on to keep the selected tab and the visible page in
        // step.
        CommonUtil.bindViewPager(viewPager, tabLayout);
    }

}
