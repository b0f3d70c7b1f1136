/*
 * Shows a RecyclerView list of saved places, each row with a location icon, a name and an address,
 * plus a "more" button that opens a popup offering delete or cancel. Rows are bound from the list
 * passed to the constructor. Each row's position is stored as the tag of its "more" button, so the
 * popup can find the entry again. Choosing delete sends the tag "DEL", the entry and its index to
 * the listener set through setOnItemCliclkListener, so that listener must be set before delete is
 * used. Cancel only closes the popup, and tapping the row itself only shows a short toast.
 */
package com.obrinor.renrevan.favorite.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.common.db.CollectInfo;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.widget.PopupDialog;

import java.util.List;

public class CollectLineAdapter extends RecyclerView.Adapter {

    private Handler mHandler;
    /**
     * The adapter keeps the caller's list object rather than a copy. It is read at bind time and
     * again when the popup opens, so indexes stored in tags only stay right while the list is
     * unchanged or the rows are rebound after a change.
     */
    private List<CollectInfo> mCollectInfoList;                           //数据集
    private Context mContext;

    /**
     * A null dataList is accepted: getItemCount then reports zero rows.
     */
    public CollectLineAdapter(Handler handler, List<CollectInfo> dataList , Context context) {
        mHandler = handler;
        mCollectInfoList = dataList;
        mContext = context;
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        public void onItemCliclk(String tag , CollectInfo info , int index);
    }

    public void setOnItemCliclkListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.app_collect_point_recycle_item, null);
        return new CollectHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CollectHolder) holder).setData(mCollectInfoList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a row and onBindViewHolder
        // never reads from it.
        return mCollectInfoList != null ? mCollectInfoList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated row. Because RecyclerView reuses holders, the
     * same views and the same popup serve whichever entry is bound next.
     */
    class CollectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout item;
        ImageView icon, ivCollectMore;
        TextView tvTitle, tvContent, tvKeyWord;
        CollectInfo info;
        /**
         * Built on the first "more" tap and then kept, so each holder reuses one popup instead of
         * building a new one per tap.
         */
        PopupDialog dialog;

        public CollectHolder(View view) {
            super(view);
            item = (RelativeLayout) view.findViewById(R.id.rl_collect_point_item);
            icon = (ImageView) view.findViewById(R.id.iv_collect);
            tvTitle = (TextView) view.findViewById(R.id.tv_collect_name);
            tvKeyWord = (TextView) view.findViewById(R.id.tv_collect_keyword);
            tvContent = (TextView) view.findViewById(R.id.tv_collect_address);
            ivCollectMore = (ImageView) view.findViewById(R.id.collect_point_more);
            item.setOnClickListener(this);
            ivCollectMore.setOnClickListener(this);
        }

        /**
         * Visibility is set on every bind so a reused row never keeps state from an earlier entry.
         * The keyword line is always hidden here.
         */
        public void setData(CollectInfo info, int position) {
            this.info = info;
            tvKeyWord.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.aegis_search_recycle_item_loc_icon);
            tvTitle.setText(info.getName());
            tvContent.setText(info.getAddress());
            // Stores the bind-time position that showDialog reads back. For example, the fourth
            // row carries tag 3, and its popup shows entry 3's address.
            ivCollectMore.setTag(position);
        }

        @Override
        public void onClick(View v) {
            // The row and the "more" button share this listener, so the view id decides which
            // action runs.
            switch (v.getId()) {
                case R.id.rl_collect_point_item:
                    Toast.makeText(mContext,"跳转路线界面",Toast.LENGTH_SHORT).show();
                    break;

                case R.id.collect_point_more:
                    showDialog(v);
                    break;
            }
        }

        private void showDialog(View v) {
            if (dialog == null) {
                dialog = new PopupDialog(mContext,R.layout.app_collect_popup_view).builder();
            }
            // The same popup layout is looked up on every open, so all views found below belong to
            // this holder's single dialog.
            View view = dialog.getLayoutView();
            final TextView tv_del = (TextView) view.findViewById(R.id.app_collect_popup_del);
            final TextView tv_cancel = (TextView) view.findViewById(R.id.app_collect_popup_cancel);
            final TextView tv_alias = (TextView) view.findViewById(R.id.app_collect_popup_alias);
            final TextView tv_tag = (TextView) view.findViewById(R.id.app_collect_popup_tag);
            TextView tvTitle = (TextView) view.findViewById(R.id.app_collect_popup_title);
            // The title "title" and position -1 remain when the list is empty or the tag is
            // missing.
            String add = "title";
            int position = -1;
            if(mCollectInfoList != null && !mCollectInfoList.isEmpty() && v.getTag() != null){
                // The tag is stored as an Integer, then turned into text and parsed back. For
                // example, 3 becomes "3", which becomes 3.
                position = Integer.valueOf(v.getTag().toString()).intValue();
                add = mCollectInfoList.get(position).getAddress();
            }

            tvTitle.setText(add);
            // This list offers only delete and cancel, so the alias and tag options of the shared
            // popup layout are hidden.
            tv_alias.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);
            // A new listener is attached on each open with the current position, so the reused
            // dialog always reports the row that opened it.
            tv_del.setOnClickListener(new MyClickListener(position));
            tv_cancel.setOnClickListener(new MyClickListener(position));
            dialog.show();
        }

        class MyClickListener implements View.OnClickListener {
            int mPosition;
            public MyClickListener(int position) {
                mPosition =  position;
            }

            @Override
            public void onClick(View v) {
                // Cancel leaves tag null, so ItemClick only closes the popup without calling the
                // listener.
                String tag = null;
                switch (v.getId()) {
                    case R.id.app_collect_popup_del:
                        tag = "DEL";
                        break;

                    case R.id.app_collect_popup_cancel:
                        break;

                    // Any other view id returns at once and leaves the popup open.
                    default:
                        return;
                }

                ItemClick(tag);
            }

            private void ItemClick(String tag) {
                // The listener is called only for a non-null tag and a non-empty list, and it gets
                // the entry at the stored index. For example, index 2 passes list.get(2) and 2.
                // The popup is closed in every case that reaches this method.
                if (tag != null && mCollectInfoList != null && !mCollectInfoList.isEmpty()) {
                    mItemClickListener.onItemCliclk(tag, mCollectInfoList.get(mPosition), mPosition);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
