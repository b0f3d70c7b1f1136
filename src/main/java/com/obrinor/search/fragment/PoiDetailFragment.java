/*
 * Shows the detail screen for one point of interest over a shared map. It reads the launch
 * arguments (address, POI, previous result markers, equipment flag), centres the map on the place,
 * draws a highlighted selection marker and fills a sticky panel with name, distance and pictures.
 * The map arrives through getMapAsync, so mRenreVan stays null until onMapReady runs, and later
 * marker, camera and layer work depends on it. Map taps, marker taps and type-list taps go through
 * onPoiClick, and related-item taps open a nested detail fragment. onPoiClick swaps the selection
 * marker, rebuilds addressItem and mPoiItem, and then starts an id lookup or a reverse geocode
 * that refreshes the panel and can draw the place's area outline. onResume and onPause add and
 * strip markers and listeners in pairs, and results go back to the caller through setResult
 * bundles.
 */
package com.obrinor.search.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.annotations.Icon;
import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.district.DistrictResult;
import cn.renrevan.api.services.district.DistrictSearch;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.utils.ResUtil;
import com.obrinor.search.R;
import com.obrinor.search.dwzy.poiCategory.PoiCategoryHelper;
import com.obrinor.search.dwzy.poiCategory.bean.Recommendation;
import com.obrinor.search.maplayer.PoiAreaLayerHelper;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.utils.PoiDetailUtils;
import com.obrinor.search.utils.SearchUtils;
import com.obrinor.search.widget.PoiDetailContentView;
import com.obrinor.search.widget.PoiDetailStickyView;
import com.obrinor.search.widget.PoiDetailTypeView;
import com.obrinor.service.poiarea.PoiAreaResult;
import com.obrinor.service.poiarea.PoiAreaSearch;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * PoiDetailFragment 详情页界面
 */
public class PoiDetailFragment
        extends PoiDetailBaseFragment
        implements View.OnClickListener, OnCalculateRouteListener {

    private static final String TAG = "PoiDetailFragment";

    /**
     * Overwritten in onViewCreated by the "aegis.action.KEY" argument, which may be null; only the
     * suggestion-search value changes behaviour, by making the current location the distance
     * target.
     */
    private String actionKey = "aegis.action.NEARBY_SEARCH";

    private PoiDetailContentView poiDetailContentView;
    /**
     * Read once from MapUtils in onViewCreated and used as the second argument of
     * PoiDetailUtils.getText for every distance label.
     */
    private LatLonPoint currentLocation;
    private RenreVan mRenreVan;
    /**
     * Starts as the "AddressItem" argument and is replaced by onPoiClick and updatePOIDetailUI();
     * favorite checks, distance text and the nearby launch read whatever is current.
     */
    private AddressItem addressItem;
    /**
     * Collection key taken from the "carmen_featrue" argument; when null, addressItem's feature
     * name is used instead, and it is returned to the caller when favorites change.
     */
    private String feature;

    /**
     * Used as startLoc only when no current location is available.
     */
    private final Point DEFAULT_START_LOC = Point.fromLngLat(118.1352996826, 24.5346308296);
    /**
     * Set from addressItem and again by onPoiClick; when non-null at map-ready time the camera
     * jumps there.
     */
    private Point endLoc;
    private Point startLoc;
    /**
     * Saved in onPause and restored in onFragmentResult for request 100, so returning from a
     * nested detail screen keeps the view it left.
     */
    private CameraPosition cameraPosition;

    RelativeLayout rlPoiDetailContainer;

    LinearLayout llRouteGo;

    LinearLayout llNaviGo;

    LinearLayout llFavorite;
    LinearLayout llShare;
    LinearLayout llShareBottom;
    TextView tvPoiName;

    TextView tv_type;
    TextView tvDistance;

    TextView tvAddress;

    ImageView ivBack;
    ImageView iv_back_top;

    ImageView ivFavorite;

    TextView tvFavorite;

    ViewGroup mapLocStickyLayout;

    private ViewGroup ll_standing_book;
    private ViewGroup ll_nearby;
    private ViewGroup poi_detail_feekback_layout;
    TextView poi_detail_top_tv;
    ImageView iv_searchbar_close;
    private ImageView poi_detail_top_bitmap_back_layout;

    TextView poi_detail_top_up_tv;
    private ImageView poiDetailStickyClose;

    /**
     * Marker currently drawn with the selected icon; before another one is chosen it is reset to
     * defaultIcon. Several paths assign a marker built from empty options, so a non-null value
     * does not mean it is on the map.
     */
    Marker mSelectMarker;
    /**
     * Markers of the previous result list passed in the arguments; their titles hold POI ids,
     * which is how the current POI's own entry is found and replaced by the selection marker.
     */
    ArrayList<MarkerOptions> markerOptionsList;
    /**
     * Maps a marker title (POI id) to its PoiItem so a marker tap can recover the full item.
     */
    HashMap<String, PoiItem> markerPoiItemMap;

    private boolean shouldSimulateRoute;

    /**
     * Reference point for distance labels: the current location for suggestion searches, otherwise
     * the "current_location" argument, falling back to the current location when that argument is
     * absent.
     */
    private LatLonPoint target;


    /**
     * Taken from the "id" argument and only logged.
     */
    private String ids;

    /**
     * Set by any favorite toggle; when true, the back buttons return the feature key so the caller
     * can refresh its list.
     */
    boolean collectStateChange = false;

    private SearchModuleUtils searchModuleUtils;

    /**
     * Category icon (or the fallback drawable) restored on a marker when it stops being the
     * selection.
     */
    private Icon defaultIcon;
    /**
     * Skin bitmap "select_point", applied to a marker when the user taps it.
     */
    private Bitmap selectIcon;

    private PoiItem mPoiItem;
    /**
     * Options of the single selection marker; its marker is removed before a replacement is drawn
     * so only one selection marker stays on the map.
     */
    private MarkerOptions mMarkerOptions;
    /**
     * True for the equipment path (sbmc property, reverse geocode) and false for the ordinary POI
     * path (poiid lookup); onPoiClick can flip it after a tap.
     */
    boolean isIntentEnergy = false;

    private int REQUEST_CODE_ROUTE = 111;
    private double ZOOM_SCALE = 13;
    private PoiDetailStickyView poiDetailStickyView;
    /**
     * Created in onMapReady; area and district searches draw outlines through it, and it is
     * cleared on a new selection and in onDestroyView.
     */
    private PoiAreaLayerHelper poiAreaLayerHelper;
    /**
     * Category name from "poi_sort_name", compared case-insensitively with recommendation names to
     * pick the default marker icon.
     */
    private String keyword;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set here so that the findViewById calls made later from onViewCreated find
        // the views.
        setContentView(R.layout.app_poi_detail_fragment);
    }

    /**
     * Binds the views and sends every click to onClick, which dispatches by view id; the sticky
     * map-location layout starts hidden.
     */
    private void initView() {

        ivBack = findViewById(R.id.iv_back);
        iv_back_top = findViewById(R.id.iv_back_top);
        rlPoiDetailContainer = findViewById(R.id.rl_poi_detail_container);
        llRouteGo = findViewById(R.id.ll_route_go);
        llNaviGo = findViewById(R.id.ll_navi_go);
        tvPoiName = findViewById(R.id.tv_poi_name);
        tvDistance = findViewById(R.id.tv_distance);
        tv_type = findViewById(R.id.tv_type);
        tvAddress = findViewById(R.id.tv_address);
        llFavorite = findViewById(R.id.ll_favorite);
        llShareBottom = findViewById(R.id.ll_share_bottom);
        ivFavorite = findViewById(R.id.iv_favorite);
        tvFavorite = findViewById(R.id.tv_favorite);
        llShare = findViewById(R.id.ll_share);
        mapLocStickyLayout = findViewById(R.id.mapLocStickyLayout);

        mapLocStickyLayout.setVisibility(View.GONE);

        ll_standing_book = findViewById(R.id.ll_standing_book);
        ll_nearby = findViewById(R.id.ll_nearby);
        poi_detail_top_tv = findViewById(R.id.poi_detail_top_tv);//标题1
        poi_detail_top_up_tv = findViewById(R.id.poi_detail_top_up_tv);//标题3
        poi_detail_feekback_layout = findViewById(R.id.poi_detail_feekback_layout);
        poi_detail_top_bitmap_back_layout = findViewById(R.id.poi_detail_top_bitmap_back_layout);

        iv_searchbar_close = findViewById(R.id.iv_searchbar_close);

        poiDetailStickyClose = findViewById(R.id.poiDetailStickyClose);

        llFavorite.setOnClickListener(this);
        llShareBottom.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llRouteGo.setOnClickListener(this);
        llNaviGo.setOnClickListener(this);
        rlPoiDetailContainer.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_back_top.setOnClickListener(this);
        ll_standing_book.setOnClickListener(this);
        ll_nearby.setOnClickListener(this);
        poi_detail_feekback_layout.setOnClickListener(this);
        poi_detail_top_bitmap_back_layout.setOnClickListener(this);

        iv_searchbar_close.setOnClickListener(this);
        poi_detail_top_tv.setOnClickListener(this);
        poiDetailStickyClose.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as the context for icon factories and the POI id search created below.
        mContext = getActivity();

        initView();

        // Assumes arguments are present; every value below is read from this bundle.
        Bundle arguments = getArguments();
        addressItem = arguments.getParcelable("AddressItem");
        currentLocation = getCurrentLoc();

        feature = arguments.getString("carmen_featrue");
        actionKey = arguments.getString("aegis.action.KEY");

        // Unchecked casts of serialized argument values; each stays null when the caller did not
        // pass it, and null turns off the list-marker handling here and in onResume.
        markerOptionsList = (ArrayList<MarkerOptions>) arguments.getSerializable("detail_marker_options_list");

        markerPoiItemMap = (HashMap) arguments.getSerializable("detail_marker_poiitem_map");
        keyword = arguments.getString("poi_sort_name");

        // Only the suggestion-search action forces the current location as distance target; any
        // other or missing action reads "current_location" first.
        if (actionKey != null && actionKey.equals("aegis.action.SUGGESTION_SEARCH")) {
            target = currentLocation;
        } else {
            target = arguments.getParcelable("current_location");
        }

        if (target == null) {
            target = currentLocation;
        }


        // Without a PoiItem argument one is built from addressItem, so title, id and position then
        // come from the address.
        mPoiItem = arguments.getParcelable("PoiItem");
        if (mPoiItem == null)
            mPoiItem = SearchUtils.addressItemToPoiItem(addressItem);

        // An explicit title argument wins for the top title; the second title line always shows
        // the POI title.
        String title = arguments.getString("poi_detail_title");
        if (title != null) {
            poi_detail_top_tv.setText(title);
        } else if (mPoiItem != null) {
            poi_detail_top_tv.setText(mPoiItem.getTitle());
        }

        poi_detail_top_up_tv.setText(mPoiItem.getTitle());

        String carmenFeature = arguments.getString("data_carmenfeature");
        // The flag shows either the standing-book entry or the nearby entry, never both.
        isIntentEnergy = arguments.getBoolean("intent_poi_detail_is_energy");
        if (isIntentEnergy) {
            ll_standing_book.setVisibility(View.VISIBLE);
        } else {
            ll_nearby.setVisibility(View.VISIBLE);
        }

        // Contains-checks run in order: "poi" or no match gives 13, "locality" 9, "place" 8,
        // "region" 7. For example, "region.123" gives 7, but a string containing both "poi" and
        // "region" gives 13 because "poi" is tested first.
        if (carmenFeature != null) {
            if (carmenFeature.contains("poi")) {
                ZOOM_SCALE = 13;
            } else if (carmenFeature.contains("locality")) {
                ZOOM_SCALE = 9;
            } else if (carmenFeature.contains("place")) {
                ZOOM_SCALE = 8;
            } else if (carmenFeature.contains("region")) {
                ZOOM_SCALE = 7;
            } else {
                ZOOM_SCALE = 13;
            }
        }
        ids = arguments.getString("id");
        Log.d(TAG, "onViewCreated() ids =" + ids);
        if (addressItem != null) {
            endLoc = Point.fromLngLat(addressItem.getLongitude(), addressItem.getLatitude());
        }
        // GeoJSON points take longitude first, so the current location's coordinates are swapped
        // into (lng, lat) order here.
        startLoc = (currentLocation != null) ? Point.fromLngLat(currentLocation.getLongitude(),
                currentLocation.getLatitude()) : DEFAULT_START_LOC;

        ((MapContainerInterface) getActivity()).getMapContainer().getMapView()
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(RenreVan renreVan) {
                        // If the map handed back is null, the callback returns and mRenreVan stays
                        // null.
                        if (renreVan == null) {
                            return;
                        }
                        mRenreVan = renreVan;

                        poiAreaLayerHelper = new PoiAreaLayerHelper(mRenreVan, getActivity());
                        poiAreaLayerHelper.setPoiDetailAreaLayerId();

                        // Keeps the present zoom so the jump below only moves the centre.
                        double currentZoom = mRenreVan.getCameraPosition().zoom;

                        if (endLoc != null) {
                            LatLng latLng = new LatLng(endLoc.latitude(), endLoc.longitude());
                            mRenreVan.setCameraPosition(new CameraPosition.Builder()
                                    .target(latLng)
                                    .zoom(currentZoom)
                                    .build());
                        }
                        // Animates to addressItem's coordinates after the instant jump; both use
                        // the same address as long as endLoc came from addressItem.
                        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(
                                new LatLng(addressItem.getLatitude(),
                                        addressItem.getLongitude())));
                        // Redraws the previous result markers, then removes the one titled with
                        // the current POI id so the selection marker below takes its place.
                        if (markerOptionsList != null) {
                            mRenreVan.addMarkers(markerOptionsList);
                            MarkerOptions markerOptions = new MarkerOptions();
                            // Placeholder selection until a real marker is matched below.
                            mSelectMarker = new Marker(markerOptions);
                            if (mRenreVan.getMarkers() != null && mRenreVan.getMarkers().size() > 0) {
                                for (Marker marker : mRenreVan.getMarkers()) {
                                    if (marker.getTitle().equals(mPoiItem.getPoiId())) {
                                        mRenreVan.removeMarker(marker);
                                    }
                                }
                            }
                        }

                        Bitmap iconBitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
                        // Titled with the POI id so the title comparisons in onResume, the marker
                        // click handler and the list loop below can match it.
                        mMarkerOptions = new MarkerOptions()
                                .position(new LatLng(mPoiItem.getLatLonPoint().getLatitude(), mPoiItem.getLatLonPoint().getLongitude()))
                                .setTitle(mPoiItem.getPoiId())
                                .icon(IconFactory.getInstance(getActivity()).fromBitmap(iconBitmap));

                        Marker marker = mRenreVan.addMarker(mMarkerOptions);

                        // Only when the current POI appears in the result list does the new marker
                        // become mSelectMarker; a later tap on another marker then resets it to
                        // defaultIcon.
                        if (markerOptionsList != null) {
                            for (MarkerOptions markerOptions1 : markerOptionsList) {
                                if (markerOptions1.getTitle().equals(mPoiItem.getPoiId())) {
                                    mSelectMarker = marker;
                                }
                            }
                        }
                    }
                });

        initCollectState();

        // Shared instance for the POI id, area, district and reverse-geocode requests made from
        // callbacks below.
        searchModuleUtils = new SearchModuleUtils(getActivity(), null);

        poiDetailStickyView = findViewById(R.id.poiDetialStickyView);
        // The sticky view gets mRenreVan now, which stays null until the map callback above has run.
        // Later calls of setRenreVan pass the loaded map.
        poiDetailStickyView.init(this, mPoiItem, mRenreVan, isIntentEnergy);

        // The label is the PoiDetailUtils prefix for target against current location, followed by
        // the MapUtils distance from the address to the target.
        poiDetailStickyView.setDistance(PoiDetailUtils.getText(target, currentLocation)
                + MapUtils.distance(new LatLonPoint(addressItem.getLatitude(),
                addressItem.getLongitude()), target));

        // The content list belongs to the sticky view and is fetched from it after init.
        poiDetailContentView = poiDetailStickyView.getPoiDetailContentView();

        // Tapping a type entry replaces the selection marker with an untitled one at the item's
        // position, moves the camera there and then rebuilds the details through onPoiClick.
        poiDetailStickyView.getPoiDetailTypeView().setOnTypeItemClick(new PoiDetailTypeView.OnTypeItemClickListener() {
            @Override
            public void onTypeItemClick(@NotNull PoiItem item) {
                Log.i(TAG, "title: " + item.getTitle() + " poiid:" + item.getPoiId());
                mRenreVan.removeMarker(mMarkerOptions.getMarker());
                if (mSelectMarker != null) {
                    mSelectMarker.setIcon(defaultIcon);
                }
                MarkerOptions markerOptions = new MarkerOptions();
                mSelectMarker = new Marker(markerOptions);
                Bitmap iconBitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                mMarkerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(IconFactory.getInstance(getActivity()).fromBitmap(iconBitmap));

                mRenreVan.addMarker(mMarkerOptions);

                mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                Feature feature = SearchUtils.poiItemToFeature(item, isIntentEnergy);
                onPoiClick(feature);
            }
        });

        // Related items open a nested detail screen under request code 100, handled in
        // onFragmentResult.
        poiDetailContentView.setOnItemClickListener(new PoiDetailContentView.OnItemClickListener() {
            @Override
            public void onItemClick(PoiItem item, int position) {
                startToPoiDetailFragment(item, isIntentEnergy);
            }
        });

        // The equipment path reverse-geocodes the POI position; the ordinary path looks the POI up
        // by id and, on success, replaces mPoiItem, reloads the panel picture, redraws the
        // selection marker and starts the district and area outline searches.
        if (isIntentEnergy) {
            requestEquipDetail(mPoiItem.getLatLonPoint());
        } else {
            SearchModuleUtils searchModuleUtils = new SearchModuleUtils(mContext);
            searchModuleUtils.searchPOIIdAsyn(mPoiItem.getPoiId(), new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {

                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    // A null result leaves the item built from the arguments in place.
                    if (poiItem == null) {
                        return;
                    }
                    mPoiItem = poiItem;
                    poiDetailStickyView.setPoiItem(mPoiItem, isIntentEnergy);
                    poiDetailStickyView.requestBitmap();
                    setMarkerIcon();
                    districtsPoiAreaSearch();
                    poiAreaSearch(mPoiItem.getPoiId());
                }
            });
        }

        // Zero means no category icon matched, so the default point drawable is used instead.
        int iconId = getMarkerIcon();
        if (iconId <= 0) {
            iconId = R.drawable.mark_point_defalut;
        }
        defaultIcon = IconFactory.getInstance(mContext).fromResource(iconId);
        Bitmap iconBitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
        selectIcon = iconBitmap;
    }


    /**
     * Looks up the area shape for a POI id, draws it as a map layer and gives the bounding box of
     * the first returned feature to the sticky view. An empty feature list or a failing bbox
     * throws inside the try and is only printed, so the layer may still be drawn without a bbox;
     * failures from the search are ignored.
     */
    private void poiAreaSearch(String poi_id) {

        searchModuleUtils.poiAreaSearch(poi_id, new PoiAreaSearch.OnPoiAreaSearchListener() {
            @Override
            public void onPoiAreaSearch(PoiAreaResult poiAreaResult) {
                poiAreaLayerHelper.addMapLayer(poiAreaResult);
                try {
                    List<Point> bbox_detail = TurfMeasurement.bboxList(poiAreaResult.getFeatures().get(0).geometry());
                    poiDetailStickyView.setBboxList(bbox_detail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Requests the district matching mPoiItem, wraps the first district's shape in a GeoJSON
     * Feature and draws it, then passes that district's bbox on. An empty district list throws
     * inside the try and nothing is drawn; search failures are ignored.
     */
    private void districtsPoiAreaSearch() {
        searchModuleUtils.districtsPoiAreaSearch(mPoiItem, new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void OnDistrictSearch(DistrictResult districtResult) {
                try {
                    Feature feature = Feature.fromGeometry(districtResult.getDistricts().get(0).getShape());
                    poiAreaLayerHelper.addMapLayer(feature.toJson());
                    poiDetailStickyView.setBboxList(districtResult.getDistricts().get(0).getBbox());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });
    }

    /**
     * Replaces the selection marker with one at mPoiItem's position, titled with its id. It
     * becomes mSelectMarker only when that id is also in the result list, and the camera then
     * animates to the POI.
     */
    private void setMarkerIcon() {
        if (mMarkerOptions != null) {
            mRenreVan.removeMarker(mMarkerOptions.getMarker());
        }
        Bitmap iconBitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
        mMarkerOptions = new MarkerOptions()
                .position(new LatLng(mPoiItem.getLatLonPoint().getLatitude(), mPoiItem.getLatLonPoint().getLongitude()))
                .setTitle(mPoiItem.getPoiId())
                .icon(IconFactory.getInstance(getActivity()).fromBitmap(iconBitmap));

        Marker marker = mRenreVan.addMarker(mMarkerOptions);

        if (markerOptionsList != null) {
            for (MarkerOptions markerOptions1 : markerOptionsList) {
                if (markerOptions1.getTitle().equals(mPoiItem.getPoiId())) {
                    mSelectMarker = marker;
                }
            }
        }
        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mPoiItem.getLatLonPoint().getLatitude(), mPoiItem.getLatLonPoint().getLongitude())));
    }

    /**
     * Returns the drawable id for the marker icon named by the first recommendation whose name
     * equals keyword ignoring case, for example "parking" against "Parking". A match with a null
     * marker is passed over and the scan continues; a null keyword or no usable match gives 0.
     */
    private int getMarkerIcon() {
        for (Recommendation recommendation : PoiCategoryHelper.getInstant(getActivity()).getRecommenList()) {
            if (keyword != null && keyword.equalsIgnoreCase(recommendation.getName())) {
                if (recommendation.getMarker() != null)
                    return ResUtil.getResIdFromIconName(mContext, recommendation.getMarker());
            }
        }
        return 0;
    }


    /**
     * Shows the favorite icon as checked or normal depending on whether the feature key (or
     * addressItem's feature name) is already collected; the label text is the same in both cases,
     * and a missing icon view skips the icon update.
     */
    private void initCollectState() {
        if (hasCollected(feature == null
                ? addressItem.getFeatureName() : feature, addressItem, false)) {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_check));
        } else {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_normal));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped entirely when the base class reports lifecycle handling is off, so the listeners
        // registered below are only added when onPause also removes them.
        if (isSkipCycleLife())
            return;
        addMapClickListener();
        // Route calculation listener registered here and removed in onPause, so callbacks only
        // arrive while the screen is resumed.
        BririZa.getInstance().addCalculateRouteListener(this);//算路

        // Clears every marker before re-adding the list so the list is not drawn twice, then
        // removes the current POI's list entry so the selection marker replaces it.
        if (markerOptionsList != null) {
            for (Marker marker1 : mRenreVan.getMarkers()) {
                mRenreVan.removeMarker(marker1);
            }
            mRenreVan.addMarkers(markerOptionsList);
            if (mRenreVan.getMarkers() != null && mRenreVan.getMarkers().size() > 0) {
                for (Marker marker1 : mRenreVan.getMarkers()) {
                    if (marker1 != null && marker1.getTitle() != null && marker1.getTitle().equals(mPoiItem.getPoiId())) {
                        mRenreVan.removeMarker(marker1);
                    }
                }
            }
        }
        if (mRenreVan != null) {
            // The old selection marker instance is removed before the same options are added
            // again, so exactly one selection marker results.
            if (mMarkerOptions != null) {
                mRenreVan.removeMarker(mMarkerOptions.getMarker());
                Marker marker = mRenreVan.addMarker(mMarkerOptions);

                if (markerOptionsList != null) {
                    for (MarkerOptions markerOptions : markerOptionsList) {
                        if (markerOptions.getTitle().equals(marker.getTitle())) {
                            mSelectMarker = marker;
                        }
                    }
                }
            }
            // Tapping the current selection does nothing. Any other marker gets the select icon,
            // its options become mMarkerOptions, the previous selection goes back to defaultIcon,
            // and its POI is recovered from markerPoiItemMap by title. A missing map or title
            // gives an exception that is caught after the icon swap, so the details are not
            // reloaded.
            mRenreVan.setOnMarkerClickListener(new RenreVan.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(@NonNull Marker marker) {
                    Log.i(TAG, "onMarkerClick");
                    if (marker != mSelectMarker) {
                        Log.i(TAG, "onMarkerClick new Marker");
                        mRenreVan.removeMarker(mMarkerOptions.getMarker());
                        poiAreaLayerHelper.removeMapLayer();
                        marker.setIcon(IconFactory.getInstance(mContext).fromBitmap(selectIcon));
                        mMarkerOptions = new MarkerOptions()
                                .position(marker.getPosition())
                                .setTitle(marker.getTitle())
                                .icon(marker.getIcon());
                        if (mSelectMarker != null) {
                            mSelectMarker.setIcon(defaultIcon);

                        }
                        mSelectMarker = marker;
                        try {
                            PoiItem poiItem = markerPoiItemMap.get(marker.getTitle());
                            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                                    poiItem.getLatLonPoint().getLongitude());
                            mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                            Feature feature = SearchUtils.poiItemToFeature(poiItem, isIntentEnergy);
                            onPoiClick(feature);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Returns true in every case, marking the tap as handled.
                    return true;
                }
            });

        }
    }

    /**
     * Undoes onResume: removes the route listener, every marker and the map click listener, and
     * saves the camera position for onFragmentResult to restore.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isSkipCycleLife())
            return;
        BririZa.getInstance().removeCalculateRouteListener(this);
        if (mRenreVan != null) {
            for (Marker marker1 : mRenreVan.getMarkers()) {
                mRenreVan.removeMarker(marker1);
            }
            cameraPosition = mRenreVan.getCameraPosition();
        }
        removeMapClickListener();


    }

    /**
     * Dispatches on the clicked view id; navigation and route requests use the name currently
     * shown, so they follow the latest tap.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.ll_navi_go) {
            launchNavigationWithRoute(tvPoiName.getText().toString());
        } else if (id == R.id.ll_route_go) {
            doGetDirections(tvPoiName.getText().toString());
        } else if (id == R.id.ll_favorite) {
            // Checked with the third argument false first; if not collected, the item is added and
            // the icon is checked.
            boolean isCollected =
                    hasCollected(feature == null ? addressItem.getFeatureName() : feature,
                            addressItem, false);

            collectStateChange = true;

            if (!isCollected) {
                addCollection(addressItem, feature);

                tvFavorite.setText("收藏");
                Resources resources = getResources();
                ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_check));
            } else {
                // For an item already collected, hasCollected is asked again with true; a false
                // answer deletes the entry, while a true answer only resets the icon to the normal
                // state.
                isCollected = hasCollected(feature == null ? addressItem.getFeatureName() : feature, addressItem, true);
                if (!isCollected) {
                    delectCollection(addressItem, feature);
                } else {
                    tvFavorite.setText("收藏");
                    Resources resources = getResources();
                    ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_normal));
                }

            }

        } else if (id == R.id.ll_share_bottom) {

        } else if (id == R.id.rl_poi_detail_container) {

        } else if (id == R.id.ll_nearby) {
            LatLng latLng;

            if (currentLocation != null)
                latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            // Opens nearby search centred on the current POI, under request code 67, and only when
            // addressItem is set.
            if (addressItem != null) {
                Bundle launchBundle = new Bundle();
                launchBundle.putString("aegis.action.KEY", "aegis.action.NEARBY_SEARCH");
                launchBundle.putParcelable("AddressItem", SearchUtils.poiItemToAddressItem(mPoiItem));
                launchBundle.putParcelable("current_location", mPoiItem.getLatLonPoint());
                NearbySearchFragment fragment = new NearbySearchFragment();
                fragment.setArguments(launchBundle);
                startFragmentForResult(fragment, 67);
            }
        } else if (id == R.id.iv_back || id == R.id.iv_back_top) {
            // Returns the feature key with result code -1 (the value of Activity.RESULT_OK) only
            // when favorites changed; otherwise it just closes.
            if (collectStateChange) {
                Bundle bundle = new Bundle();
                bundle.putString("carmen_featrue", feature);
                setResult(-1, bundle);
            }
            finish();
        } else if (id == R.id.ll_standing_book) {

        } else if (id == R.id.poi_detail_feekback_layout) {
            ModuleManager.getAppModuleManager().startToFeedbackActivity(this, mPoiItem.getTitle());
        } else if (id == R.id.poi_detail_top_bitmap_back_layout) {
            finish();
        } else if (id == R.id.iv_searchbar_close || id == R.id.poiDetailStickyClose) {
            // The clear_fragments flag tells the caller to close its own screen too;
            // onFragmentResult here passes the same flag upward.
            Bundle bundle = new Bundle();
            bundle.putBoolean("clear_fragments", true);
            setResult(-1, bundle);
            finish();
        } else if (id == R.id.poi_detail_top_tv) {
            // Tapping the top title hands its text back to the caller as search input text.
            Bundle bundle = new Bundle();
            bundle.putString("search_input_back_text", poi_detail_top_tv.getText().toString());
            setResult(-1, bundle);
            finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the area outline from the shared map before the view is torn down.
        poiAreaLayerHelper.removeMapLayer();
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Request 100 is a nested detail screen. The camera saved in onPause is restored, and a
        // clear_fragments result is passed on, so closing screen B in a chain A→B makes B finish,
        // A receive the flag, set the same result and finish too.
        if (requestCode == 100) {
            if (cameraPosition != null) {
                mRenreVan.setCameraPosition(cameraPosition);
            }
            if (data != null && data.getBoolean("clear_fragments")) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * MapUtils returns a GeoJSON point (lng, lat), which is reordered into a LatLonPoint (lat,
     * lng).
     */
    private LatLonPoint getCurrentLoc() {
        Point point = MapUtils.getCurrentLoc();
        return new LatLonPoint(point.latitude(), point.longitude());
    }

    /**
     * Handles map taps by querying the rendered features at the tapped pixel and using the first
     * point feature with a usable name. The selection marker moves to that feature and onPoiClick
     * reloads the details; taps with no such feature change nothing but are still reported as
     * handled.
     */
    private RenreVan.OnMapClickListener mOnMapClickListener = new RenreVan.OnMapClickListener() {
        @Override
        public boolean onMapClick(@NonNull LatLng latLng) {
            Log.i(TAG, "onMapClick ");
            // queryRenderedFeatures works in screen pixels, so the tapped coordinate is projected
            // first.
            PointF pointF = mRenreVan.getProjection().toScreenLocation(latLng);
            List<Feature> featureList = mRenreVan.queryRenderedFeatures(pointF);

            if (featureList != null) {

                for (Feature feature : featureList) {
                    if (feature.geometry() instanceof Point) {
                        JsonElement jsonElement = feature.getProperty("name");
                        // Name lookup order is "name", then "sbmc", then "_name"; a feature with
                        // an empty "name" but a non-empty "sbmc" is accepted with its name left
                        // empty.
                        if (jsonElement == null || jsonElement.getAsString().isEmpty()) {
                            jsonElement = feature.getProperty("sbmc");
                            if (jsonElement == null || jsonElement.getAsString().isEmpty()) {
                                if (feature.getProperty("_name") == null || feature.getProperty("_name").getAsString().isEmpty()) {
                                    continue;
                                } else {
                                    // Copying "_name" into "name" lets onPoiClick read the name
                                    // from one property.
                                    feature.addProperty("name", feature.getProperty("_name"));
                                }
                            }
                        }

                        poiAreaLayerHelper.removeMapLayer();
                        mRenreVan.removeMarker(mMarkerOptions.getMarker());
                        if (mSelectMarker != null) {
                            mSelectMarker.setIcon(defaultIcon);
                        }
                        MarkerOptions markerOptions = new MarkerOptions();
                        mSelectMarker = new Marker(markerOptions);
                        Bitmap iconBitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
                        LatLng latLng1 = new LatLng(((Point) feature.geometry()).latitude(),
                                ((Point) feature.geometry()).longitude());
                        mMarkerOptions = new MarkerOptions()
                                .position(latLng1)
                                .icon(IconFactory.getInstance(getActivity()).fromBitmap(iconBitmap));

                        // Equipment taps prefer "oid" and fall back to "poiid"; ordinary taps use
                        // only "poiid". JsonElement.toString gives JSON text, so a string id keeps
                        // its quotes while a number comes out bare.
                        if (isIntentEnergy) {
                            if (feature.getProperty("oid") != null) {
                                String title = feature.getProperty("oid").toString();
                                if (title != null) {
                                    mMarkerOptions.setTitle(title);
                                }
                            } else if (feature.getProperty("poiid") != null) {
                                String title = feature.getProperty("poiid").toString();

                                if (title != null) {
                                    mMarkerOptions.setTitle(title);
                                }
                            }
                        } else {
                            if (feature.getProperty("poiid") != null) {
                                String title = feature.getProperty("poiid").toString();
                                if (title != null) {
                                    mMarkerOptions.setTitle(title);
                                }
                            }
                        }

                        mRenreVan.addMarker(mMarkerOptions);

                        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(latLng1));
                        onPoiClick(feature);
                        // Stops at the first accepted feature, so overlapping points are not all
                        // handled.
                        return true;
                    }
                }
            }
            return true;
        }
    };

    private void removeMapClickListener() {
        // The map may not be ready yet, in which case there is nothing to detach.
        if (mRenreVan == null) {
            return;
        }
        mRenreVan.removeOnMapClickListener(mOnMapClickListener);
    }

    private void addMapClickListener() {
        // Before onMapReady there is no map to attach to, so nothing is registered.
        if (mRenreVan == null) {
            return;
        }
        mRenreVan.addOnMapClickListener(mOnMapClickListener);
    }

    /**
     * Removes each marker currently on the map; an empty or null list leaves the map unchanged.
     */
    private void removeAllMarker() {
        List<Marker> markers = mRenreVan.getMarkers();
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                mRenreVan.removeMarker(marker);
            }
        }
    }

    private void clearMarkerData() {
    }


    /**
     * Writes a formatted address into the view and addressItem, then rebuilds mPoiItem from the
     * address. Exceptions there are only printed, so the favorite-icon refresh below still runs,
     * keyed on the address feature name.
     */
    private void updatePOIDetailUI(String formatAddress) {
        try {
            tvAddress.setText(formatAddress);
            addressItem.setFormatAddress(formatAddress);
            mPoiItem = SearchUtils.addressItemToPoiItem(addressItem);
            poi_detail_top_up_tv.setText(mPoiItem.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasCollected(addressItem.getFeatureName(), addressItem, false)) {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_check));
        } else {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite.setBackground(resources.getDrawable(R.drawable.tip_layout_collection_normal));
        }
    }


    /**
     * Goes the other way from the method above: mPoiItem's snippet becomes the shown address and
     * addressItem is rebuilt from mPoiItem before the favorite icon is refreshed.
     */
    private void updatePOIDetailUI() {
        try {
            tvAddress.setText(mPoiItem.getSnippet());
            addressItem = SearchUtils.poiItemToAddressItem(mPoiItem);
            poi_detail_top_up_tv.setText(mPoiItem.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setFavoriteView();
    }

    /**
     * Same two-state icon logic as initCollectState, but keyed only on addressItem's feature name.
     */
    private void setFavoriteView() {
        if (hasCollected(addressItem.getFeatureName(), addressItem, false)) {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite
                    .setBackground(resources.getDrawable(R.drawable.tip_layout_collection_check));
        } else {
            if (tvFavorite != null) {
                tvFavorite.setText("收藏");
            }
            if (ivFavorite == null) {
                return;
            }
            Resources resources = getResources();
            ivFavorite
                    .setBackground(resources.getDrawable(R.drawable.tip_layout_collection_normal));
        }
    }

    /**
     * Builds fresh address and POI data for a tapped feature at its point and updates the distance
     * label and endLoc. Without "sbmc" it is handled as an ordinary POI (name, address, poiid
     * lookup); with "sbmc" as equipment (sbmc as name, reverse geocode). isIntentEnergy is then
     * set to which branch ran before the sticky view is updated.
     */
    private void onPoiClick(Feature feature) {

        LatLonPoint position;
        Point point = ((Point) feature.geometry());
        position = new LatLonPoint(point.latitude(), point.longitude());

        // A new AddressItem replaces the old one, so the favorite checks and nearby launch now
        // refer to the tapped place.
        addressItem = new AddressItem();
        addressItem.setLongitude(point.longitude());
        addressItem.setLatitude(point.latitude());

        tvDistance.setText(PoiDetailUtils.getText(target, currentLocation) + MapUtils
                .distance(position, target));

        LatLng latLng = new LatLng(point.latitude(), point.longitude());
        endLoc = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());

        mPoiItem = SearchUtils.featureToPoiItem(feature);

        boolean isEnergy = false;
        if (feature.getProperty("sbmc") == null) {
            String poi_name = "";
            if (feature.getProperty("name") != null) {
                poi_name = feature.getProperty("name").getAsString();
            }
            String poi_address = "";
            if (feature.getProperty("address") != null) {
                poi_address = feature.getProperty("address").getAsString();
            }
            tvPoiName.setText(poi_name);
            tvAddress.setText(poi_address);
            addressItem.setFeatureName(poi_name);
            addressItem.setFormatAddress(poi_address);
            // mPoiItem carries the tapped name and address until the asynchronous lookup replaces
            // it.
            mPoiItem = SearchUtils.addressItemToPoiItem(addressItem);
            requestPoiDetail(feature);
        } else {
            isEnergy = true;
            String sb_name = feature.getProperty("sbmc").getAsString();
            tvPoiName.setText(sb_name);
            addressItem.setFeatureName(sb_name);
            mPoiItem = SearchUtils.addressItemToPoiItem(addressItem);

            requestEquipDetail(feature);
        }
        isIntentEnergy = isEnergy;
        poiDetailStickyView.setPoiItem(mPoiItem, isIntentEnergy);
        poiDetailStickyView.setRenreVan(mRenreVan);
    }


    /**
     * Looks the POI up by its "poiid" property (read with getAsString, so without quotes). On
     * success it refreshes the text, panel, area outline and selection marker. Without a poiid it
     * only refreshes the favorite icon, and only when a name is present.
     */
    private void requestPoiDetail(Feature feature) {

        JsonElement poiid = feature.getProperty("poiid");
        if (poiid != null) {
            final String ids = poiid.getAsString();
            Log.i("MainMapPresenter2", "searchPOIIdAsyn");
            searchModuleUtils.searchPOIIdAsyn(ids, new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    if (poiItem != null) {
                        mPoiItem = poiItem;
                        updatePOIDetailUI();
                        refreshStickyDate(isIntentEnergy);
                        poiAreaSearch(ids);
                        setMarkerIcon();

                        // This district search result is not used; its callback calls
                        // districtsPoiAreaSearch, which issues its own request and draws that
                        // result.
                        searchModuleUtils.districtsPoiAreaSearch(mPoiItem, new DistrictSearch.OnDistrictSearchListener() {
                            @Override
                            public void OnDistrictSearch(DistrictResult districtResult) {
                                try {
                                    districtsPoiAreaSearch();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Throwable err) {

                            }
                        });
                    }
                }
            });
        } else {
            if (feature.getProperty("name") != null) {
                setFavoriteView();
            }
        }

    }

    /**
     * Reverse-geocodes the tapped equipment point only when "sbmc" is present; the formatted
     * address then fills the text and the sticky panel is refreshed.
     */
    private void requestEquipDetail(Feature feature) {
        Point point = ((Point) feature.geometry());
        LatLonPoint position = new LatLonPoint(point.latitude(), point.longitude());
        if (feature.getProperty("sbmc") != null) {
            searchModuleUtils.resGeoLocation(position, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult != null) {
                        updatePOIDetailUI(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                        refreshStickyDate(isIntentEnergy);
                    }
                }
            });
        }
    }

    /**
     * Start-up path for equipment mode: a non-null geocode result triggers a refresh that uses
     * addressItem's stored formatted address, not the one from the geocode.
     */
    private void requestEquipDetail(LatLonPoint position) {
        if (isIntentEnergy) {
            searchModuleUtils.resGeoLocation(position, new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    if (regeocodeResult != null) {
                        updatePOIDetailUI(addressItem.getFormatAddress());
                        refreshStickyDate(isIntentEnergy);
                    }
                }
            });
        }
    }

    /**
     * Pushes the current POI, the map and the mode flag into the sticky panel and asks it to load
     * its picture again.
     */
    private void refreshStickyDate(boolean isEnergy) {
        poiDetailStickyView.setPoiItem(mPoiItem, isEnergy);
        poiDetailStickyView.setRenreVan(mRenreVan);
        poiDetailStickyView.requestBitmap();
    }

    /**
     * Opens a nested detail screen for the given item with the current POI position as its
     * distance target; request code 100 links its result to onFragmentResult.
     */
    public void startToPoiDetailFragment(PoiItem poiItem, boolean isEnergy) {
        AddressItem addressItem = SearchUtils.poiItemToAddressItem(poiItem);
        Bundle launchBundle = new Bundle();
        launchBundle.putParcelable("current_location", mPoiItem.getLatLonPoint());
        launchBundle.putParcelable("AddressItem", addressItem);
        launchBundle.putParcelable("PoiItem", poiItem);
        launchBundle.putBoolean("intent_poi_detail_is_energy", isEnergy);
        PoiDetailFragment fragment = new PoiDetailFragment();
        fragment.setArguments(launchBundle);
        startFragmentForResult(fragment, 100);
    }

}
