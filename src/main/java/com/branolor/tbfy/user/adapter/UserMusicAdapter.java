/*
 * Binds MusicEntity rows into item_music through the same CommonUtil converter the download list
 * uses, so song rows look the same in both lists.
 */
package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.util.CommonUtil;

public class UserMusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    public UserMusicAdapter() {
        super(R.layout.item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        CommonUtil.onMusicItemAdapterDateConvert(mContext, helper, item);
    }
}
