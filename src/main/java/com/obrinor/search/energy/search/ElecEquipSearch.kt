/*
 * Sends a paged query for electrical equipment features to the map features endpoint and passes
 * the raw HTTP result to the caller's callback. search picks the filter JSON, fixed display fields
 * and a page size of 10. When the request carries a point, search also attaches a square polygon
 * around it with a "Contains" spatial relation. createPolygonJson chooses the square's size by
 * looking for two codes in the filter text: 0.1 degree per side from getListPoints, or 1 degree
 * per side from getListPointsPlus. getBbox builds a comma-separated box string and is not called
 * by search.
 */
package com.obrinor.search.energy.search

import android.util.Log
import cn.renrevan.api.RenreVanManager
import cn.renrevan.commons.Constants
import cn.renrevan.commons.auth.RenreVanAuthManager
import cn.renrevan.commons.geojson.Point
import cn.renrevan.commons.geojson.Polygon
import cn.renrevan.commons.http.FastHttpClient
import cn.renrevan.commons.http.PostBuilder
import cn.renrevan.commons.http.RequestCall
import com.google.gson.Gson

class ElecEquipSearch {
    fun search(elecEquipRequest: ElecEquipRequest, httpCallback: RequestCall.HttpCallback) {
        val input1 = "{\"and\": [{\"like\": {\"field\": \"sbmc\",\"value\": \"变\"}}]}"
        Log.i("input_text", input1)
        val input4 = "{\"and\": [{\"like\": {\"field\": \"sbmc\",\"value\":\"" + elecEquipRequest.name + "\"}}]}"
        Log.i("input_text", input4)

        // A structured filter object takes priority; name is used to build the like-filter only
        // when equipFilterBean is null.
        val filter = if (elecEquipRequest.equipFilterBean != null) {
            // 新版请求，解析对象
            Gson().toJson(elecEquipRequest.equipFilterBean)
        } else {
            input4
        }


        Log.i("ElecEquipSearch", "input: $filter")

        val displayFields = "oid_1,sbmc,dydj,sbzlx"
        Log.i("ElecEquipSearch", "displayFields: $displayFields")

        Log.i("ElecEquipSearch", "page: ${elecEquipRequest.page}")

        // The page number comes from the request already as a string, and each page returns at
        // most 10 features with the four listed display fields.
        val builder = FastHttpClient.post()
            .url(Constants.getApiBaseUrl())
            .addPath("/oceandata/map/features/query")
            .addHeader(
                "Authorization",
                RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext())
                    .accessToken
            )
            .addParams("mapId", "31577774653185123")
            .addParams(
                "filter", filter
            )
            .addParams("displayFields", displayFields)
            .addParams("page", elecEquipRequest.page)
            .addParams("pageSize", "10")

        // 额外的设备空间查询功能
        if (elecEquipRequest.point != null) {
            // The filter is passed in so that the polygon size can depend on which equipment codes
            // it mentions.
            val geometry = createPolygonJson(elecEquipRequest.point!!, filter)
            builder.addParams("geometry", geometry)
            Log.i("ElecEquipSearch", "geometry: $geometry")
            builder.addParams("spatialRel", "Contains")
        }

        // The request runs asynchronously, and both success and failure are reported only through
        // httpCallback.
        val option = builder.build()
        option.executeAsync(httpCallback)
    }

    /**
     * Corners sit at ±0.05 degrees, upper-right first and then lower-left. For example, lon 120.0
     * and lat 30.0 give about "120.05,30.05,119.95,29.95".
     */
    fun getBbox(point: Point): String {
        val rate = 0.05
        val pointUpRight =
            "${point.longitude() + rate},${point.latitude() + rate}"
        val pointDownRight =
            "${point.longitude() - rate},${point.latitude() - rate}"
        return "$pointUpRight,$pointDownRight"
    }

    private fun createPolygonJson(point: Point, filter: String): String {
        val polygonPath: MutableList<List<Point>> = mutableListOf()
        var listPoint = getListPoints(point)
        // 这两类设备使用更大的查询范围
        if (filter.contains("20400000") || filter.contains("30000003")) {
            listPoint = getListPointsPlus(point)
        }
        polygonPath.add(listPoint)
        return Polygon.fromLngLats(polygonPath).toJson()
    }

    /**
     * Builds four corners clockwise from top-left, each 0.05 degrees from the point, giving a 0.1
     * by 0.1 degree square. The ring is passed without repeating the first point.
     */
    private fun getListPoints(point: Point): List<Point> {
        val rate = 0.05
        val pointTopLeft = Point.fromLngLat(point.longitude() - rate, point.latitude() + rate)
        val pointUpRight = Point.fromLngLat(point.longitude() + rate, point.latitude() + rate)
        val pointDownRight = Point.fromLngLat(point.longitude() + rate, point.latitude() - rate)
        val pointDownLeft = Point.fromLngLat(point.longitude() - rate, point.latitude() - rate)

        val pointList = mutableListOf<Point>()
        pointList.add(pointTopLeft)
        pointList.add(pointUpRight)
        pointList.add(pointDownRight)
        pointList.add(pointDownLeft)
        return pointList
    }

    /**
     * Uses the same corner order as getListPoints but with 0.5-degree offsets, so the square is 1
     * degree on each side, ten times wider.
     */
    private fun getListPointsPlus(point: Point): List<Point> {
        val rate = 0.5
        val pointTopLeft = Point.fromLngLat(point.longitude() - rate, point.latitude() + rate)
        val pointUpRight = Point.fromLngLat(point.longitude() + rate, point.latitude() + rate)
        val pointDownRight = Point.fromLngLat(point.longitude() + rate, point.latitude() - rate)
        val pointDownLeft = Point.fromLngLat(point.longitude() - rate, point.latitude() - rate)

        val pointList = mutableListOf<Point>()
        pointList.add(pointTopLeft)
        pointList.add(pointUpRight)
        pointList.add(pointDownRight)
        pointList.add(pointDownLeft)
        return pointList
    }
}
