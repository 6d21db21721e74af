/*
 * Drives a like-style button that collects or uncollects an item on the server. A Builder sets the
 * activity, button, optional label, item id and type, and its create() attaches the button
 * listener. A tap updates the label at once and posts the change, and a failed request rolls the
 * button back. Logged-out users are sent to the login splash screen instead.
 */
package com.branolor.tbfy.util;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.constant.Properties;

public class CollectButtonUtil {

    private Activity mContext;

    /**
     * 收藏按钮
     */
    private LikeButton collectStatusImage;
    /**
     * 收藏文字
     */
    private TextView collectStatusText;
    /**
     * 收藏主体ID
     */
    private String collectionId;
    /**
     * 收藏类型
     */
    private int collectType;

    /**
     * 收藏？取消收藏
     *
     * @param isChecked 是否选中
     */
    public void collect(boolean isChecked) {
        // Posts JSON with the id, the type and an operateType of 1 to collect or 2 to cancel. The
        // request is tagged with this object so OkGo can cancel it by that tag.
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_COLLECT)
                .tag(this)
                .upJson(new ParamBuilder("collectionId", collectionId)
                        .put("type", String.valueOf(collectType))
                        .put("operateType", isChecked ? "1" : "2")
                        .build()
                ).execute(new SimpleHttpCallback<ApiResult<String>>() {
            @Override
            public void onError(String error) {
                // When the request fails the button already shows the new state, so inverting its
                // current state restores the old state in both the button and the label.
                setLikeButtonStatus(!collectStatusImage.isLiked());
            }

            @Override
            public void onSuccess(ApiResult<String> response) {

            }
        });
    }

    private void initEvent() {
        // Without an activity, a button or a non-empty id no listener is attached, and taps never
        // send requests.
        if (mContext == null || collectStatusImage == null || TextUtils.isEmpty(collectionId)) {
            return;
        }
        collectStatusImage.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                //收藏专辑
                setLikeTextStatus(true);
                collect(true);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                setLikeTextStatus(false);
                collect(false);
            }

            @Override
            public boolean isInterceptLike() {
                // Logged-out taps open the login splash screen and get true; logged-in taps get
                // false.
                if (UserManager.getInstance().isLogin()) {
                    return false;
                } else {
                    UserSplashActivity.startActivity(mContext);
                    return true;
                }

            }
        });
    }

    /**
     * Sets the button and label to a given state without posting anything. The button must already
     * be set, because this method uses it without a null check.
     */
    public void setLikeButtonStatus(boolean like) {
        collectStatusImage.setLiked(like);
        setLikeTextStatus(like);
    }

    /**
     * The label is optional. Its colour is looked up through mContext, so the activity must not be
     * null when a label is set.
     */
    private void setLikeTextStatus(boolean like) {
        if (collectStatusText != null) {
            collectStatusText.setText(like ? "已收藏" : "收藏");
            collectStatusText.setTextColor(ContextCompat
                    .getColor(mContext, like ? R.color.yellow_color : R.color.light_black_color));
        }
    }

    public void setCollectButton(LikeButton collectStatusImage) {
        this.collectStatusImage = collectStatusImage;
    }

    public void setCollectTextView(TextView collectStatusText) {
        this.collectStatusText = collectStatusText;
    }

    public void setCollectId(String collectionId) {
        this.collectionId = collectionId;
    }

    private void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    public CollectButtonUtil(Activity context) {
        this.mContext = context;
    }

    public static Builder getBuilder(Activity context) {
        return new Builder(context);
    }

    public static class Builder {
        private CollectButtonUtil collectButtonUtil;

        private Builder(Activity context) {
            collectButtonUtil = new CollectButtonUtil(context);
        }

        public Builder setCollectButton(LikeButton collectButton) {
            collectButtonUtil.setCollectButton(collectButton);
            return this;
        }

        public Builder setCollectTextView(TextView view) {
            collectButtonUtil.setCollectTextView(view);
            return this;
        }

        public Builder setCollectType(int type) {
            collectButtonUtil.setCollectType(type);
            return this;
        }

        public Builder setCollectId(String id) {
            collectButtonUtil.setCollectId(id);
            return this;
        }

        /**
         * The Builder setters may be called in any order, but create() must come last: initEvent
         * checks the fields only once and attaches the listener only at that point.
         */
        public CollectButtonUtil create() {
            collectButtonUtil.initEvent();
            return collectButtonUtil;
        }
    }

}
