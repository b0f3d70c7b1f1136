/*
 * Carries one page of POI search results between Android components as a Parcelable. It holds the
 * POIs, a page count, a total, line and multi-line geometries and optional suggestion keywords.
 * Callers build it from a page count and a POI list, then fill the rest through setters.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (pageCount,
 * pois, total, lines, multiLines, suggestionKeywords), because a Parcel is read back strictly in
 * sequence.
 */
package com.obrinor.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult implements Parcelable {
    private int pageCount;
    private ArrayList<PoiItem> pois = new ArrayList<>();
    private int total;
    /**
     * Starts as an empty list, so getLines and getMultiLines return a list rather than null until
     * a setter replaces it.
     */
    private ArrayList<LineString> lines  = new ArrayList<>();
    private ArrayList<MultiLineString> multiLines = new ArrayList<>();

    /**
     * Null unless the three-argument constructor or setSuggestionKeywords supplies it.
     */
    private List<String> suggestionKeywords;

    /**
     * Leaves total at 0, lines and multiLines empty and suggestionKeywords null; the given list
     * replaces the field's initial empty list.
     */
    public PoiResult(int pageCount, ArrayList<PoiItem> pois) {
        this.pageCount = pageCount;
        this.pois = pois;
    }

    public PoiResult(int pageCount, ArrayList<PoiItem> pois, List<String> suggestionKeywords) {
        this.pageCount = pageCount;
        this.pois = pois;
        this.suggestionKeywords = suggestionKeywords;
    }

    protected PoiResult(Parcel in) {
        this.pageCount = in.readInt();
        // Builds the POI list through PoiItem's CREATOR, which pairs with writeTypedList on the
        // writing side.
        this.pois = in.createTypedArrayList(PoiItem.CREATOR);
        this.total = in.readInt();
        this.lines = new ArrayList<>();
        // The class loader lets readList resolve the class of each value that writeList wrote.
        in.readList(this.lines, LineString.class.getClassLoader());
        this.multiLines = new ArrayList<>();
        in.readList(this.multiLines, MultiLineString.class.getClassLoader());
        // writeStringList and createStringArrayList form a pair, so a null keyword list comes back
        // as null.
        this.suggestionKeywords = in.createStringArrayList();
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public int getTotal(){
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<LineString> getLines() {
        return lines;
    }

    public void setLines(ArrayList<LineString> lines) {
        this.lines = lines;
    }

    public ArrayList<MultiLineString> getMultiLines() {
        return multiLines;
    }

    public void setMultiLines(ArrayList<MultiLineString> multiLines) {
        this.multiLines = multiLines;
    }

    public List<String> getSuggestionKeywords() {
        return suggestionKeywords;
    }

    public void setSuggestionKeywords(List<String> suggestionKeywords) {
        this.suggestionKeywords = suggestionKeywords;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageCount);
        dest.writeTypedList(this.pois);
        dest.writeInt(this.total);
        dest.writeList(this.lines);
        dest.writeList(this.multiLines);
        dest.writeStringList(this.suggestionKeywords);
    }

    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        @Override
        public PoiResult createFromParcel(Parcel in) {
            return new PoiResult(in);
        }

        @Override
        public PoiResult[] newArray(int size) {
            return new PoiResult[size];
        }
    };
}
