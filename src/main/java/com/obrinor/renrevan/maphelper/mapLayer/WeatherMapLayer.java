/*
 * Draws weather points as icons with text labels, taken from a GeoJSON source built from a list of
 * Weather records. initMapLayer registers one style image per condition icon and builds a symbol
 * layer. That layer maps each feature's "_symbol" text to an image name and labels the point with
 * "_name". addMapLayer adds the source and layer once; removeMapLayer and setLayerVisible act on
 * them afterwards. getInstance keeps one shared instance and replaces it when a different map is
 * passed.
 */
package com.obrinor.renrevan.maphelper.mapLayer;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.style.sources.Source;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.renrevan.R;
import com.obrinor.renrevan.maphelper.BaseMapLayer;
import com.obrinor.renrevan.utilities.GeosonCreateUtil;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

public class WeatherMapLayer extends BaseMapLayer {

  /**
   * Public and non-final; the add, remove and visibility methods all look the layer and source up
   * by these ids.
   */
  public static String WEATHER_LAYER_ID = "weather-layer";
  public static String WEATHER_SOURCE_ID = "weather-source";

  /**
   * Lazily created singleton; a call with another map builds a new layer for that map and
   * context.
   */
  private static WeatherMapLayer instance;
  private SymbolLayer weatherLayer;

  public static WeatherMapLayer getInstance(RenreVan renreVan, Context context) {
    // The map is compared by reference; the same map with a different Context returns the old
    // instance, which keeps its old Context.
    if (instance == null || instance.mRenreVan != renreVan) {
      instance = new WeatherMapLayer(renreVan, context);
    }
    return instance;
  }

  public WeatherMapLayer(RenreVan renreVan, Context context) {
    super(renreVan, context);
  }

  /**
   * 注册天气图标并创建天气图层
   */
  protected void initMapLayer() {
    // Images are registered only when a map and style exist, but the layer object below is built
    // either way.
    if (mRenreVan != null && mRenreVan.getStyle() != null) {
      // Each image name registered here must equal an output of the match expression below, or
      // that icon cannot be found.
      mRenreVan.getStyle().addImage("sunny", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sunny));
      mRenreVan.getStyle().addImage("cloudy", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cloudy));
      mRenreVan.getStyle().addImage("overcast", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.overcast));
      mRenreVan.getStyle().addImage("shower", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.shower));
      mRenreVan.getStyle().addImage("thundershower", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.thundershower));
      mRenreVan.getStyle().addImage("sleet", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sleet));
      mRenreVan.getStyle().addImage("lightrain", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lightrain));
      mRenreVan.getStyle().addImage("moderaterain", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.moderaterain));
      mRenreVan.getStyle().addImage("hail", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hail));
      mRenreVan.getStyle().addImage("heavyrain", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.heavyrain));
      mRenreVan.getStyle().addImage("storm", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.storm));
      mRenreVan.getStyle().addImage("snowflurry", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.snowflurry));
      mRenreVan.getStyle().addImage("lightsnow", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.lightsnow));
      mRenreVan.getStyle().addImage("moderatesnow", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.moderatesnow));
      mRenreVan.getStyle().addImage("heavysnow", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.heavysnow));
      mRenreVan.getStyle().addImage("blizzard", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blizzard));
      mRenreVan.getStyle().addImage("foggy", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.foggy));
      mRenreVan.getStyle().addImage("dust", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dust));
      mRenreVan.getStyle().addImage("sand", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sand));
      mRenreVan.getStyle().addImage("duststorm", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.duststorm));
      mRenreVan.getStyle().addImage("haze", BitmapFactory.decodeResource(mContext.getResources(), R.drawable.haze));
    }

    weatherLayer = new SymbolLayer(WEATHER_LAYER_ID, WEATHER_SOURCE_ID);
    // The match pairs each condition string with an image name, and several conditions share one
    // image (for example three rain grades all give "storm"). Any unlisted or missing "_symbol"
    // value falls back to "overcast". The icon sits above the point and its "_name" label below
    // it.
    weatherLayer.setProperties(PropertyFactory.iconImage(Expression.match(Expression.get("_symbol"),
        Expression.literal("晴"), Expression.literal("sunny"),
        Expression.literal("多云"), Expression.literal("cloudy"),
        Expression.literal("阴"), Expression.literal("overcast"),
        Expression.literal("阵雨"), Expression.literal("shower"),
        Expression.literal("雷阵雨"), Expression.literal("thundershower"),
        Expression.literal("雷阵雨伴有冰雹"), Expression.literal("thundershower"),
        Expression.literal("雨夹雪"), Expression.literal("sleet"),
        Expression.literal("小雨"), Expression.literal("lightrain"),
        Expression.literal("中雨"), Expression.literal("moderaterain"),
        Expression.literal("冻雨"), Expression.literal("hail"),
        Expression.literal("大雨"), Expression.literal("heavyrain"),
        Expression.literal("暴雨"), Expression.literal("storm"),
        Expression.literal("大暴雨"), Expression.literal("storm"),
        Expression.literal("特大暴雨"), Expression.literal("storm"),
        Expression.literal("阵雪"), Expression.literal("snowflurry"),
        Expression.literal("小雪"), Expression.literal("lightsnow"),
        Expression.literal("中雪"), Expression.literal("moderatesnow"),
        Expression.literal("大雪"), Expression.literal("heavysnow"),
        Expression.literal("暴雪"), Expression.literal("blizzard"),
        Expression.literal("雾"), Expression.literal("foggy"),
        Expression.literal("浮尘"), Expression.literal("dust"),
        Expression.literal("扬沙"), Expression.literal("sand"),
        Expression.literal("沙尘暴"), Expression.literal("duststorm"),
        Expression.literal("强沙尘暴"), Expression.literal("duststorm"),
        Expression.literal("霾"), Expression.literal("haze"),
        Expression.literal("overcast"))), PropertyFactory.textField("{_name}"),
        PropertyFactory.iconAnchor("bottom"),
        PropertyFactory.textAnchor("top"),
        PropertyFactory.textSize(12f),
        PropertyFactory.textFont(new String[]{"Microsoft YaHei Regular"}));
    // Text color is fixed when the layer is built; a later night-mode switch changes it only once
    // the layer is rebuilt through removeMapLayer and addMapLayer.
    if (SharedPreferencesUtil.isSettingStyleNight()) {
      weatherLayer.setProperties(PropertyFactory.textColor(Color.WHITE));
    } else {
      weatherLayer.setProperties(PropertyFactory.textColor(Color.BLACK));
    }
    // The source layer name is set to the source id itself.
    weatherLayer.setSourceLayer(WEATHER_SOURCE_ID);
  }

  /**
   * Only the first call, made while no weather source exists, adds anything; new data passed later
   * is ignored until removeMapLayer has run.
   */
  public void addMapLayer(List<Weather> data) {
    if (mRenreVan == null || mRenreVan.getStyle() == null) {
      return;
    }
    if (mRenreVan.getStyle().getSource(WEATHER_SOURCE_ID) == null) {
      initMapLayer();
      mRenreVan.getStyle().addSource(getSource(data));
      // The weather layer goes below the panorama layer when it exists, otherwise below
      // "com.aegis.annotations.points".
      if (mRenreVan.getStyle().getLayer(PanoramaMapLayer.PANORAMA_LAYER) != null) {
        mRenreVan.getStyle().addLayerBelow(weatherLayer, PanoramaMapLayer.PANORAMA_LAYER);
      } else {
        mRenreVan.getStyle().addLayerBelow(weatherLayer, "com.aegis.annotations.points");
      }
    }
  }

  public void removeMapLayer() {
    if (mRenreVan == null || mRenreVan.getStyle() == null) {
      return;
    }
    if (mRenreVan.getStyle().getSource(WEATHER_SOURCE_ID) != null) {
      // The source is removed only when this instance built weatherLayer, because the layer is
      // taken out first through that reference.
      if (weatherLayer != null) {
        mRenreVan.getStyle().removeLayer(weatherLayer);
        mRenreVan.getStyle().removeSource(WEATHER_SOURCE_ID);
      }
    }
  }

  private Source getSource(List<Weather> weatherList) {
    // The GeoJSON text comes from GeosonCreateUtil.getJsonFromWeather; the layer reads the
    // "_symbol" and "_name" properties of its features.
    GeoJsonSource beamSource = new GeoJsonSource(WEATHER_SOURCE_ID, GeosonCreateUtil.getJsonFromWeather(weatherList));
    return beamSource;
  }

  /**
   * Visibility is set by layer id, so the call does nothing before addMapLayer or after
   * removeMapLayer.
   */
  public void setLayerVisible(boolean show) {
    if (mRenreVan == null || mRenreVan.getStyle() == null) {
      return;
    }
    if (mRenreVan.getStyle().getLayer(WEATHER_LAYER_ID) != null) {
      if (show) {
        mRenreVan.getStyle().getLayer(WEATHER_LAYER_ID).setProperties(PropertyFactory.visibility("visible"));
      } else {
        mRenreVan.getStyle().getLayer(WEATHER_LAYER_ID).setProperties(PropertyFactory.visibility("none"));
      }
    }
  }
}
