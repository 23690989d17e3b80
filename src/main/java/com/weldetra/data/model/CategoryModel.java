/*
 * Category record that Gson fills from the JSON keys _id, name, img and __v, and that can be
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one field order: id, name, img, permanLink, version. toString gives just the name, or an
 * empty string, so joined text and lists show names only.
 */
package com.weldetra.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.datakit.model.base.AbstractModel;
import com.google.gson.annotations.SerializedName;

public final class CategoryModel extends AbstractModel implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; changing one side alone shifts every later
     * field and corrupts it.
     */
    protected CategoryModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        img = in.readString();
        permanLink = in.readString();
        version = in.readLong();
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in);
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and MovieModel writes these bytes inline for each of
        // its genres, so both readers depend on it.
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(permanLink);
        dest.writeLong(version);
    }

    @Override
    public String toString() {
        // MovieModel's sub-info line joins genres through this method, so this text is what users
        // see there.
        return getName() != null ? getName() : "";
    }

    public CategoryModel(long id,
                         String name,
                         String img,
                         String permanLink,
                         long version) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.permanLink = permanLink;
        this.version = version;
    }

    @SerializedName("_id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String img;

    /**
     * No SerializedName is given, so Gson's field naming decides the JSON key for this field.
     */
    public final String permanLink;

    @SerializedName("__v")
    public final long version;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImg() {
        return img;
    }

    public String getPermanLink() {
        return permanLink;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
