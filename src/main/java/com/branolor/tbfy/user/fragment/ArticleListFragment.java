/*
 * Shows a paged list of articles with a footer view, and opens an article's detail screen by id
 * when a row is tapped. The list type and an optional target id come from the arguments bundle.
 * request(page) uses them to post either a collect-list query or an article-list query.
 * parseSuccessData returns the inner list of the response.
 */
package com.branolor.tbfy.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.interf.AbsCommonDelegate;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.user.adapter.ArticleAdapter;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

public class ArticleListFragment extends BaseListFragment<ArticleAdapter, ApiResult<ListInnerInfo<ArticleEntity>>, ArticleEntity> implements AbsCommonDelegate {

    /**
     * Keys shared by wrapperBundle and setupArguments; the written and read keys must stay
     * identical.
     */
    public static final String BUNDLE_ARTICLE_LIST_TYPE = "bundle_article_list_type";
    public static final String BUNDLE_ARTICLE_LIST_TARGET_ID = "bundle_article_list_target_id";


    private int articleListType;

    private String mTargetId;

    public static ArticleListFragment newInstance(int type) {
        // Passes a null target id, so musicianId goes out as null in the article-list request.
        return newInstance(type, null);
    }

    public static ArticleListFragment newInstance(int type, String targetId) {
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(wrapperBundle(type, targetId));
        return fragment;
    }

    public static Bundle wrapperBundle(int type, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ARTICLE_LIST_TYPE, type);
        bundle.putString(BUNDLE_ARTICLE_LIST_TARGET_ID, targetId);
        return bundle;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // If the key is missing, getInt returns 0, and a type of 0 falls into the else branch of
        // request.
        articleListType = bundle.getInt(BUNDLE_ARTICLE_LIST_TYPE);
        mTargetId = bundle.getString(BUNDLE_ARTICLE_LIST_TARGET_ID);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The footer sits after the last article row.
        mAdapter.addFooterView(new WindowBottomView(getContext()));
    }

    @Override
    protected void request(final int page) {
        // Only ARTICLE_LIKE reads the collect list, using type "4", which is distinct from the
        // album "1", music "2" and musician "3".
        if (articleListType == AnnotationEnums.ARTICLE_LIKE) {//我的收藏
            OkGo.<ApiResult<ListInnerInfo<ArticleEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COLLECT_LIST)
                    .tag(this)
                    .upJson(new ParamBuilder("type", "4").put("pageNum", String.valueOf(page)).build())
                    .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<ArticleEntity>>>(this) {});
        } else {//更多资讯
            OkGo.<ApiResult<ListInnerInfo<ArticleEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.ARTICLE_LIST)
                    .tag(this)
                    .upJson(new ParamBuilder("isRecommend", articleListType == AnnotationEnums.ARTICLE_MUSICAN_MORE ? "0" : "1").put("pageNum", String.valueOf(page))
                            .put("musicianId", mTargetId).build())
                    .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<ArticleEntity>>>(this) {});
        }
    }

    @Override
    public List<ArticleEntity> parseSuccessData(ApiResult<ListInnerInfo<ArticleEntity>> response) {
        // Hands the inner list to the base list handling without changes.
        return response.getData().getList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleEntity item = mAdapter.getItem(position);
        // Opens the detail screen using the tapped article's id.
        ArticleDetailActivity.startActivity(getContext(), item.getId());
    }

    @Override
    public String getTitleStr(Bundle bundle) {
        // Fixed title that ignores both the bundle and the list type.
        return "更多资讯";
    }


}
