// Stand-in for the like-button view library (not served by any registry): a small working toggle view.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
