/*
 * Movie record that Gson fills from JSON and that is parceled between Android components; with
 * isNativeAds true, it instead stands in a list as a native-ad slot. Serialized fields are final,
 * while the transient fields hold display strings, the favorite flag and the ad objects, which
 * Gson skips, are never parceled, and are set by callers. Equality and hashing use only id, so a
 * copy or a re-parceled instance matches its source. Each list field is written as a presence
 * flag, a size and then the items, and the Parcel constructor reads them back in that same order.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.datakit.model.base.ModelItem;
import com.facebook.ads.NativeAd;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MovieModel implements ModelItem, Parcelable {

    @SerializedName("_id")
    public final String id;
    @SerializedName("title")
    public final String name;
    @SerializedName("poster")
    public final String img;
    /**
     * May be null; getSubInfo and writeToParcel both check for that.
     */
    public final ArrayList<CategoryModel> genres;
    public final String average;
    public final String originalTitle;
    public final String overview;
    public final String releaseDate;
    public final String permanLink;
    public final String createdAt;
    public final long views;
    /**
     * May be null; the parcel's leading flag keeps a null list apart from an empty one.
     */
    public final ArrayList<String> videos;
    /**
     * Marks an ad slot rather than a movie: getShareStr returns null for it, and onDestroyAds acts
     * only when this is set.
     */
    public final boolean isNativeAds;

    //note data temporary
    public transient String strDate;
    public transient String strViewCount;
    public transient String strSubInfo;
    public transient boolean isFavorite;
    public transient NativeAd nativeAd;
    public transient View nativeAdsView;

    /**
     * Reads in exactly writeToParcel's order; the transient fields keep their defaults.
     */
    protected MovieModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        img = in.readString();
        average = in.readString();
        originalTitle = in.readString();
        overview = in.readString();
        releaseDate = in.readString();
        permanLink = in.readString();
        createdAt = in.readString();
        views = in.readLong();
        // A flag of 0 means the list was null; otherwise a size and that many strings follow, for
        // example 1, 2, "a", "b" for the list ["a","b"].
        if (in.readInt() != 0) {
            int size = in.readInt();
            videos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                String value = in.readString();
                videos.add(value);
            }
        } else {
            videos = null;
        }
        if (in.readInt() != 0) {
            int size = in.readInt();
            genres = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Genres are read inline from this same parcel, so CategoryModel's layout must
                // stay in step with this loop.
                CategoryModel value = CategoryModel.CREATOR.createFromParcel(in);
                genres.add(value);
            }
        } else {
            genres = null;
        }
        // Read last because writeToParcel writes it last.
        isNativeAds = in.readInt() != 0;
    }

    public static final Creator<MovieModel> CREATOR = new Creator<MovieModel>() {
        @Override
        public MovieModel createFromParcel(Parcel in) {
            return new MovieModel(in);
        }

        @Override
        public MovieModel[] newArray(int size) {
            return new MovieModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAverage() {
        return average;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public String getOverview() {
        return overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getPermanLink() {
        return permanLink;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getViews() {
        return views;
    }

    public ArrayList<String> getVideos() {
        return videos;
    }

    public ArrayList<CategoryModel> getGenres() {
        return genres;
    }

    //generate info
    public String getShareStr() {
        // An ad slot has nothing to share and yields null; a movie with no name yields an empty
        // string, and otherwise the result is the name plus a newline.
        if (!isNativeAds) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(name)) {
                builder.append(name).append("\n");
            }
            return builder.toString();
        }
        return null;
    }

    public String getStrDate() {
        return strDate;
    }

    public String getStrViewCount() {
        return strViewCount;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    public void setStrViewCount(String strViewCount) {
        this.strViewCount = strViewCount;
    }

    private String getSubInfo() {
        if (genres != null && genres.size() > 0) {
            // For example, genres named Action and Drama with strDate "S" give "Action, Drama -
            // S"; each name comes from CategoryModel.toString.
            return TextUtils.join(", ", genres) + " - " + strDate;
        }
        return strDate;
    }

    public String getStrSubInfo() {
        // A null or empty strSubInfo falls back to the value built from genres and strDate, so a
        // non-empty value set through setStrSubInfo wins.
        return strSubInfo == null || strSubInfo.length() == 0 ? getSubInfo() : strSubInfo;
    }

    public void setStrSubInfo(String strSubInfo) {
        this.strSubInfo = strSubInfo;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isNativeAds() {
        return isNativeAds;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public View getNativeAdsView() {
        return nativeAdsView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setNativeAdsView(View nativeAdsView) {
        this.nativeAdsView = nativeAdsView;
    }

    /**
     * Only ad slots own a NativeAd. unregisterView detaches it from its view before destroy, then
     * the reference is dropped, so a second call does nothing. nativeAdsView stays set, and any
     * exception is printed and swallowed.
     */
    public void onDestroyAds() {
        try {
            if (isNativeAds) {
                if (nativeAd != null) {
                    nativeAd.unregisterView();
                }
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null ids as equal, so two models without an id match each
        // other.
        return obj != null && obj instanceof MovieModel && TextUtils.equals(((MovieModel) obj).id, id);
    }

    @Override
    public int hashCode() {
        // Only the id, as in equals, so that equal models hash alike; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(average);
        dest.writeString(originalTitle);
        dest.writeString(overview);
        dest.writeString(releaseDate);
        dest.writeString(permanLink);
        dest.writeString(createdAt);
        dest.writeLong(views);
        // A null list writes only 0; otherwise 1, the size and then each item, which is the
        // sequence the Parcel constructor expects.
        if (videos == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(videos.size());
            for (String item : videos) {
                dest.writeString(item);
            }
        }
        if (genres == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(genres.size());
            for (CategoryModel item : genres) {
                item.writeToParcel(dest, 0);
            }
        }
        // NativeAd and its view are not written, so a parceled ad slot arrives with no ad
        // attached.
        dest.writeInt(isNativeAds ? 1 : 0);
    }

    //copy
    public MovieModel copy() {
        // The copy shares the same videos and genres list objects with the original, always has
        // isNativeAds false, and leaves every transient field unset.
        return new MovieModel(id, name, img, average, originalTitle, overview, releaseDate, permanLink, createdAt, views, videos, genres, false);
    }

    public MovieModel(String id,
                      String name,
                      String img,
                      String average,
                      String originalTitle,
                      String overview,
                      String releaseDate,
                      String permanLink,
                      String createdAt,
                      long views,
                      ArrayList<String> videos,
                      ArrayList<CategoryModel> genres,
                      boolean isNativeAds) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.average = average;
        this.originalTitle = originalTitle;
        this.overview = overview;
        this.releaseDate = releaseDate;
        this.permanLink = permanLink;
        this.createdAt = createdAt;
        this.views = views;
        this.videos = videos;
        this.genres = genres;
        this.isNativeAds = isNativeAds;
    }

}
