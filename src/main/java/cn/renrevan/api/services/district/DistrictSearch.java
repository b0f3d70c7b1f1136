/*
 * Sends district queries over HTTP through SGFastHttpClient and turns the JSON replies into
 * DistrictResult objects. Private builders assemble a GET RequestCall for each endpoint from a
 * query object's getters. The sync search methods run that call on the calling thread and unwrap
 * the response, while the async ones hand each outcome to the stored OnDistrictSearchListener.
 * Every parse uses a Gson set up with the GeoJSON adapter factory plus the Point and Geometry
 * deserializers. The async callbacks read the listener only when a reply arrives, so it must be
 * set by then.
 */
package cn.renrevan.api.services.district;

import android.content.Context;

import cn.renrevan.api.services.Constant;
import cn.renrevan.api.services.SGFastHttpClient;
import cn.renrevan.api.services.ServiceException;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;
import cn.renrevan.commons.http.RequestCall;
import cn.renrevan.commons.http.Response;
import cn.renrevan.commons.logger.LogManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Call;

public class DistrictSearch {

    /**
     * Every async callback reads this field when the reply arrives, not when the request starts.
     * If it is null at that moment, the reply is dropped without parsing or any notification.
     */
    protected OnDistrictSearchListener onDistrictSearchListener;

    /**
     * Passed to SGFastHttpClient.get for every request built here, and set only by the
     * constructor.
     */
    private Context context;

    /**
     * Maps each DistrictKeywordQuery getter to a query parameter of the same name on the district
     * search path. Both searchByKeyword and searchByKeywordAsync use it, so a parameter added here
     * reaches both.
     */
    private RequestCall getKeywordCall(DistrictKeywordQuery query) {
        RequestCall request =  SGFastHttpClient.get(context)
                .addPath(Constant.DISTRICT_SEARCH)
                .addParams("keyword", query.getKeyword())
                .addParams("subdistrict", query.getSubdistrict())
                .addParams("extension", query.isExtension())
                .addParams("page", query.getPage())
                .addParams("pageSize", query.getPageSize())
                .addParams("levels", query.getLevels())
                .build();
        return request;
    }

    /**
     * Sends only location, subdistrict and extension, where location is the "lon,lat" text built
     * by DistrictLocationQuery.setLocation. Both searchByLocation and searchByLocationAsync use
     * it.
     */
    private RequestCall getLocationCall(DistrictLocationQuery query) {
        RequestCall request =  SGFastHttpClient.get(context)
                .addPath(Constant.DISTRICT_SEARCH_LOCATION)
                .addParams("location", query.getLocation())
                .addParams("subdistrict", query.getSubdistrict())
                .addParams("extension", query.isExtension())
                .build();
        return request;
    }

    /**
     * Sends the same three parameters as getLocationCall, but on the DISTRICT_SEARCH_LOCATION_PLUS
     * path.
     */
    private RequestCall getLocationPlusCall(DistrictLocationQuery query) {
        RequestCall request =  SGFastHttpClient.get(context)
                .addPath(Constant.DISTRICT_SEARCH_LOCATION_PLUS)
                .addParams("location", query.getLocation())
                .addParams("subdistrict", query.getSubdistrict())
                .addParams("extension", query.isExtension())
                .build();
        return request;
    }

    public DistrictSearch(Context context) {
        this.context = context;
    }

    /**
     * 设置行政区域查询监听
     *
     * @param onDistrictSearchListener DistrictSearch.OnDistrictSearchListener监听
     */
    public void setOnDistrictSearchListener(OnDistrictSearchListener onDistrictSearchListener) {
        this.onDistrictSearchListener = onDistrictSearchListener;
    }

    /**
     * 同步根据关键字查询行政区域信息
     *
     * @param query {@link DistrictKeywordQuery} 行政区域查询条件
     * @return DistrictResult
     * @throws IOException
     */
    public DistrictResult searchByKeyword(DistrictKeywordQuery query) throws IOException {
        // This is the default returned when there is no response, no body text or no data, so
        // callers get an empty DistrictResult rather than null.
        DistrictResult districtResult = new DistrictResult();
        // Blocks the calling thread. Transport errors surface as the declared IOException and
        // never reach the listener.
        Response response = getKeywordCall(query).execute();
        if(response != null) {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
            gb.registerTypeAdapter(Point.class, new PointDeserializer());
            gb.registerTypeAdapter(Geometry.class, new GeometryDeserializer());
            Gson gson = gb.create();
            String res = response.body().string();

            if (res != null) {
                // Like the async methods, the sync methods parse a DistrictResponse wrapper and
                // unwrap getData().
                DistrictResponse districtResponse = gson.fromJson(res, DistrictResponse.class);
                // Unlike the async methods, this does not check infocode. Any reply that carries
                // data is returned even if its code is not "10000", and a service error without
                // data yields the empty default.
                if (districtResponse != null && districtResponse.getData() != null) {
                    districtResult = districtResponse.getData();
                }
            }
        }

        return districtResult;
    }

    /**
     * 同步根据行政区边界点查询行政区域信息
     *
     * @param query {@link DistrictLocationQuery} 行政区域查询条件
     * @return DistrictResult
     * @throws IOException
     */
    public DistrictResult searchByLocation(DistrictLocationQuery query) throws IOException {
        // Follows the same flow as searchByKeyword against the location endpoint, except that the
        // Gson is built only after a non-null body has been read.
        DistrictResult districtResult = new DistrictResult();
        Response response = getLocationCall(query).execute();
        if(response != null) {
            String res = response.body().string();

            if (res != null) {
                GsonBuilder gb = new GsonBuilder();
                gb.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
                gb.registerTypeAdapter(Point.class, new PointDeserializer());
                gb.registerTypeAdapter(Geometry.class, new GeometryDeserializer()); // Model custom class

                Gson gson = gb.create();
                DistrictResponse districtResponse = gson.fromJson(res, DistrictResponse.class);
                if (districtResponse != null && districtResponse.getData() != null) {
                    districtResult = districtResponse.getData();
                }

            }
        }

        return districtResult;
    }

    /**
     * 异步根据关键字查询行政区域信息
     *
     * @param query {@link DistrictKeywordQuery} 行政区域查询条件
     * @throws IOException
     */
    public void searchByKeywordAsync(DistrictKeywordQuery query) throws IOException {
        // Returns once the request is handed off, and the caller learns the outcome only through
        // the listener.
        getKeywordCall(query).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response, String res) throws IOException {
                if(onDistrictSearchListener != null) {
                    if (res != null) {
                        GsonBuilder gb = new GsonBuilder();
                        gb.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
                        gb.registerTypeAdapter(Point.class, new PointDeserializer());
                        gb.registerTypeAdapter(Geometry.class, new GeometryDeserializer()); // Model custom class

                        Gson gson = gb.create();
                        DistrictResponse districtResponse = gson.fromJson(res, DistrictResponse.class);
                        // infoCode stays null when parsing gave null, so the checks below never
                        // dereference a null response.
                        String infoCode = districtResponse != null ? districtResponse.getInfocode() : null;

                        // "10000" is the only code treated as success. For example, infocode
                        // "10000" passes getData() to OnDistrictSearch even when that is null,
                        // while a parsed reply with "10001" falls through to the ServiceException
                        // branch.
                        if (districtResponse != null && "10000".equals(infoCode)) {
                            DistrictResult districtResult = districtResponse.getData();
                            onDistrictSearchListener.OnDistrictSearch(districtResult);
                        } else if (districtResponse == null) {
                            LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByKeywordAsync");
                            onDistrictSearchListener.onFailure(new Throwable("json为空"));
                        } else {
                            LogManager.writeProgramLog(10003, infoCode, "DistrictSearch", "searchByKeywordAsync");
                            // Integer.parseInt needs a numeric infocode. A missing or non-numeric
                            // code throws NumberFormatException here, before onFailure is called.
                            onDistrictSearchListener.onFailure(new ServiceException(Integer.parseInt(infoCode), districtResponse.getInfo()));
                        }
                    }else{
                        // A null body string is reported the same way as JSON that parses to null,
                        // under log code 10002.
                        LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByKeywordAsync");
                        onDistrictSearchListener.onFailure(new Throwable("json为空"));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are logged as 10001 and passed on as a new Throwable that
                // carries only the IOException message, not the exception itself.
                LogManager.writeProgramLog(10001, e.getMessage(), "DistrictSearch", "searchByKeywordAsync");
                if(onDistrictSearchListener != null) onDistrictSearchListener.onFailure(new Throwable("服务访问失败，错误信息[" + e.getMessage() + "]"));
            }
        });
    }

    /**
     * 异步根据行政区边界点查询行政区域信息
     *
     * @param query {@link DistrictLocationQuery} 行政区域查询条件
     * @throws IOException
     */
    public void searchByLocationAsync(DistrictLocationQuery query) throws IOException {
        // Applies the same outcome rules as searchByKeywordAsync to the location endpoint.
        // Transport failures here reach the listener without a program log entry.
        getLocationCall(query).executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response, String res) throws IOException {
                if(onDistrictSearchListener != null) {
                    if (res != null) {
                        GsonBuilder gb = new GsonBuilder();
                        gb.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
                        gb.registerTypeAdapter(Point.class, new PointDeserializer());
                        gb.registerTypeAdapter(Geometry.class, new GeometryDeserializer()); // Model custom class

                        Gson gson = gb.create();
                        DistrictResponse districtResponse = gson.fromJson(res, DistrictResponse.class);
                        String infoCode = districtResponse != null ? districtResponse.getInfocode() : null;

                        if (districtResponse != null && "10000".equals(infoCode)) {
                            DistrictResult districtResult = districtResponse.getData();
                            onDistrictSearchListener.OnDistrictSearch(districtResult);
                        } else if (districtResponse == null) {
                            LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByLocationAsync");
                            onDistrictSearchListener.onFailure(new Throwable("json为空"));
                        } else {
                            LogManager.writeProgramLog(10003, infoCode, "DistrictSearch", "searchByLocationAsync");
                            onDistrictSearchListener.onFailure(new ServiceException(Integer.parseInt(infoCode), districtResponse.getInfo()));
                        }
                    }else{
                        LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByLocationAsync");
                        onDistrictSearchListener.onFailure(new Throwable("json为空"));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(onDistrictSearchListener != null) onDistrictSearchListener.onFailure(new Throwable("服务访问失败，错误信息[" + e.getMessage() + "]"));
            }
        });
    }

    /**
     * Builds its request inline with a literal path instead of using getLocationPlusCall, and it
     * omits the extension parameter, so query.isExtension() has no effect here. It declares no
     * IOException.
     */
    public void searchByLocationPlus(DistrictLocationQuery query) {
        RequestCall requestCall = SGFastHttpClient.get(context)
                .addPath("/rest/v1/district/searchByLocationPlus")
                .addParams("location", query.getLocation())
                .addParams("subdistrict", query.getSubdistrict())
                .build();
        // The callbacks match those of searchByLocationAsync, so each outcome reaches the listener
        // in the same way.
        requestCall.executeAsync(new RequestCall.HttpCallback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response, String res) throws IOException {
                if(onDistrictSearchListener != null) {
                    if (res != null) {
                        GsonBuilder gb = new GsonBuilder();
                        gb.registerTypeAdapterFactory(GeoJsonAdapterFactory.create());
                        gb.registerTypeAdapter(Point.class, new PointDeserializer());
                        gb.registerTypeAdapter(Geometry.class, new GeometryDeserializer()); // Model custom class

                        Gson gson = gb.create();
                        DistrictResponse districtResponse = gson.fromJson(res, DistrictResponse.class);
                        String infoCode = districtResponse != null ? districtResponse.getInfocode() : null;

                        if (districtResponse != null && "10000".equals(infoCode)) {
                            DistrictResult districtResult = districtResponse.getData();
                            onDistrictSearchListener.OnDistrictSearch(districtResult);
                        } else if (districtResponse == null) {
                            LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByLocationAsync");
                            onDistrictSearchListener.onFailure(new Throwable("json为空"));
                        } else {
                            LogManager.writeProgramLog(10003, infoCode, "DistrictSearch", "searchByLocationAsync");
                            onDistrictSearchListener.onFailure(new ServiceException(Integer.parseInt(infoCode), districtResponse.getInfo()));
                        }
                    }else{
                        LogManager.writeProgramLog(10002, "json为空", "DistrictSearch", "searchByLocationAsync");
                        onDistrictSearchListener.onFailure(new Throwable("json为空"));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(onDistrictSearchListener != null) onDistrictSearchListener.onFailure(new Throwable("服务访问失败，错误信息[" + e.getMessage() + "]"));
            }
        });
    }

    /**
     * 查询行政区域回调
     */
    public interface OnDistrictSearchListener {
        /**
         * Receives getData() from a reply whose infocode is "10000", and that value can be null if
         * the reply had no data.
         */
        void OnDistrictSearch(DistrictResult result);

        /**
         * Receives one of three things: a Throwable saying "json为空" for a null body or null parse,
         * a ServiceException with the numeric infocode and info text for any other code, or a
         * Throwable wrapping the transport error message.
         */
        void onFailure(Throwable t);
    }
}
