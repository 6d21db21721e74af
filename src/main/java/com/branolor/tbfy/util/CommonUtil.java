/*
 * Static helpers shared across the app's screens, with no instance state. They cover input
 * validation, number, time and version formatting, Glide image loading, list-cell binding for
 * music, article, musician and album rows, comment praise requests, and app-update checks. State
 * kept across calls is limited to the download-priority counter and the shared yyyy-MM-dd
 * formatter, which a static block pins to the Asia/Shanghai zone once the class loads. Several
 * methods feed one another: parseDouble backs isHQNeedToPay, withNormalImageView and
 * withHeadImageView back the adapter converters, and compareVersion decides the update flag in
 * updateApp.
 */
package com.branolor.tbfy.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.lzx.starrysky.model.SongInfo;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AlbumEntity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.ArticleEntity;
import com.branolor.tbfy.entity.CommentEntity;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.interf.SimpleOnTabSelectListener;
import com.branolor.tbfy.manager.CommonMusicManager;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.update.UpdateAppBean;
import com.branolor.tbfy.util.update.UpdateAppManager;
import com.branolor.tbfy.util.update.UpdateCallback;
import com.branolor.tbfy.util.update.impl.OkGoUpdateHttpUtil;
import com.branolor.tbfy.util.update.utils.AppUpdateUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;
import com.zfy.social.core.exception.SocialError;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtil {

    /**
     * Counter read by getDownloadPriority; it starts at 1 and only grows, so later calls get
     * larger values.
     */
    public static int DOWNLOAD_PRIORITY_COUNT = 1;

    /**
     * Keeps the pager and the tab bar in step both ways: swiping selects the matching tab, and
     * tapping a tab moves the pager to the same index, so both must have the same page count.
     */
    public static void bindViewPager(final ViewPager viewPager, final CommonTabLayout tabLayout) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

        });

        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

        });

    }

    /**
     * Accepts exactly eleven digits: a leading 1, then one of 3, 5, 7 or 8, then nine more digits;
     * anything with spaces or a country prefix fails.
     */
    public static final Pattern MOBILE_PATTERN = Pattern.compile("^(1[3578])\\d{9}$");


    public static boolean isMobileValid(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        Matcher m = MOBILE_PATTERN.matcher(mobile);
        return m.matches();
    }

    public static boolean isPasswordValid(String password) {
        // Length is checked inclusively, so 6 and 23 characters pass while 5 or 24 fail; null and
        // empty also fail.
        return (!TextUtils.isEmpty(password)) && password.length() >= 6 && password.length() <= 23;
    }

    public static boolean isCodeValid(String code) {
        return (!TextUtils.isEmpty(code)) && code.length() == 6;
    }

    public static boolean isPatterLockKeyValid(String key) {
        // Needs at least four characters, so a three-character key is rejected.
        return (!TextUtils.isEmpty(key)) && key.length() > 3;
    }

    public static boolean isNull(List<?> datas) {
        return datas == null || datas.size() == 0;
    }

    public static void telPhone(Context context, String phone) {
        // Null is ignored, but an empty string still opens the dialer with a bare "tel:" URI.
        if (phone == null) return;
        try {
            // ACTION_DIAL only fills the dialer and lets the user place the call, so no call
            // permission is needed; any launch failure is printed and swallowed.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static String parerDoubleTwoPoint(double value) {
        try {
            // BigDecimal.valueOf goes through the double's shortest string form, so 2.345 becomes
            // "2.35" rather than suffering binary rounding; NaN or infinity throws and falls back
            // to "0.00".
            return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0.00";
        }
    }


    public static String parerDoubleOnePoint(double value) {
        try {
            // Same as the two-place version with one decimal, e.g. 4.25 gives "4.3"; NaN or
            // infinity yields "0.0".
            return BigDecimal.valueOf(value).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "0.0";
        }
    }


    public static String getCommonValue(String value) {
        return TextUtils.isEmpty(value) ? getNullValue() : value;
    }


    public static String getYYYYmmdd(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        } else {
            // Keeps only the first ten characters, so a timestamp with a trailing time part is cut
            // to its date portion; shorter input is returned unchanged.
            return date.length() >= 10 ? date.substring(0, 10) : date;
        }
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0.0D;
        } else {
            // Empty or null gives 0.0, but non-numeric text still throws NumberFormatException to
            // the caller.
            return Double.parseDouble(value);
        }
    }

    public static void setEditTextRegin(EditText editText, double min, double max) {
        // Replaces any filters the field already has with a single InputFilterMinMax built from
        // the bounds and the field itself.
        editText.setFilters(new InputFilter[]{new InputFilterMinMax(min, max, editText)});
    }

    /**
     * Always returns a new list, empty for null or empty input; each MusicEntity is added as-is,
     * since it is itself a SongInfo.
     */
    public static List<SongInfo> musicsParserSongs(List<MusicEntity> musics) {
        List<SongInfo> songs = new ArrayList<>();
        if (CommonUtil.isNull(musics)) return songs;

        for (MusicEntity music : musics) {
            songs.add(music);
        }

        return songs;

    }

    public static String formatMusicTime(long duration) {
        // Duration is in milliseconds. For 125000 the minute is 2 and the second is 5, giving
        // "02:05". Minutes are not capped, so 6000000 gives "100:00".
        long minute = duration / 60000L;
        long second = (duration % 60000L) / 1000L;
        String text = (minute < 10L ? "0" : "") + minute + ":";
        return (second < 10L ? text + "0" : text) + second;
    }


    public static void withHeadImageView(Context context, String url, ImageView imageView) {

        // The launcher icon shows while loading, and a separate large head icon shows if the load
        // fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.icon_pcenter_headbig))
                .into(imageView);

    }


    public static void withNormalImageView(Context context, String url, ImageView imageView) {

        // A white drawable serves as both placeholder and error image, so a failed load leaves a
        // blank cell.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.white_drawable)
                        .error(R.drawable.white_drawable)
                )
                .into(imageView);

    }

    /**
     * Toggles the current user's praise on a comment, then updates the icon, the count text and
     * the entity only after the server succeeds. It stops early when toLogin returns true and
     * refuses praise on the user's own comment.
     */
    public static void priseCommentInfo(Activity activity, final ImageView imageView, final TextView textView,
                                         final CommentEntity commentEntity) {
        if (UserManager.getInstance().toLogin(activity)) return;
        if (!TextUtils.isEmpty(commentEntity.getUserId()) && commentEntity.getUserId().equals(UserManager.getInstance().getUserInfo().getUserId())) {
            ToastUtils.showShort("无法点赞自己的评论");
            return;
        }
        // Read before any change: an entity with isPraise 1 yields false, so the request sends
        // praiseType 2 to cancel; any other value sends 1 to praise.
        final boolean isPrise = commentEntity.getIsPraise() != 1; // 这里还没有改变状态，true 未点赞,反之点赞
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_PRISE).tag(activity)
                .upJson(new ParamBuilder("commentId", commentEntity.getId()).put("praiseType", String.valueOf(isPrise ? 1 : 2)).build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(activity) {
                    @Override
                    public void onSuccess(ApiResult<String> result) {
                        imageView.setSelected(isPrise);
                        String numString = textView.getText().toString();
                        // The count is parsed from the visible text, so "5" becomes 6 after
                        // praising or 4 after cancelling; non-numeric text would throw here.
                        int count = TextUtils.isEmpty(numString) ? 0 : Integer.parseInt(numString);
                        textView.setText(String.valueOf(isPrise ? ++count : --count));
                        // The entity is set to 0 rather than 2 on cancel, so later calls see it as
                        // not praised.
                        commentEntity.setIsPraise(isPrise ? 1 : 0);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });

    }


    public static void onMusicItemAdapterDateConvert(Context context, BaseViewHolder helper, MusicEntity item) {

        helper.addOnClickListener(R.id.more_btn);
        withNormalImageView(context, item.getPicture(), helper.getView(R.id.music_image)); // 专辑图片
        helper.setText(R.id.music_name, item.getName()); // name
        helper.setText(R.id.player_name, item.getShowMusicanNames()); // musicman

        // A row is highlighted only when its non-empty id equals the id of the song the shared
        // music manager reports as current.
        boolean isSelected = TextUtils.isEmpty(item.getId()) ? false : item.getId().equals(CommonMusicManager.getInstance().getCurrentSongId());
        helper.setTextColor(R.id.music_name, ContextCompat.getColor(context, isSelected ? R.color.yellow_color : R.color.deep_black_color));
        helper.setTextColor(R.id.player_name, ContextCompat.getColor(context,  isSelected ? R.color.yellow_color : R.color.light_black_color));

    }

    public static void onArticleItemAdapterDateConvert(Context context, BaseViewHolder helper, ArticleEntity item) {

        withNormalImageView(context, item.getOrdinaryImage(), helper.getView(R.id.article_image));
        helper.setText(R.id.article_name, item.getName());
        helper.setText(R.id.read_num, "阅读量" + item.getReadNum());

        // Only ticket and music articles get a type badge; setGone shows the view when the flag is
        // true and hides it otherwise.
        boolean isReadable = item.getType() == AnnotationEnums.ARTICLE_OF_TICKET || item.getType() == AnnotationEnums.ARTICLE_OF_MUSIC;
        helper.setGone(R.id.article_type_image, isReadable);
        if (isReadable) {
            // Ticket articles get the ticket label, and the one other allowed type gets the play
            // label.
            helper.setImageResource(R.id.article_type_image, item.getType() == AnnotationEnums.ARTICLE_OF_TICKET ? R.mipmap.icon_inforlable_ticket : R.mipmap.icon_inforlable_paly);
        }
    }

    public static void onMusicanItemAdapterDateConvert(Context context, BaseViewHolder helper, MusicanEntity item) {

        withHeadImageView(context, item.getHeadUrl(), helper.getView(R.id.musican_image));
        helper.setText(R.id.musican_name, item.getName());

    }

    public static void onAlbumItemAdapterDateConvert(Context context, BaseViewHolder helper, AlbumEntity item) {

        withNormalImageView(context, item.getOrdinaryImage(), helper.getView(R.id.album_image));
        helper.setText(R.id.album_name, item.getName());


    }

    /**
     * Placeholder that getCommonValue shows in place of empty text.
     */
    public static String getNullValue() {
        return "--";

    }

    public static boolean isHQNeedToPay(MusicEntity musicEntity) {
        return isHQNeedToPay(musicEntity, false);
    }

    /**
     * A track has a paid high-quality version when its parsed price is above zero. With
     * concernPaid false that alone is the answer. With it true, a user whose vipStatus is 2 never
     * pays, and anyone else pays unless isBuy is 1.
     */
    public static boolean isHQNeedToPay(MusicEntity musicEntity, boolean concernPaid) {
        if (musicEntity == null) {
            return false;
        } else {
            boolean canHQ = parseDouble(musicEntity.getPrice()) > 0.0D;
            if (!concernPaid) {
                return canHQ;
            } else {
                if (canHQ) {
                    // Assumes getUserInfo returns a user here, since its status is read without a
                    // null check.
                    boolean isVip = UserManager.getInstance().getUserInfo().getVipStatus() ==2; //  vip 音乐免费
                    if (isVip) return false;
                    boolean notPaid = musicEntity.getIsBuy() != 1;
                    return notPaid;
                }

                return canHQ;
            }
        }
    }

    public static int getDownloadPriority() {
        // Post-increment returns the current value, then advances it, so the first call returns 1
        // and the next returns 2.
        return DOWNLOAD_PRIORITY_COUNT++;
    }


    public static String getMusicQulityByType(int type) {
        switch (type) {
            case AnnotationEnums.MUSIC_LQ:
                return "LQ";
            case AnnotationEnums.MUSIC_HQ:
                return "HQ";
            case AnnotationEnums.MUSIC_SQ:
                return "SQ";
        }

        // Unknown type codes fall back to the LQ label, the same as MUSIC_LQ.
        return "LQ";
    }

    public static String SocialErrorParseString(SocialError error) {
        // Maps the social SDK's numeric error codes to the user-facing messages below; any code
        // not listed, 104 included, gets the generic message.
        switch (error.getCode()) {
            case 101:
                return "通用错误，未归类";
            case 102:
                return "没有安装应用";
            case 103:
                return "版本过低，不支持";
            case 105:
                return "使用 Intent 分享失败";
            case 106:
                return "没有读存储的权限，获取分享缩略图将会失败";
            case 107:
                return "没有写存储的权限，微博分享视频copy操作将会失败";
            case 108:
                return "文件不存在";
            case 109:
                return "第三方 sdk 返回错误";
            case 110:
                return "网络请求发生错误";
            case 111:
                return "无法启动 app";
            case 112:
                return "数据解析错误";
            case 113:
                return "图片压缩失败";
            case 114:
                return " 参数错误";
            case 115:
                return "SocialSdk 初始化错误";
            case 116:
                return "执行 prepareOnBackground 时错误";
            case 117:
                return "不支持的操作";
            case 118:
                return "留在了第三方应用里面";
            default:
                return "发生错误";
        }
    }


    public static String subString(String s, int start, int end) {
        // Empty or null yields "", but on non-empty text the indexes must be in range or substring
        // throws.
        return TextUtils.isEmpty(s) ? "" : s.substring(start, end);

    }


    public static void startMarket(Activity activity) {
        // The running process name is used as the id in the market details URI.
        Uri uri = Uri.parse(String.format("market://details?id=%s", CommonUtil.getAppProcessName(activity)));
        // Checks first that some app can resolve the market URI, so a device without an app store
        // shows a toast instead of throwing ActivityNotFoundException.
        if (CommonUtil.isIntentSafe(activity, uri)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort("无法打开应用市场");
        }

    }

    public static boolean isIntentSafe(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // True when at least one installed activity can handle ACTION_VIEW on the URI.
        return activities.size() > 0;
    }

    public static String getAppProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Walks the running processes until one has this process's pid, then returns its name; if
        // none matches, the result is "".
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

        ActivityManager.RunningAppProcessInfo appProcessInfo;
        do {
            if (!iterator.hasNext()) {
                return "";
            }

            appProcessInfo = iterator.next();
        } while (appProcessInfo.pid != pid);

        return appProcessInfo.processName;
    }

    public static Date DateStrToDate(String datestr, SimpleDateFormat sdf) {
        try {
            // Any parse failure, including a null string, returns null, so callers must check for
            // it.
            return sdf.parse(datestr);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDate(Date date, SimpleDateFormat sdf) {
        return sdf.format(date);
    }


    /**
     * Takes the segment between the last "/" and the last ".", Base64-decodes it, reverses the
     * decoded text, and puts that back into the URL. Empty input, a URL lacking either character
     * at index above 0, or an empty decoded result all yield "".
     */
    public static String onDecryptMusicUrl(String musicUrl) { // 获取 真实的 音乐地址
        if (!TextUtils.isEmpty(musicUrl) && musicUrl.lastIndexOf("/") > 0 && musicUrl.lastIndexOf(".") > 0) {

            String tmp = musicUrl.substring(musicUrl.lastIndexOf("/") + 1, musicUrl.lastIndexOf("."));
            //解密
            String res = new String(Base64.decode(tmp.getBytes(), Base64.DEFAULT));
            if (!TextUtils.isEmpty(res)) {
                res = new StringBuffer(res).reverse().toString();
                // replace swaps every occurrence of the encoded segment in the URL, not only the
                // file-name part.
                musicUrl = musicUrl.replace(tmp, res);
            } else {
                return "";
            }
        } else {
            return "";
        }

        return musicUrl;
    }


    /**
     * Both formatter fields are set before the static block below runs, since static initialisers
     * run in textual order.
     */
    public static TimeZone chinaTimeZone = TimeZone.getTimeZone("Asia/Shanghai");

    public static SimpleDateFormat yymmddFormatter = new SimpleDateFormat("yyyy-MM-dd");

    static {
        // Pins the shared formatter to the Shanghai zone, so dates format the same whatever zone
        // the device uses.
        yymmddFormatter.setTimeZone(chinaTimeZone);
    }

    /**
     * Posts the installed versionCode and "android" to the update endpoint. The JSON reply is
     * mapped to an UpdateAppBean and the update dialog opens when one is offered. isTips controls
     * whether a waiting dialog and a "no new version" toast appear.
     */
    public static void updateApp(final Activity activity, boolean isTips) {

        // 回显数据是 data obj
        final boolean isShowDialog = isTips;
        int versionCode = AppUpdateUtils.getVersionCode(activity);
        Map<String, String> params = new HashMap<>();
        params.put("versionCode", String.valueOf(versionCode));
        params.put("platform", "android");

        UpdateAppManager mUpdateAppManager = new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(activity)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //更新地址
                .setUpdateUrl(Properties.BASE_URL + Properties.REQUEST_URL.UPDATE_APP)
                .setJson(true)
                .setParams(params)
                .setThemeColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                .build();
        mUpdateAppManager.checkNewApp(new UpdateCallback() {

            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {

                    JSONObject jsonObject_data = new JSONObject(json).getJSONObject("data");
                    // The update flag is "Yes" only when the server's version string compares
                    // higher than the installed versionName. Equal versions, or a missing string
                    // on either side, give "No".
                    updateAppBean
                            .setUpdate(compareVersion(jsonObject_data.optString("version"), AppUpdateUtils.getVersionName(activity)) > 0 ? "Yes" : "No")
                            .setNewVersion(jsonObject_data.optString("version"))
                            .setApkFileUrl(jsonObject_data.optString("url"))
                            .setTargetSize(jsonObject_data.optString("appSize"))
                            .setUpdateLog(jsonObject_data.optString("changeLog"))
                            .setConstraint(jsonObject_data.optInt("isForce") == 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On malformed JSON the exception is printed and a default bean is returned rather
                // than throwing.
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                updateAppManager.showDialogFragment();
            }

            @Override
            public void onBefore() {
                // With isTips true the activity must be a BaseActivity, or this cast throws; the
                // same holds in onAfter.
                if (isShowDialog) ((BaseActivity) activity).showWaitingDialog();
            }

            @Override
            public void onAfter() {
                if (isShowDialog) ((BaseActivity) activity).hideWaitingDialog();
            }

            @Override
            protected void noNewApp(String error) {
                if (isShowDialog)
                    ToastUtils.showShort("没有新版本");
            }
        });
    }


    /**
     * Returns a positive value when version1 is newer, negative when older and 0 when equal; an
     * empty or null side gives 0.
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }

        String[] vals1 = version1.split("\\.");
        String[] vals2 = version2.split("\\.");
        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            // Segments are compared by length first, so numeric parts order correctly without
            // parsing: "1.10.0" against "1.9.2" stops at "10" against "9", the length difference
            // is 1, and the first is newer.
            int diff = vals1[i].length() - vals2[i].length();
            if (diff == 0) {
                return vals1[i].compareTo(vals2[i]);
            } else {
                return diff;
            }
        } else {
            // When one version is a prefix of the other, the longer wins, so "1.2.1" against "1.2"
            // gives 1.
            return vals1.length - vals2.length;
        }
    }

    public static String getCommentTagByType(int type) {
        switch (type) {
            case AnnotationEnums.COMMENT_TYPE_ALBUM:
                return "专辑";
            case AnnotationEnums.COMMENT_TYPE_MUSIC:
                return "音乐";
            case AnnotationEnums.COMMENT_TYPE_MUSICAN:
                return "音乐人";
            case AnnotationEnums.COMMENT_TYPE_ARTICLE:
                return "文章";
        }

        // Any type not listed returns the fixed "UnKnow" tag.
        return "UnKnow";
    }

}
