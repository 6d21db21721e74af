/*
 * Lists download tasks with a progress bar in each row. On each bind the row gets a new tag
 * string, a listener carrying that tag is registered on the task, and the holder stores the same
 * tag. Progress callbacks redraw the bar only while the holder still holds that tag, so recycled
 * rows ignore updates from tasks they no longer show. Song details come from the MusicEntity kept
 * in the progress record's extra1.
 */
package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.widget.NumberProgressBar;

import java.io.File;
import java.text.NumberFormat;

/**
 * 下载音乐Adapter
 */

public class DownloadMusicAdapter extends BaseQuickAdapter<DownloadTask, DownloadViewHolder> {

    /**
     * Percent formatter that the constructor sets to show at least two fraction digits.
     */
    private NumberFormat numberFormat = NumberFormat.getPercentInstance();

    public DownloadMusicAdapter() {
        super(R.layout.item_download_music);
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    protected void convert(DownloadViewHolder holder, DownloadTask task) {
        String tag = createTag(task);
        task.register(new ListDownloadListener(tag, holder));
        holder.setTag(tag);
        Progress progress = task.progress;
        // When extra1 is null the text views keep whatever they showed before, and only the bar is
        // refreshed.
        MusicEntity musicEntity = (MusicEntity) progress.extra1;
        if (null != musicEntity) {
            CommonUtil.onMusicItemAdapterDateConvert(mContext, holder, musicEntity);
        }
        refresh(progress,  holder.getNumberProgressBar());
    }

    /**
     * Scales the 0–1 fraction onto a 0–10000 bar, so progress moves in hundredths of a percent.
     * For example, 0.4567 gives 4567 of 10000. The cast truncates, so 0.99999 still shows 9999.
     */
    public void refresh(Progress progress, NumberProgressBar pbProgress) {
        pbProgress.setMax(10000);
        pbProgress.setProgress((int) (progress.fraction * 10000));
    }

    private String createTag(DownloadTask task) {
        return "download_" + task.progress.tag;
    }

    private class ListDownloadListener extends DownloadListener {

        private DownloadViewHolder holder;

        ListDownloadListener(Object tag, DownloadViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed, and the bar keeps its last value.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
        }

        @Override
        public void onProgress(Progress progress) {
            // Compares by identity against the String stored in convert. A rebind, even to the
            // same task, stores a new String, so listeners from earlier binds stop drawing on this
            // holder.
            if (tag == holder.getTag()) {
                refresh(progress,holder.getNumberProgressBar());
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
