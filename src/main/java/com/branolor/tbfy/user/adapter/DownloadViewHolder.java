/*
 * Row holder for the download list that remembers the download tag it was last bound to and gives
 * access to its progress bar.
 */
package com.branolor.tbfy.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.NumberProgressBar;

/**
 * ViewHolder
 */


public class DownloadViewHolder extends BaseViewHolder {
    /**
     * The adapter sets this on every bind, and listeners compare against it to drop updates for
     * rows that were rebound.
     */
    private String tag;


    public DownloadViewHolder(View view) {
        super(view);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public NumberProgressBar getNumberProgressBar(){
        return (NumberProgressBar) getView(R.id.pbProgress);
    }

}
