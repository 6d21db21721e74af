/*
 * Shows one line per ticket of an order in item_ticket_num, each line being the ticket code after
 * a fixed label. No click handling is attached.
 */
package com.branolor.tbfy.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.TicketOrderDetailInfo;

/**
 * 门票编码码Adapter
 */

public class TicketNumAdapter extends BaseQuickAdapter<TicketOrderDetailInfo.TicketOrderInfo, BaseViewHolder> {

    public TicketNumAdapter() {
        super(R.layout.item_ticket_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketOrderDetailInfo.TicketOrderInfo item) {
        helper.setText(R.id.activity_ticket_num, "票编码码：" + item.getTicketCode());
    }
}
