/*
 * Bottom action sheet for a single track, with actions to share, collect or uncollect, download,
 * and open the artist, album or comments. The int type given to the constructor hides actions that
 * would lead back to the screen it was opened from. The entity from setMusicInfo fills the header
 * and the collect state when the content is initialised. Collect and download first require a
 * login through UserManager, then call the server with OkGo, tagging each request with this popup.
 * Collect flips the local flag, posts a CollectStatusChangeEvent and informs MusicSettingCallback;
 * download records the download on the server before queueing the file with OkDownload.
 */
package com.branolor.tbfy.main.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.CollectStatusChangeEvent;
import com.branolor.tbfy.entity.CommentCallback;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.LogDownloadListener;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MoreCommentInfoActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.main.fragment.MainDiscoveryFragment;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.io.File;

import org.simple.eventbus.EventBus;

public class MusicSettingPopup extends BottomPopupView implements View.OnClickListener {

    /**
     * One of the AnnotationEnums MUSIC_SETTING_* values, read only in initView to decide which
     * buttons to hide.
     */
    private int musicSettingType;
    private Activity mActivity;

    public MusicSettingPopup(@NonNull Activity activity, int type) {
        super(activity);
        this.mActivity = activity;
        this.musicSettingType = type;
    }

    private RoundCornerImageView mImageTop;

    private ImageView mStatusImageCollect;

    private TextView mTitleTop, mContentTpo, mStatusTextCollect, mNameMusican;

    private LinearLayout mBtnShare, mBtnCollect, mBtnDownload, mBtnMusican, mBtnAlbum;
    private SuperButton mBtnCancle;

    private MusicEntity mMusicEntity;

    private void initView() {
        // Bind-once guard, so listeners and visibility rules apply only the first time the content
        // is built.
        if (mImageTop != null) return;

        mImageTop = findViewById(R.id.top_image);
        mTitleTop = findViewById(R.id.top_title);
        mContentTpo = findViewById(R.id.tpo_content);

        mBtnShare = findViewById(R.id.share_btn);
        mBtnShare.setOnClickListener(this);

        mStatusImageCollect = findViewById(R.id.collect_status_image);
        mStatusTextCollect = findViewById(R.id.collect_status_text);
        mBtnCollect = findViewById(R.id.collect_btn);
        mBtnCollect.setOnClickListener(this);

        mBtnDownload = findViewById(R.id.download_btn);
        mBtnDownload.setOnClickListener(this);

        mNameMusican = findViewById(R.id.musican_name);
        mBtnMusican = findViewById(R.id.musican_btn);
        mBtnMusican.setOnClickListener(this);

        mBtnAlbum = findViewById(R.id.album_btn);
        mBtnAlbum.setOnClickListener(this);

        mBtnCancle = findViewById(R.id.cancle_btn);
        mBtnCancle.setOnClickListener(this);
        findViewById(R.id.comment_btn).setOnClickListener(this);

        // Album and artist hiding exclude each other, and download hiding is checked on its own
        // below; any type other than album or artist leaves both of those buttons visible.
        if(musicSettingType==AnnotationEnums.MUSIC_SETTING_ALBUM){
            //专辑详情 不显示专辑音乐
            mBtnAlbum.setVisibility(View.GONE);
        }else
        if(musicSettingType==AnnotationEnums.MUSIC_SETTING_MUSICAN){
            //歌手详情 不显示歌手
            mBtnMusican.setVisibility(View.GONE);
        }else{
            //推荐 专辑音乐都显示
        }

        if (musicSettingType == AnnotationEnums.MUSIC_SETTING_DOWNLOAD) {
            //下载列表 不显示下载
            mBtnDownload.setVisibility(View.GONE);
        }
    }

    public void setMusicInfo(MusicEntity musicInfo) {
        this.mMusicEntity = musicInfo;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        if (mMusicEntity != null) {
            CommonUtil.withNormalImageView(mActivity, mMusicEntity.getPicture(), mImageTop);
            mTitleTop.setText(mMusicEntity.getName());
            mContentTpo.setText(mMusicEntity.getShowMusicanNames());
            mNameMusican.setText(mMusicEntity.getTopShowMusicanName());

            // The icon's selected state mirrors isCollection, where 1 means collected.
            mStatusImageCollect.setSelected(mMusicEntity.getIsCollection() == 1);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 60% of the window height, e.g. 1152 px on a 1920 px tall screen.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .6f);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Share opens the host's dialog only when the context is a BaseActivity and an entity
            // is set; the sheet closes either way.
            case R.id.share_btn:
                //分享
                if (getContext() != null &&
                        getContext() instanceof BaseActivity &&
                        mMusicEntity != null) {
                    ((BaseActivity) getContext()).showShareDialog(
                            AnnotationEnums.SHARE_MUSIC, mMusicEntity.getId(), mMusicEntity.getStandardUrl());
                }
                dismiss();
                break;
            // When toLogin returns true the click ends with return instead of break, so no request
            // is sent and the sheet stays open.
            case R.id.collect_btn:
                //收藏
                if (UserManager.getInstance().toLogin(mActivity)) return;
                // operateType is 1 when the track is not collected and 2 when it is, so one button
                // toggles; isCollection 0 sends 1.
                OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_COLLECT)
                        .tag(this)
                        .upJson(new ParamBuilder("collectionId", mMusicEntity.getId())
                                .put("type", String.valueOf(AnnotationEnums.COLLECT_TYPE_MUSIC))
                                .put("operateType", mMusicEntity.getIsCollection() == 0 ? "1" : "2")
                                .build())
                        .execute(new SimpleDialogCallback<ApiResult<String>>(mActivity) {
                            @Override
                            public void onSuccess(ApiResult<String> stringApiResult) {

                                // The local flag flips only after the server accepts, e.g. 0
                                // becomes 1, and every later step below reads the flipped value.
                                mMusicEntity.setIsCollection(mMusicEntity.getIsCollection() == 1 ? 0 : 1);
                                // The event carries the new state, the track id and
                                // MainDiscoveryFragment's simple name, and is posted under
                                // collect_status_change_tag, so only subscribers using that tag
                                // receive it.
                                EventBus.getDefault().post(new CollectStatusChangeEvent(
                                                AnnotationEnums.COLLECT_TYPE_MUSIC,
                                                mMusicEntity.getIsCollection() == 1,
                                                mMusicEntity.getId(),
                                                MainDiscoveryFragment.class.getSimpleName())
                                        , "collect_status_change_tag");

                                mStatusImageCollect.setSelected(mMusicEntity.getIsCollection() == 1);

                                // The callback receives the new isCollection value, 0 or 1.
                                if (callback != null) {
                                    callback.onMusicCollectStatus(mMusicEntity.getIsCollection());
                                }
                                // The sheet closes only on success; on error it stays open behind
                                // the toast.
                                MusicSettingPopup.this.dismiss();
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });

                break;
            // As with collect, a required login returns early and leaves the sheet open.
            case R.id.download_btn:
                //下载
                if (UserManager.getInstance().toLogin(mActivity)) return;
                requestDownload();

                break;
            // Only the first musician in the list is opened; when CommonUtil.isNull reports the
            // list empty, nothing opens and the sheet just closes.
            case R.id.musican_btn:
                //歌手
                if (!CommonUtil.isNull(mMusicEntity.getMusicianList())) {

                    MusicanDetailActivity.startActivity(mActivity, mMusicEntity.getMusicianList().get(0).getId());
                }
                dismiss();
                break;
            case R.id.album_btn:
                //专辑
                AlbumDetailActivity.startActivity(mActivity, mMusicEntity.getAlbumId());
                dismiss();
                break;
            case R.id.cancle_btn:
                //取消
                dismiss();
                break;
            // Comments open without dismissing the sheet, and a missing entity ends the click
            // before anything starts.
            case R.id.comment_btn:
                //评论
                if(mMusicEntity==null){
                    return;
                }
                MoreCommentInfoActivity.startActivity(getContext(),
                        new CommentCallback(mMusicEntity.getId(), AnnotationEnums.COMMENT_TYPE_MUSIC, mMusicEntity.getPicture(),mMusicEntity.getName()));
                break;
        }
    }

    private void requestDownload() {
        // The server is notified first, and the file is queued only if the reply isOk.
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.DOWNLOAD_NOTIFY).tag(this)
                .upJson(new ParamBuilder("type", String.valueOf(AnnotationEnums.DOWNLOAD_MUSIC)).put("downloadId", mMusicEntity.getId()).build())
                .execute(new SimpleHttpCallback<ApiResult<String>>() {
                    @Override
                    public void onSuccess(ApiResult<String> stringApiResult) {
                        if (stringApiResult.isOk()) {
                            GetRequest<File> request = OkGo.get(mMusicEntity.getSongUrl());
                            // The task is keyed by the song URL and carries the entity as extra1.
                            // It is saved before start and reports progress through
                            // LogDownloadListener, at the priority CommonUtil supplies.
                            OkDownload.request(mMusicEntity.getSongUrl(), request)
                                    .priority(CommonUtil.getDownloadPriority())
                                    .extra1(mMusicEntity)
                                    .save()
                                    .register(new LogDownloadListener())
                                    .start();
                            ToastUtils.showShort("已添加下载任务中");

                        } else {
                            ToastUtils.showShort(stringApiResult.getMessage());
                        }
                        // The sheet closes after any server reply, ok or not; on a request error
                        // it stays open.
                        MusicSettingPopup.this.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("下载错误");
                    }
                });

    }

    public void setMusicSettingCallback(MusicSettingCallback callback) {
        this.callback = callback;
    }

    /**
     * Optional; when null, collect results reach only the EventBus subscribers.
     */
    private MusicSettingCallback callback;

    public interface MusicSettingCallback {
        void onMusicCollectStatus(int isCollection);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.music_edit_bottom_popup;
    }
}
