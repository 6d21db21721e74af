/*
 * Single-choice list of VIP plans in which one plan may be marked as already bought. Two adapter
 * fields drive every row: the bought plan id, matched against each item's id, and the chosen
 * index, matched against the row position. The bought row gets selected styling and the vip_is_buy
 * view, and any row is activated when its position is the chosen one.
 */
package com.branolor.tbfy.user.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.VipEntity;

/**
 * 会员页面--VIP--Adapter
 */

public class UserVipAdapter extends BaseQuickAdapter<VipEntity, BaseViewHolder> {
    /**
     * Starts at -1, which matches no row unless an item's id is -1.
     */
    private int mBuyedVipId = -1;
    /**
     * Starts at -1, so no row is activated until a choice is set.
     */
    private int mChoosePosition = -1;

    public UserVipAdapter() {
        super(R.layout.item_user_vip);
    }

    public void setBuyedVipId(int buyedVipId) {
        mBuyedVipId = buyedVipId;
        // Redraws only when the id is not -1 and rows exist. Setting it back to -1 stores the
        // value without a redraw, so rows keep the old marking until the next refresh.
        if (mBuyedVipId != -1 && getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    public int getBuyedVipId() {
        return mBuyedVipId;
    }

    public void setChoosePosition(int choosePosition) {
        this.mChoosePosition = choosePosition;
        notifyDataSetChanged();
    }

    public int getChoosePosition() {
        return mChoosePosition;
    }
    @Override
    protected void convert(BaseViewHolder helper, VipEntity item) {
        final int position = helper.getAdapterPosition();
        ConstraintLayout contentLayout = (ConstraintLayout) helper.getView(R.id.content_layout);
        TextView tvType = (TextView) helper.getView(R.id.vip_type);
        TextView tvPrice = (TextView) helper.getView(R.id.vip_price);
        TextView tvIsBuy = (TextView) helper.getView(R.id.vip_is_buy);

        tvType.setText(item.getVipText());
        tvPrice.setText("¥" + item.getPrice());

        // The bought row can still be activated, so choosing it shows the selected and activated
        // states together.
        if (mBuyedVipId == item.getId()) {
            contentLayout.setSelected(true);
            contentLayout.setActivated(position == mChoosePosition);
            tvIsBuy.setVisibility(View.VISIBLE);
            tvType.setSelected(true);
            tvPrice.setSelected(true);
        } else {
            tvIsBuy.setVisibility(View.GONE);
            tvType.setSelected(false);
            tvPrice.setSelected(false);
            // selected is reset in both cases because holders are reused and may still carry the
            // bought row's state.
            if (position == mChoosePosition) {
                contentLayout.setSelected(false);
                contentLayout.setActivated(true);
            } else {
                contentLayout.setSelected(false);
                contentLayout.setActivated(false);
            }
        }

    }
}
