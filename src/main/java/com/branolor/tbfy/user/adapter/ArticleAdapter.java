package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 资讯列表. Rows bind through CommonUtil like the discovery page's article rows (type 7); the only
 * public constructor takes no arguments, since list fragments create it by reflection.
 */
public class ArticleAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        CommonUtil.onArticleItemAdapterDateConvert(mContext, helper, item);
    }
}
