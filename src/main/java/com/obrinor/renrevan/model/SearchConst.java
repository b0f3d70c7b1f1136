/*
 * Shared pool of constants for search, map-list and route screens: bundle and intent key strings,
 * request codes, list element ids, query, page and message type codes, and a nested enum of
 * search-purpose codes. Nothing here holds state. A value only works when the code that writes a
 * key or code and the code that reads it use the same constant. Several distinct names share one
 * value, so they are interchangeable wherever only the value is compared.
 */
package com.obrinor.renrevan.model;

public class SearchConst {
    public final static String CLEAR_SEARCH_EDIT_FOCUS = "clear_search_edit_focus";
    /**
     * Page codes are six-digit strings rather than ints, so callers must compare them with equals,
     * not ==.
     */
    public final static String ARROUND_PAGE = "220000";
    public final static String CATEGORY_PAGE = "620000";
    /**
     * These are two separate keys, so a list stored under one is not found under the other.
     */
    public final static String POI_LIST_DATA_KEY = "poi_list";
    public final static String RES_POI_LIST_KEY = "res_poi_list";
    public static final int SUGGESTION_AREA_TYPE = 0;
    public static final int SUGGESTION_CITY_TYPE = 1;
    public final static String NEED_REFRESH_FILTER = "refresh_filter";
    public static final String POI_SEARCH_RESULT_DATA_KEY = "poi_search_result";
    public static final String ARGUMENTS_KEY_KEYWORD = "SearchErrorFragment.searchKeyWord";
    public static final String ARGUMENTS_KEY_KEYWORD_BUILDER = "SearchErrorFragment.searchKeyWordBuilder";
    /**
     * The two request codes differ (2 and 1), so a handler can tell the returning screens apart by
     * the code alone.
     */
    public static final int SHOW_SEARCH_RESULT_REQ_CODE = 2;
    public static final int SELECT_POI_FROM_MAP_REQUESTCODE = 1;
    public static final String MAP_CENTER_KEY = "map_center_rect";
    public static final String MAP_NEED_REFRESH = "need_refresh";
    public static final String INTENT_KEY_CITYNAME = "city_name";
    public static final String INTENT_KEY_CITYCODE = "city_code";
    public static final String FROM_PAGE = "from_page";
    /**
     * Static final primitives and strings set from constants are compile-time constants, so other
     * classes embed the value (here 10) and must be recompiled if it changes.
     */
    public final static int SHOW_NUM_ONCE = 10;
    /**
     * Show types run 0 to 2 with 0 as none, so an int field left at its zero default reads as
     * POI_SHOW_TYPE_NONE.
     */
    public final static int POI_SHOW_TYPE_NONE = 0;
    public final static int POI_SHOW_TYPE_GEO = 1;
    public final static int POI_SHOW_TYPE_POI = 2;
    public static final String KEY_SC_STYPE = "sc_stype";
    public static final String KEY_TRANSFER_MODE = "transfer_mode";
    /**
     * Within this route group, the bus, foot and car values differ only in their second digit, and
     * the two suggestion kinds and search differ only in their third digit.
     */
    public static final String ROUTE_BUS_SUG_SVR = "511000";
    public static final String ROUTE_BUS_SUG_HIS = "512000";
    public static final String ROUTE_FOOT_SUG_SVR = "521000";
    public static final String ROUTE_FOOT_SUG_HIS = "522000";
    public static final String ROUTE_CAR_SUG_SVR = "531000";
    public static final String ROUTE_CAR_SUG_HIS = "532000";
    public static final String ROUTE_BUS_SEARCH = "513000";
    public static final String ROUTE_FOOT_SEARCH = "523000";
    public static final String ROUTE_CAR_SEARCH = "533000";
    /**
     * List element ids are all distinct, including LIST_POI_CLOSE further down, but LIST_BTN2
     * (2036), LIST_ROAD_STAT (2023) and LIST_POI_CLOSE (2022) sit outside the 2001 to 2015 run, so
     * a new id must be checked against those three as well.
     */
    public final static int LIST_POINAME = 2001;
    public final static int LIST_DISTANCE = 2002;
    public final static int LIST_BTN1 = 2003;
    public final static int LIST_BTN2 = 2036;
    public final static int LIST_BTN3 = 2004;
    public final static int LIST_ICON = 2005;
    public final static int LIST_RATE = 2006;
    public final static int LIST_TAG = 2007;
    public final static int LIST_PRICE = 2008;
    public final static int LIST_ADDRESS = 2009;
    public final static int LIST_DEEP_INFO = 2010;
    public final static int LIST_BTN4 = 2011;
    public final static int LIST_PARENT_CHILD = 2012;
    public final static int LIST_CHILDS = 2013;
    public final static int LIST_CPR_ICON = 2014;
    public final static int LIST_CHILD_POIS = 2015;
    public final static int LIST_ROAD_STAT = 2023;
    public final static String SMART_SEARCH_ACTION = "action";
    public final static String SMART_SEARCH_FUNTYPE = "funtype";
    public final static String SMART_SEARCH_ZOOMLEVEL = "zoomlevel";
    /**
     * The offline-related types use 0 to 4 while TYPE_ONLINE is -1, so a test of type >= 0
     * separates the online value from every other one here.
     */
    public final static int TYPE_OFFLINE_GUIDE = 0;
    public final static int TYPE_FORCE_OFFLINE = 1;
    public final static int TYPE_OFFLINE = 2;
    public final static int TYPE_LAST_TYPE = 3;
    public final static int TYPE_INDOOR_NORESULT = 4;
    public final static int TYPE_ONLINE = -1;
    /**
     * Tip element ids sit in the 1010 range, apart from the 2000-range list ids.
     */
    public final static int TIP_ADDRESS = 1010;
    public final static int TIP_DISTANCE = 1014;
    public final static int LIST_POI_CLOSE = 2022;
    /**
     * A value put into a bundle under one of these strings can be read back only through the same
     * text, so editing a string breaks exchange with code still using the old one.
     */
    public final static String DETAIL_DATA_FROM_PAGE = "detail_data_from_page";
    public final static String BUNDLE_KEY_ISOFFLINE = "isOffline";
    public final static String BUNDLE_KEY_SELECTPOIFROMMAP = "SelectPoiFromMapBean";
    public final static String BUNDLE_KEY_MAPPOINT_SELECTFOR = "selectedfor";
    public final static String BUNDLE_KEY_BOOL_NET_SEARCH = "search_net";
    public final static String BUNDLE_KEY_ROUTETYPE = "route_type";
    public final static String BUNDLE_KEY_SEARCH_FOR = "search_for";
    public final static String BUNDLE_KEY_ISHIDEMYPOSTION = "isHideMyPosition";
    /**
     * The two result-view codes differ only in their last digit.
     */
    public final static int SEARCH_RES_LIST = 1110101;
    public final static int SEARCH_RES_BRAND_MAP = 1110102;
    public final static int DEFAULT_TIPS_PANEL_HEIGHT = 142;
    public final static int VOICE_SEARCH_TIPS_PANEL_HEIGHT = 101;
    public final static int VOICE_SEARCH_RESULT_TIP_HEIGHT = 70;
    public final static String LIST_STATE_KEY = "list_anchored_key";
    /**
     * List states are ordered 0 collapsed, 1 anchored, 2 expanded, so comparing the values orders
     * them by how far the list is open.
     */
    public final static int MAP_LIST_COLLAPSED = 0;
    public final static int MAP_LIST_ANCHORED = 1;
    public final static int MAP_LIST_EXPAND = 2;
    public static final int MAP_RQBYXY = 1;
    public static final int DEFAULT_TQUERY = 0;
    public static final String BUNDLE_KEY_HINT = "hint";
    public static final String POI_SEARCH_RESULT = "result_poi";
    public static final String SEARCH_KEY_WORD = "keyword";
    /**
     * PAGETYPE_DEFAULT is -1, outside the 0 to 2 range whose names end in their own value, so it
     * never equals a real page type.
     */
    public final static int PAGETYPE_DEFAULT = -1;
    public final static int PAGETYPE_HOME_0 = 0;
    public final static int PAGETYPE_NEARBY_1 = 1;
    public final static int PAGETYPE_AROUND_2 = 2;
    /**
     * Parse targets run 1 to 3 with no 0, so an unset int field matches none of them.
     */
    public static final int PARSE_FOR_POI = 1;
    public static final int PARSE_FOR_START = 2;
    public static final int PARSE_FOR_END = 3;
    public static final int SEARCH_OPERATOR_0 = 0;
    public static final int SEARCH_OPERATOR_1 = 1;
    public static final int SEARCH_OPERATOR_2 = 2;
    /**
     * Query types run 1 to 5, again with no 0 value.
     */
    public static final int QUERYTYPE_LOCATE = 1;
    public static final int QUERYTYPE_AROUND_SEARCH = 2;
    public static final int QUERYTYPE_BUS_SEARCH = 3;
    public static final int QUERYTYPE_ROUTE = 4;
    public static final int QUERYTYPE_POI_SEARCH = 5;
    public static final int BTN_SEARCH = 1;
    /**
     * These query type names are strings, compared by content, unlike the int codes above.
     */
    public static final String QUERY_TYPE_TQUERY = "TQUERY";
    public static final String QUERY_TYPE_IDQ = "IDQ";
    public static final String QUERY_TYPE_RQBXY = "RQBXY";
    public static final int SUG_SEARCH = 2;
    public static final int SUG_RQBYXY_SEARCH = 3;
    /**
     * SUG_RQBYXY and SUG_SEARCH are both 2, so they compare equal and cannot both be case labels
     * in one switch, since duplicate labels do not compile.
     */
    public static final int SUG_RQBYXY = 2;
    public static final String SEARCH_RESULT_FILTER_KEY = "filter_key";
    public static final String SOURCE_SINA = "sinaweibo";
    /**
     * Voice message types run 0 to 6 without gaps.
     */
    public static final int VOICE_MSG_TYPE_TIPS = 0;
    public static final int VOICE_MSG_TYPE_NO_RESULT = 1;
    public static final int VOICE_MSG_TYPE_ASSISTANT = 2;
    public static final int VOICE_MSG_TYPE_USER_INPUT = 3;
    public static final int VOICE_MSG_TYPE_GO_HOME_COMPANY = 4;
    public static final int VOICE_MSG_TYPE_GUIDE = 5;
    public static final int VOICE_MSG_TYPE_CHAT = 6;
    /**
     * SUPER_ID_KEY and BUNDLE_KEY_SUPER_ID_BIT_1 hold the same text, so either one reads a value
     * stored with the other.
     */
    public static final String SUPER_ID_KEY = "SUPER_ID";
    public static final String KEY_SHOW_TYPE = "showType";
    public static final String TRAVEL_GUIDE_POIID = "POIID";
    public static final String SUPER_ID_ROUTE = "r";
    public static final String KEY_SEARCH_TYPE = "search_type";
    public static final String KEY_SEARCH_FOR = "searchFor";
    public static final int POI_TYPE_DEFAULT = 1;
    public static final int POI_TYPE_CUSTOM = 2;
    public static final int POI_TYPE_NAVI = 3;
    public static final String KEY_SEARCH_RECT = "searchRect";
    public static final int DEFAULT_SORT_RULE = 0;
    public static final int DEFAULT_SEARCH = 0;
    public static final String DETAIL_FRAGMENT_KEY_WORD = "detail_fragment_key_word";
    public static final String IS_FROM_SEARCH_CALL_BACK = "is_from_search_call_back";
    public static final String DATA_TYPE_POI = "POI";
    public static final String HEAT_MAP_ONOFF = "heat_map_onoff";
    public static final String DATA_CENTER_AUTONAVI_SEARCH_STORE_KEY = "DATA_CENTER_AUTONAVI_SEARCH_STORE_KEY";
    public static final String KEY_START_SEARCH = "start_search";
    /**
     * History-suggestion source ids: all eight values differ, so each source stays
     * distinguishable.
     */
    public static final int HISTORY_SUGG_FROM_ARROUND_SEARCH = 10049;
    public static final int HISTORY_SUGG_FROM_NEARBY_SEARCH = 10300;
    public static final int HISTORY_SUGG_FROM_BUS_LINE = 10114;
    public static final int HISTORY_SUGG_FROM_NAVIGATION = 10062;
    public static final int HISTORY_SUGG_FROM_REAL_TIME_BUS = 10077;
    public static final int HISTORY_SUGG_FROM_SAVE_MAIN = 10045;
    public static final int HISTORY_SUGG_FROM_ROUTE_MAIN = 12400;
    public static final int HISTORY_SUGG_FROM_SEARCH_HOME = 11102;
    public static final int EDITFAVORITESPOI = 1000;
    public static final String SEARCH_HOME_FROM_MORE_PAGE = "from_more_fragment_page";
    public static final String SEARCH_HOME_FROM_PGAE = "search_home_from_page";
    public static final String SEARCH_PAGE_TYPE_KEY = "search_page_type";
    public static final String SEARCH_RESULT_MORE_FILTER_FOOD_KEY = "more_filter_food_key";
    public static final String SEARCH_WAPPER_SOURCE_VOICE = "voice";
    public static final String SEARCH_INDOOR_INTERIOR = "interior";
    public static final String SEARCH_INDOOR_RQBXY = "rqbxy";
    /**
     * In this flag 0 saves history and 1 does not, so a zero default means saving.
     */
    public static final int SEARCH_RESULT_SAVE_HIS = 0;
    public static final int SEARCH_RESULT_NOT_SAVE_HIS = 1;
    /**
     * BUNDLE_KEY_KEYWORD, KEY_KEYWORD and SEARCH_KEY_WORD all hold the same text, so values put
     * under them share one bundle slot and overwrite each other.
     */
    public static final String BUNDLE_KEY_KEYWORD = "keyword";
    public static final String BUNDLE_KEY_SUPER_ID_BIT_1 = "SUPER_ID";
    public static final String KEY_KEYWORD = "keyword";
    public static final String FROM_SEARCH_NATIVE_NO_RESULT_PAGE = "from_search_native_no_result_page";
    public static final String KEY_IS_BACK = "isBack";
    public static final String SWITCH_ONLINE = "switch_online";

    /**
     * Each constant carries a numeric code equal to its declaration position, 0 through 14. If
     * constants were reordered, ordinal() would follow the new order while the stored codes would
     * not.
     */
    public enum SearchFor {
        DEFAULT(0),
        ROUTE(1),
        SHORTCUT_NAVI(2),
        INTENT(3),
        GOTO_NAVI(4),
        GOTO_NAVI_HOME(5),
        GOTO_NAVI_COMPANY(6),
        SCHEME_POI(7),
        QUICK_NAVI(8),
        QUICK_NAVI_HOME_COMPANY_SET(9),
        ROUTE_HOME_COMPANY_SET(10),
        MY(11),
        SEM_ANA(12),
        SUPER_FROMTO_HOME_COMPANY_SET(13),
        TAXI_HISTORY_ORDER_HOME_COMPANY_SET(14);

        /**
         * The numeric code given in the constant's declaration is private and set only by the
         * constructor.
         */
        private int searchFor;

        /**
         * Enum constructors run once per constant when the enum class is initialised, so each
         * constant keeps the code it was declared with.
         */
        SearchFor(int searchFor){
            this.searchFor = searchFor;
        }
    }
}
