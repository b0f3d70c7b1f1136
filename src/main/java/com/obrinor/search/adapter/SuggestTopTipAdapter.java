/*
 * Shows each string of the given list as a row, and a tap passes that row's text to the click
 * listener. The list is held by reference, not copied, so changes to it show only after a notify
 * call.
 */
package com.obrinor.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.search.R;

import java.util.List;

/**
 * The row of popular search words above the suggestions; a tap hands the word over.
 */
public class SuggestTopTipAdapter extends RecyclerView.Adapter<SuggestTopTipAdapter.ViewHolder> {
    private final List<String> mList;
    private OnSuggestTopTipItemClick mOnSuggestTopTipItemClick;

    public SuggestTopTipAdapter(List<String> list) {
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_detail_top_suggest_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is set once per holder and reads the text at tap time, so it still gives
        // the right word after the holder is rebound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnSuggestTopTipItemClick != null) {
                    mOnSuggestTopTipItemClick.onTopTipItemClick(holder.mView.getText().toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mView.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mView;

        public ViewHolder(View view) {
            super(view);
            mView = view.findViewById(R.id.item_name);
        }
    }

    public interface OnSuggestTopTipItemClick {
        void onTopTipItemClick(String text);
    }

    public void setOnSuggestTopTipItemClick(OnSuggestTopTipItemClick onSuggestTopTipItemClick) {
        mOnSuggestTopTipItemClick = onSuggestTopTipItemClick;
    }
}
