/*
 * Feeds a ListView with one plain TextView per tip. The first place the keyword appears in a tip's
 * name is coloured blue. Rows are built in code and reused through convertView. The tips and
 * keyword are set from outside, and the adapter is only told about new data if the caller notifies
 * it.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrevan.api.navi.model.search.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the route search page: one tip (search hint or recent pick) a row, the typed keyword
 * marked in blue in its name.
 */
public final class PoiResultAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be set to null through setTips; getCount then reports no rows.
     */
    private List<Tip> tips = new ArrayList<Tip>();
    private String keyword = "";

    public PoiResultAdapter(Context context) {
        this.context = context;
    }

    public void setKeyword(String keyword) {
        // Null becomes empty, which turns the highlighting off.
        this.keyword = keyword == null ? "" : keyword;
    }

    /** The list is kept by reference. */
    public void setTips(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public int getCount() {
        return tips == null ? 0 : tips.size();
    }

    @Override
    public Tip getItem(int position) {
        // Not guarded against null, because with null tips getCount returns 0 and no row is
        // requested.
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row is assumed to be a TextView built below; this adapter inflates no other
        // view.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            // The 48dp height and 16dp left padding are converted to pixels for the device density
            // through DisplayUtil2.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(context, 48)));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(DisplayUtil2.dpToPx(context, 16), 0, 0, 0);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(15);
        }
        String name = getItem(position).getName();
        name = name == null ? "" : name;
        SpannableString text = new SpannableString(name);
        // Case-sensitive and first match only. For example, name "Central Park Park" with keyword
        // "Park" gives start 8, and characters 8 to 12 are coloured.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#4287FF")), start, start + keyword.length(), 0);
        }
        row.setText(text);
        return row;
    }
}
