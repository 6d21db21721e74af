/*
 * Binds comment rows: avatar, user name, content with emoji faces parsed, date, and the current
 * like state and count. Taps on the like button come back through the child-click listener set in
 * the constructor. That listener hands the row's entity and its like views to
 * CommonUtil.priseCommentInfo.
 */
package com.branolor.tbfy.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lqr.emoji.MoonUtils;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.util.CommonUtil;

/**
 * 评论列表的适配器
 */

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public CommentAdapter(Activity activity) {
        super(R.layout.item_comment);

        // Only like_btn is registered as a clickable child in convert, so view here is that
        // button. The heart image and count are looked up inside it rather than through the
        // holder.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CommentEntity entity = getItem(position);
                final ImageView likeStatusImage = (ImageView) view.findViewById(R.id.like_status_image);
                final TextView likeNum = (TextView) view.findViewById(R.id.like_num);
                CommonUtil.priseCommentInfo(activity, likeStatusImage, likeNum, entity);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        CommonUtil.withHeadImageView(mContext, item.getHeadImage(), (ImageView) helper.getView(R.id.comment_user_image));
        helper.setText(R.id.comment_user_name, item.getUserName());
        final TextView contentText = (TextView) helper.getView(R.id.conmment_content);
        MoonUtils.identifyFaceExpression(mContext, contentText, item.getContent(), 0);
        helper.setText(R.id.comment_date, item.getCreateTime());
        final ImageView likeStatusImage = (ImageView) helper.getView(R.id.like_status_image);
        // The selected state draws the liked heart; isPraise equal to 1 means liked, and any other
        // value shows unliked.
        likeStatusImage.setSelected(item.getIsPraise() == 1);

        helper.setText(R.id.like_num, String.valueOf(item.getPraiseNum()));
        helper.addOnClickListener(R.id.like_btn);
    }
}
