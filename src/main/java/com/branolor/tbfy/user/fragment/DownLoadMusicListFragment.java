/*
 * Shows the music download tasks stored on the device, not a server page. request ignores the page
 * number and rebuilds the whole list from OkDownload's restored tasks. Tasks whose progress
 * carries no MusicEntity in extra1 are removed. The rest go to the adapter, which shows either the
 * empty or the success layout. Rows and their "more" button read the MusicEntity back from extra1.
 * A tap posts a music-detail event, and an event-bus subscriber refreshes the rows whenever such
 * an event arrives.
 */
package com.branolor.tbfy.user.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.base.BaseListFragment;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.HomePlayEvent;
import com.branolor.tbfy.entity.ListInnerInfo;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpListCallback;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.user.adapter.DownloadMusicAdapter;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DownLoadMusicListFragment extends BaseListFragment<DownloadMusicAdapter, ApiResult<ListInnerInfo<MusicEntity>>, MusicEntity> {

    public static DownLoadMusicListFragment newInstance() {
        return new DownLoadMusicListFragment();
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are DownloadTask objects; the MusicEntity for a row lives in the
                // task's progress.extra1.
                DownloadTask downTask = mAdapter.getItem(position);
                MusicEntity downMusic = (MusicEntity) downTask.progress.extra1;
                // A task without music data ignores the click.
                if (downMusic == null) {
                    return;
                }
                // Only the more button reacts; clicks on other child views do nothing.
                if (view.getId() == R.id.more_btn) {
                    // getActivity is null once the fragment is detached. When it is not null, the
                    // host is cast to BaseActivity to open the download-mode settings dialog.
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showMusicSettingDialog(downMusic, AnnotationEnums.MUSIC_SETTING_DOWNLOAD);
                    }
                }
            }
        });
    }

    @Override
    protected void request(int page) {
        // The page number is ignored because the local list is loaded in a single pass.
        requestLoaclDownloadMusicList();
    }

    @Override
    public List<MusicEntity> parseSuccessData(ApiResult<ListInnerInfo<MusicEntity>> response) {
        return response.getData().getList();
    }

    @Override
    protected boolean enableLoadMore() {
        // Load-more is off because each request already returns every local task.
        return false;
    }


    private void requestDownloadMusicList(int page) {
        OkGo.<ApiResult<ListInnerInfo<MusicEntity>>>post(Properties.BASE_URL + Properties.REQUEST_URL.DOWNLOAD_LIST)
                .tag(this)
                .upJson(new ParamBuilder("type", "2").put("pageNum", String.valueOf(page))
                        .build())
                .execute(new SimpleHttpListCallback<ApiResult<ListInnerInfo<MusicEntity>>>(this) {});
    }

    /**
     * 获取本地正在下载的音乐列表
     */
    public void requestLoaclDownloadMusicList() {
        // The base class's onFinish runs before the load; the load below is synchronous and has no
        // network callback.
        onFinish();
        // Rebuilds tasks from every download record kept by OkGo's DownloadManager.
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (!CommonUtil.isNull(tasks)) {
            List<DownloadTask> newTask = new ArrayList<>();
            for (DownloadTask task : tasks) {
                // A task with no music attached in extra1 is removed from OkDownload by its tag
                // and left out of the list, because rows and clicks need that MusicEntity.
                if (task.progress == null || task.progress.extra1 == null) {
                    OkDownload.getInstance().removeTask(task.progress.tag);
                } else {
                    newTask.add(task);
                }
            }
            // Replaces the list with the filtered copy; if every task was dropped, the copy is
            // empty and the empty layout is shown below.
            tasks = newTask;
        }
        if (CommonUtil.isNull(tasks)) {
            statusLayoutManager.showEmptyLayout();
        } else {
            // setNewData replaces any earlier rows, so a second call does not duplicate tasks.
            mAdapter.setNewData(tasks);
            statusLayoutManager.showSuccessLayout();
        }
    }


    /**
     * 播放指定音乐
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadTask downTask = mAdapter.getItem(position);
        MusicEntity downMusic = (MusicEntity) downTask.progress.extra1;
        // Tasks without music data are ignored, the same as in the child-click handler.
        if (downMusic == null) {
            return;
        }
        // Posts the music-detail request for this id, then redraws all rows at once.
        MainActivity.postMusicDetailEvent(getContext(),downMusic.getId());
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Any HomePlayEvent posted under this tag redraws every row; it works together with
     * useEventBus returning true.
     */
    @Subscriber(tag = "start_music_detail_tag")
    public void onPlayTargetMusic(HomePlayEvent playEvent) {
        // The event can arrive before the adapter exists, so a null adapter is skipped.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
