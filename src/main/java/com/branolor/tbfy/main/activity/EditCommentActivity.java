/*
 * Comment editor for one target item, described by an AbsCommentCallback passed in as a
 * serializable extra. setupArguments reads that object, and initView then fills the header with
 * its picture, title and tag, and links the emoji keyboard to the text box. The send button stays
 * enabled only while the box holds text. Sending posts the text, the target id and the comment
 * type as JSON. On success it shows a toast, broadcasts an EventBus event under
 * "comment_success_tag" and closes the screen.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lzy.okgo.OkGo;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.AbsCommentCallback;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.interf.SimpleTextWatcher;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.InputManagerHelper;
import com.branolor.tbfy.util.StatusBarUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.widget.LinesEditView;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import org.simple.eventbus.EventBus;

/**评论页
 */
public class EditCommentActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.album_image)
    RoundCornerImageView albumImage;
    @BindView(R.id.musican_image)
    CircleImageView musicanImage;
    @BindView(R.id.image_layout)
    FrameLayout imageLayout;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.album_tag)
    SuperButton albumTag;
    @BindView(R.id.title_layout)
    ConstraintLayout titleLayout;
    @BindView(R.id.edit_view)
    LinesEditView editView;
    @BindView(R.id.emoji_btn)
    ImageView emojiBtn;
    @BindView(R.id.send_btn)
    SuperButton sendBtn;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.elEmotion)
    EmotionLayout mElEmotion;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;

    /**
     * Set in setupArguments and read by initData and sendComment, so it must be non-null before
     * initView runs.
     */
    private AbsCommentCallback mAbsCommentCallback;

    /**
     * The extra key must match the one read in setupArguments, and the object travels as a
     * Serializable.
     */
    public static void startActivity(Context context, AbsCommentCallback absCommentCallback) {
        Intent intent = new Intent(context, EditCommentActivity.class);
        intent.putExtra("bunlle_comment_entity", absCommentCallback);
        context.startActivity(intent);
    }

    private EmotionKeyboard mEmotionKeyboard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_comment;
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // If the extra is missing, this is null, and both initData and sendComment would then
        // dereference null.
        mAbsCommentCallback = (AbsCommentCallback) bundle.getSerializable("bunlle_comment_entity");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The keyboard is bound to the layout, the emoji button, the edit text and the emotion
        // panel before the panel is attached to the same edit text.
        initEmotionKeyboard();
        mElEmotion.attachEditText(editView.getEditText());
        mElEmotion.setEmotionAddVisiable(false);
        mElEmotion.setEmotionSettingVisiable(false);
        InputManagerHelper.attachToActivity(this).bind(content_layout, bottom_layout).offset(16);
        editView.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every change, so deleting the last character disables sending,
                // and typing one character enables it again.
                sendBtn.setEnabled(!TextUtils.isEmpty(editView.getContentText()));
            }
        });
        initData(mAbsCommentCallback);
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.COMMON_BACKGROUD));
        StatusBarUtil.StatusBarLightMode(this, false);
    }

    private void initData(AbsCommentCallback absCommentCallback) {
        CommonUtil.withNormalImageView(this, absCommentCallback.getTopPictureUrl(), albumImage);
        albumName.setText(absCommentCallback.getTopTitleName());
        // The comment type number becomes the tag label text through CommonUtil.
        albumTag.setText(CommonUtil.getCommentTagByType(absCommentCallback.getCommentType()));
    }

    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        //绑定外层布局
        mEmotionKeyboard.bindToContent(llContent);
        //绑定表情切换按钮
        mEmotionKeyboard.bindToEmotionButton(emojiBtn);
        //绑定输入框
        mEmotionKeyboard.bindToEditText(editView.getEditText());
        mEmotionKeyboard.setEmotionLayout(mElEmotion);
    }

    /**
     * Builds the body {"content", "refId", "type"}, with the type sent as a string; for example,
     * type 2 goes out as "2". The request is tagged with this activity so OkGo can cancel it by
     * that tag.
     */
    public void sendComment(String content) {
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.ACTION_COMMENT)
                .tag(this)
                .upJson(new ParamBuilder("content", content)
                        .put("refId", mAbsCommentCallback.getTargetId())
                        .put("type", String.valueOf(mAbsCommentCallback.getCommentType()))
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(this) {
                    @Override
                    public void onSuccess(ApiResult<String> stringApiResult) {
                        ToastUtils.showShort("评论成功");
                        // Subscribers registered for this tag receive the value true before the
                        // screen finishes.
                        EventBus.getDefault().post(true, "comment_success_tag");
                        EditCommentActivity.this.finish();
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Tapping the title area closes the screen without sending, and the send button submits
     * whatever text the editor currently holds.
     */
    @OnClick({R.id.title_layout, R.id.send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_layout:
                finish();
                break;
            case R.id.send_btn:
                sendComment(editView.getContentText());
                break;
        }
    }
}
