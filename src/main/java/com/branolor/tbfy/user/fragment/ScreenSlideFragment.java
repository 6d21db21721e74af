/*
 * One page of a two-page guide, with its page index carried in the fragment arguments under the
 * key "position". setupArguments reads that index, and initView uses it to choose the page image
 * and to show the enter button only on the second page. A click on that button calls endTutorial
 * on the hosting GuideActivity. The fragment holds that activity through a weak reference, set in
 * onAttach.
 */
package com.branolor.tbfy.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseFragment;
import com.branolor.tbfy.main.activity.GuideActivity;

import java.lang.ref.WeakReference;

public class ScreenSlideFragment extends BaseFragment {


    /**
     * The key "position" must match the one read in setupArguments.
     */
    public static ScreenSlideFragment newInstance(int position) {
        ScreenSlideFragment f = new ScreenSlideFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @BindView(R.id.imgview)
    ImageView imgview;
    @BindView(R.id.goIn)
    TextView goIn;
    private int position;


    @OnClick(R.id.goIn)
    public void onViewClicked() {
        getBaseActivity().endTutorial();
    }

    @Override
    public void initView(View view) {
        // Any index other than 0 or 1 leaves the image and button as the layout defines them.
        if (position == 0) {
            imgview.setImageResource(R.mipmap.guide_1);
            goIn.setVisibility(View.GONE);
        } else if(position == 1){
            imgview.setImageResource(R.mipmap.guide_2);
            goIn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void setupArguments(Bundle bundle) {
        position = bundle.getInt("position");
    }

    private WeakReference<GuideActivity> mAct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to anything other than a
        // GuideActivity.
        mAct = new WeakReference<GuideActivity>((GuideActivity) context);
    }

    /**
     * Falls back to getActivity() when onAttach has not yet stored a reference.
     */
    private GuideActivity getBaseActivity() {
        if (mAct == null) {
            mAct = new WeakReference<GuideActivity>((GuideActivity) getActivity());
        }
        if (mAct == null) {
            throw new NullPointerException(getClass().getSimpleName() + ".GestureVerifyFragment is null");
        }
        return mAct.get();
    }

}
