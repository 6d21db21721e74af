/*
 * Single-choice list of ticket types showing the name, the remaining count and the price. The
 * chosen index lives in the adapter and starts at the first row. Setting it redraws every row, and
 * convert activates a row only when it is chosen and still has tickets left. Sold-out rows show
 * the vip_is_buy view and selected text styling, and they are never activated, even when chosen.
 */
package com.branolor.tbfy.user.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.TicketTypeInfoEntity;

public class UserTicketAdapter extends BaseQuickAdapter<TicketTypeInfoEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row counts as chosen before any tap, even if it is sold out.
     */
    private int mChoosePosition = 0;

    public UserTicketAdapter() {
        super(R.layout.item_user_ticket_type);
    }

    /**
     * Redraws every row because the previously chosen row must also lose its activated state.
     */
    public void setChoosePosition(int choosePosition) {
        mChoosePosition = choosePosition;
        notifyDataSetChanged();
    }

    public int getChoosePosition() {
        return mChoosePosition;
    }

    /**
     * Returns null for an index out of range, such as -1 or any index while the list is empty.
     */
    public TicketTypeInfoEntity getChooseTicketInfoEntity(){
        if (mChoosePosition >= 0 && mChoosePosition < getItemCount()){
            return getItem(mChoosePosition);
        }else {
            return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketTypeInfoEntity item) {
        final int position = helper.getAdapterPosition();
        ConstraintLayout contentLayout = (ConstraintLayout) helper.getView(R.id.content_layout);
        TextView tvType = (TextView) helper.getView(R.id.vip_type);
        TextView tvPrice = (TextView) helper.getView(R.id.vip_price);
        TextView tvIsBuy = (TextView) helper.getView(R.id.vip_is_buy);

        tvType.setText(item.getName()+"（余票"+item.getRemainderNum()+"）");
        tvPrice.setText("¥" + item.getPrice());

        // Always cleared here, because this adapter marks the choice with the container's
        // activated state, not its selected state.
        contentLayout.setSelected(false);

        // A remainder of zero or less counts as sold out.
        if (item.getRemainderNum() <= 0){
            contentLayout.setActivated(false);
            tvIsBuy.setVisibility(View.VISIBLE);
            tvType.setSelected(true);
            tvPrice.setSelected(true);
        }else {
            tvIsBuy.setVisibility(View.GONE);
            tvType.setSelected(false);
            tvPrice.setSelected(false);

            if (position == mChoosePosition) {
                contentLayout.setActivated(true);
            } else {
                contentLayout.setActivated(false);
            }
        }

    }
}
