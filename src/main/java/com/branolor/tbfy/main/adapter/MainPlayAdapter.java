/*
 * Binds the now-playing pages. Each MusicEntity row shows the song name, album art sharp in the
 * centre and blurred behind, the first musician's avatar and name, the chosen sound quality and a
 * heart for the collection state. Taps on the quality, more and singer buttons go out through the
 * base adapter's child-click listener. Heart toggles go to the OnLikeStatusListener set from
 * outside, together with the row position stored on the button's tag, after a login check.
 */
package com.branolor.tbfy.main.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.MusicEntity;
import com.branolor.tbfy.entity.MusicanEntity;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.CommonUtil;

import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * 正在播放的音乐的适配器
 */

public class MainPlayAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    public MainPlayAdapter() {
        super(R.layout.item_main_play);
    }

    /**
     * Receives heart toggles. It stays null until setOnLikeStatusListener is called, and until
     * then toggles are dropped.
     */
    private OnLikeStatusListener onLikeStatusListener;

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        helper.setText(R.id.song_name, item.getName());

        List<MusicanEntity> musicanList = item.getMusicianList();
        Glide.with(mContext)
                .load(item.getAlbumBackImage())
                .into((ImageView) helper.getView(R.id.music_bg_image_center));
        // Only the first musician is shown, so a song with several musicians displays one singer.
        if (!CommonUtil.isNull(musicanList)) {
            Glide.with(mContext)
                    .load(musicanList.get(0).getHeadUrl())
                    .into((ImageView) helper.getView(R.id.singer_logo));
            helper.setText(R.id.singer_name, musicanList.get(0).getName());
        }
        LikeButton likeButton = (LikeButton) helper.getView(R.id.heart_button);
        // isCollection equal to 1 marks the song as collected and shows the heart as liked.
        likeButton.setLiked(item.getIsCollection() == 1);
        helper.addOnClickListener(R.id.music_sound_quality_btn);
        helper.addOnClickListener(R.id.more_btn);
        helper.addOnClickListener(R.id.singer_btn);

        // The tag carries the position that the liked and unLiked callbacks read back; it is the
        // position at bind time.
        likeButton.setTag(helper.getAdapterPosition());

        helper.setText(R.id.qulity_name, CommonUtil.getMusicQulityByType(item.getChooseMusicQulityType()));
        likeButton.setOnLikeListener(getOnLikeListener());

        // The album image is loaded a second time as a Bitmap so Blurry can blur it into the
        // background view. This callback runs after convert has returned.
        // A recycled row may be bound to another song before the load ends; only its own image is blurred in.
        ImageView bgImage = (ImageView) helper.getView(R.id.music_bg_image);
        bgImage.setTag(R.id.music_bg_image, item);
        Glide.with(mContext).asBitmap().load(item.getAlbumBackImage()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (bgImage.getTag(R.id.music_bg_image) != item) return;
                Blurry.with(mContext)
                        .from(resource)
                        .into(bgImage);
            }
        });
    }

    @NonNull
    private OnLikeListener getOnLikeListener() {
        return new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (onLikeStatusListener != null) {
                    onLikeStatusListener.onLikeStatus(true, (Integer) likeButton.getTag(), likeButton);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (onLikeStatusListener != null) {
                    onLikeStatusListener.onLikeStatus(false, (Integer) likeButton.getTag(), likeButton);
                }
            }

            @Override
            public boolean isInterceptLike() {
                // With no logged-in user this opens UserSplashActivity and returns true, asking
                // the button to intercept the toggle. Logged-in users get false.
                if (!UserManager.getInstance().isLogin()) {
                    UserSplashActivity.startActivity(mContext);
                    return true;
                }
                return false;
            }
        };
    }

    public void setOnLikeStatusListener(OnLikeStatusListener onLikeStatusListener) {
        this.onLikeStatusListener = onLikeStatusListener;
    }

    public interface OnLikeStatusListener {
        /**
         * isLiked is the new heart state, and pos is the row position read from the button's tag.
         */
        void onLikeStatus(boolean isLiked, int pos, LikeButton likeButton);
    }
}
