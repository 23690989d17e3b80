// Stand-in for the like-button view library (not served by any registry): a small working toggle view.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Toggles on tap; drawn as a red filled circle when liked, a grey outlined circle when not. */
public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, this reads none of its own XML attributes, such as icon or size, and
     * plays no animation on tap.
     */
    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            liked = !liked;
            refresh();
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
        refresh();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        refresh();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setSize(Math.round(24 * density), Math.round(24 * density));
        if (liked) {
            oval.setColor(Color.rgb(0xE5, 0x39, 0x35));
        } else {
            oval.setColor(Color.TRANSPARENT);
            oval.setStroke(Math.round(2 * density), Color.GRAY);
        }
        setImageDrawable(oval);
        setContentDescription(liked ? "liked" : "not liked");
    }
}
