/*
 * Shows a list of strings as bordered chips, with the chip whose text equals selectText
 * highlighted. The constructor and init both select the first entry. A tap sets selectText to the
 * tapped chip's text, tells the OnSuggestTopTipItemClick listener, and rebinds all rows so the
 * highlight moves. Matching is by text, not position, so duplicate strings are highlighted
 * together.
 */
package com.obrinor.search.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.search.R;

import java.util.List;

public class PoiDetailSuggestTopTipAdapter extends RecyclerView.Adapter<PoiDetailSuggestTopTipAdapter.ViewHolder>  {
    private  Context context;
    private List<String> mList;
    /**
     * Text of the highlighted chip; it stays null for a null or empty list, and then no chip is
     * highlighted.
     */
    private  String selectText;
    private OnSuggestTopTipItemClick mOnSuggestTopTipItemClick;

    public PoiDetailSuggestTopTipAdapter(Context context,List<String> list){
        this.context = context;
        mList = list;
        if (mList != null && mList.size() > 0) {
            selectText = mList.get(0);
        }
    }

    /**
     * Moves the highlight back to the first entry and redraws; the redraw runs even when the list
     * is null or empty.
     */
    public void init(){
        if (mList != null && mList.size() > 0) {
            selectText = mList.get(0);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public PoiDetailSuggestTopTipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_detail_top_suggest_item, parent, false);
        final PoiDetailSuggestTopTipAdapter.ViewHolder viewHolder = new PoiDetailSuggestTopTipAdapter.ViewHolder(view);
        // Set once per created view, the listener reads the text mView shows at tap time, so it
        // stays correct after the holder is rebound to another position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectText = viewHolder.mView.getText().toString();
                if (mOnSuggestTopTipItemClick != null) {
                    mOnSuggestTopTipItemClick.onTopTipItemClick(viewHolder.mView.getText().toString());
                }
                // A full rebind is needed because both the previously highlighted chip and the
                // tapped one change look.
                notifyDataSetChanged();
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PoiDetailSuggestTopTipAdapter.ViewHolder holder, int position) {
        holder.mView.setText(mList.get(position));
        if (holder.mView.getText().equals(selectText)) {
            setItemView(holder.mView,R.drawable.textview_selected_border,R.color.white);
        } else {
            setItemView(holder.mView,R.drawable.textview_border, R.color.black);
        }
    }

    @Override
    public int getItemCount() {
        return mList== null ? 0 : mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mView;
        public ViewHolder(View view) {
            super(view);
            mView = (TextView) view.findViewById(R.id.item_name);
        }
    }

    public interface OnSuggestTopTipItemClick {

        void onTopTipItemClick(String text);

    }

    public void setOnSuggestTopTipItemClick(OnSuggestTopTipItemClick onSuggestTopTipItemClick) {
        this.mOnSuggestTopTipItemClick = onSuggestTopTipItemClick;
    }

    /**
     * Applies the background drawable and text colour from resources, then sets padding of 15dp on
     * the sides and 6dp top and bottom, converted by DisplayUtil.dp2px. The padding is set after
     * setBackground because a drawable with its own padding replaces the view's padding when it is
     * set as background.
     */
    private void setItemView(TextView textView,int resId,int colorId) {
        Resources resources = context.getResources();
        textView.setBackground(resources.getDrawable(resId));
        int color = resources.getColor(colorId);
        textView.setTextColor(color);
        int paddingLeftRight = DisplayUtil.dp2px(context,15);
        int paddingTopDown =  DisplayUtil.dp2px(context,6);
        textView.setPadding(paddingLeftRight,paddingTopDown,paddingLeftRight,  paddingTopDown);
    }
}
