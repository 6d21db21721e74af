/*
 * Holds integer codes grouped by feature, next to source-retained annotation types for marking int
 * parameters. Only DownloadType and MusicQulityType carry @IntDef and so limit the accepted
 * values; the others mark parameters without checking them. Numbers repeat across groups: 1 is
 * MUSIC_LIKE, MUSIC_LQ and DOWNLOAD_MUSIC alike, so a value means something only within its group.
 */
package com.branolor.tbfy.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AnnotationEnums {

    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read by reflection at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ModifyType {
    }

    public static final int MODIFY_PHONE = 1;
    public static final int MODIFY_NICKNAME = 2;
    public static final int MODIFY_PASSWORD = 2;

    // 音乐列表 (音乐来源不同)
    @Retention(RetentionPolicy.SOURCE)
    public @interface MusicListType {
    }

    /**
     * These four values select the source a music list is loaded from.
     */
    public static final int MUSIC_SETTING_NORMAL = 1;
    public static final int MUSIC_SETTING_ALBUM = 2;
    public static final int MUSIC_SETTING_MUSICAN = 3;
    public static final int MUSIC_SETTING_DOWNLOAD = 4;


    /**
     * 专辑列表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlbumListType {
    }

    /**
     * 动态列表
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleListType {
    }

    /**
     * 动态(文章)类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TicketType {
    }

    /**
     * The numbers do not follow the order of declaration: last-played is 3 while like and download
     * are 1 and 2.
     */
    public static final int MUSIC_LAST_PLAY = 3;
    public static final int MUSIC_LIKE = 1;
    public static final int MUSIC_DOWNLOAD = 2;

    /**
     * The three quality levels are the only values MusicQulityType accepts.
     */
    public static final int MUSIC_LQ = 1;
    public static final int MUSIC_HQ = 2;
    public static final int MUSIC_SQ = 3;

    /**
     * These two values are the only ones DownloadType accepts.
     */
    public static final int DOWNLOAD_MUSIC = 1;
    public static final int DOWNLOAD_ALBUM = 2;

    public static final int HOME_ACTION_UP = 1;
    public static final int HOME_ACTION_DOWN = 2;
    public static final int HOME_ACTION_REFRESH = 3;

    /**
     * Comment types and collect types below use the same numbers, 1 to 4, for album, music,
     * musician and article.
     */
    public static final int COMMENT_TYPE_ALBUM = 1;
    public static final int COMMENT_TYPE_MUSIC = 2;
    public static final int COMMENT_TYPE_MUSICAN = 3;
    public static final int COMMENT_TYPE_ARTICLE = 4;

    public static final int COLLECT_TYPE_ALBUM = 1;
    public static final int COLLECT_TYPE_MUSIC = 2;
    public static final int COLLECT_TYPE_MUSICAN = 3;
    public static final int COLLECT_TYPE_ARTICLE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CollectActionType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentActionType {
    }

    /**
     * Lint flags an argument marked with this annotation that is not DOWNLOAD_MUSIC or
     * DOWNLOAD_ALBUM.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DOWNLOAD_MUSIC, DOWNLOAD_ALBUM})
    public @interface DownloadType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    public static final int SHARE_MUSIC = 1;
    public static final int SHARE_ALBUM = 2;
    public static final int SHARE_ARTICLE = 3;
    public static final int SHARE_MUSICAN = 4;


    @Retention(RetentionPolicy.SOURCE)
    public @interface MusicSettingType {
    }

    // 首页各种列表
    @Retention(RetentionPolicy.SOURCE)
    public @interface HomePlayType {
    }

    // 微信支付类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    /**
     * The article values run 1 to 3 and the music "more" values run on from 4 to 6.
     */
    public static final int ARTICLE_LIKE = 1;
    public static final int ARTICLE_MUSICAN_MORE = 2;
    public static final int ARTICLE_DISCORY_MORE = 3;

    public static final int MUSIC_MORE_OF_DISCOVERY = 4;
    public static final int MUSIC_MORE_OF_MUSICAN = 5;
    public static final int MUSIC_MORE_OF_ALBUM = 6;

    public static final int HOME_WINDOW_PLAY = 4;

    //已消费 未消费
    public static final int TICKET_CONSUMERED = 2;
    public static final int TICKET_NOT_CONSUMER = 1;


    public static final int ALBUM_LIKE = 1;
    public static final int ALBUM_DOWNLOAD = 2;
    public static final int ALBUM_MUSICAN_MORE = 3;
    public static final int ALBUM_DISCOVERY_MORE = 4;

    public static final int HOME_PLAY_MUSIC = 1;
    public static final int HOME_PLAY_ALBUM = 2;
    public static final int HOME_PLAY_MUSICAN = 3;

    /**
     * NORMAL is 0, while music, ticket and activity articles take 1 to 3.
     */
    public static final int ARTICLE_OF_MUSIC = 1;
    public static final int ARTICLE_OF_TICKET = 2;
    public static final int ARTICLE_OF_ACTIVITY = 3;
    public static final int ARTICLE_OF_NORMAL = 0;


    @Retention(RetentionPolicy.SOURCE)
    public @interface HomeActionType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MUSIC_HQ, MUSIC_LQ, MUSIC_SQ})
    public @interface MusicQulityType {
    }

    /**
     * These are the payment purposes: music, VIP and ticket.
     */
    public static final int PAY_FOR_MUSIC = 1;
    public static final int PAY_FOR_VIP = 2;
    public static final int PAY_FOR_TICKET = 3;

    public static final int PP_REGISTER = 1;
    public static final int PP_FORGET_PASSWORD = 2;
    public static final int PP_THIRD_LOGIN = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PhonePasswordType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SetPasswordType {
    }

    /**
     * SET_PASSWORD is the only value declared next to SetPasswordType.
     */
    public static final int SET_PASSWORD = 1;

}
