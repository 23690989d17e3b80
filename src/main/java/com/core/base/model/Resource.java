package com.core.base.model;

import java.util.ArrayList;

/**
 * One loaded page: its status code (200 on success), a short state text, an optional message for
 * the user, the items and the paging data the server sent with them.
 */
public class Resource<T> {
    public int status;
    public String state;
    public String message;
    public ArrayList<T> data;
    public int nextPage;
    public boolean hasNextPage;

    public Resource(int status, String state, String message) {
        this.status = status;
        this.state = state;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return status;
    }

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getData() {
        return data;
    }

    public ArrayList<T> getList() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    public void setResults(ArrayList<T> results) {
        this.data = results;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isNotEmpty() {
        return data != null && !data.isEmpty();
    }

    /**
     * True when another page can be asked for: a successful answer that says there is a next page
     * and names it.
     */
    public boolean isValid() {
        return status == 200 && hasNextPage && nextPage > 0;
    }
}
