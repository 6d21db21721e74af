/*
 * Binds each sound quality choice as its name followed by its English name in full-width
 * parentheses. The VIP marker is visible only for VIP qualities.
 */
package com.branolor.tbfy.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicQulityEntity;

/**
 * 音质选择的适配器
 */

public class MusicQulityChooseAdapter extends BaseQuickAdapter<MusicQulityEntity, BaseViewHolder> {
    public MusicQulityChooseAdapter() {
        super(R.layout.item_music_qulity_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicQulityEntity item) {
        helper.setText(R.id.qulity_name, item.getName() + "（" + item.getEnglishName() + "）");
        helper.setGone(R.id.vip_status, item.isVip());
    }
}
