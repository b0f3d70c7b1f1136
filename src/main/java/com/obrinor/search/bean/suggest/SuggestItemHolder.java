/*
 * Binds one input-tip suggestion to a list row, showing the tip's name with the typed keyword
 * highlighted, an address or district line, and a query or location icon. It also shows a route
 * button, which is hidden for the "COLLECT" and "route" sources and for tips without a point.
 * Pressing the button posts message 13 with the tip to the handler given at construction.
 */
package com.obrinor.search.bean.suggest;

import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.services.help.Tip;

import com.obrinor.common.widget.ClickableViewHolder;
import com.obrinor.search.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuggestItemHolder extends ClickableViewHolder {

    TextView tvTitle;
    TextView tvContent;
    ImageView icon;
    private String from;
    private Handler mHandler;
    View itemRoute;

    public SuggestItemHolder(View itemView, Handler handler, String from) {
        super(itemView);
        this.mHandler = handler;
        this.from = from;
        icon = itemView.findViewById(R.id.iv_search);
        tvTitle = itemView.findViewById(R.id.tv_history_name);
        tvContent = itemView.findViewById(R.id.tv_history_address);
        itemRoute = itemView.findViewById(R.id.item_route);
        addOnItemViewClickListener();
    }

    public void update(Member item, String keyword) {
        if (item == null) {
            return;
        }
        setData(item.tip, keyword);
    }

    public void setData(final Tip tip, String keyword) {
        // Each bind first makes all three views visible, because the branches below only ever hide
        // them; otherwise a view hidden on an earlier bind would stay hidden.
        tvTitle.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.VISIBLE);
        itemRoute.setVisibility(View.VISIBLE);
        if (from != null && (from.equals("COLLECT") || from.equals("route"))) {
            itemRoute.setVisibility(View.GONE);
        }
        // A tip without a point is shown as a plain query, with no route button.
        if (tip.getPoint() == null) {
            icon.setImageResource(R.drawable.aegis_search_recycle_item_query_icon);
            itemRoute.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.drawable.aegis_search_recycle_item_loc_icon);
        }

        // highlight the typed keyword in the name
        String name = tip.getName();
        if (keyword != null) {
            // Pattern.quote makes characters such as '.' in the keyword match literally, and
            // quoteReplacement keeps '$' or '\' from being read as group references. With name
            // "West Lake Park" and keyword "Lake", the result is "West <font
            // color='#5189f6'>Lake</font> Park".
            name = name.replaceAll(Pattern.quote(keyword),
                    Matcher.quoteReplacement("<font color='#5189f6'>" + keyword + "</font>"));
        }
        tvTitle.setText(Html.fromHtml(name));

        if (tip.getAddress() != null) {
            // An address of "{}" or "" counts as absent and falls back to the district; with no
            // district either, the second line is hidden.
            if (!tip.getAddress().equalsIgnoreCase("{}") && !tip.getAddress().equals("")) {
                tvContent.setText(tip.getAddress());
            } else if (tip.getDistrict() == null || tip.getDistrict().equals("")) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(tip.getDistrict());
            }
        }


        // A new listener is set on each bind, so it captures this bind's tip.
        itemRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.obtainMessage(13, tip).sendToTarget();
            }
        });
    }
}
