package com.weather.forecast.channel.accurate.model;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0,\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\b\n\u0002\b\u0002\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003B\r\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0013\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u0010H\u0096\u0002J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0005H\u0016R\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\u0006R\u001c\u0010\n\u001a\u0004\u0018\u00010\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\b\"\u0004\b\f\u0010\u0006\u00a8\u0006\u0014", d2 = {"Lcom/weather/forecast/channel/accurate/model/LWAbstractItem;", "VH", "Lcom/weather/forecast/channel/flexiableadapter/viewholders/FlexibleViewHolder;", "Lcom/weather/forecast/channel/flexiableadapter/items/AbstractFlexibleItem;", "id", "", "(Ljava/lang/String;)V", "getId", "()Ljava/lang/String;", "setId", "title", "getTitle", "setTitle", "equals", "", "inObject", "", "hashCode", "", "toString", "app_release"}, k = 1, mv = {1, 1, 16})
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
            return id.equals(item.id);
        }
        return false;
    }
    
    @java.lang.Override()
    public int hashCode() {
        return id.hashCode();
    }
    
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String toString() {
        return "id=" + id + ", title=" + title;
    }
    
    public LWAbstractItem(@org.jetbrains.annotations.NotNull()
    java.lang.String id) {
        super();
        this.id = id;
    }
}
