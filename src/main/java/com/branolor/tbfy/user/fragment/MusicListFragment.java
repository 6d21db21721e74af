/*
 * Shows a paged music list for one of several sources: the user's collection, discovery, a
 * musician, or an album. Which one depends on the type and target id read from the arguments
 * bundle. request(page) sends the collection to COLLECT_LIST and the other sources to MUSIC_LIST,
 * with parameters built from the type. A row tap posts a music-detail event. The "more" child
 * click opens a settings dialog, and in the collection list a change to the collect status
 * refreshes the list. An event-bus subscriber redraws the rows whenever such an event arrives.
 */
package com.branolor.tbfy.user.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.interf.AbsCommonDelegate;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.main.dialog.MusicSettingPopup;
import com.branolor.tbfy.user.adapter.UserMusicAdapter;
import com.branolor.tbfy.widget.WindowBottomView;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class MusicListFragment extends BaseListFragment<UserMusicAdapter, ApiResult<ListInnerInfo<MusicEntity>>, MusicEntity> implements AbsCommonDelegate {
    /**
     * Keys shared by wrapperBundle and setupArguments, which must agree on them.
     */
    public static final String BUNDLE_MUSIC_LIST_TYPE = "bundle_music_list_type";
    public static final String BUNDLE_MUSIC_LIST_TARGET_ID = "bundle_music_list_target_id";

    private int    musicListType;
    private String mTargetId;

    public static MusicListFragment newInstance(int musicListType) {
        // Passes a null target id, which is enough for the collection and discovery types.
        return newInstance(musicListType, null);
    }

    public static MusicListFragment newInstance(int musicListType, String targetId) {
        MusicListFragment musicListFragment = new MusicListFragment();
        musicListFragment.setArguments(wrapperBundle(musicListType, targetId));
        return musicListFragment;
    }

    public static Bundle wrapperBundle(int musicListType, String targetId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_MUSIC_LIST_TYPE, musicListType);
        bundle.putString(BUNDLE_MUSIC_LIST_TARGET_ID, targetId);
        return bundle;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // A missing type reads as 0. A type matching none of the branches in request sends
        // nothing.
        musicListType = bundle.getInt(BUNDLE_MUSIC_LIST_TYPE);
        mTargetId = bundle.getString(BUNDLE_MUSIC_LIST_TARGET_ID);
    }

    @Override
    protected void request(int page) {
        // MUSIC_LIKE reads the collect list. The discovery, musician and album types all go
        // through requestMoreMusicList, which uses musicListType to choose the parameters. Any
        // other type makes no request.
        if (musicListType == AnnotationEnums.MUSIC_LIKE) {//我的收藏
            requestCollectMusicList(page);
        } else if (musicListType == AnnotationEnums.MUSIC_MORE_OF_DISCOVERY) {
            requestMoreMusicList(page);
        } else if (musicListType == AnnotationEnums.MUSIC_MORE_OF_MUSICAN || musicListType == AnnotationEnums.MUSIC_MORE_OF_ALBUM) {//更多音乐
            requestMoreMusicList(page);
        }
    }

    @Override
    public List<MusicEntity> parseSuccessData(ApiResult<ListInnerInfo<MusicEntity>> response) {
        return response.getData().getList();
    }

    /**
     * 更多音乐
     */
    private void requestMoreMusicList(int page) {
        // pageNum is always sent; the branches below only add filters.
        ParamBuilder builder = new ParamBuilder("pageNum", String.valueOf(page));
        // Discovery sends isRecommend "0" with no id. Album sends musicAlbumId only. Musician
        // sends isRecommend "0" plus musicianId. For example, with MUSIC_MORE_OF_ALBUM on page 2
        // the body holds pageNum "2" and musicAlbumId set to mTargetId.
        if (musicListType == AnnotationEnums.MUSIC_MORE_OF_DISCOVERY) {
            builder.put("isRecommend", String.valueOf(0));
        } else if (musicListType == AnnotationEnums.MUSIC_MORE_OF_ALBUM) {
            builder.put("musicAlbumId", mTargetId);
        } else {
            builder.put("isRecommend", String.valueOf(0)).put("musicianId", mTargetId);
        }
        OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.MUSIC_LIST)
                .tag(this)
                .upJson(builder.build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<MusicEntity>>>(this) {});
    }

    /**
     * 我的收藏
     */
    private void requestCollectMusicList(int page) {
        OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.COLLECT_LIST)
                .tag(this)
                .upJson(new ParamBuilder("type", "2").put("pageNum", String.valueOf(page))
                        .build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<MusicEntity>>>(this) {});
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The footer sits after the last music row.
        mAdapter.addFooterView(new WindowBottomView(getContext()));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MusicEntity musicEntity = mAdapter.getItem(position);
                //我的收藏
                if (musicListType == AnnotationEnums.MUSIC_LIKE) {
                    // Every item here came from the collect list, so the entity is marked as
                    // collected before the dialog gets it.
                    musicEntity.setIsCollection(1);
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showMusicSettingDialog(musicEntity, AnnotationEnums.MUSIC_SETTING_NORMAL, new MusicSettingPopup.MusicSettingCallback() {
                            @Override
                            public void onMusicCollectStatus(int status) {
                                // Any change to the collect status reported by the dialog triggers
                                // a refresh, so the list is fetched again and matches the server.
                                mSmartRefreshLayout.autoRefresh();
                            }
                        });
                    }
                } else {
                    // Outside the collection, the dialog opens without a callback, so collect
                    // changes do not reload this list.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showMusicSettingDialog(musicEntity, AnnotationEnums.MUSIC_SETTING_NORMAL);
                    }
                }
            }
        });
    }


    /**
     * 播放指定音乐
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MusicEntity musicEntity = mAdapter.getItem(position);
        // Posts the music-detail request for the tapped song's id, then redraws all rows.
        MainActivity.postMusicDetailEvent(getContext(),musicEntity.getId());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Any HomePlayEvent posted under this tag redraws all rows; it works together with useEventBus
     * returning true.
     */
    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent playEvent) {
        // The event can arrive before the adapter is created, so a null adapter is skipped.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public String getTitleStr(Bundle bundle) {
        // The same title is returned for every list type.
        return "更多音乐";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
