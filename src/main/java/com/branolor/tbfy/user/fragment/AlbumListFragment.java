/*
 * Shows a paged list of albums in a two-column grid, with a footer view after the items. The list
 * type and an optional target id travel in the arguments bundle: wrapperBundle writes them and
 * setupArguments reads them back into fields. request(page) uses the type to choose one of three
 * endpoints and posts the page number as JSON. The callback is built with this fragment, and
 * parseSuccessData takes the album list out of the response. Tapping an album opens its detail
 * screen by id.
 */
package com.branolor.tbfy.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.interf.AbsCommonDelegate;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.user.adapter.AlbumAdapter;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

public class AlbumListFragment extends BaseListFragment<AlbumAdapter, ApiResult<ListInnerInfo<AlbumEntity>>, AlbumEntity> implements AbsCommonDelegate {
    /**
     * Bundle keys shared by wrapperBundle and setupArguments; both sides must use the same
     * constant or the value reads back as a default.
     */
    public static final String BUNDLE_ALBUM_LIST_TYPE = "bundle_album_list_type";
    public static final String BUNDLE_ALBUM_LIST_TARGET_ID = "bundle_album_list_target_id";

    private int albumListType;
    private String mTargetId;

    /**
     * Passes a null target id, so a later "more albums" request sends musicianId as null.
     */
    public static AlbumListFragment newInstance(int albumListType) {
        return newInstance(albumListType, null);
    }

    public static AlbumListFragment newInstance(int albumListType, String targetId) {
        AlbumListFragment fragment = new AlbumListFragment();

        fragment.setArguments(wrapperBundle(albumListType, targetId));
        return fragment;
    }

    /**
     * A null targetId is stored as-is and getString later returns null for it.
     */
    public static Bundle wrapperBundle(int albumListType, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_ALBUM_LIST_TYPE, albumListType);
        bundle.putString(BUNDLE_ALBUM_LIST_TARGET_ID, targetId);
        return bundle;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; each album fills one cell.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // If the key is absent, getInt returns 0, so the list type becomes 0.
        albumListType = bundle.getInt(BUNDLE_ALBUM_LIST_TYPE);
        mTargetId = bundle.getString(BUNDLE_ALBUM_LIST_TARGET_ID);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The footer goes after the last album, so it is laid out below the final grid row.
        mAdapter.addFooterView(new WindowBottomView(getContext()));
    }

    @Override
    protected void request(final int page) {
        // Dispatches on the list type. A type that matches none of the three branches sends no
        // request at all, so the list never gets data.
        if (albumListType == AnnotationEnums.ALBUM_LIKE) {//我的收藏
            // Tagging with this fragment lets OkGo find and cancel the request by that tag.
            OkGo.<ApiResult<ListInnerInfo<AlbumEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COLLECT_LIST)
                    .tag(this)
                    .upJson(new ParamBuilder("type", "1").put("pageNum", String.valueOf(page)).build())
                    .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<AlbumEntity>>>(this) {});
        } else if (albumListType == AnnotationEnums.ALBUM_DOWNLOAD) {//下载中的专辑
            requestDownloadAlbumList(page);
        } else if (albumListType == AnnotationEnums.ALBUM_MUSICAN_MORE || albumListType == AnnotationEnums.ALBUM_DISCOVERY_MORE) {//更多专辑
            // Used for both the musician and the discovery variants; the only difference is
            // whether mTargetId was set.
            OkGo.<ApiResult<ListInnerInfo<AlbumEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.ABLUM_LIST)
                    .tag(this)
                    .upJson(new ParamBuilder("isRecommend", "0").put("pageNum", String.valueOf(page))
                            .put("musicianId", mTargetId).build())
                    .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<AlbumEntity>>>(this) {});
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter's click callback and indexes the adapter's current
        // data.
        AlbumEntity item = mAdapter.getItem(position);
        AlbumDetailActivity.startActivity(getContext(), item.getId());
    }


    /**
     * 下载中的专辑
     */
    private void requestDownloadAlbumList(int page) {
        // Download list with type "1"; the music download fragment uses type "2" on the same
        // endpoint.
        OkGo.<ApiResult<ListInnerInfo<AlbumEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.DOWNLOAD_LIST)
                .tag(this)
                .upJson(new ParamBuilder("type", "1").put("pageNum", String.valueOf(page))
                        .build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<AlbumEntity>>>(this) {});
    }


    @Override
    public List<AlbumEntity> parseSuccessData(ApiResult<ListInnerInfo<AlbumEntity>> response) {
        // Returns the inner list of the response as the page's items.
        return response.getData().getList();
    }

    @Override
    public String getTitleStr(Bundle bundle) {
        // The same title is returned for every list type and ignores the bundle.
        return "更多专辑";
    }
}
