/*
 * Base for the app's fragments. onCreate passes the arguments to setupArguments, and onCreateView
 * inflates the subclass layout, binds views and calls initView. onDestroyView undoes the binding,
 * any EventBus registration and this fragment's tagged HTTP requests. Arguments are copied into
 * saved state, so after recreation onViewStateRestored hands setupArguments the same values.
 */
package com.branolor.tbfy.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;

import java.io.Serializable;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected Unbinder unbinder;

    /**
     * Off by default, unlike the activity base. Registration in onCreateView and unregistration in
     * onDestroyView both check it, so it must not change; a view rebuilt from the back stack
     * registers again.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        onSaveIntent(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Same typed copy as the activity base, but from the fragment's arguments. Boxed types and
     * String must be tested before Serializable to keep their typed form, and anything unmatched
     * is saved as its toString text.
     */
    protected void onSaveIntent(Bundle outState) {
        if (getArguments() == null) return;
        Bundle extras = getArguments();
        if (extras == null) return;
        for (String key : extras.keySet()) {
            Object val = extras.get(key);
            if (val == null) {
                continue;
            }
            if (val instanceof String) {
                outState.putString(key, (String) val);
            } else if (val instanceof Integer) {
                outState.putInt(key, (Integer) val);
            } else if (val instanceof Boolean) {
                outState.putBoolean(key, (Boolean) val);
            } else if (val instanceof Float) {
                outState.putFloat(key, (Float) val);
            } else if (val instanceof Long) {
                outState.putLong(key, (Long) val);
            } else if (val instanceof Parcelable) {
                outState.putParcelable(key, (Parcelable) val);
            } else if (val instanceof Serializable) {
                outState.putSerializable(key, (Serializable) val);
            } else {
                outState.putString(key, val.toString());
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreate has already applied the arguments, so setupArguments may be called
        // twice and should tolerate that.
        if (savedInstanceState != null) {
            setupArguments(savedInstanceState);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setupArguments(getArguments());
        }
    }

    protected void setupArguments(Bundle savedInstanceState) {

    }

    protected abstract void initView(View rootView);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Clearing the reference keeps a second onDestroyView from unbinding again.
        unbinder = null;
        OkGo.getInstance().cancelTag(this);
    }
}
