/*
 * Runs online route searches for bus, driving, walking, cycling and truck trips. Each public
 * method builds a GET request through request, which sets origin, destination and output, then
 * adds its mode-specific parameters and executes the request asynchronously with a Callback
 * subclass. Callback turns the reply into an error code and passes the raw JSON to deliver, which
 * parses it with Utils and hands the result to the listener. Each deliver reads the listener field
 * only when the reply arrives, so with no listener set at that moment the reply is dropped.
 */
package cn.renrevan.api.services.route;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.Constant;
import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.http.GetBuilder;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.logger.LogManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在线路径规划：公交换乘、驾车、步行、骑行和货车，请求 services.Constant 中的 /rest/v1/direction/* 路径，
 * 用 Utils 解析应答。结果在主线程回调，失败时结果为 null、错误码为 10001。
 */
public class RouteSearch {

    private static final String TAG = "RouteSearch";

    /**
     * Passed to SGFastHttpClient.get for every request and held for the life of this object.
     */
    private final Context context;
    /**
     * Shared by the bus, drive, walk and ride searches. It is read at delivery time, not at call
     * time, so replacing it redirects replies that are still pending.
     */
    private OnRouteSearchListener routeSearchListener;
    /**
     * Used only by calculateTruckRouteAsyn. While it is null, truck replies are dropped.
     */
    private OnTruckRouteSearchListener truckRouteSearchListener;

    public RouteSearch(Context context) {
        this.context = context;
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.routeSearchListener = listener;
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        this.truckRouteSearchListener = listener;
    }

    /**
     * Sends city, strategy taken from getMode, and nightflag on top of the common origin,
     * destination and output parameters.
     */
    public void calculateBusRouteAsyn(BusRouteQuery query) {
        request(Constant.ROUTE_BUS_PATH, query.getFromAndTo())
                .addParams("city", query.getCity())
                .addParams("strategy", query.getMode())
                .addParams("nightflag", query.getNightFlag())
                .build().executeAsync(new Callback("calculateBusRouteAsyn") {
            @Override
            void deliver(String json, int code) {
                if (routeSearchListener != null) {
                    // A null json marks a transport failure. The listener then gets a null result
                    // with the code chosen by Callback, and no parse is attempted.
                    routeSearchListener.onBusRouteSearched(json == null ? null : Utils.getBusRouteResult(json), code);
                }
            }
        });
    }

    /**
     * Driving searches send only strategy beyond the common parameters, and they report through
     * onDriveRouteSearched.
     */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        request(Constant.ROUTE_DRIVING_PATH, query.getFromAndTo())
                .addParams("strategy", query.getMode())
                .build().executeAsync(new Callback("calculateDriveRouteAsyn") {
            @Override
            void deliver(String json, int code) {
                if (routeSearchListener != null) {
                    routeSearchListener.onDriveRouteSearched(json == null ? null : Utils.getDriveRouteResult(json), code);
                }
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        request(Constant.ROUTE_WALK_PATH, query.getFromAndTo())
                .build().executeAsync(new Callback("calculateWalkRouteAsyn") {
            @Override
            void deliver(String json, int code) {
                if (routeSearchListener != null) {
                    // Parsing is skipped for a null json, so after a failure result stays null.
                    WalkRouteResult result = json == null ? null : Utils.getWalkRouteResult(json);
                    if (result != null) {
                        // Attaches the query to the parsed result so that the walk result carries
                        // its own endpoints. This is skipped when the request or the parse
                        // produced no result.
                        result.setWalkQuery(query);
                    }
                    routeSearchListener.onWalkRouteSearched(result, code);
                }
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        request(Constant.ROUTE_RIDE_PATH, query.getFromAndTo())
                .build().executeAsync(new Callback("calculateRideRouteAsyn") {
            // Replaces the shared Utils.getErrorCode with a ride-specific reader. A
            // NumberFormatException from it still yields -1 in onResponse.
            @Override
            int code(String json) {
                return Utils.getRideErrorCode(json);
            }

            @Override
            void deliver(String json, int code) {
                if (routeSearchListener != null) {
                    routeSearchListener.onRideRouteSearched(json == null ? null : Utils.getRideRouteResult(json), code);
                }
            }
        });
    }

    /**
     * Sends the same strategy parameter as driving, but results and codes go only to
     * truckRouteSearchListener.
     */
    public void calculateTruckRouteAsyn(TruckRouteQuery query) {
        request(Constant.ROUTE_TRUCK_PATH, query.getFromAndTo())
                .addParams("strategy", query.getMode())
                .build().executeAsync(new Callback("calculateTruckRouteAsyn") {
            @Override
            void deliver(String json, int code) {
                if (truckRouteSearchListener != null) {
                    truckRouteSearchListener.onTruckRouteSearched(json == null ? null : Utils.getTruckRouteResult(json), code);
                }
            }
        });
    }

    /** origin and destination go as "lng,lat". */
    private GetBuilder request(String path, FromAndTo fromAndTo) {
        // Every search starts from this builder, so origin, destination and output=JSON are always
        // sent. For example, a from point with longitude 116.3 and latitude 39.9 becomes
        // origin=116.3,39.9.
        return SGFastHttpClient.get(context)
                .addPath(path)
                .addParams("origin", lngLat(fromAndTo.getFrom()))
                .addParams("destination", lngLat(fromAndTo.getTo()))
                .addParams("output", "JSON");
    }

    private static String lngLat(LatLonPoint point) {
        // Joins longitude, then latitude, with a comma through string concatenation. A null point
        // yields null instead of throwing.
        return point == null ? null : point.getLongitude() + "," + point.getLatitude();
    }

    /** Reads the error code of a reply and hands the reply on; a transport failure gives null and 10001. */
    private abstract static class Callback implements RequestCall.HttpCallback {
        /**
         * Name of the calling search method, used only as the log label when the transport fails.
         */
        private final String method;

        Callback(String method) {
            this.method = method;
        }

        /**
         * Overridable hook, which the ride search replaces. It receives the raw body and may throw
         * NumberFormatException, which onResponse catches.
         */
        int code(String json) {
            return Utils.getErrorCode(json);
        }

        /**
         * Called once per request, with either the body and its code, or null and 10001.
         */
        abstract void deliver(String json, int code);

        @Override
        public void onFailure(Call call, IOException e) {
            // Logs code 10001, the message, TAG and the method name before delivering, so failures
            // are recorded even when no listener is set.
            LogManager.writeProgramLog(10001, e.getMessage(), TAG, method);
            deliver(null, 10001);
        }

        @Override
        public void onResponse(Call call, Response response, String json) {
            int code;
            // Only NumberFormatException is mapped to -1. Any other exception from code passes out
            // of onResponse before deliver runs.
            try {
                code = code(json);
            } catch (NumberFormatException e) {
                // -1 marks a body whose code could not be read as a number. deliver still receives
                // the body and will parse it.
                code = -1;
            }
            // A non-null json reaches deliver whatever its code, so results are parsed even when
            // the code reports an error. Listeners must check the code as well as the result.
            deliver(json, code);
        }
    }

    /**
     * Receives the four non-truck searches. Each call carries the parsed result, or null after a
     * transport failure, together with the code from Callback.
     */
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    /**
     * Kept apart from OnRouteSearchListener and set through its own setter.
     */
    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int errorCode);
    }

    /** 起点和终点。 */
    public static class FromAndTo implements Parcelable {
        /**
         * Final and without setters, so a FromAndTo cannot change once built. Either point may be
         * null, and lngLat then sends null for it.
         */
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Reads from and then to, the order in which writeToParcel writes them.
         */
        protected FromAndTo(Parcel in) {
            from = in.readParcelable(LatLonPoint.class.getClassLoader());
            to = in.readParcelable(LatLonPoint.class.getClassLoader());
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(from, flags);
            dest.writeParcelable(to, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FromAndTo> CREATOR = new Creator<FromAndTo>() {
            @Override
            public FromAndTo createFromParcel(Parcel source) {
                return new FromAndTo(source);
            }

            @Override
            public FromAndTo[] newArray(int size) {
                return new FromAndTo[size];
            }
        };
    }

    /** 公交查询：起终点、换乘策略、城市、是否计算夜班车（1 是 0 否）。 */
    public static class BusRouteQuery {
        /**
         * Sent as given under the nightflag parameter. Nothing here checks that it is 0 or 1.
         */
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public String getCity() {
            return city;
        }

        public int getNightFlag() {
            return nightFlag;
        }
    }

    /** 驾车查询：起终点和策略。 */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    /** 货车查询：起终点和策略。 */
    public static class TruckRouteQuery extends DriveRouteQuery {
        /**
         * Adds no fields. It carries the same endpoints and mode as a DriveRouteQuery, while
         * calculateTruckRouteAsyn routes it to the truck path and listener.
         */
        public TruckRouteQuery(FromAndTo fromAndTo, int mode) {
            super(fromAndTo, mode);
        }
    }

    /** 骑行查询：起终点。 */
    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    /** 步行查询：起终点；随步行结果一起保存。 */
    public static class WalkRouteQuery implements Parcelable {
        /**
         * Parcelable, unlike the other queries. calculateWalkRouteAsyn attaches it to the walk
         * result with setWalkQuery.
         */
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        protected WalkRouteQuery(Parcel in) {
            // Reads the nested FromAndTo that writeParcelable wrote, using FromAndTo's class
            // loader to find its CREATOR.
            fromAndTo = in.readParcelable(FromAndTo.class.getClassLoader());
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(fromAndTo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WalkRouteQuery> CREATOR = new Creator<WalkRouteQuery>() {
            @Override
            public WalkRouteQuery createFromParcel(Parcel source) {
                return new WalkRouteQuery(source);
            }

            @Override
            public WalkRouteQuery[] newArray(int size) {
                return new WalkRouteQuery[size];
            }
        };
    }
}
