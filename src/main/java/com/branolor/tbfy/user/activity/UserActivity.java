/*
 * Shows the signed-in user's profile page: the avatar and name, shortcut rows to other user pages,
 * and a pull-to-refresh list of recently played music. initView wires the list and its item and
 * child clicks. It also sets up a title bar that changes with scroll position and a status layout
 * for the loading, empty and error states, then runs the first refresh itself. Every refresh
 * requests page one of the play log, and the callback switches the status layout and ends the
 * refresh animation. The avatar and name are reread on each onResume, and two event-bus
 * subscribers redraw the list after a play event and close the page on logout.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.adapter.UserMusicAdapter;
import com.branolor.tbfy.util.CommonTitleBarUtil;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.widget.ObservableScrollView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.Subscriber;

/**
 * 用户详情-新
 */
public class UserActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    CommonTitleBar title;

    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;

    @BindView(R.id.user_logo)
    CircleImageView userLogo;

    @BindView(R.id.user_name)
    TextView userName;

    @BindView(R.id.mine_like)
    RelativeLayout mineLike;

    @BindView(R.id.mine_download)
    RelativeLayout mineDownload;

    @BindView(R.id.mine_message)
    RelativeLayout mineMessage;

    @BindView(R.id.mine_vip)
    RelativeLayout mineVip;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Swaps the recycler view for loading, empty, error or content layouts; it is built in
     * initView, and the request callbacks use it without a null check.
     */
    private StatusLayoutManager statusLayoutManager;

    private UserMusicAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);

        mSmartRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UserMusicAdapter();
        recyclerView.setAdapter(mAdapter);

        // A click on a child view inside a row opens the music settings dialog for that row's item
        // in normal mode.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity info = mAdapter.getItem(position);
                showMusicSettingDialog(info, AnnotationEnums.MUSIC_SETTING_NORMAL);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the chosen music id through MainActivity, then redraws every row.
                MusicEntity info = mAdapter.getItem(position);
                MainActivity.postMusicDetailEvent(UserActivity.this, info.getId());
                mAdapter.notifyDataSetChanged();
            }
        });

        // Turning off focus on the list keeps it from taking focus when it loads.
        recyclerView.setFocusable(false);

        // Ties the title bar's background, its left and right buttons and its center text to
        // scrollView, so their look changes as the page scrolls.
        CommonTitleBarUtil.getBuilder()
                .activity(this)
                .alphaBackgroudView(title)
                .alphaImageView(title.getLeftImageButton(), title.getRightImageButton())
                .transparentTextView(title.getCenterTextView())
                .bindScrollView(scrollView)
                .create();

        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Tapping the empty or error layout calls autoRefresh, which reaches
                        // onRefresh through the listener set above and sends a new request.
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
        // Loading shows first; the request callback later replaces it with the empty, error or
        // content layout.
        statusLayoutManager.showLoadingLayout();

        // Calls onRefresh directly instead of autoRefresh, so the first load runs without the
        // pull-down animation.
        onRefresh(mSmartRefreshLayout);
    }

    private void initUserInfo() {
        // The page relies on UserManager returning user info here; onUserLoginStatusChange closes
        // the page when the user logs out.
        UserInfo info = UserManager.getInstance().getUserInfo();
        //初始化头像
        CommonUtil.withHeadImageView(UserActivity.this, info.getHeadImage(), userLogo);
        userName.setText(info.getUserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading on every resume picks up avatar or name changes made while another page was in
        // front.
        initUserInfo();
    }

    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent event) {
        // Guards against play events that arrive while mAdapter is still null.
        if (mAdapter == null)
            return;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClickRightButton(View view) {
        startActivity(SettingActivity.class);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestRecentPlayMusic();
    }

    /**
     * Each listed id opens a different user page; an id not handled in the switch does nothing.
     */
    @OnClick({R.id.mine_like, R.id.mine_download, R.id.mine_message, R.id.mine_vip, R.id.mine_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_like:
                startActivity(UserLikeActivity.class);
                break;
            case R.id.mine_download:
                startActivity(UserDownloadActivity.class);
                break;
            case R.id.mine_message:
                startActivity(SystemMessageActivty.class);
                break;
            case R.id.mine_vip:
                startActivity(UserVipActivity.class);
                break;
            case R.id.mine_ticket:
                startActivity(UserTicketActivity.class);
                break;
        }
    }

    private void requestRecentPlayMusic() {
        PostRequest<ApiResult<ListInnerInfo<MusicEntity>>> request = OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.MUSIC_LOG).tag(this);
        // Always asks for page 1, so each refresh reloads the first page and nothing loads beyond
        // it.
        request.upJson(new ParamBuilder("pageNum", String.valueOf(1)).build());
        request.execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<MusicEntity>>>() {
            @Override
            public void onSuccess(ApiResult<ListInnerInfo<MusicEntity>> response) {
                // list stays null when the response or its data is null, and the check below
                // treats that as empty.
                List<MusicEntity> list = null;
                if (response != null && response.getData() != null) {
                    ListInnerInfo<MusicEntity> data = response.getData();
                    list = data.getList();
                }

                // Null lists, and whatever else CommonUtil.isNull reports, show the empty layout
                // and leave the adapter's old data unchanged.
                if (CommonUtil.isNull(list)) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    statusLayoutManager.showSuccessLayout();
                    mAdapter.setNewData(list);
                }

                // finishRefresh runs on both success branches and in onError, so the pull
                // indicator stops after either result.
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                statusLayoutManager.showErrorLayout();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 用户登录状态改变
     *
     * @param isLogin
     */
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin) {
        // Only a logout closes the page; a login event leaves it open.
        if (!isLogin) {
            finish();
        }
    }
}
