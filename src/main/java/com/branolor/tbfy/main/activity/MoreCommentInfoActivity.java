/*
 * Shows a paged list of comments for the item described by an AbsCommentCallback, under a header
 * with the item's picture, title and comment-type tag. initView fills the header, sets up the list
 * and a status view, then loads page 1. Pull-to-refresh resets to page 1 and load-more advances
 * mCurrentPage; both go through requestCommentInfo, whose callbacks replace or append adapter data
 * and close the refresh and load-more states. The write button opens EditCommentActivity after a
 * login check. A "comment_success_tag" event makes the next onResume reload the list.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AbsCommentCallback;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.main.adapter.CommentAdapter;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.StatusBarUtil;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.simple.eventbus.Subscriber;

public class MoreCommentInfoActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Extra key under which startActivity stores the callback and setupArguments reads it back.
     */
    public static final String BUNLLE_COMMENT_ENTITY = "bunlle_comment_entity";

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.album_image)
    RoundCornerImageView albumImage;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_tag)
    SuperButton albumTag;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.left_title_3)
    TextView leftTitle3;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.user_logo)
    CircleImageView userLogo;
    @BindView(R.id.edit_text_btn)
    SuperButton editTextBtn;

    /**
     * Describes the commented item; its target id and comment type go into every request, so it
     * must be set before initView runs.
     */
    private AbsCommentCallback mAbsCommentCallback;
    /**
     * Page of the most recent request, starting at 1; refresh resets it to 1 and load-more
     * increments it before the request is sent.
     */
    private int mCurrentPage = 1;
    private CommentAdapter commentAdapter;
    private StatusLayoutManager statusLayoutManager;
    /**
     * Set by the comment-success event and consumed by onResume.
     */
    private boolean isCommentSuccess = false;

    /**
     * The callback travels as a Serializable extra, so any AbsCommentCallback passed here must be
     * serializable; a null one would make initData fail on its first getter.
     */
    public static void startActivity(Context context, AbsCommentCallback callback) {
        Intent intent = new Intent(context, MoreCommentInfoActivity.class);
        intent.putExtra(BUNLLE_COMMENT_ENTITY, callback);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(@NonNull Bundle arguments) {
        mAbsCommentCallback = (AbsCommentCallback) arguments.getSerializable(BUNLLE_COMMENT_ENTITY);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        commentAdapter = new CommentAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        // Header fields come straight from the callback, so they are filled before any network
        // response arrives.
        initData(mAbsCommentCallback);
        // Tapping the empty or error view calls autoRefresh, which goes through onRefresh and
        // requests page 1 again.
        statusLayoutManager = new StatusLayoutManager.Builder(recyclerView)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        mSmartRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                })
                .build();
        // The loading view stays up until the first response picks the empty, success or error layout.
        statusLayoutManager.showLoadingLayout();
        // onRefresh is called directly rather than through autoRefresh, so the first load runs
        // without the refresh layout entering its refreshing state.
        onRefresh(mSmartRefreshLayout);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, titleLayout);
        StatusBarUtil.StatusBarLightMode(this);
    }

    /**
     * Only fills the header; the comment list itself is loaded by requestCommentInfo.
     */
    private void initData(AbsCommentCallback absCommentCallback) {
        CommonUtil.withNormalImageView(this, absCommentCallback.getTopPictureUrl(), albumImage);
        albumName.setText(absCommentCallback.getTopTitleName());
        albumTag.setText(CommonUtil.getCommentTagByType(absCommentCallback.getCommentType()));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent; onError steps it back if that page
        // fails.
        mCurrentPage++;
        requestCommentInfo(mCurrentPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        requestCommentInfo(mCurrentPage);
    }

    /**
     * Posts pageNum, type and refId as JSON and tags the request with this activity. On success,
     * page 1 replaces the adapter data and picks the empty or success view, while later pages are
     * appended; on error, page 1 shows the error view. Example: after three loaded pages
     * mCurrentPage is 3, load-more raises it to 4, and a failed request lowers it back to 3.
     */
    private void requestCommentInfo(int currentPage) {
        OkGo.<ApiResult<ListInnerInfo<CommentEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COMMENT_INFO)
                .tag(this)
                .upJson(new ParamBuilder("pageNum", String.valueOf(currentPage))
                        .put("type", String.valueOf(mAbsCommentCallback.getCommentType()))
                        .put("refId", mAbsCommentCallback.getTargetId())
                        .build())
                .execute(new SimpleHttpCallback<ApiResult<ListInnerInfo<CommentEntity>>>() {
                    @Override
                    public void onSuccess(ApiResult<ListInnerInfo<CommentEntity>> listInnerInfoApiResult) {
                        ListInnerInfo<CommentEntity> listInnerInfo = listInnerInfoApiResult.getData();
                        List<CommentEntity> commentEntities = listInnerInfo.getList();
                        if (mCurrentPage == 1) {
                            // Replacing rather than appending on the first page keeps a refresh
                            // from duplicating older items.
                            commentAdapter.setNewData(commentEntities);
                            // When CommonUtil.isNull reports the first page as missing, the empty
                            // view is shown, and tapping it retries.
                            if (CommonUtil.isNull(commentEntities)) {
                                statusLayoutManager.showEmptyLayout();
                            } else {
                                statusLayoutManager.showSuccessLayout();
                            }
                        } else {
                            commentAdapter.addData(commentEntities);
                        }
                        // finishRefresh only runs while a pull-to-refresh is active; the first
                        // load from initView does not put the layout into that state.
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        // hasNextPage decides whether load-more stays available; without a next
                        // page the layout is put into its no-more-data state.
                        if (listInnerInfo.hasNextPage()) {
                            mSmartRefreshLayout.finishLoadMore();
                        } else {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        // Load-more is closed on every failure so it does not stay in its loading
                        // state.
                        mSmartRefreshLayout.finishLoadMore();
                        // A failed first page shows the retry view; a failed later page is asked again.
                        if (currentPage == 1) {
                            statusLayoutManager.showErrorLayout();
                        } else {
                            mCurrentPage--;
                        }
                    }
                });
    }

    @OnClick({R.id.title_layout, R.id.edit_text_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.edit_text_btn:
                // When toLogin returns true, the editor is not opened.
                if (UserManager.getInstance().toLogin(this)) {
                    return;
                }
                EditCommentActivity.startActivity(this, mAbsCommentCallback);
                break;
        }
    }

    // Remembered so the list is reloaded once this screen is visible again
    @Subscriber(tag = "comment_success_tag")
    public void onCommentSuccess(boolean isCommentSuccess) {
        this.isCommentSuccess = isCommentSuccess;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared right after autoRefresh, so each success event causes at most one
        // reload.
        if (isCommentSuccess) {
            mSmartRefreshLayout.autoRefresh();
            isCommentSuccess = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_comment_info;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

}
