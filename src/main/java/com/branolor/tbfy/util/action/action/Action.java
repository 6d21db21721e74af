/*
 * A callback with no arguments and no result, run through call.
 */
package com.branolor.tbfy.util.action.action;

public interface Action {
    void call();
}
