/*
 * Mutable parameters for a movie page request: page number, category and timestamp. The
 * no-argument constructor starts at page 0 with a null category and a zero timestamp, and the
 * setters let one instance be updated between requests.
 */
package app.movie;

import lib.domain.usecase.UseCaseInputs;

public final class MovieInput extends UseCaseInputs.BaseParams {
    public int page;
    public String category;
    public long timestamp;

    public MovieInput() {
        this(0, null, 0);
    }

    public MovieInput(int page, String category, long timestamp) {
        this.page = page;
        this.category = category;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final int getPage() {
        return page;
    }

    public final String getCategory() {
        return category;
    }
}
