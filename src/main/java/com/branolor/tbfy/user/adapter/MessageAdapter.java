/*
 * Binds notification messages. The message text is always shown, and an action button appears only
 * for message types that have a known action label.
 */
package com.branolor.tbfy.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MessageEntity;

/**
 * 通知消息--Adapter
 */


public class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {

        helper.setText(R.id.message_content , item.getMessage());

        String text = null;
        // Types 1 and 4 share the album label. Any other type, such as 0 or 6, leaves text null,
        // which hides the button.
        switch (item.getType()){
            case 1:
            case 4:
                text = "进入专辑";
                break;
            case 2:
                text = "播放音乐";
                break;
            case 3:
                text = "进入我的VIP";
                break;
            case 5:
                text = "进入文章";
                break;
        }
        boolean isGone = TextUtils.isEmpty(text);
        // setGone turns false into GONE, so a null label removes the button from the layout
        // instead of just hiding it.
        helper.setGone(R.id.button_text , !isGone);
        if (!isGone){
            helper.setText(R.id.button_text , text);
            helper.addOnClickListener(R.id.button_text);
        }
    }
}
