package com.datakit.model.base;

/** An item a list shows; its name is what a search matches. */
public interface ModelItem {
    String getName();
}
