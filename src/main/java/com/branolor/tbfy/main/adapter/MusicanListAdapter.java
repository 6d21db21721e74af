/*
 * Lists musicians using the item_detail_of_musican layout. All field binding is delegated to
 * CommonUtil.onMusicanItemAdapterDateConvert, which the search results adapter also uses for its
 * musician rows.
 */
package com.branolor.tbfy.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 音乐家列表的适配器
 */

public class MusicanListAdapter extends BaseQuickAdapter<MusicanEntity, BaseViewHolder> {
    public MusicanListAdapter() {
        super(R.layout.item_detail_of_musican);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicanEntity item) {
        CommonUtil.onMusicanItemAdapterDateConvert(mContext, helper, item);
    }

}
