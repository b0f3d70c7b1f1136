/*
 * Static helpers shared by the navigation pages: dp-to-pixel conversion, coordinate checks,
 * spherical distance and bearing, Chinese time and distance text with sized or coloured number
 * runs, and arrival clock text. It also covers small UI tasks such as hiding the keyboard and
 * showing a waiting dialog. One static application context, set through setContext, backs
 * getSdkKey, while the other helpers take a context as a parameter. AUTH_CONFIG is a single shared
 * instance, so changing its flag affects every caller of getAuthConfig.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPoi;

import java.io.File;

/** Screen sizes, coordinates and directories used across the navigation pages and controller. */
public final class DisplayUtil2 {
    /**
     * Equatorial radius in metres, the same value GeometryUtil uses, so both classes give matching
     * distances.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /** Set by SGGISNavi.setExternalPosControlEnable. */
    public static boolean customPosControlEnabled;
    private static Context context;

    private DisplayUtil2() {
    }

    /** The SDK key that signed requests carry: the navigation API key. */
    public static String getSdkKey() {
        // Until setContext has run, this returns an empty key instead of failing on a null
        // context.
        return context == null ? "" : ApiKeyStore.getAppKey(context);
    }

    /** The application context, kept once the navigation is created. */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context appContext) {
        // Keeps the application context rather than the one passed, so an activity given here is
        // not held after it ends. Each call replaces the previous value.
        context = appContext.getApplicationContext();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** A directory of the navigation data under the app's files directory, created if missing. */
    public static String getDirPath(Context context, String name) {
        // For example, the name maps gives <filesDir>/navi/maps/. The trailing separator lets
        // callers append a file name directly.
        File dir = new File(context.getFilesDir(), "navi/" + name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean isValidLatLng(NaviLatLng p) {
        // Both ranges are inclusive. The exact point (0, 0) is rejected, while (0, 10) passes.
        return p != null && p.getLatitude() >= -90 && p.getLatitude() <= 90
                && p.getLongitude() >= -180 && p.getLongitude() <= 180
                && !(p.getLatitude() == 0 && p.getLongitude() == 0);
    }

    /** A POI that can be routed to: one with a valid coordinate or a POI id. */
    public static boolean isValidPoi(NaviPoi poi) {
        LatLng2 c = poi == null ? null : poi.getCoordinate();
        // A POI with an out-of-range coordinate still passes when its id is non-empty. A null POI
        // always fails.
        return poi != null && ((c != null && isValidLatLng(new NaviLatLng(c.latitude, c.longitude)))
                || (poi.getPoiId() != null && poi.getPoiId().length() > 0));
    }

    /** Great-circle distance in metres. */
    public static float getDistance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula. The min(1, ...) keeps asin's argument in range when rounding lifts
        // sqrt(h) just above 1 for nearly opposite points. One degree of latitude comes to about
        // 111,319 m.
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    /** Initial bearing from a to b in degrees clockwise from north, 0 to 360. */
    public static float getBearing(LatLng2 a, LatLng2 b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        // atan2 yields -180 to 180; adding 360 and taking the remainder maps this onto 0 up to
        // 360, so due west, -90, becomes 270.
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    public static NaviLatLng calculateCenter(double minLat, double minLng, double maxLat, double maxLng) {
        // Plain average of the corner coordinates.
        return new NaviLatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
    }

    /** The SDK's calculation type of an engine calculation type (0 first route, others recalculations). */
    public static int toCalcRouteType(int engineType) {
        // Returns the engine type unchanged.
        return engineType;
    }

    /** A map point of a navigation point; check keeps the latitude in range and wraps the longitude. */
    public static com.renrevan.api.maps.model.LatLng toLatLng(NaviLatLng p, boolean check) {
        return new com.renrevan.api.maps.model.LatLng(p.getLatitude(), p.getLongitude(), check);
    }

    public static float calculateDistance(NaviLatLng a, NaviLatLng b) {
        return getDistance(a, b);
    }

    public static int dipToPixel(Context context, int dp) {
        return dp2px(context, dp);
    }

    /** The point at the given distance in metres from a towards b, on the segment between them. */
    public static NaviLatLng pointAtDistance(NaviLatLng a, NaviLatLng b, float distance) {
        float length = getDistance(a, b);
        // t is the clamped fraction of the segment. For a 200 m segment, 50 m gives 0.25, 500 m
        // gives b itself, and a zero-length segment gives a. The interpolation is then linear in
        // degrees.
        double t = length <= 0 ? 0 : Math.max(0, Math.min(1, distance / length));
        return new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * t,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * t);
    }

    /** A touch on the navigation map takes the soft keyboard away from the page's input field. */
    public static void handleMapTouch(android.app.Activity activity, MapController map, android.view.MotionEvent event) {
        // Only the first touch of a gesture hides the keyboard; moves and lifts are ignored.
        if (activity == null || event.getAction() != android.view.MotionEvent.ACTION_DOWN) {
            return;
        }
        android.view.View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The activity a context belongs to, unwrapping context wrappers; null when there is none. */
    public static android.app.Activity getActivity(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof android.app.Activity) {
                return (android.app.Activity) context;
            }
            // Follows base contexts until it reaches an Activity or a context that is not a
            // wrapper.
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Remaining time in seconds as text: under a minute "<1分钟", 3720 "1小时2分". */
    public static String formatTime(int seconds) {
        return cn.renrevan.api.navi.utils.MapUtils.getStringRestTime(seconds);
    }

    /** The digits of a time text in numColor and its words in textColor, as HTML. */
    public static String formatTimeHtml(String time, String numColor, String textColor) {
        StringBuilder html = new StringBuilder();
        // Splits the text into alternating runs of digits and non-digits, so 1小时5分 becomes four
        // font elements with the digits in numColor.
        java.util.regex.Matcher run = java.util.regex.Pattern.compile("[0-9]+|[^0-9]+").matcher(time);
        while (run.find()) {
            String color = Character.isDigit(run.group().charAt(0)) ? numColor : textColor;
            // Each run is HTML-escaped before it is wrapped in its font element.
            html.append("<font color='").append(color).append("'>")
                    .append(android.text.TextUtils.htmlEncode(run.group())).append("</font>");
        }
        return html.toString();
    }

    /** A distance in metres as text: below 1000 "500米", from 1000 "1.2公里". */
    public static String formatDistance(int meters) {
        return cn.renrevan.api.navi.utils.MapUtils.getLengDesc(meters);
    }

    /** A distance as its number in numSize and its unit in unitSize (dip). */
    public static android.text.SpannableStringBuilder formatDistanceSpan(int meters, int numSize, int unitSize) {
        String text = formatDistance(meters);
        // The unit is the last two characters for 公里 and the last one otherwise. So 1.2公里 splits
        // into 1.2 and 公里, and 500米 into 500 and 米.
        int unit = text.endsWith("公里") ? text.length() - 2 : text.length() - 1;
        return formatTextSpan(text.substring(0, unit), numSize, text.substring(unit), unitSize);
    }

    public static android.text.SpannableStringBuilder formatDistance(int meters, int numSize, int unitSize) {
        return formatDistanceSpan(meters, numSize, unitSize);
    }

    /** text in textSize followed by unit in unitSize (dip). */
    public static android.text.SpannableStringBuilder formatTextSpan(String text, int textSize, String unit, int unitSize) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder(text);
        // The true flag makes the sizes dip, and each span covers only its own part of the text.
        builder.setSpan(new android.text.style.AbsoluteSizeSpan(textSize, true), 0, text.length(),
                android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(unit);
        builder.setSpan(new android.text.style.AbsoluteSizeSpan(unitSize, true), text.length(), builder.length(),
                android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static android.text.SpannableStringBuilder formatText(String text, int textSize, String unit, int unitSize) {
        return formatTextSpan(text, textSize, unit, unitSize);
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network both count as offline.
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the page's waiting dialog under the tag, once; dismissFragment closes it. */
    public static void showFragment(android.app.Activity activity, String tag) {
        android.app.FragmentManager manager = activity.getFragmentManager();
        // The tag check keeps repeated calls from stacking dialogs, and a finishing activity gets
        // no dialog.
        if (manager.findFragmentByTag(tag) == null && !activity.isFinishing()) {
            new WaitingDialogFragment().show(manager, tag);
            // Runs the show transaction now, so a second call straight after already finds the
            // fragment by its tag.
            manager.executePendingTransactions();
        }
    }

    public static void dismissFragment(android.app.Activity activity, String tag) {
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        // Does nothing when no dialog fragment holds the tag. Allowing state loss lets the dialog
        // close even after the activity has saved its state.
        if (fragment instanceof android.app.DialogFragment) {
            ((android.app.DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** The waiting dialog of showFragment: a spinner that the back key does not close. */
    public static final class WaitingDialogFragment extends android.app.DialogFragment {
        @Override
        public android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
            dialog.setMessage("正在计算路线...");
            // Set on the fragment rather than the dialog; this is what stops the back key from
            // closing it.
            setCancelable(false);
            return dialog;
        }
    }

    /**
     * Built once when the class loads; the version text is passed as it stands.
     */
    private static final AuthConfig AUTH_CONFIG = new AuthConfig("navi", "8.0.1");

    /** Who the SDK is to the cloud configuration server (product "navi", the SDK version). */
    public static AuthConfig getAuthConfig() {
        return AUTH_CONFIG;
    }

    /** Set when the day/night button's long press was taken (the press then gives no click). */
    public static boolean longClickTriggered;

    /** Long press of the view goes to listener; each new touch clears the long-press flag. */
    public static void setupLongClick(android.os.Handler handler, android.view.View view, android.view.View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
        view.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                    // Reset on every press, so a flag left from an earlier long press does not
                    // suppress the next click.
                    longClickTriggered = false;
                }
                // Returning false leaves the touch to the view, so its own click and long-click
                // handling still run.
                return false;
            }
        });
    }

    /** Height of the system status bar in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks the framework dimension up by name; a missing id gives 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static java.util.Calendar arrival(long seconds) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // Adds the seconds to the current time in the default time zone.
        c.add(java.util.Calendar.SECOND, (int) seconds);
        return c;
    }

    /** The day of arrival after seconds from now: "" today, "明天", "后天", then "n天后". */
    public static String formatArrivalDay(long seconds) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar end = arrival(seconds);
        int days = 0;
        // Counts calendar days crossed, not 24-hour spans. 20 minutes from 23:50 gives 明天, while
        // 20 hours from 01:00 gives an empty string.
        while (today.get(java.util.Calendar.YEAR) != end.get(java.util.Calendar.YEAR)
                || today.get(java.util.Calendar.DAY_OF_YEAR) != end.get(java.util.Calendar.DAY_OF_YEAR)) {
            today.add(java.util.Calendar.DAY_OF_YEAR, 1);
            days++;
        }
        return days == 0 ? "" : days == 1 ? "明天" : days == 2 ? "后天" : days + "天后";
    }

    /** "上午" or "下午" of the arrival on a 12-hour clock, null on a 24-hour clock. */
    public static String formatArrivalPeriod(boolean is24Hour, int seconds) {
        if (is24Hour) {
            return null;
        }
        // Reads AM_PM of the arrival time, so a trip that crosses noon gives 下午.
        return arrival(seconds).get(java.util.Calendar.AM_PM) == java.util.Calendar.AM ? "上午" : "下午";
    }

    /** The clock time of the arrival, "15:05到达" (24-hour) or "3:05到达". */
    public static String formatArrivalTime(int seconds, boolean is24Hour) {
        java.util.Calendar c = arrival(seconds);
        // HOUR is 0 at both midnight and noon, so it is shown as 12: 00:30 gives 12:30到达.
        int hour = is24Hour ? c.get(java.util.Calendar.HOUR_OF_DAY) : c.get(java.util.Calendar.HOUR);
        if (!is24Hour && hour == 0) {
            hour = 12;
        }
        // Locale.US keeps the digits ASCII whatever the device language.
        return String.format(java.util.Locale.US, is24Hour ? "%02d:%02d到达" : "%d:%02d到达", hour, c.get(java.util.Calendar.MINUTE));
    }

    /** The digits of text in numSize and its words in textSize (dip): "1小时5分" as 1 小时 5 分. */
    public static android.text.SpannableStringBuilder formatSizedText(String text, int numSize, int textSize) {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder();
        // Dots belong to the number runs, so 1.2公里 keeps 1.2 in numSize. A run that starts with a
        // dot, such as .5, takes textSize.
        java.util.regex.Matcher run = java.util.regex.Pattern.compile("[0-9.]+|[^0-9.]+").matcher(text);
        while (run.find()) {
            int start = builder.length();
            builder.append(run.group());
            int size = Character.isDigit(run.group().charAt(0)) ? numSize : textSize;
            builder.setSpan(new android.text.style.AbsoluteSizeSpan(size, true), start, builder.length(),
                    android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
