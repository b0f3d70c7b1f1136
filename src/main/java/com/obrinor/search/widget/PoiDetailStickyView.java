/*
 * Shows a POI detail panel over a map inside a StickyNavLayout, and keeps the panel contents,
 * photo pager, title bar and map camera in step with the panel's scroll position. The constructor
 * inflates the layout and wires the child views, init registers the two location listeners, and
 * setPoiItem fills the texts and sizes the bottom view from the child count. As StickyNavLayout
 * reports locations, one listener fades the photo and background layers and hides the middle
 * block. The other listener shows blocks at the top, middle or bottom stop and frames the POI or
 * bbox on the map, with bottom padding for the panel. requestBitmap loads photo bitmaps off the UI
 * thread and hands them back to the pager through a shared view list.
 */
package com.obrinor.search.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.Photo;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.search.R;
import com.obrinor.search.utils.LocationUtils;
import com.obrinor.search.utils.PoiDetailUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailStickyView extends RelativeLayout {

    private String TAG = PoiDetailStickyView.class.getSimpleName();

    private NodeFragment mFragment;
    private PoiItem mPoiItem;
    private StickyNavLayout mStickyNavLayout;

    // 中间
    private ViewGroup poiDetailUpLayout; // 布局
    private ViewGroup topViewGroup;// 顶部的viewGroup
    TextView tv_poi_name;// poi名称
    TextView tv_distance; // 距离
    TextView tv_address;// 地址
    TextView tv_type; // 类型
    private PoiDetailContentView poiDetailContentView;
    private ViewGroup list_content;
    private ImageView poiDetailStickyClose;
    ImageView btnMapLocSticky;


    // top
    ViewGroup poiDetailTopUpLayout; // 布局
    TextView poi_detail_top_up_tv;// poi名称


    // bottom
    private ViewGroup poi_detail_bottom_layout; // 布局


    // 图片
    private ViewPager mViewPager; // 图片pager
    ViewGroup viewPagerCount;
    TextView viewPagerCurrentItem;
    TextView viewPagerAllItem;
    ImageView poiDetailTopBackground;
    ImageView poi_detail_top_image;
    private PoiDetailViewPagerAdapter mPoiDetailViewPagerAdapter;
    private PoiDetailTypeView poiDetailTypeView;
    private ViewGroup poiDetailTypeLayout;
    /**
     * Width passed to MapUtils.getPoiDetailBtimap for each photo.
     */
    private static final int picwidth = 200;
    private Bitmap mBitmap;
    private ImageView poi_detail_top_bitmap_back_layout;//顶部背景


    private Context mContext;
    private View view;
    ViewGroup ll_poi_info;

    private RenreVan mRenreVan;
    /**
     * Points used to frame the map at the bottom stop; setBboxList stores the caller's list
     * reference as is, so the clear() in setPoiItem empties the caller's list too.
     */
    private List<Point> bboxList = new ArrayList<>();
    /**
     * Shared by reference with mPoiDetailViewPagerAdapter, so filling or clearing it changes the
     * pager's pages once notifyDataSetChanged is called.
     */
    private List<View> mImageViewList = new ArrayList<View>();
    Animation mShowAnim;
    Animation mHideAnim;
    private boolean isTitleContainerEnable = true; // 标题容器是否可用
    /**
     * Stored here and forwarded to PoiDetailContentView.init in setPoiItem.
     */
    private boolean isIntentEnergy; //是否是智能找能源进入

    public PoiDetailStickyView(Context context) {
        this(context, null);
    }

    public PoiDetailStickyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoiDetailStickyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Attaches the layout to this view, so view.findViewById and findViewById resolve the same
        // children in initStickyView.
        view = LayoutInflater.from(context).inflate(R.layout.app_poi_detail_sticky_layout, this);
        initStickyView();
        initAnim();
    }

    /**
     * Replaces the bbox, and when a POI is already set and the list is non-empty, frames the map
     * on those points at once; call it after setPoiItem, because setPoiItem clears the list.
     */
    public void setBboxList(List<Point> bboxList) {
        this.bboxList = bboxList;
        if (mPoiItem != null) {
            if (this.bboxList.size() > 0) {
                animateCamera(getLatLngsFromPoints(this.bboxList), mStickyNavLayout.getBottomViewHeight());
            }

        }
    }

    /**
     * Sum of the measured info and bottom-bar heights from setBottomViewHeight; setPoiItem adds
     * extra space on top of it for child POIs.
     */
    private int bottomViewHeight = 0;

    /**
     * Registers the location listeners only, so the camera branches that test mPoiItem do nothing
     * until setPoiItem is called.
     */
    public void init(final NodeFragment fragment, RenreVan renreVan) {
        mFragment = fragment;
        mRenreVan = renreVan;
        initSticky();
    }

    /**
     * Stores the fragment and map before initSticky so the listeners can query the fragment, then
     * fills the panel through setPoiItem.
     */
    public void init(final NodeFragment fragment, PoiItem poiItem, RenreVan renreVan, boolean isIntentEnergy) {

        mFragment = fragment;
        mPoiItem = poiItem;
        mRenreVan = renreVan;
        this.isIntentEnergy=isIntentEnergy;
        initSticky();
        setPoiItem(mPoiItem,isIntentEnergy);
    }

    public void setRenreVan(RenreVan renreVan) {
        mRenreVan = renreVan;
    }

    /**
     * 初始化
     */
    private void initStickyView() {
        ll_poi_info = view.findViewById(R.id.ll_poi_info);
        poi_detail_bottom_layout = view.findViewById(R.id.poi_detail_bottom_layout);
        list_content = view.findViewById(R.id.list_content);
        poiDetailTopUpLayout = view.findViewById(R.id.poiDetailTopUpLayout);
        // 图片
        mViewPager = findViewById(R.id.viewPager);
        viewPagerCount = findViewById(R.id.viewPagerCount);
        viewPagerCurrentItem = (TextView) findViewById(R.id.CurrentItem);
        viewPagerAllItem = (TextView) findViewById(R.id.AllItem);
        poiDetailTypeLayout = findViewById(R.id.poiDetailTypeLayout);
        poiDetailTopBackground = view.findViewById(R.id.poiDetailTopBackground);
        poi_detail_top_bitmap_back_layout = view.findViewById(R.id.poi_detail_top_bitmap_back_layout);
        rlTitlebarContainer = view.findViewById(R.id.rl_titlebar_container);

        // middle
        poiDetailUpLayout = view.findViewById(R.id.poiDetailUpLayout);
        poiDetailStickyClose = view.findViewById(R.id.poiDetailStickyClose);
        poiDetailTypeLayout = view.findViewById(R.id.poiDetailTypeLayout);
        btnMapLocSticky = view.findViewById(R.id.btnMapLocSticky);
        tv_poi_name = view.findViewById(R.id.tv_poi_name);
        poi_detail_top_up_tv = view.findViewById(R.id.poi_detail_top_up_tv);
        tv_distance = view.findViewById(R.id.tv_distance);
        tv_address = view.findViewById(R.id.tv_address);
        tv_type = view.findViewById(R.id.tv_type);


        // The content view is created in code and added to list_content rather than taken from the
        // inflated layout.
        poiDetailContentView = new PoiDetailContentView(getContext());
        list_content.addView(poiDetailContentView);

        // 拦截顶部布局的点击
        poiDetailTopUpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });

        // Pager listener
        mPoiDetailViewPagerAdapter = new PoiDetailViewPagerAdapter(mImageViewList);
        mViewPager.setAdapter(mPoiDetailViewPagerAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("222", "onPageScrolled position:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("222", "onPageSelected position:" + position);
                // Pager positions start at 0 while the counter starts at 1, so page 0 shows "1";
                // viewPagerAllItem holds the total, which requestBitmap sets.
                viewPagerCurrentItem.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("222", "onPageScrollStateChanged state:" + state);
            }
        });


        poiDetailTypeView = new PoiDetailTypeView(getContext());
        poiDetailTypeLayout.addView(poiDetailTypeView);


        // Height of the top title block, measured by DisplayUtil and used as the top action view
        // height.
        int titleHeight = DisplayUtil.getViewHeight(mContext, poiDetailTopUpLayout);

        // mStickyNavLayout must be found before setBottomViewHeight, which writes the computed
        // height into it.
        mStickyNavLayout = (StickyNavLayout) findViewById(R.id.sticky_layout);
        setBottomViewHeight();

        mStickyNavLayout.setTopActionViewHeight(titleHeight);
        // Middle scale is 200dp minus the title height; at a density of 3 with a 150px title this
        // is 600 - 150 = 450px.
        mStickyNavLayout.setMiddleScale(DisplayUtil.dp2px(getContext(), 200) - titleHeight);

    }

    public PoiDetailTypeView getPoiDetailTypeView() {
        return poiDetailTypeView;
    }

    /**
     * Turning this off hides the title bar at once and stops both listeners from animating it in
     * or out.
     */
    public void setTitleContainerEnable(boolean enable) {
        isTitleContainerEnable = enable;
        rlTitlebarContainer.setVisibility(isTitleContainerEnable == true ? VISIBLE : GONE);
    }

    public boolean isStickyEnable() {
        if (mStickyNavLayout != null && mStickyNavLayout.isStickyHelperEnable()) {
            return true;
        }
        return false;
    }

    public void startDownScroll() {
        mStickyNavLayout.startDownScroll();
    }

    /**
     * Adds the measured heights of the info block and the bottom bar, for example 240 + 160 =
     * 400px, keeps the sum as the base that setPoiItem builds on, and passes it to StickyNavLayout
     * as its bottom view height.
     */
    public void setBottomViewHeight() {
        int PoiDetailHeight = DisplayUtil.getViewHeight(mContext, ll_poi_info);
        int BottomDctHeight = DisplayUtil.getViewHeight(mContext, poi_detail_bottom_layout);
        Log.i("222", "Detailheight: " + PoiDetailHeight + " BottomDctheight:" + BottomDctHeight);

        bottomViewHeight = PoiDetailHeight + BottomDctHeight;

        mStickyNavLayout.setBottomViewHeight(bottomViewHeight);
    }

    /**
     * Last values seen by the two listeners, so repeated reports of the same location are ignored;
     * lastLevelLocation starts at -1 to mark it unset.
     */
    private int lastLocation = 0;
    private int lastLevelLocation = -1;


    private void initSticky() {
        mStickyNavLayout.setOnStickyViewScorllLocationListener(new StickyNavLayout.OnStickyViewScorllLocationListener() {
            @Override
            public void onStickyViewScorllLocation(int location) {
                // On the first report the baseline becomes the bottom stop, so a first report that
                // is already at the bottom stop returns early and runs none of the bottom actions.
                if (lastLevelLocation == -1) {
                    lastLevelLocation = mStickyNavLayout.getContentViewBottomSize();
                }
                if (lastLevelLocation == location) {
                    return;
                }
                lastLevelLocation = location;
                Log.e("StickyNavLayout33", "location: " + location);


                // Nothing changes unless mFragment.isLastFragment() is true; mFragment must be set
                // through init before StickyNavLayout reports a location.
                if (mFragment.isLastFragment()) {
                    // At the top stop only the small title block is shown; the other listener
                    // hides it again at any other location.
                    if (location == mStickyNavLayout.getContentViewTopSize()) {
                        poiDetailTopUpLayout.setVisibility(View.VISIBLE);
                    } else if (location == mStickyNavLayout.getContentViewMiddleSize()) {
                        if (mPoiItem != null) {
                            List<LatLng> latLngList = LocationUtils.getBoundsList(new LatLng(mPoiItem.getLatLonPoint()
                                    .getLatitude(), mPoiItem.getLatLonPoint().getLongitude()),
                                    LocationUtils.LOC_DEVIATION);
                            // Padding grows by the distance between the bottom stop and the
                            // current location, e.g. bottom 1000, location 600 and bottom view 400
                            // give 400 + 400 = 800.
                            int animDis =
                                    mStickyNavLayout.getContentViewBottomSize() - location;

                            animateCamera(latLngList,
                                    animDis + mStickyNavLayout.getBottomViewHeight());
                        }
                    } else if (location == mStickyNavLayout.getContentViewBottomSize()) {
                        poiDetailUpLayout.setVisibility(View.VISIBLE);
                        poiDetailStickyClose.setVisibility(View.VISIBLE);
                        btnMapLocSticky.setVisibility(View.VISIBLE);
                        if (topViewGroup != null) {
                            topViewGroup.setVisibility(VISIBLE);
                        }
                        // Checking for GONE keeps the show animation from replaying when the bar
                        // is already visible.
                        if (isTitleContainerEnable && rlTitlebarContainer.getVisibility() == GONE) {
                            rlTitlebarContainer.startAnimation(mShowAnim); //开始动画
                            rlTitlebarContainer.setVisibility(VISIBLE);
                        }

                        if (mPoiItem != null) {
                            if (bboxList.size() > 0) {
                                animateCamera(getLatLngsFromPoints(bboxList),
                                        mStickyNavLayout.getBottomViewHeight());
                            } else {
                                List<LatLng> latLngList = LocationUtils.getBoundsList(new LatLng(mPoiItem.getLatLonPoint()
                                        .getLatitude(), mPoiItem.getLatLonPoint().getLongitude()),
                                        LocationUtils.LOC_DEVIATION);
                                animateCamera(latLngList,
                                        mStickyNavLayout.getBottomViewHeight());

                            }
                        }
                    }
                }
            }
        });

        mStickyNavLayout.setOnStickyViewLocationListener(new StickyNavLayout.OnStickyViewLocationListener() {
            @Override
            public void onStickyViewLocation(int location) {
                // lastLocation starts at 0, so a first report of 0 is ignored like a repeat.
                if (lastLocation == location) {
                    return;
                }
                lastLocation = location;
                Log.i("StickyNavLayout4", "location: " + location);

                if (mFragment.isLastFragment()) {
                    Log.i("StickyNavLayout3", "view_location: " + location);
                    if (location != mStickyNavLayout.getContentViewTopSize()) {
                        poiDetailTopUpLayout.setVisibility(View.GONE);
                    }
                    // Alphas are recomputed on every new location, not only at the stops.
                    setImageAlpha(location);

                    // 不在底部时隐藏中间块和标题栏
                    if (location != mStickyNavLayout.getContentViewBottomSize()) {
                        btnMapLocSticky.setVisibility(View.INVISIBLE);
                        poiDetailUpLayout.setVisibility(View.INVISIBLE);
                        poiDetailStickyClose.setVisibility(View.GONE);
                        if (topViewGroup != null) {
                            topViewGroup.setVisibility(GONE);
                        }
                        if (isTitleContainerEnable && rlTitlebarContainer.getVisibility() == VISIBLE) {
                            rlTitlebarContainer.startAnimation(mHideAnim); //开始动画
                            rlTitlebarContainer.setVisibility(GONE);
                        }
                    }

                }
            }
        });
    }

    public StickyNavLayout getStickyNavLayout() {
        return mStickyNavLayout;
    }

    public int getContentViewTopSize() {
        return mStickyNavLayout.getContentViewTopSize();
    }


    public int getContentViewMiddleSize() {
        return mStickyNavLayout.getContentViewMiddleSize();
    }


    public int getContentViewBottomSize() {
        return mStickyNavLayout.getContentViewBottomSize();
    }

    public int getLocation() {
        return mStickyNavLayout.getLocation();
    }

    RelativeLayout rlTitlebarContainer;

    /**
     * 设置顶部块
     *
     * @param viewGroup
     */
    public void setTopViewGroup(ViewGroup viewGroup) {
        topViewGroup = viewGroup;
    }

    /**
     * Clears bboxList, fills the name, address and type, and sets the bottom view height from the
     * child count; a null or literal "{}" snippet shows an empty address.
     */
    public void setPoiItem(PoiItem poiItem, boolean isIntentEnergy) {
        mPoiItem = poiItem;
        bboxList.clear();
        this.isIntentEnergy=isIntentEnergy;
        tv_poi_name.setText(poiItem.getTitle());
        poi_detail_top_up_tv.setText(poiItem.getTitle());// top title
        tv_address.setText(poiItem.getSnippet() == null || poiItem.getSnippet().
                equals("{}") ? "" : poiItem.getSnippet());
        tv_type.setText(PoiDetailUtils.getType(mPoiItem.getTypeDes()));


// 设置固定高度
        if (poiItem.getChildren() != null) {
            Log.i(TAG, "children size:" + poiItem.getChildren().size());

            // One to three children add 25dp, four or more add 50dp, and none adds nothing; with a
            // 400px base at density 3, two children give 400 + 75 = 475px.
            if (poiItem.getChildren().size() > 0) {
                if (poiItem.getChildren().size() < 4) {
                    mStickyNavLayout.setBottomViewHeight(bottomViewHeight + DisplayUtil.dp2px(mContext, 25));
                } else {
                    mStickyNavLayout.setBottomViewHeight(bottomViewHeight + DisplayUtil.dp2px(mContext, 50));
                }
            } else {
                mStickyNavLayout.setBottomViewHeight(bottomViewHeight);

            }
        } else {
            mStickyNavLayout.setBottomViewHeight(bottomViewHeight);

        }

        poiDetailContentView.setPoiItem(mPoiItem);
        poiDetailContentView.init(isIntentEnergy);


        // 类型
        poiDetailTypeView.setPoiItem(mPoiItem);
    }

    public void setDistance(String distance) {
        tv_distance.setText(distance);
    }

    public PoiDetailContentView getPoiDetailContentView() {
        return poiDetailContentView;
    }

    /**
     * Both animations move the title bar by twice its own height over 200ms: show slides it from
     * -2 heights into place, and hide slides it from its place to -2 heights; the listeners set
     * the visibility right after starting each one.
     */
    private void initAnim() {
        mShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -2.0f,
                Animation.RELATIVE_TO_SELF, 0);
        mShowAnim.setDuration(200);
        //从当前位置移动到目标位置
        mHideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2.0f);
        mHideAnim.setDuration(200);
    }

    private List<Bitmap> bitmapList = new ArrayList<>();

    /**
     * 设置顶部
     */
    public synchronized void requestBitmap() {
        Log.i("PoiDetailStickyView", "requestBitmap");

        bitmapList.clear();
        mImageViewList.clear();
        this.mViewPager.setCurrentItem(0);
        mPoiDetailViewPagerAdapter.notifyDataSetChanged();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // getBitmapList and setImageViews synchronize on this view, the same lock as
                // requestBitmap.
                if (mPoiItem.getPhotos() != null && mPoiItem.getPhotos().size() > 0) {
                    getBitmapList();
                    final Activity activity = mFragment.getActivity();
                    if (activity != null) {
                        // 回到主线程刷新图片
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Back on the UI thread the views are built from bitmapList, then
                                // the adapter is refreshed and the total count is shown.
                                setImageViews();
                                mPoiDetailViewPagerAdapter.notifyDataSetChanged();
                                mViewPager.setCurrentItem(0);
                                viewPagerAllItem.setText(mImageViewList.size() + "");
                            }
                        });

                    }
                }
            }
        }).start();

    }


    /**
     * Loads each photo URL through MapUtils at picwidth and appends each result in photo order, so
     * page n shows photo n.
     */
    private synchronized void getBitmapList() {
        Log.i("PoiDetailStickyView", "getBitmapList photo size: " + mPoiItem.getPhotos().size());
        Bitmap bitmap;
        List<Photo> photoList = mPoiItem.getPhotos();
        bitmapList.clear();
        for (Photo photo : photoList) {
            String url = photo.getUrl();
            bitmap = MapUtils.getPoiDetailBtimap(getContext(), url, picwidth);
            bitmapList.add(bitmap);
        }
    }

    /**
     * Builds one ImageView per bitmap, scaled with FIT_CENTER and adjustViewBounds, into the list
     * the adapter reads; it creates views, so it runs from the UI-thread runnable in
     * requestBitmap.
     */
    private synchronized void setImageViews() {
        Log.i("PoiDetailStickyView", "setImageViews bitmapList size: " + bitmapList.size());

        mImageViewList.clear();
        ImageView imageView;
        for (Bitmap bitmap : bitmapList) {
            imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            mImageViewList.add(imageView);
        }
    }


    // 设置透明度
    private void setImageAlpha(int location) {
        // Pager alpha is 1 for locations up to the middle stop, 0 from the bottom stop on, and
        // between them (bottom - location) / (bottom - middle) / 2; bottom 1000, middle 600 and
        // location 800 give 200 / 400 / 2 = 0.25. The page counter shows only up to the middle
        // stop, and only with at least one image.
        float bottomMiddleScale = mStickyNavLayout.getContentViewBottomSize() - mStickyNavLayout.getContentViewMiddleSize();
        float bottomMiddleToLocation;
        float topMiddleScale = mStickyNavLayout.getContentViewMiddleSize() - mStickyNavLayout.getContentViewTopSize();

        float alpha;
        if (location <= mStickyNavLayout.getContentViewMiddleSize()) {
            mViewPager.setVisibility(View.VISIBLE);
            if (mImageViewList.size() > 0) {
                viewPagerCount.setVisibility(View.VISIBLE);
            } else {
                viewPagerCount.setVisibility(View.GONE);
            }
            alpha = 1;
        } else if (location >= mStickyNavLayout.getContentViewBottomSize()) {
            mViewPager.setVisibility(View.GONE);
            viewPagerCount.setVisibility(View.GONE);
            alpha = 0;
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            viewPagerCount.setVisibility(View.GONE);

            bottomMiddleToLocation = mStickyNavLayout.getContentViewBottomSize() - location;
            alpha = (bottomMiddleToLocation / bottomMiddleScale) / 2;

        }
        Log.i("setImageAlpha", "alpha: " + alpha);
        mViewPager.setAlpha(alpha);

        // Small top alpha is 0 from the middle stop on, 1 up to the top stop, and between them
        // (middle - location) / (middle - top) / 2; middle 600, top 200 and location 400 give
        // 0.25.
        float smallTopAlpha;
        if (location >= mStickyNavLayout.getContentViewMiddleSize()) {
            smallTopAlpha = 0;
        } else if (location <= mStickyNavLayout.getContentViewTopSize()) {
            smallTopAlpha = 1;
        } else {
            float smallTopToLocation = mStickyNavLayout.getContentViewMiddleSize() - location;

            smallTopAlpha = (smallTopToLocation / topMiddleScale) / 2;
        }
        poiDetailTopBackground.setAlpha(smallTopAlpha);

        // The bitmap background gets the complement of the small top alpha up to the middle stop,
        // 0.75 in that example, and is hidden past it.
        if (location > mStickyNavLayout.getContentViewMiddleSize()) {
            alpha = 0;
        } else {
            alpha = 1 - smallTopAlpha;
        }
        poi_detail_top_bitmap_back_layout.setAlpha(alpha);

    }

    /**
     * Does nothing without a map or without points; otherwise it fits the camera to the bounds of
     * all points, with 100 as the first three padding values and bottomPadding as the last.
     */
    private void animateCamera(List<LatLng> latLngList, int bottomPadding) {
        if (mRenreVan != null) {
            if (latLngList != null && latLngList.size() > 0) {
                final LatLngBounds bounds = new LatLngBounds.Builder()
                        .includes(latLngList)
                        .build();
                mRenreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100, 100, 100, bottomPadding));
            }
        }
    }

    /**
     * Converts the points to LatLng in the same order.
     */
    private List<LatLng> getLatLngsFromPoints(List<Point> points) {
        List<LatLng> latLngList = new ArrayList<>();
        for (Point point : points) {
            latLngList.add(new LatLng(point.latitude(), point.longitude()));
        }
        return latLngList;
    }


}
