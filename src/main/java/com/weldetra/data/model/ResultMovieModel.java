/*
 * Holds one page of movie results with its paging data, plus an id, name and image so it can be
 * handled as an AbstractModel. The paging fields are fixed at construction, and only id, name and
 * image have setters. current, nextPage, hasNextPage and totalPages are stored exactly as given,
 * and nothing here derives one from another.
 */
package com.weldetra.data.model;

import com.datakit.model.base.AbstractModel;

import java.util.ArrayList;

public final class ResultMovieModel extends AbstractModel {

    public long id;
    public String name;
    public String img;

    public final int totalRows;
    public final int totalPages;
    public final int current;
    public final boolean hasNextPage;
    public final int nextPage;
    /**
     * Page numbers as given to the constructor; this class does no null check on them.
     */
    public final ArrayList<Integer> pages;
    /**
     * The movies on this page; getResults returns this same list object, so any change made
     * through it shows here too.
     */
    public final ArrayList<MovieModel> results;

    public ResultMovieModel(long id, String name, String img, int totalRows, int totalPages, int current, boolean hasNextPage, int nextPage, ArrayList<Integer> pages, ArrayList<MovieModel> results) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.totalRows = totalRows;
        this.totalPages = totalPages;
        this.current = current;
        this.hasNextPage = hasNextPage;
        this.nextPage = nextPage;
        this.pages = pages;
        this.results = results;
    }

    /**
     * Plain getters for the constructor values; they do no range or consistency checks.
     */
    public int getTotalRows() {
        return totalRows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrent() {
        return current;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public ArrayList<Integer> getPages() {
        return pages;
    }

    public ArrayList<MovieModel> getResults() {
        return results;
    }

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
