package com.datakit.model.base;

/** A model with a numeric id, a name and an image. */
public abstract class AbstractModel implements ModelItem {
    public abstract long getId();

    public abstract void setId(long id);

    public abstract String getImg();

    public abstract void setImg(String img);

    public abstract void setName(String name);
}
