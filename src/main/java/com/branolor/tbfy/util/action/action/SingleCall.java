package com.branolor.tbfy.util.action.action;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one Action once all its Valids pass. doCall runs the first failing Valid's doValid instead
 * and keeps the call pending, so a later doCall (after, say, logging in) can finish it.
 */
public class SingleCall {

    private static final SingleCall sInstance = new SingleCall();

    private Action mAction;
    private final List<Valid> mValids = new ArrayList<>();

    private SingleCall() {
    }

    public static SingleCall getInstance() {
        return sInstance;
    }

    /**
     * Starts a new call: replaces any pending action and its checks.
     */
    public SingleCall addAction(Action action) {
        mAction = action;
        mValids.clear();
        return this;
    }

    public SingleCall addValid(Valid valid) {
        mValids.add(valid);
        return this;
    }

    public void doCall() {
        while (!mValids.isEmpty()) {
            Valid valid = mValids.get(0);
            if (!valid.check()) {
                valid.doValid();
                return;
            }
            mValids.remove(0);
        }
        Action action = mAction;
        mAction = null;
        if (action != null) {
            action.call();
        }
    }
}
