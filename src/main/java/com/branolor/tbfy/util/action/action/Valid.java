/*
 * Pairs a boolean check with a void doValid step.
 */
package com.branolor.tbfy.util.action.action;

public interface Valid {
    boolean check();

    void doValid();
}
