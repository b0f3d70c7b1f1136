/*
 * Supplies info-window views for map markers and routes window events to one of two
 * InfoWindowController listeners. View lookups try customRenderer first, then customAdapter's
 * params, then a built-in default adapter that lazily builds a vertical LinearLayout holding title
 * and content TextViews; views from the custom sources are passed to reportInfoWindow. Event
 * methods and setSelectedMarker ask getActiveListener which listener applies: the secondary one
 * for the known custom renderer types or an adapter in mode 1, and otherwise the primary one. The
 * default layout's views are shared fields, so setTitleAndContent updates the views held in those
 * fields.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.MarkerBase;
import com.renrevan.api.maps.model.NamedItem;

public final class InfoWindowDelegate {
    /**
     * When non-null, takes priority over customAdapter and the default adapter in both view
     * lookups, and can switch events to the secondary listener.
     */
    InfoWindowAdapters.InfoWindowRenderer customRenderer = null;
    /**
     * Consulted only when customRenderer is null; its params also decide, through getMode, which
     * listener is active.
     */
    InfoWindowAdapters.AdapterProvider customAdapter = null;
    // 主要监听器
    private InfoWindowController primaryListener;
    // 次要监听器
    private InfoWindowController secondaryListener;
    // 当前选中的标记物
    private NamedItem selectedMarker;

    /**
     * 启用状态
     */
    private boolean enabled = true;
    /**
     * The background and the three views below are shared by both default renderers and created on
     * first use; container stays null until one of them runs.
     */
    private Drawable background = null;
    private View container;
    private TextView titleView;
    private TextView contentView;

    Context context = null;

    public InfoWindowDelegate(Context context) {
        this.context = context;
    }

    /**
     * 设置主要监听器
     * @param listener 新的监听器
     */
    public final void setListener(InfoWindowController listener) {
        // Locks on this so that the swap is seen by the synchronized getActiveListener; a new
        // listener is bound back to this delegate, while null clears the slot.
        synchronized (this) {
            this.primaryListener = listener;
            if (primaryListener != null) {
                primaryListener.setDelegate(this);
            }
        }
    }

    /**
     * 设置次要监听器
     * @param listener 新的监听器
     */
    public final void setSecondaryListener(InfoWindowController listener) {
        synchronized (this) {
            this.secondaryListener = listener;
            if (secondaryListener != null) {
                secondaryListener.setDelegate(this);
            }
        }
    }

    public final synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * 用于适配信息窗口内容更新
     * @param title 标题
     * @param content 内容
     */
    public final void setTitleAndContent(String title, String content) {
        // Each view is skipped while it is null, so this does nothing before a default layout has
        // been built.
        if (titleView != null){
            titleView.requestLayout();
            titleView.setText(title);
        }
        if (contentView != null){
            contentView.requestLayout();
            contentView.setText(content);
        }
        if (container != null){
            container.requestLayout();
        }
    }


    /**
     * 记录InfoWindow
     */
    private static void reportInfoWindow(View infoWindow, MarkerBase marker) {
        // Reports only when the view, the marker and its id are all present, reporting is enabled
        // and the text pulled from the view is non-empty; the last argument is an empty string.
        if (infoWindow != null && marker != null && marker.getId() != null) {
            if (InfoWindowReporter.isEnabled() == false) {
                return;
            }
            String info = ViewTextExtractor.extractText(infoWindow);
            if (TextUtils.isEmpty(info) == false) {

                InfoWindowReporter.getInstance().report(marker.getId(), info, "");
            }
        }
    }

    /**
     * 获取信息窗口内容视图
     *
     * @param marker 标记物对象
     * @return 信息窗口内容视图，可能为空
     */
    public final View getInfoContents(MarkerBase marker) {
        if (customRenderer != null) {
            // 使用自定义渲染器
            View infoContent =  customRenderer.render((Marker)marker);
            reportInfoWindow(infoContent, marker);
            return infoContent;
        }

        if (customAdapter != null) {
            InfoWindowParams window = customAdapter.getInfoWindowParams();
            if (window != null) {
                View infoContent = window.getInfoContents();
                reportInfoWindow(infoContent, marker);
                return infoContent;
            }
        }

        // 默认渲染器
        InfoWindowParams window = defaultRenderer.getInfoWindowParams();
        // Views from the default adapter are returned without being reported.
        if (window != null) {
            View infoContent = window.getInfoContents();
            return infoContent;
        }

        return null;
    }

    /**
     * 获取信息窗口边框视图
     *
     * @param marker 标记物对象
     * @return 信息窗口边框视图，可能为空
     */
    public final View getInfoWindow(MarkerBase marker) {
        // With a custom renderer set, no frame view is produced: null is returned, and the report
        // call skips it because the view is null.
        if (customRenderer != null) {
            // 使用自定义渲染器
            View infoWindow = null;
            reportInfoWindow(infoWindow, marker);
            return infoWindow;
        }

        if (customAdapter != null) {
            InfoWindowParams window = customAdapter.getInfoWindowParams();
            if (window != null) {
                View infoWindow = window.getInfoWindow();
                reportInfoWindow(infoWindow, marker);
                return infoWindow;
            }
        }

        // 默认渲染器
        InfoWindowParams window = defaultRenderer.getInfoWindowParams();
        if (window != null) {
            View infoWindow = window.getInfoWindow();
            return infoWindow;
        }

        // 缺省为空
        return null;
    }

    /**
     * 通知信息窗口被点击
     */
    public final void notifyInfoWindowClick() {
        InfoWindowController listener = getActiveListener();
        if (listener != null) {
            listener.onInfoWindowClick();
        }
    }

    /**
     * 获取当前活跃的监听器
     * @return 活跃的监听器，可能为空
     */
    private synchronized InfoWindowController getActiveListener() {
        // Only the two known adapter types pick the secondary listener; any other custom renderer
        // falls through to the adapter check.
        if (customRenderer != null) {
            // 使用自定义渲染器
            if (customRenderer instanceof InfoWindowAdapters.MarkerWindowAdapter) {
                return secondaryListener;
            }

            if (customRenderer instanceof InfoWindowAdapters.WindowInfoAdapter) {
                return secondaryListener;
            }
        }

        // A null adapter or null params falls back to the primary listener.
        InfoWindowParams params = customAdapter != null ? customAdapter.getInfoWindowParams() : null;
        if (params != null && params.getMode() == 1) {
            // 自定义适配器的模式为 1 时使用次要监听器
            return secondaryListener;
        }

        return primaryListener;
    }

    /**
     * 处理触摸事件
     * @param event 触摸事件
     * @return 命中标记物，否则为空
     */
    public final NamedItem handleTouch(MotionEvent event) {
        InfoWindowController listener = getActiveListener();
        // The stored selection is returned only when the active listener consumes the touch; it is
        // the last marker passed to setSelectedMarker and may be null.
        if (listener != null && listener.handleTouch(event)) {
            return selectedMarker;
        }

        return null;
    }

    /**
     * 通知信息窗口内容更新
     */
    public final void notifyInfoWindowUpdate() {
        InfoWindowController listener = getActiveListener();
        if (listener != null) {
            listener.onInfoWindowUpdate();
        }
    }


    /**
     * 渲染标记物对象绑定的信息窗口
     * @param namedItem 标记物
     */
    public final void setSelectedMarker(NamedItem namedItem) throws RemoteException
    {
        InfoWindowController listener = getActiveListener();
        // Non-marker items and a missing listener are ignored and leave the previous selection in
        // place; if showInfoWindow throws RemoteException, the selection is not updated.
        if (listener != null && namedItem instanceof MarkerBase){
            listener.showInfoWindow((MarkerBase) namedItem);

            //记录当前选中的marker对象
            selectedMarker = namedItem;
        }

    }

    //默认的信息窗口渲染器
    private InfoWindowAdapters.AdapterProvider defaultRenderer = new InfoWindowAdapters.AdapterProvider() {
        private InfoWindowParams window = null;

        @Override
        public final InfoWindowParams getInfoWindowParams() {
            try {

                // Built once and cached, so later calls return the same params and views, whose
                // text changes only through setTitleAndContent.
                if (this.window == null) {

                    this.window = new InfoWindowParams();
                    if (background == null){
                        background = AssetReader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                    }
                    // container is reassigned here even if the other renderer already built one,
                    // so the shared fields then point at this layout.
                    container = new LinearLayout(context);
                    container.setBackground(background);

                    titleView = new TextView(context);
                    titleView.setText("标题");
                    titleView.setTextColor(Color.BLACK);


                    contentView = new TextView(context);
                    contentView.setTextColor(Color.BLACK);
                    contentView.setText("内容");

                    ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) container).addView(titleView);
                    ((LinearLayout) container).addView(contentView);

                    this.window.init();
                    this.window.setView(container);
                }

                return this.window;
            }
            catch (Throwable t) {
                ErrorLogger.logException(t,"InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
                t.printStackTrace();
            }
            return null;
        }
    };

    //默认的信息窗口渲染器
    private InfoWindowAdapters.InfoWindowRenderer infoWindowRenderer = new InfoWindowAdapters.InfoWindowRenderer() {

        @Override
        public final View render(Marker marker) {
            try {

                // The layout is built only when none exists, so the title and snippet come from
                // the first marker rendered; later markers reuse that layout with its old text.
                if (background == null){
                    background = AssetReader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                }
                if (container == null){
                    container = new LinearLayout(context);
                    container.setBackground(background);

                    titleView = new TextView(context);
                    titleView.setText(marker.getTitle());
                    titleView.setTextColor(Color.BLACK);

                    contentView = new TextView(context);
                    contentView.setTextColor(Color.BLACK);
                    contentView.setText(marker.getSnippet());

                    ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) container).addView(titleView);
                    ((LinearLayout) container).addView(contentView);
                }
            }
            catch (Throwable t) {
                ErrorLogger.logException(t,"InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
                t.printStackTrace();
            }
            // Returns container even after a failure, so the result may be null or an earlier
            // layout.
            return container;
        }
    };

}
