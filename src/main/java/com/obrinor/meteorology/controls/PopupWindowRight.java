/*
 * Shows a location picker in a popup that is two thirds of the screen wide and full height, and
 * slides in from the right. On construction it reads a Base64-encoded GeoJSON asset into a flat
 * list of area entries. It then groups those entries by ad code into provinces, cities and
 * districts, and gives that tree to an expandable list adapter. Typing in the search box hides the
 * tree and shows a flat list of entries whose names contain the query. That list is one shared
 * searchCityList that is cleared, refilled and then announced to the search adapter. Both adapters
 * receive the same PickerLocCallBack.
 */
package com.obrinor.meteorology.controls;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrinor.meteorology.ProvinceWithCityBean;
import com.obrinor.meteorology.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择器
 */
public class PopupWindowRight extends PopupWindow {
    /**
     * Search input; its text watcher drives setSearchCityList on every change.
     */
    private EditText searchContentEt;
    /**
     * Clear button; it is visible only while the search box holds text.
     */
    private ImageView search_remove;
    /**
     * Province tree; it is hidden while a non-empty search is active.
     */
    private ExpandableListView expandableListView;
    /**
     * Label shown when a non-empty search finds nothing.
     */
    private TextView noResultCity;
    private ListView citySearchListLV;//搜索结果的显示区域
    private SearchCityListAdapter searchCityListAdapter;
    /**
     * This context is later cast to Activity for both the asset load and the nested city adapters,
     * so callers must pass an Activity.
     */
    private Context mContext;//传入的一个activity
    /**
     * Every parsed entry at every level. getCityWithProvince sorts this same list in place, so
     * search also walks it in that sorted order.
     */
    private ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> cityInfoFromJson = new ArrayList<>();//区街信息
    /**
     * This exact list object is given to the search adapter in initView. setSearchCityList only
     * clears and refills it and never replaces it, so the adapter always sees the current results.
     */
    protected ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> searchCityList = new ArrayList<>();//要搜索的城市列表
    private PickerLocCallBack pickerLocCallBack;

    /**
     * * 城市选择器
     */
    @SuppressLint("WrongConstant")
    public PopupWindowRight(Context context, PickerLocCallBack pickerLocCallBack) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.city_picker, null);
        // Integer math divides before it multiplies. A 1080 px wide screen gives 360 * 2 = 720,
        // and a 1000 px screen gives 333 * 2 = 666.
        setWidth(getScreenSize(context)[0] / 3 * 2);
        setHeight(getScreenSize(context)[1]);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call overwrites the mode. The window ends in adjust-resize, so its content is
        // resized to make room for the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(contentView);
        this.mContext = context;
        this.pickerLocCallBack = pickerLocCallBack;

        // initView has to run after mContext and pickerLocCallBack are assigned, because it loads
        // the asset through mContext and builds both adapters from these fields.
        initView(contentView);
    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The content starts shifted right by the popup's full width and animates to 0 over 500
        // ms. This runs after super has shown the window, so the panel appears to slide in from
        // the right edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getContentView(), "translationX", this.getWidth(), 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 获取屏幕的宽高
     */
    private static int[] getScreenSize(Context context) {
        // The sizes come from this context's resource display metrics, in pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int w = dm.widthPixels;
        int h = dm.heightPixels;

        return new int[]{w, h};
    }

    private void initView(View contentView) {
        expandableListView = (ExpandableListView) contentView.findViewById(R.id.province_download_list);
        searchContentEt = (EditText) contentView.findViewById(R.id.search_edit);
        search_remove = (ImageView) contentView.findViewById(R.id.search_remove);
        citySearchListLV = (ListView) contentView.findViewById(R.id.search_city_lv);
        noResultCity = (TextView) contentView.findViewById(R.id.no_search_result_tv);
        //获取区街信息
        cityInfoFromJson = getCityInfoFromJson();
        //获取城市（市、州）信息
        ProvinceWithCityBean provinceWithCityBean = getCityWithProvince(cityInfoFromJson);
        // The adapter reads the province list's size at construction, so the tree bean has to be
        // built first.
        final ProvinceWithCityListAdapter provinceWithCityListAdapter = new ProvinceWithCityListAdapter(mContext, provinceWithCityBean, pickerLocCallBack);
        //初始化城市expandableListView列表
        if (expandableListView != null){
            expandableListView.setAdapter(provinceWithCityListAdapter);
            expandableListView.setOnGroupCollapseListener(provinceWithCityListAdapter);
            expandableListView.setOnGroupExpandListener(provinceWithCityListAdapter);
            expandableListView.setGroupIndicator(null);
            // Opens the first province so its cities show as soon as the panel appears.
            expandableListView.expandGroup(0);//先展开第一个组
        }
        //初始化搜索城市的适配器
        searchCityListAdapter = new SearchCityListAdapter(mContext, pickerLocCallBack);
        searchCityListAdapter.setDataList(searchCityList);
        if (citySearchListLV != null){
            // The list is attached once; later searches only change its data and visibility.
            citySearchListLV.setAdapter(searchCityListAdapter);
        }
        if (searchContentEt != null){
            //设置弹出框弹出时，自动弹出输入法，EditText自动获取焦点
            searchContentEt.setFocusable(true);
            searchContentEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only asks for the keyboard; the field keeps focus because it was
                    // made focusable above.
                    showSoft(searchContentEt);
                }
            });
            searchContentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A new clear-button listener is attached on each non-empty change and
                    // replaces the previous one. An empty value hides the button again.
                    if (!TextUtils.isEmpty(s)){
                        if (search_remove != null){
                            search_remove.setVisibility(View.VISIBLE);
                            search_remove.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (searchContentEt != null){
                                        // Clearing the text fires this watcher again. That pass
                                        // hides the button and calls setSearchCityList with an
                                        // empty query, which brings back the tree.
                                        searchContentEt.getText().clear();//清空EditText
                                    }
                                }
                            });
                        }
                    }else {
                        if (search_remove != null){
                            search_remove.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                    String cityName = null;
                    if (searchContentEt != null){
                        // The query is trimmed and lower-cased. Input that is only spaces becomes
                        // empty and therefore shows the tree rather than a search.
                        cityName = searchContentEt.getText().toString().trim().toLowerCase();
                        setSearchCityList(cityName);
                    }
                }
            });
        }
    }
    //设置弹出框弹出时，自动弹出输入法
    private void showSoft(final EditText text){
        // A zero delay still moves the keyboard request out of the click callback and into a later
        // pass of this thread's message queue.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // If the input method service is unavailable, the keyboard is simply not
                // requested.
                if (imm != null){
                    //显示input method
                    imm.showSoftInput(text, 0);
                }
            }
        }, 0);
    }

    /**
     * 传入区（街道）数据,返回ProvinceWithCityBean,包含所有省，省下的市、州，以及市、州下的区（街道）
     * @param cityInfoFromJsonBeans 区（街道）数据
     * @return ProvinceWithCityBean
     */
    private ProvinceWithCityBean getCityWithProvince(ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> cityInfoFromJsonBeans){
        //先按照区街编码从小到大排序
        Collections.sort(cityInfoFromJsonBeans);
        //最终返回的省市列表
        ProvinceWithCityBean provinceWithCityBean = new ProvinceWithCityBean();
        //用来装所有的省份
        ArrayList<ProvinceWithCityBean.Province> provinceList = null;
        //用来装所有的城市
        ArrayList<ProvinceWithCityBean.Province.City> cityList = null;
        //用来装所有的区（街道）
        ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> areaStreetList = null;
        // For an empty list the bean is returned without setProvinceList ever being called. The
        // list was already sorted above by the entries' natural ordering, so each parent's
        // children keep that order.
        if (cityInfoFromJsonBeans != null && cityInfoFromJsonBeans.size() > 0){
            provinceList = new ArrayList<>();
            cityList = new ArrayList<>();
            areaStreetList = new ArrayList<>();
            for (int i = 0 ; i < cityInfoFromJsonBeans.size(); i++){
                ProvinceWithCityBean.Province.City.AreaStreet areaStreetBean = cityInfoFromJsonBeans.get(i);
                if (areaStreetBean != null){
                    // Entries with an empty ad code are dropped. Classification reads the code's
                    // suffix. A code that is 0000 from index 2 on, such as 350000, is a province.
                    // One that ends in 00 otherwise, such as 350100, is a city. Anything else,
                    // such as 350102, is a district.
                    if (!TextUtils.isEmpty(areaStreetBean.getAd_code())){
                        //获取所有的省
                        if (areaStreetBean.getAd_code().substring(2).equals("0000")){
                            // Provinces are copied field by field into new Province objects; the
                            // flat entry itself is not put into the tree.
                            ProvinceWithCityBean.Province provinceBean = new ProvinceWithCityBean.Province();
                            provinceBean.setAd_code(areaStreetBean.getAd_code());
                            provinceBean.setJson_featuretype(areaStreetBean.getJson_featuretype());
                            provinceBean.setName(areaStreetBean.getName());
                            provinceBean.setDistrict_area(areaStreetBean.getDistrict_area());
                            provinceBean.setArea(areaStreetBean.getArea());
                            provinceBean.setArea1(areaStreetBean.getArea1());
                            provinceBean.setArea2(areaStreetBean.getArea2());
                            provinceBean.setArea3(areaStreetBean.getArea3());
                            provinceBean.setArea4(areaStreetBean.getArea4());
                            provinceList.add(provinceBean);
                        }else if (areaStreetBean.getAd_code().substring(4).equals("00")){
                            //把所有的城市添加到List（市、州）中
                            ProvinceWithCityBean.Province.City cityBean = new ProvinceWithCityBean.Province.City();
                            // Cities are copied the same way, while districts below are added as
                            // the original entry objects.
                            cityBean.setAd_code(areaStreetBean.getAd_code());
                            cityBean.setJson_featuretype(areaStreetBean.getJson_featuretype());
                            cityBean.setName(areaStreetBean.getName());
                            cityBean.setDistrict_area(areaStreetBean.getDistrict_area());
                            cityBean.setArea(areaStreetBean.getArea());
                            cityBean.setArea1(areaStreetBean.getArea1());
                            cityBean.setArea2(areaStreetBean.getArea2());
                            cityBean.setArea3(areaStreetBean.getArea3());
                            cityBean.setArea4(areaStreetBean.getArea4());
                            cityList.add(cityBean);
                        }else {
                            //把所有的区（街道）添加到List<AreaStreetBean>中
                            areaStreetList.add(areaStreetBean);
                        }
                    }
                }
            }
            //把区（街道）添加到List（市、州）中
            for (int i = 0; i<cityList.size(); i++){
                //用来装区（街道）的list
                ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> list = new ArrayList<>();
                //获取市、州
                ProvinceWithCityBean.Province.City cityBean = cityList.get(i);
                // A district joins a city when their first four characters match, so 350102 goes
                // under 350100. Every city is compared with every district. A district whose
                // prefix matches no city is attached nowhere.
                for (int j = 0; j<areaStreetList.size(); j++){
                    //获取区（街道）信息
                    ProvinceWithCityBean.Province.City.AreaStreet areaStreetBean = areaStreetList.get(j);
                    //判断市、州和区（街道）是不是属于同一个市、州
                    String cityAdCode = cityBean.getAd_code().substring(0, 4);
                    String areaStreetAdCode = areaStreetBean.getAd_code().substring(0, 4);
                    if (cityAdCode.equals(areaStreetAdCode)){
                        //添加区（街道）
                        list.add(areaStreetBean);
                    }
                }
                //添加所有的区（街道）到市、州中
                cityBean.setAreaStreetList(list);
            }
            //给省添加相应的市、州
            for (int i = 0; i < provinceList.size(); i++){
                //该省的市、州
                ArrayList<ProvinceWithCityBean.Province.City> list = new ArrayList<>();
                //获取省
                ProvinceWithCityBean.Province provinceBean = provinceList.get(i);
                // The same test one level up compares the first two characters, so 350100 goes
                // under 350000. A city with no matching province does not appear in the tree.
                for (int j = 0; j < cityList.size(); j++){
                    //获取城市信息
                    ProvinceWithCityBean.Province.City cityBean = cityList.get(j);
                    //判断省和市、州是不是属于同一个省
                    String provinceAdCode = provinceBean.getAd_code().substring(0, 2);
                    String cityAdCode = cityBean.getAd_code().substring(0, 2);
                    if (provinceAdCode.equals(cityAdCode)){
                        //添加城市
                        list.add(cityBean);
                    }
                }
                //添加所有的市、州到省中
                provinceBean.setCityList(list);
            }
            // The province list is set only inside this non-empty branch.
            provinceWithCityBean.setProvinceList(provinceList);
        }
        return provinceWithCityBean;
    }

    /**
     * Builds the flat entry list from the top-level "features" array of the decoded asset. Each of
     * the nine keys read is stored as its string form. The method returns an empty list if the
     * asset or the decoded text is empty.
     */
    private ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> getCityInfoFromJson() {
        String jsonText;
        JSONObject json;
        ArrayList<ProvinceWithCityBean.Province.City.AreaStreet> cityInfoFromJsonBeans = new ArrayList<>();
        // This cast requires mContext to be an Activity; any other context throws
        // ClassCastException here.
        String geoJsonContent = Util.loadGeoJsonFromAsset((Activity) mContext, "pv_static.json");
        if (!TextUtils.isEmpty(geoJsonContent)){
            byte[] decoded = Base64.decode(geoJsonContent.getBytes(), Base64.DEFAULT);
            // The decoded bytes become text using the platform default charset.
            jsonText = new String(decoded);
            if (!TextUtils.isEmpty(jsonText)){
                try {
                    // Carriage returns, tabs and newlines are removed from the whole text,
                    // including any inside string values, before it is parsed.
                    jsonText = jsonText.replace("\r", "").replace("\t", "").replace("\n", "");
                    json = new JSONObject(jsonText);
                    JSONArray array = json.getJSONArray("features");
                    for (int i = 0;i<array.length();i++) {
                        // Each array element is turned back into text and parsed again as its own
                        // JSONObject.
                        JSONObject object = new JSONObject(array.get(i).toString());//遍历jsonarray获取jsonobject
                        //json_featuretype
                        String json_featuretype = "";
                        // org.json's get throws JSONException for an absent key. So every feature
                        // needs all nine keys, or parsing stops at that feature through the catch
                        // below.
                        if (object.get("json_featuretype") != null){
                            json_featuretype = object.get("json_featuretype").toString();
                        }
                        //name
                        String name = "";
                        if (object.get("name") != null){
                            name = object.get("name").toString();
                        }
                        //adcode
                        String adcode = "";
                        if (object.get("ad_code") != null){
                            adcode = object.get("ad_code").toString();
                        }
                        //district_area
                        String district_area = "";
                        if (object.get("district_area") != null){
                            district_area = object.get("district_area").toString();
                        }

                        //county_area----------------area
                        String county_area = "";
                        if (object.get("area") != null){
                            county_area = object.get("area").toString();
                        }

                        //city_area------------------area1
                        String city_area = "";
                        if (object.get("area1") != null){
                            city_area = object.get("area1").toString();
                        }

                        //province_area--------------area2
                        String province_area = "";
                        if (object.get("area2") != null){
                            province_area = object.get("area2").toString();
                        }

                        //imgarea20171229------------area3
                        String imgarea20171229 = "";
                        if (object.get("area3") != null){
                            imgarea20171229 = object.get("area3").toString();
                        }

                        //scope----------------------area4
                        String scope = "";
                        if (object.get("area4") != null){
                            scope = object.get("area4").toString();
                        }

                        // The keys map one to one onto setters: area to Area, area1 to Area1, and
                        // so on through area4.
                        ProvinceWithCityBean.Province.City.AreaStreet cityInfoFromJsonBean = new ProvinceWithCityBean.Province.City.AreaStreet();
                        cityInfoFromJsonBean.setAd_code(adcode);
                        cityInfoFromJsonBean.setJson_featuretype(json_featuretype);
                        cityInfoFromJsonBean.setName(name);
                        cityInfoFromJsonBean.setDistrict_area(district_area);
                        cityInfoFromJsonBean.setArea(county_area);
                        cityInfoFromJsonBean.setArea1(city_area);
                        cityInfoFromJsonBean.setArea2(province_area);
                        cityInfoFromJsonBean.setArea3(imgarea20171229);
                        cityInfoFromJsonBean.setArea4(scope);

                        cityInfoFromJsonBeans.add(cityInfoFromJsonBean);
                    }
                } catch (JSONException e) {
                    // On a parse error the exception is only printed. Entries already added before
                    // the failing feature are still returned.
                    e.printStackTrace();
                }
            }
        }
        return cityInfoFromJsonBeans;
    }

    /**
     * An empty or null query puts the picker back into tree mode: the tree shows, the results list
     * and no-result label hide, and the text field is emptied. Any other query hides the tree and
     * fills searchCityList with matching entries.
     */
    public void setSearchCityList(String cityName){
        if (searchCityList != null){
            searchCityList.clear();
        }
        if (TextUtils.isEmpty(cityName)){
            if (expandableListView != null){
                expandableListView.setVisibility(View.VISIBLE);
            }
            if (citySearchListLV != null){
                citySearchListLV.setVisibility(View.GONE);
            }
            if (searchContentEt != null){
                // Emptying the field here keeps the input in step with tree mode when this method
                // is called from outside with an empty name.
                searchContentEt.getText().clear();
            }
            if (noResultCity != null){
                noResultCity.setVisibility(View.GONE);
            }
        }else {
            if (expandableListView != null){
                expandableListView.setVisibility(View.GONE);
            }
            if (cityInfoFromJson != null && cityInfoFromJson.size()>0){
                // Provinces, cities and districts are all searched, since the flat list holds
                // every level.
                for (ProvinceWithCityBean.Province.City.AreaStreet cityInfoFromJsonBean : cityInfoFromJson){
                    String cityNameLower = cityInfoFromJsonBean.getName();
                    // This is a case-sensitive substring test of the query against the stored
                    // name. The query arrives trimmed and lower-cased from the watcher.
                    if (cityNameLower.contains(cityName)){
                        searchCityList.add(cityInfoFromJsonBean);
                    }
                }
            }
            // When nothing matches, the no-result label replaces the results list; when something
            // matches, the list is shown instead.
            if (searchCityList == null || searchCityList.size() == 0){
                if (noResultCity != null){
                    noResultCity.setVisibility(View.VISIBLE);
                }
                citySearchListLV.setVisibility(View.GONE);
            }else {
                if (noResultCity != null){
                    noResultCity.setVisibility(View.GONE);
                }
                citySearchListLV.setVisibility(View.VISIBLE);
            }
            if (searchCityListAdapter != null){
                // The adapter holds the same searchCityList that was just cleared and refilled, so
                // this call is what makes the new results appear.
                searchCityListAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 隐藏键盘
     */
    public void hideSoftInput(IBinder token) {
        // A null token or context skips the call. HIDE_NOT_ALWAYS hides the keyboard unless it was
        // shown with the forced flag.
        if (token != null && mContext != null) {
            InputMethodManager im = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null){
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
