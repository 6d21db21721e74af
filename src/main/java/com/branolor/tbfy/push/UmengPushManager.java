package com.branolor.tbfy.push;

import android.app.Activity;
import android.app.Application;

import com.branolor.tbfy.entity.MessageEntity;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.manager.TbfyActivityManager;
import com.branolor.tbfy.user.activity.UserVipActivity;

/**
 * Stand-in: the push service is not rebuilt, so init and onActivityStart do nothing (no push
 * SDK). onMessageClick is real: it opens the screen a system message points at.
 */
public class UmengPushManager {

    private UmengPushManager() {
    }

    /** Stand-in: would register the app with the push service. */
    public static void init(Application application) {
    }

    /** Stand-in: would report the activity start to the push service. */
    public static void onActivityStart(Activity activity) {
    }

    /**
     * Opens the album, track, VIP screen or article of the message (Properties.MESSAGE_TYPE),
     * from the current activity.
     */
    public static void onMessageClick(MessageEntity message) {
        Activity activity = TbfyActivityManager.getInstance().getCurrentActivity();
        if (message == null || activity == null) {
            return;
        }
        switch (message.getType()) {
            case 1://BUY_ALBUM
            case 4://NEW_ABLUM
                AlbumDetailActivity.startActivity(activity, message.getRefId());
                break;
            case 2://BUY_MUSIC
                MainActivity.startMusicDetailActivity(activity, message.getRefId());
                break;
            case 3://BUY_VIP
                UserVipActivity.startActivity(activity);
                break;
            case 5://NEW_ARTICLE
                ArticleDetailActivity.startActivity(activity, message.getRefId());
                break;
            default:
                break;
        }
    }
}
