package app.movie.main.core.view.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into a view; without a URL, or until it loads, the placeholder shows. */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    public static void bindImage(ImageView view, String url, Drawable placeholder, Drawable error) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(placeholder);
            return;
        }
        Glide.with(view).load(url).placeholder(placeholder).error(error != null ? error : placeholder).into(view);
    }
}
