/*
 * Holds one air-quality record that Gson fills from JSON, each field matched by its SerializedName
 * key. The record can also be passed between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must handle the twelve fields in the same order, and CREATOR is
 * how Android rebuilds an instance from a parcel. nitrogenMonoxide and lead are strings with no
 * accessors, reached only through Gson, parcels and toString.
 */
package com.weather.forecast.channel.accurate.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmField;

/**
 * 空气质量指标
 */
public final class WFAqiBean implements Parcelable {

    /**
     * Kept as the raw JSON string and never parsed; epochDate carries the same moment as a number.
     */
    @SerializedName("Date")
    private String date;
    /**
     * Stored exactly as received, with no unit conversion.
     */
    @SerializedName("EpochDate")
    private long epochDate;
    @SerializedName("Index")
    private int index;
    @SerializedName("ParticulateMatter2_5")
    private int particulateMatter2_5;
    @SerializedName("ParticulateMatter10")
    private int particulateMatter10;
    @SerializedName("Ozone")
    private int ozone;
    @SerializedName("CarbonMonoxide")
    private int carbonMonoxide;
    /**
     * Typed as String, unlike the int pollutant fields around it, so a JSON number here arrives as
     * its text.
     */
    @SerializedName("NitrogenMonoxide")
    private String nitrogenMonoxide;
    @SerializedName("NitrogenDioxide")
    private int nitrogenDioxide;
    @SerializedName("SulfurDioxide")
    private int sulfurDioxide;
    @SerializedName("Lead")
    private String lead;
    @SerializedName("Source")
    private String source;


    /**
     * Gson uses this no-argument constructor, so any missing JSON key leaves an int at 0 and a
     * String at null.
     */
    public WFAqiBean() {
        // do nothing
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final long getEpochDate() {
        return epochDate;
    }

    public final void setEpochDate(long epochDate) {
        this.epochDate = epochDate;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getParticulateMatter2_5() {
        return particulateMatter2_5;
    }

    public final void setParticulateMatter2_5(int particulateMatter2_5) {
        this.particulateMatter2_5 = particulateMatter2_5;
    }

    public final int getParticulateMatter10() {
        return particulateMatter10;
    }

    public final void setParticulateMatter10(int particulateMatter10) {
        this.particulateMatter10 = particulateMatter10;
    }

    public final int getOzone() {
        return ozone;
    }

    public final void setOzone(int ozone) {
        this.ozone = ozone;
    }

    public final int getCarbonMonoxide() {
        return carbonMonoxide;
    }

    public final void setCarbonMonoxide(int carbonMonoxide) {
        this.carbonMonoxide = carbonMonoxide;
    }

    public final int getNitrogenDioxide() {
        return nitrogenDioxide;
    }

    public final void setNitrogenDioxide(int nitrogenDioxide) {
        this.nitrogenDioxide = nitrogenDioxide;
    }

    public final int getSulfurDioxide() {
        return sulfurDioxide;
    }

    public final void setSulfurDioxide(int sulfurDioxide) {
        this.sulfurDioxide = sulfurDioxide;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // The label reads AqiModel rather than the class name, and the output includes the two
        // fields that have no getters.
        return "AqiModel{" +
                "date='" + date + '\'' +
                ", epochDate=" + epochDate +
                ", index=" + index +
                ", particulateMatter2_5=" + particulateMatter2_5 +
                ", particulateMatter10=" + particulateMatter10 +
                ", ozone=" + ozone +
                ", carbonMonoxide=" + carbonMonoxide +
                ", nitrogenMonoxide='" + nitrogenMonoxide + '\'' +
                ", nitrogenDioxide=" + nitrogenDioxide +
                ", sulfurDioxide=" + sulfurDioxide +
                ", lead='" + lead + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method but
     * not the other shifts every later value into the wrong field, for example an int being read
     * where a string was written.
     */
    private WFAqiBean(Parcel parcel) {
        date = parcel.readString();
        epochDate = parcel.readLong();
        index = parcel.readInt();
        particulateMatter2_5 = parcel.readInt();
        particulateMatter10 = parcel.readInt();
        ozone = parcel.readInt();
        carbonMonoxide = parcel.readInt();
        nitrogenMonoxide = parcel.readString();
        nitrogenDioxide = parcel.readInt();
        sulfurDioxide = parcel.readInt();
        lead = parcel.readString();
        source = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so unset strings survive
        // a round trip.
        dest.writeString(date);
        dest.writeLong(epochDate);
        dest.writeInt(index);
        dest.writeInt(particulateMatter2_5);
        dest.writeInt(particulateMatter10);
        dest.writeInt(ozone);
        dest.writeInt(carbonMonoxide);
        dest.writeString(nitrogenMonoxide);
        dest.writeInt(nitrogenDioxide);
        dest.writeInt(sulfurDioxide);
        dest.writeString(lead);
        dest.writeString(source);
    }

    /**
     * Android looks up this public static field by name when it rebuilds a WFAqiBean from a
     * parcel.
     */
    @JvmField
    public static final Creator<WFAqiBean> CREATOR = new Creator<WFAqiBean>() {
        @Override
        public WFAqiBean createFromParcel(Parcel source) {
            return new WFAqiBean(source);
        }

        @Override
        public WFAqiBean[] newArray(int size) {
            // The returned array holds size null entries for the caller to fill.
            return new WFAqiBean[size];
        }
    };
}
