/*
 * Turns each broadcast action into one call on the shared MusicManager singleton. The receiver
 * keeps no state, so the player's current state decides what the toggle does.
 */
package com.branolor.tbfy.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branolor.tbfy.constant.MusicContant;
import com.lzx.starrysky.manager.MusicManager;

/**
 * Buttons of the music notification: play/pause, next, previous and close (stops playing).
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // An intent without an action is ignored. An action that matches none of the four
        // constants also falls through and does nothing.
        if (action == null) {
            return;
        }
        MusicManager musicManager = MusicManager.getInstance();
        if (action.equals(MusicContant.ACTION_PLAY_OR_PAUSE)) {
            if (musicManager.isPlaying()) {
                musicManager.pauseMusic();
            } else {
                musicManager.playMusic();
            }
        } else if (action.equals(MusicContant.ACTION_NEXT)) {
            musicManager.skipToNext();
        } else if (action.equals(MusicContant.ACTION_PRE)) {
            musicManager.skipToPrevious();
        } else if (action.equals(MusicContant.ACTION_CLOSE)) {
            musicManager.stopMusic();
        }
    }
}
