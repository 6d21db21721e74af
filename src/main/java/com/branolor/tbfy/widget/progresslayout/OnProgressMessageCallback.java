/*
 * Supplies the total music time and current play time that a progress drag starts from.
 */
package com.branolor.tbfy.widget.progresslayout;

public interface OnProgressMessageCallback {

    long getTotalMusicTime();

    long getCurrentPlayTime();

}
