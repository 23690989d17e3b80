package app.section;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one list screen shows and how it loads, read from its "configure_model" argument. The type
 * decides the rest: 1, 4 and 5 are the movie tabs, 3 the categories tab, 6 one category's movies,
 * 7 the favorites (kept on the device only) and 8 a movie's detail.
 */
public final class MovieSection implements Parcelable {
    public final int type;
    public boolean autoLoad;
    public String title;
    public String parentTag;
    public boolean online = true;
    public boolean hasNextPage = true;

    MovieSection(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTag() {
        return parentTag;
    }

    public boolean isLocalOnly() {
        return type == 7;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    /** Movie lists from the server page on as the end is reached. */
    public boolean isAllowLoadMore() {
        return !isLocalOnly() && type != 3;
    }

    public boolean isAllowRefresh() {
        return !isLocalOnly();
    }

    public boolean isEmptyStateEnabled() {
        return false;
    }

    /** The favorites come from the device: their list is shown without any error. */
    public boolean isIgnoreError() {
        return isLocalOnly();
    }

    public boolean isKeepData() {
        return false;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Served without the server: always for the favorites, and for every list while offline. */
    public boolean isOfflineSupported() {
        return isLocalOnly() || !online;
    }

    /** Every list but one category's movies: all categories share type 6. */
    public boolean isCacheEnabled() {
        return type != 6;
    }

    /** The first page is asked of the server first, and cached. */
    public boolean isCacheFirst() {
        return !isLocalOnly();
    }

    public boolean hasNextPage() {
        return hasNextPage;
    }

    /** An empty or failed first page falls back to the cached one, where it is cached. */
    public boolean isFallbackEnabled() {
        return !isLocalOnly() && isCacheEnabled();
    }

    /** How many pages are cached: the first. */
    public int getCacheLimit() {
        return isLocalOnly() ? 0 : 1;
    }

    /** Before a new load: a first page can be asked for again. */
    public void reset() {
        hasNextPage = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(autoLoad ? 1 : 0);
        dest.writeString(title);
        dest.writeString(parentTag);
    }

    public static final Creator<MovieSection> CREATOR = new Creator<MovieSection>() {
        @Override
        public MovieSection createFromParcel(Parcel in) {
            MovieSection section = new MovieSection(in.readInt());
            section.autoLoad = in.readInt() != 0;
            section.title = in.readString();
            section.parentTag = in.readString();
            return section;
        }

        @Override
        public MovieSection[] newArray(int size) {
            return new MovieSection[size];
        }
    };

    public static final class Builder {
        private final MovieSection section;

        private Builder(int type) {
            section = new MovieSection(type);
        }

        public static Builder create(int type) {
            return new Builder(type);
        }

        public static Builder createForTab(int type) {
            return new Builder(type);
        }

        public static Builder createForCategory(int type) {
            return new Builder(type);
        }

        public Builder setAutoLoad(boolean autoLoad) {
            section.autoLoad = autoLoad;
            return this;
        }

        public Builder setTitle(String title) {
            section.title = title;
            return this;
        }

        public Builder setParentTag(String parentTag) {
            section.parentTag = parentTag;
            return this;
        }

        public MovieSection build() {
            return section;
        }
    }
}
