/*
 * Binds ArticleEntity rows for a ticket list whose state is fixed for each adapter instance. Each
 * row shows the image, the name and the end time, and the ticket type passed at construction
 * decides which of two views appears.
 */
package com.branolor.tbfy.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 文章门票使用情况
 */


public class ArticleTicketAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {
    /**
     * Shared by every row and set only in the constructor, so showing a different ticket state
     * needs a new adapter.
     */
    private int mTicketType;

    public ArticleTicketAdapter(int ticketType) {
        super(R.layout.item_article_of_ticket);
        mTicketType = ticketType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {
        CommonUtil.withNormalImageView(mContext,item.getOrdinaryImage(), (ImageView) helper.getView(R.id.article_image));

        helper.setText(R.id.article_name , item.getName());
        helper.setText(R.id.read_num , "演出时间：" + item.getEndTime());
        // Each view is visible only when the type matches its constant, and any other type hides
        // both.
        helper.setVisible(R.id.no_valid_tag , mTicketType == AnnotationEnums.TICKET_CONSUMERED);
        helper.setVisible(R.id.more_btn , mTicketType == AnnotationEnums.TICKET_NOT_CONSUMER);
        // Registered on every bind, so taps reach the adapter's child-click listener whenever the
        // button is shown.
        helper.addOnClickListener(R.id.more_btn);
    }
}
