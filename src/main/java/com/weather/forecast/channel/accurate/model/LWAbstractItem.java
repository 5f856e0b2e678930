/*
 * Base list item for the flexible adapter whose identity is its string id. Equality and hash code
 * use only the id, while the title is only stored and printed by toString.
 */
package com.weather.forecast.channel.accurate.model;

public abstract class LWAbstractItem<VH extends com.weather.forecast.channel.flexiableadapter.viewholders.FlexibleViewHolder> extends com.weather.forecast.channel.flexiableadapter.items.AbstractFlexibleItem<VH> {
    @org.jetbrains.annotations.NotNull()
    private java.lang.String id;
    @org.jetbrains.annotations.Nullable()
    private java.lang.String title;
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getId() {
        return id;
    }
    
    public final void setId(@org.jetbrains.annotations.NotNull()
    java.lang.String id) {
        this.id = id;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getTitle() {
        return title;
    }
    
    public final void setTitle(@org.jetbrains.annotations.Nullable()
    java.lang.String title) {
        this.title = title;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object inObject) {
        // Items are equal when their ids match.
        if (inObject instanceof LWAbstractItem) {
            LWAbstractItem<?> item = (LWAbstractItem<?>) inObject;
            // The title is ignored and any subclass qualifies, so two items of different
            // subclasses both with id "a" are equal. A null id would throw here.
            return id.equals(item.id);
        }
        return false;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Hashes the same field that equals compares, so equal items always produce equal hash
        // codes.
        return id.hashCode();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String toString() {
        // An item with id "a" and no title prints as "id=a, title=null".
        return "id=" + id + ", title=" + title;
    }
    
    public LWAbstractItem(@org.jetbrains.annotations.NotNull()
    java.lang.String id) {
        super();
        this.id = id;
    }
}
