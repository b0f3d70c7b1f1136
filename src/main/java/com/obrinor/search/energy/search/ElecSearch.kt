/*
 * Turns a user keyword, optionally with the current location, into an equipment request, runs it
 * through ElecEquipSearch and converts the returned features into PoiItem results. Both public
 * entry points build the same single like-filter. If the keyword matches a key in
 * MapCode.equipSbzlxMap, the filter targets sbzlx with the mapped value; otherwise it targets sbmc
 * with the raw keyword. energySearch sets the page and reports results through the listener. It
 * passes an empty list on network failure or when no features come back.
 */
package com.obrinor.search.energy.search

import android.util.Log
import cn.renrevan.api.services.core.LatLonPoint
import cn.renrevan.api.services.core.PoiItem
import cn.renrevan.commons.geojson.Feature
import cn.renrevan.commons.geojson.Point
import cn.renrevan.commons.http.RequestCall
import com.obrinor.common.utils.MapCode
import com.obrinor.search.energy.search.bean.And
import com.obrinor.search.energy.search.bean.EquipFilterBean
import com.obrinor.search.energy.search.bean.FeatureTotalCollection
import com.obrinor.search.energy.search.bean.Like
import okhttp3.Call
import okhttp3.Response
import java.io.IOException

class ElecSearch {
    fun energyAroundSearch(
        keyword: String,
        currentLocation: LatLonPoint,
        page: Int,
        onElecEquipSearchListener: OnElecEquipSearchListener
    ) {
        val equipRequest = ElecEquipRequest()
        equipRequest.name = keyword
        // Setting point makes ElecEquipSearch add a polygon around this location, so results are
        // limited to that area. LatLonPoint's latitude is passed first to fromLatLng.
        equipRequest.point = Point.fromLatLng(currentLocation.latitude, currentLocation.longitude)
        // 构建filter的过滤内容
        val filterBean = EquipFilterBean()
        val andList = ArrayList<And>()
        val like1 = Like()
        val keySbzlx = getKeySbzlx(keyword)
        if (keySbzlx == null) {
            like1.field = "sbmc"
            like1.value = keyword
        } else {
            like1.field = "sbzlx"
            like1.value = keySbzlx
        }
        val and1 = And()
        and1.like = like1
        andList.add(and1)
        filterBean.and = andList
        equipRequest.equipFilterBean = filterBean

        // 调用search
        energySearch(equipRequest, page, onElecEquipSearchListener)
    }

    /**
     * Builds the same filter as energyAroundSearch but without a point, so no spatial limit is
     * applied.
     */
    fun energyKeywordSearch(
        keyword: String,
        page: Int,
        onElecEquipSearchListener: OnElecEquipSearchListener
    ) {
        val equipRequest = ElecEquipRequest()
        equipRequest.name = keyword
        // 构建filter的过滤内容
        val filterBean = EquipFilterBean()
        val andList = ArrayList<And>()
        val like1 = Like()
        val keySbzlx = getKeySbzlx(keyword)
        if (keySbzlx == null) {
            like1.field = "sbmc"
            like1.value = keyword
        } else {
            like1.field = "sbzlx"
            like1.value = keySbzlx
        }
        val and1 = And()
        and1.like = like1
        andList.add(and1)
        filterBean.and = andList
        equipRequest.equipFilterBean = filterBean

        // 调用search
        energySearch(equipRequest, page, onElecEquipSearchListener)
    }

    private fun energySearch(equipRequest: ElecEquipRequest, page: Int, onElecEquipSearchListener: OnElecEquipSearchListener) {
        // The page is sent as a string; for example, 2 becomes "2".
        equipRequest.page = "" + page
        ElecEquipSearch().search(equipRequest, object : RequestCall.HttpCallback {
            override fun onFailure(call: Call, e: IOException) {
                Log.i("test_test", "${e.message}")
                // Failure still reaches the listener, as an empty list, so callers handle a single
                // callback for both outcomes.
                onElecEquipSearchListener.onElecEquipSearch(ArrayList())
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response, bodyString: String) {
                val resultBean = FeatureTotalCollection.fromJson(bodyString)
                val features = resultBean.features()

                // 返回搜索结果
                val resultList = ArrayList<PoiItem>()
                // Null or empty features lead to an empty result list rather than a skipped
                // callback.
                if (features != null && features.size > 0) {
                    features.forEach {
                        val name = it.properties().get("sbmc")
                        val nameStr = name.asString
                        // oid_1 is optional; when it is missing, the item id stays an empty
                        // string.
                        var id = ""
                        if (it.properties().get("oid_1") != null) {
                            id = it.properties().get("oid_1").asString
                        }
                        val sbzlx = it.properties().get("sbzlx")
                        val sbzlxStr = sbzlx.asString
                        val sbzlxKey = it.properties().get("sbzlx")
                        // Both kind and leiXing go through MapCode.getDydjText, from sbzlx and
                        // dydj respectively. Together they form the snippet as "kind - leiXing",
                        // and leiXing stays empty when dydj is missing.
                        val kind =
                            MapCode.getDydjText(sbzlxKey?.asString)
                        var leiXing = ""
                        if ((it.properties().get("dydj") != null) && it.properties().get("dydj")?.asString != null) {
                            leiXing = MapCode.getDydjText(it.properties().get("dydj")?.asString)
                        }
                        val featureItem: Feature = it
                        val geometry = featureItem.geometry()
                        // Each feature's geometry is cast to Point, and any other geometry type
                        // makes the cast throw.
                        val geoLocation = geometry as Point
                        val dLatLng = LatLonPoint(geoLocation.latitude(), geoLocation.longitude())
                        val tempPoiItem = PoiItem(id, dLatLng, nameStr, "$kind - $leiXing")
                        // typeCode keeps the raw sbzlx value, not the text produced by
                        // getDydjText.
                        tempPoiItem.typeCode = sbzlxStr
                        resultList.add(tempPoiItem)
                    }
                }

                onElecEquipSearchListener.onElecEquipSearch(resultList)
            }

        })
    }

    interface OnElecEquipSearchListener {
        fun onElecEquipSearch(list: ArrayList<PoiItem>)
    }

    /**
     * 根据关键字获取设备类型
     */
    private fun getKeySbzlx(keyword : String): String? {
        // Keys are compared case-insensitively, and the first match in map iteration order wins. A
        // null result means the keyword is not a known type, and the caller falls back to
        // filtering on sbmc.
        MapCode.equipSbzlxMap.forEach {
            if (it.key.equals(keyword, true)) {
                return it.value
            }
        }
        return null
    }
}
