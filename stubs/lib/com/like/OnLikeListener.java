/** Replacement (stubs/) for the unserved LikeButton library: like callbacks; isInterceptLike() true blocks a click's toggle. */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);

    boolean isInterceptLike();
}
