/*
 * Generic host screen that builds a fragment from a class name given in the intent and puts it
 * into content_layout. The optional bundle becomes the fragment's arguments. If the fragment
 * implements AbsCommonDelegate, that bundle also supplies the title bar text. An empty class name,
 * or a failure to load or instantiate the class, leads to initFragmentError instead.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.interf.AbsCommonDelegate;

public class FragmentActivity extends BaseActivity {
    public static final String BUNDLE_EXTRA = "bundle_extra";
    public static final String BUNDLE_CLAZZ_NAME = "bundle_clazz_name";
    private Bundle mBundleExtra;
    private String clazzName;
    @BindView(R.id.title)
    CommonTitleBar title;

    /**
     * The name must be the fully qualified name of a Fragment subclass that has an accessible
     * no-argument constructor.
     */
    public static void startActivity(Context context, String classname, Bundle bundle) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.putExtra(BUNDLE_EXTRA, bundle);
        intent.putExtra(BUNDLE_CLAZZ_NAME, classname);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class clazz, Bundle bundle) {
        startActivity(context, clazz.getName(), bundle);
    }

    public static void startActivity(Context context, Class clazz) {
        // Passing null means the fragment gets no arguments, and getTitleStr receives null.
        startActivity(context, clazz.getName(), null);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        clazzName = bundle.getString(BUNDLE_CLAZZ_NAME);
        mBundleExtra = bundle.getBundle(BUNDLE_EXTRA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        // An empty or missing class name stops here, before any reflection is attempted.
        if (TextUtils.isEmpty(clazzName)) {
            initFragmentError();
            return;
        }
        try {
            // Only class-not-found, access and instantiation failures are caught below, and each
            // leads to initFragmentError.
            Fragment fragment = (Fragment) Class.forName(clazzName).newInstance();
            if (mBundleExtra != null) {
                fragment.setArguments(mBundleExtra);
            }
            addFragment(R.id.content_layout, fragment);
            if (fragment instanceof AbsCommonDelegate) {
                AbsCommonDelegate absCommonDelegate = (AbsCommonDelegate) fragment;
                // The title is set after the fragment is added and uses the same bundle, which may
                // be null.
                title.getCenterTextView().setText(absCommonDelegate.getTitleStr(mBundleExtra));
            }
        } catch (ClassNotFoundException | IllegalAccessException | java.lang.InstantiationException e) {
            initFragmentError();
        }
    }

    private void initFragmentError() {

    }
}
