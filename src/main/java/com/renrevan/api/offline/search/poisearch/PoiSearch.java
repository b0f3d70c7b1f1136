/*
 * Public POI search facade: the constructor builds a PoiSearchImpl and each call forwards to it,
 * so synchronous results, asynchronous searches and listener delivery all come from that delegate.
 * If building the delegate throws, the exception is printed and the methods become no-ops or
 * return null. The nested Query classes carry a keyword, area code, location, radius and a
 * searchType tag (6 plain, 1 full-text, 2 around a point), with value equality and cloning.
 */
package com.renrevan.api.offline.search.poisearch;

import android.content.Context;

import com.renrevan.api.col.search.ErrorHandler;
import com.renrevan.api.col.search.PoiSearchImpl;
import com.renrevan.api.offline.search.core.BaseSearchOptions;
import com.renrevan.api.offline.search.core.LatLonPoint;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.interfaces.IPoiSearch;

public class PoiSearch {

    /**
     * Stays null when PoiSearchImpl construction fails; every method checks it first instead of
     * throwing.
     */
    private IPoiSearch delegate = null;

    public PoiSearch(Context context, Query query) {
        // Always true here, since the field starts null in a fresh instance.
        if(delegate == null) {
            try {
                delegate = new PoiSearchImpl(context, query);
            } catch(Exception e) {
                // The failure is only printed, leaving delegate null so later calls quietly do
                // nothing.
                e.printStackTrace();
            }
        }

    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        if(this.delegate != null) {
            this.delegate.setOnPoiSearchListener(listener);
        }

    }

    public PoiResult searchPOI() throws SGGISException {
        // Returns null rather than throwing when there is no delegate.
        return this.delegate != null?this.delegate.searchPOI():null;
    }

    public void searchPOIAsyn() {
        if(this.delegate != null) {
            this.delegate.searchPOIAsyn();
        }

    }

    public void setQuery(Query query) {
        if(this.delegate != null) {
            this.delegate.setQuery(query);
        }

    }

    public Query getQuery() {
        return this.delegate != null?this.delegate.getQuery():null;
    }

    // true if both are null or both are equal
    private static boolean equalStrings(String first, String second) {
        if(first == null && second == null) {
            return true;
        }
        return first != null && second != null ? first.equals(second) : false;
    }

    public static interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);
    }

    /**
     * Query for POIs within searchRange of location; searchType 2 marks it as an around search.
     */
    public static class PoiAroundQuery extends PoiSearch.Query {
        public PoiAroundQuery(String keyword, String adCode, LatLonPoint location, int searchRange) {
            super(keyword, adCode);
            this.setLocation(location);
            // Replaces the -1000 default set by the Query constructor.
            this.radius = searchRange;
            this.searchType = 2;
        }

        @Override
        public PoiSearch.PoiAroundQuery clone() {
            // The Query copy built by super.clone() is discarded; the real copy is rebuilt through
            // the constructor, so any new field must be copied by hand here.
            super.clone();
            PoiSearch.PoiAroundQuery copy = new PoiSearch.PoiAroundQuery(this.queryString, this.adcode
                    , this.location, this.radius);
            copy.setResMaxCount(this.mResMaxCount);
            copy.searchType = this.searchType;
            return copy;
        }
    }

    /**
     * Full-text keyword query within an area; searchType 1, and the constructor sets no location
     * or radius.
     */
    public static class FtsQuery extends PoiSearch.Query {
        public FtsQuery(String keyword, String adCode) {
            super(keyword, adCode);
            this.searchType = 1;
        }

        @Override
        public PoiSearch.FtsQuery clone() {
            super.clone();
            PoiSearch.FtsQuery copy = new PoiSearch.FtsQuery(this.queryString, this.adcode);
            // The constructor leaves location unset, so it is copied here; radius is not copied
            // and keeps the constructor default of -1000.
            copy.setLocation(this.location);
            copy.setResMaxCount(this.mResMaxCount);
            copy.searchType = this.searchType;
            return copy;
        }
    }

    /**
     * Base query holding a keyword and area code plus an optional location and radius;
     * mResMaxCount and searchType come from BaseSearchOptions, and searchType is 6 unless a
     * subclass sets another value.
     */
    public static class Query extends BaseSearchOptions implements Cloneable {
        LatLonPoint location;
        String queryString;
        String adcode;
        int radius;

        public Query(String queryString, String adCode) {
            // -1000 is the default radius for queries with no search range; only PoiAroundQuery
            // replaces it, with its searchRange.
            this.radius = -1000;
            this.queryString = queryString;
            this.adcode = adCode;
            this.searchType = 6;
        }

        public String getQueryString() {
            return this.queryString;
        }

        public String getAdcode() {
            return this.adcode;
        }

        public LatLonPoint getLocation() {
            return this.location;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }

        public int getRadius() {
            return this.radius;
        }

        /**
         * Compares queryString, adcode, mResMaxCount and searchType but not location, radius or
         * class, so two around queries at different points count as equal; null gives false and
         * the same object gives true.
         */
        public boolean queryEquals(PoiSearch.Query obj) {
            boolean result = true;
            if(obj != null) {
                if(obj == this) {
                    result = true;
                } else if(PoiSearch.equalStrings(obj.queryString, this.queryString)) {
                    if(!PoiSearch.equalStrings(obj.adcode, this.adcode)) {
                        result = false;
                    } else if(obj.mResMaxCount != this.mResMaxCount) {
                        result = false;
                    } else if(obj.searchType != this.searchType) {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }

            return result;
        }

        @Override
        public int hashCode() {
            int queryHash = 0;
            // Hashes the same four fields that equals compares, so equal queries hash alike; for
            // example, adcode null, mResMaxCount 10 and searchType 6 give (0+31)*31+10 = 971, then
            // 971*31+6 = 30107, then 30107*31 = 933317, plus the keyword's hash.
            int result = ((this.adcode == null ? 0 : this.adcode.hashCode()) + 31) * 31 + this.mResMaxCount;
            result = result * 31 + this.searchType;
            result = result * 31;
            if(this.queryString != null) {
                queryHash = this.queryString.hashCode();
            }

            return result + queryHash;
        }

        @Override
        public boolean equals(Object o) {
            // Checks the same fields as queryEquals but also requires the same runtime class, so a
            // Query never equals an FtsQuery.
            if(this != o) {
                if(o == null) {
                    return false;
                }
                if(this.getClass() != o.getClass()) {
                    return false;
                }
                PoiSearch.Query other = (PoiSearch.Query) o;
                if(this.adcode == null) {
                    if(other.adcode != null) {
                        return false;
                    }
                } else if(!this.adcode.equals(other.adcode)) {
                    return false;
                }
                if(this.mResMaxCount != other.mResMaxCount) {
                    return false;
                }
                if(this.searchType != other.searchType) {
                    return false;
                }
                if(this.queryString == null) {
                    if(other.queryString != null) {
                        return false;
                    }
                } else if(!this.queryString.equals(other.queryString)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public PoiSearch.Query clone() {
            try {
                // The object from super.clone() is unused and a failure is only logged; the copy
                // is built field by field below.
                super.clone();
            } catch(CloneNotSupportedException e) {
                ErrorHandler.logError(e);
            }

            // Going through the constructor means radius is not carried over and stays at the
            // -1000 default.
            PoiSearch.Query copy = new PoiSearch.Query(this.queryString, this.adcode);
            copy.setLocation(this.location);
            copy.setResMaxCount(this.mResMaxCount);
            copy.searchType = this.searchType;
            return copy;
        }
    }
}
