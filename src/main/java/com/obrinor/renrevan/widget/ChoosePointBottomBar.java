/*
 * A bottom panel for choosing a point on a map. requestPoint resets the panels to a loading state
 * and asks SearchModuleUtils to reverse-geocode the point. The result comes back as a message to
 * MyHandler, which then shows one of three things: an error panel that retries the last point when
 * tapped, a nothing-nearby text, or a list of nearby places built by PoiListAdapter. Button labels
 * depend on mSelectFor, so setSelectType must run before requestPoint or any list drawing, because
 * a switch on a null enum throws NullPointerException. Submit, row and row-button taps are
 * reported to the BottomBarCallListener given to registerCallback.
 */
package com.obrinor.renrevan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.Constants.SelectPoiFromMapFragment.SelectFor;
import com.obrinor.common.utils.AvoidDoubleClickListener;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.model.ChoosePoiListItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Silences the lint warning about MyHandler, a non-static inner Handler that keeps a reference to
 * this bar.
 */
@SuppressLint("HandlerLeak")
public class ChoosePointBottomBar extends RelativeLayout {

    private static final String TAG = "ChoosePointBottomBar";
    /**
     * Given to SearchModuleUtils so that geocoding results come back as messages to MyHandler.
     */
    private Handler handler;
    private LinearLayout mChoosePointLayout;
    private RelativeLayout mDetailSubinfoLayout;
    private TextView mNearNotHaveTextView;
    private LinearLayout mLoadingRequestLayout;
    private RelativeLayout mItemLayout;
    private ListView mPoiListView;
    private LayoutInflater mLayoutInflater;
    private PoiListAdapter mPoiAdapter;
    /**
     * Stays null until setSelectType is called; every switch on it throws NullPointerException
     * while it is null.
     */
    private SelectFor mSelectFor = null;
    private SearchModuleUtils searchModuleUtils;
    private LinearLayout mRequestErrorLayout;
    private String mNoAdressInfo = "地图指定位置";
    private ImageView mItemIconView;
    private TextView mItemAdressTextView;
    /**
     * The last point requested outside FIX_POI mode, kept so that a tap on the error panel can
     * request it again.
     */
    private LatLonPoint mRequestPoint;
    private Button mSubmitButton;
    /**
     * May be null; the submit button and row taps check it before calling.
     */
    private BottomBarCallListener listener;

    public void registerCallback(BottomBarCallListener listener) {
        this.listener = listener;
    }

    public ChoosePointBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ChoosePointBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        // "layout_inflater" is the string value of Context.LAYOUT_INFLATER_SERVICE.
        this.mLayoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.setTag("ChoosePointView");
        this.addViews();
        // The handler must exist before SearchModuleUtils is built, because the handler is passed
        // into it.
        this.handler = new MyHandler();
        this.searchModuleUtils = new SearchModuleUtils(context, this.handler);
    }

    private void addViews() {
        // Inflating with this bar as root attaches the layout to the bar and returns the bar, so
        // the lookups below search its children.
        View rootView = this.mLayoutInflater.inflate(R.layout.v4_choose_point_detail, this);
        this.mChoosePointLayout = (LinearLayout) rootView.findViewById(R.id.choose_point_layout);
        this.mDetailSubinfoLayout = (RelativeLayout) rootView.findViewById(R.id.choose_point_detail_subinfo_layout);
        this.mNearNotHaveTextView = (TextView) rootView.findViewById(R.id.choose_point_near_nohave_view);
        this.mLoadingRequestLayout = (LinearLayout) rootView.findViewById(R.id.choose_point_loading_request_layout);
        this.mRequestErrorLayout = (LinearLayout) rootView.findViewById(R.id.choose_point_request_error_view);
        this.mItemLayout = (RelativeLayout) rootView.findViewById(R.id.choose_point_list_item_layout);
        // Hidden from the start, and every result path in MyHandler sets it GONE again.
        this.mItemLayout.setVisibility(View.GONE);
        this.mSubmitButton = (Button) rootView.findViewById(R.id.choose_point_submit_btn);
        this.mItemIconView = (ImageView) rootView.findViewById(R.id.choose_point_list_icon);
        this.mItemAdressTextView = (TextView) rootView.findViewById(R.id.choose_point_text_address);
        // Reports the button's tag as the name. In this class the tag is only set when a geocode
        // result contains places.
        this.mSubmitButton.setOnClickListener(new AvoidDoubleClickListener() {
            public void onViewClick(View view) {
                if (ChoosePointBottomBar.this.listener != null) {
                    ChoosePointBottomBar.this.listener.onClick(view, (String) view.getTag(), null);
                }

            }
        });
        // Tapping the error panel repeats the last stored request; nothing happens if no point has
        // been stored yet.
        this.mRequestErrorLayout.setOnClickListener(new AvoidDoubleClickListener() {
            public void onViewClick(View view) {
                if (ChoosePointBottomBar.this.mRequestPoint != null) {
                    ChoosePointBottomBar.this.requestPoint(ChoosePointBottomBar.this.mRequestPoint);
                }

            }
        });
        this.mPoiListView = (ListView) rootView.findViewById(R.id.choose_point_detail_list);
        // Returning true consumes every touch on the panel, so touches are not passed on to
        // whatever lies behind it.
        this.mChoosePointLayout.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets the submit label for the chosen mode. FIX_POI and any unlisted value share the confirm
     * label with DEFAULT_POI.
     */
    public void setSelectType(SelectFor selectFor) {
        this.mSelectFor = selectFor;
        switch (this.mSelectFor) {
            case DEFAULT_POI:
                this.mSubmitButton.setText(R.string.comfirm_submit);
                break;
            case FROM_POI:
                this.mSubmitButton.setText(R.string.set_as_start);
                break;
            case TO_POI:
                this.mSubmitButton.setText(R.string.set_as_end);
                break;
            case MID_POI:
                this.mSubmitButton.setText(R.string.set_as_turn_point);
                break;
            case FIX_POI:
            default:
                this.mSubmitButton.setText(R.string.comfirm_submit);
        }
    }

    /**
     * Resets the panels and starts reverse geocoding. In FIX_POI mode it only hides the detail
     * panel and the list; it does not store the point or show the loading panel, but geocoding
     * still runs.
     */
    public void requestPoint(LatLonPoint latlon) {
        this.cancleNetWork();
        if (this.mSelectFor == SelectFor.FIX_POI) {
            this.mDetailSubinfoLayout.setVisibility(View.GONE);
            this.mPoiListView.setVisibility(View.GONE);
        } else {
            this.mRequestPoint = latlon;
            this.mPoiListView.setVisibility(View.GONE);
            this.mDetailSubinfoLayout.setVisibility(View.VISIBLE);
            this.mItemAdressTextView.setText("");
            this.mRequestErrorLayout.setVisibility(View.GONE);
            this.mNearNotHaveTextView.setVisibility(View.GONE);
            this.mLoadingRequestLayout.setVisibility(View.VISIBLE);
        }

        // Any exception from geocode is printed and not rethrown, so callers never see a failure
        // here.
        try {
            this.searchModuleUtils.geocode(latlon);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cancleNetWork() {
    }

    public class MyHandler extends Handler {
        public MyHandler() {
        }

        /**
         * Runs on the looper of the thread that called init, because the no-argument Handler
         * constructor binds to the current thread.
         */
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Timber.d("handleMessage() what = " + message.what);
            switch (message.what) {
                // reverse geocoding failed
                case 1032:
                    Timber.d("HANDLER_MAP_REGEOCODE_ERROR  mSelectFor=" + String.valueOf(ChoosePointBottomBar.this.mSelectFor));

                    ChoosePointBottomBar.this.mItemLayout.setVisibility(View.GONE);
                    ChoosePointBottomBar.this.mPoiListView.setVisibility(View.GONE);
                    ChoosePointBottomBar.this.mLoadingRequestLayout.setVisibility(View.GONE);
                    ChoosePointBottomBar.this.mRequestErrorLayout.setVisibility(View.VISIBLE);
                // Code 41 and every code not listed are ignored. The error case above falls
                // through to this break.
                case 41:
                default:
                    break;
                // reverse geocoding succeeded
                case 1031:
                    // For code 1031, message.obj must be a RegeocodeResult, or the cast throws
                    // ClassCastException.
                    List<PoiItem> pois = ((RegeocodeResult) message.obj).getRegeocodeAddress().getPois();
                    // An empty or null place list hides the loading panel and shows the
                    // nothing-nearby text.
                    if (pois == null || pois.size() == 0) {
                        ChoosePointBottomBar.this.mLoadingRequestLayout.setVisibility(View.GONE);
                        ChoosePointBottomBar.this.mNearNotHaveTextView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (pois != null) {
                        if (pois.size() == 0) {
                            return;
                        }

                        // The address line and the submit tag both get a fixed placeholder label,
                        // so a later submit tap reports that label as the name.
                        ChoosePointBottomBar.this.mItemAdressTextView.setText("未知位置");
                        ChoosePointBottomBar.this.mSubmitButton.setTag("未知位置");
                        ArrayList items = new ArrayList();

                        // Turns each PoiItem into a row item, in the same order. Three places give
                        // rows at positions 0, 1 and 2.
                        int size = pois.size();

                        for (int i = 0; i < size; ++i) {
                            new ChoosePoiListItem();

                            PoiItem poiItem = pois.get(i);
                            ChoosePoiListItem cpli = new ChoosePoiListItem();
                            // The row name comes from PoiItem.toString, and the address from its
                            // snippet.
                            cpli.mPoiName = poiItem.toString();
                            cpli.mAddress = poiItem.getSnippet();
                            cpli.mPoiId = poiItem.getPoiId();
                            // An icon type of 1 makes row taps pass the place's Point to the
                            // listener rather than null.
                            cpli.mIconType = 1;
                            // Point.fromLatLng takes latitude first and then longitude, matching
                            // the LatLonPoint getters.
                            cpli.mPoint = Point.fromLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                            items.add(cpli);
                        }

                        // Each result gets a new adapter, so mClickPosition starts again at -1 and
                        // no row is highlighted.
                        ChoosePointBottomBar.this.mPoiAdapter = ChoosePointBottomBar.this.new PoiListAdapter(items);
                        ChoosePointBottomBar.this.mPoiListView.setAdapter(ChoosePointBottomBar.this.mPoiAdapter);
                        // The list takes the place of the detail panel, and the single-item layout
                        // stays hidden.
                        ChoosePointBottomBar.this.mDetailSubinfoLayout.setVisibility(View.GONE);
                        ChoosePointBottomBar.this.mPoiListView.setVisibility(View.VISIBLE);
                        ChoosePointBottomBar.this.mItemLayout.setBackgroundResource(R.color.map_select_list_item_pressed);
                        ChoosePointBottomBar.this.mItemLayout.setVisibility(View.GONE);
                    }
            }

        }
    }

    /**
     * Draws the nearby-place rows. mClickPosition is the highlighted row; -1 means no row is
     * highlighted.
     */
    private class PoiListAdapter extends BaseAdapter {
        private ArrayList<ChoosePoiListItem> mItems = null;
        private int mClickPosition = -1;

        public PoiListAdapter(ArrayList<ChoosePoiListItem> items) {
            this.mItems = items;
        }

        public int getCount() {
            // A null list counts as empty, so the ListView draws no rows.
            return this.mItems == null ? 0 : this.mItems.size();
        }

        public Object getItem(int position) {
            return this.mItems.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Reuses convertView through a ViewHolder tag to avoid repeated findViewById calls.
         * Because a recycled view keeps its old state, every field is set again below.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ChoosePointBottomBar.PoiListAdapter.ViewHolder holder = null;
            final ChoosePoiListItem item = this.mItems.get(position);
            if (convertView == null) {
                // With a null parent, the layout's root layout_ attributes are not applied.
                convertView = ChoosePointBottomBar.this.mLayoutInflater.inflate(R.layout.v4_choose_point_detail_list_item, (ViewGroup) null);
                holder = new ChoosePointBottomBar.PoiListAdapter.ViewHolder();
                holder.poi_list_item_layout = (RelativeLayout) convertView.findViewById(R.id.choose_point_list_item_layout);
                holder.poi_icon_imageview = (ImageView) convertView.findViewById(R.id.choose_point_list_icon);
                holder.poi_name_textview = (TextView) convertView.findViewById(R.id.choose_point_text_name);
                holder.poi_address_textview = (TextView) convertView.findViewById(R.id.choose_point_text_address);
                holder.poi_type_button = (Button) convertView.findViewById(R.id.choose_point_submit_btn);
                convertView.setTag(holder);
            } else {
                holder = (ChoosePointBottomBar.PoiListAdapter.ViewHolder) convertView.getTag();
            }

            // Uses the same label mapping as setSelectType, so each row button reads the same as
            // the submit button.
            switch (ChoosePointBottomBar.this.mSelectFor) {
                case DEFAULT_POI:
                    holder.poi_type_button.setText(R.string.comfirm_submit);
                    break;
                case FROM_POI:
                    holder.poi_type_button.setText(R.string.set_as_start);
                    break;
                case TO_POI:
                    holder.poi_type_button.setText(R.string.set_as_end);
                    break;
                case MID_POI:
                    holder.poi_type_button.setText(R.string.set_as_turn_point);
                    break;
                case FIX_POI:
                default:
                    holder.poi_type_button.setText(R.string.comfirm_submit);
            }

            Log.d("ChoosePointBottomBar", "poiname = " + item.mPoiName + " , address = " + item.mAddress);
            holder.poi_name_textview.setText(item.mPoiName);
            // An address that is null, empty or whitespace only, such as "  ", hides the address
            // line completely.
            if (item.mAddress != null && !item.mAddress.trim().equals("")) {
                holder.poi_address_textview.setText(item.mAddress);
                holder.poi_address_textview.setVisibility(View.VISIBLE);
            } else {
                holder.poi_address_textview.setVisibility(View.GONE);
            }

            // Both branches are needed: a recycled view may still carry the highlight from the row
            // it showed before.
            if (position == this.mClickPosition) {
                holder.poi_list_item_layout.setBackgroundResource(R.color.map_select_list_item_pressed);
            } else {
                holder.poi_list_item_layout.setBackgroundResource(R.color.white);
            }

            // Listeners are set again on each getView call because they capture this row's
            // position and item; a recycled view must not keep the old row's listener.
            holder.poi_list_item_layout.setOnClickListener(new AvoidDoubleClickListener() {
                public void onViewClick(View view) {
                    if (ChoosePointBottomBar.this.listener != null) {
                        // An icon type of 0 sends a null point. Rows built in MyHandler use 1, so
                        // they send their point.
                        if (item.mIconType == 0) {
                            ChoosePointBottomBar.this.listener.onItemClick(view, position, null);
                        } else {
                            ChoosePointBottomBar.this.listener.onItemClick(view, position, item.mPoint);
                        }
                    }

                    // Stores the tapped row, redraws so that only it is highlighted, and scrolls
                    // the list to it.
                    PoiListAdapter.this.mClickPosition = position;
                    ChoosePointBottomBar.this.mPoiAdapter.notifyDataSetChanged();
                    ChoosePointBottomBar.this.mPoiListView.setSelection(PoiListAdapter.this.mClickPosition);
                    ChoosePointBottomBar.this.mItemLayout.setVisibility(View.GONE);
                }
            });
            // An icon type of 0 reports the address as the name with no item; any other type
            // reports the place name and the item itself.
            holder.poi_type_button.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (item.mIconType == 0) {
                        ChoosePointBottomBar.this.listener.onClick(view, item.mAddress, null);
                    } else {
                        ChoosePointBottomBar.this.listener.onClick(view, item.mPoiName, item);
                    }

                }
            });
            return convertView;
        }

        private class ViewHolder {
            public RelativeLayout poi_list_item_layout;
            public ImageView poi_icon_imageview;
            public TextView poi_name_textview;
            public TextView poi_address_textview;
            public Button poi_type_button;

            private ViewHolder() {
            }
        }
    }

    /**
     * onClick carries a name and, for place rows, the row item; onItemClick carries the row
     * position and, when the row has one, the place's Point.
     */
    public interface BottomBarCallListener {
        void onClick(View view, String name, ChoosePoiListItem item);

        void onItemClick(View v, int position, Point point);
    }
}
