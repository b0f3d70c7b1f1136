/*
 * Binds a Team header row: the title text, a more-city-search button and a collapsible layout. The
 * button posts message 14 with the team to the handler given at construction.
 */
package com.obrinor.search.bean.suggest;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.search.R;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitleView;
    private Handler handler;
    private TextView mMoreCitySearch;
    private ViewGroup teamLayout;

    public TeamViewHolder(View itemView, Handler handler) {
        super(itemView);
        this.handler = handler;
        mTitleView = itemView.findViewById(R.id.title);
        mMoreCitySearch = itemView.findViewById(R.id.moreCitySearch);
        teamLayout = itemView.findViewById(R.id.teamLayout);
    }

    public void update(final Team team) {
        if (team == null) {
            return;
        }
        mTitleView.setText(team.title);
        // The title 其他城市 hides the more-city button, and any other title shows it; title must not
        // be null, since equals is called on it.
        if (team.title.equals("其他城市")){
            mMoreCitySearch.setVisibility(View.GONE);
        }else{
            mMoreCitySearch.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = teamLayout.getLayoutParams();
        // An empty title collapses the layout to height 0 so the header takes no space; any other
        // title restores WRAP_CONTENT.
        if (team.title.equals("")) {
            params.height = 0;
            teamLayout.setLayoutParams(params);
        } else {
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            teamLayout.setLayoutParams(params);
        }
        mMoreCitySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.obtainMessage(14, team).sendToTarget();
            }
        });
    }
}
