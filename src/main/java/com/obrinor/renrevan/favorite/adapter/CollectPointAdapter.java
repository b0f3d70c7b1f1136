/*
 * Lists saved entries in a RecyclerView. Rows of type 0 or 2 show only a query icon, and all other
 * rows show a name, an address and an optional tag label. Tapping a row posts a Handler message
 * with what 10 and the adapter position as a string. The "more" button opens a popup whose choices
 * send "CHANGE_ALIAS", "CHANGE_TAG" or "DEL", the entry and its index to the listener set through
 * setOnItemCliclkListener, while cancel only closes it. When the adapter is built with isFromRoute
 * true, the "more" button is hidden, so only row taps remain.
 */
package com.obrinor.renrevan.favorite.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinor.common.db.CollectInfo;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.widget.PopupDialog;

import java.util.List;

public class CollectPointAdapter extends RecyclerView.Adapter {

    private Handler mHandler;
    /**
     * The caller's own list, not a copy. Positions saved in view tags index into it, so they only
     * match while it is unchanged or the rows are rebound.
     */
    private List<CollectInfo> mCollectInfoList;                           //数据集
    private Context mContext;
    /**
     * Fixed at construction and read once per holder when the holder is created.
     */
    private boolean isFromRoute;

    public CollectPointAdapter(Handler handler, List<CollectInfo> dataList , Context context,boolean isFromRoute) {
        mHandler = handler;
        mCollectInfoList = dataList;
        mContext = context;
        this.isFromRoute=isFromRoute;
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
        return mCollectInfoList != null ? mCollectInfoList.size() : 0;
    }

    class CollectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        RelativeLayout item;
        ImageView icon, ivCollectMore;
        TextView tvTitle, tvContent, tvKeyWord,tvTagPonit,tvTag;
        CollectInfo info;
        PopupDialog dialog;

        public CollectHolder(View view) {
            super(view);
            item = (RelativeLayout) view.findViewById(R.id.rl_collect_point_item);
            icon = (ImageView) view.findViewById(R.id.iv_collect);
            tvTitle = (TextView) view.findViewById(R.id.tv_collect_name);
            tvKeyWord = (TextView) view.findViewById(R.id.tv_collect_keyword);
            tvContent = (TextView) view.findViewById(R.id.tv_collect_address);
            ivCollectMore = (ImageView) view.findViewById(R.id.collect_point_more);
            tvTagPonit=(TextView)view.findViewById(R.id.tag_point);
            tvTag=(TextView)view.findViewById(R.id.tag);
            // Hiding the button means the popup cannot be opened from these rows.
            if(isFromRoute){
             ivCollectMore.setVisibility(View.GONE);
            }
            item.setOnClickListener(this);
            ivCollectMore.setOnClickListener(this);
        }

        public void setData(CollectInfo info, int position) {
            this.info = info;
            // Types 0 and 2 take the icon-only branch, and every other value shows the full text
            // row. For example, type 1 shows the name and address.
            if(info.getType().intValue() == 0 ||
               info.getType().intValue() == 2 ) {
               // 类型为 0 或 2 时只显示图标
               icon.setImageResource(R.drawable.aegis_search_recycle_item_query_icon);
               tvTagPonit.setVisibility(View.GONE);
               tvTag.setVisibility(View.GONE);
               tvKeyWord.setVisibility(View.GONE);
              tvKeyWord.setText(info.getUuid());
              tvTitle.setVisibility(View.GONE);
              tvContent.setVisibility(View.GONE);
          } else {
              tvKeyWord.setVisibility(View.GONE);
              tvTitle.setVisibility(View.VISIBLE);
              tvContent.setVisibility(View.VISIBLE);
              // The tag views are hidden first and shown again only for a non-empty tag. A reused
              // row therefore never keeps another entry's label, and a null or "" tag stays
              // hidden.
              tvTagPonit.setVisibility(View.GONE);
              tvTag.setVisibility(View.GONE);
              icon.setImageResource(R.drawable.collect_item_icon);
              tvTitle.setText(info.getName());
              if(!TextUtils.isEmpty(info.getTag())){
                 tvTagPonit.setVisibility(View.VISIBLE);
                 tvTag.setVisibility(View.VISIBLE);
                 tvTag.setText(info.getTag());
              }
              tvContent.setText(info.getAddress());
          }
            // The row click does not read this tag; it uses the holder's current adapter position
            // instead.
            item.setTag(position);
            ivCollectMore.setTag(position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_collect_point_item:
                    // The message goes to the constructor's Handler with what 10 and obj set to
                    // the position as text. For example, a tap on the third row sends "2".
                    mHandler.obtainMessage(10, String.valueOf(getPosition())).sendToTarget();
                    break;

                case R.id.collect_point_more:
                    showDialog(v);
                    break;
            }
        }

        private void showDialog(View v) {
            if (dialog == null) {
                // Built on the first "more" tap and then reused by this holder for every later
                // tap.
                dialog = new PopupDialog(mContext,R.layout.app_collect_popup_view).builder();
            }
            View view = dialog.getLayoutView();
            final TextView tv_alias = (TextView) view.findViewById(R.id.app_collect_popup_alias);
            final TextView tv_tag = (TextView) view.findViewById(R.id.app_collect_popup_tag);
            final TextView tv_del = (TextView) view.findViewById(R.id.app_collect_popup_del);
            final TextView tv_cancel = (TextView) view.findViewById(R.id.app_collect_popup_cancel);
            TextView tvTitle = (TextView) view.findViewById(R.id.app_collect_popup_title);
            String add = "title";
            int position = -1;
            // The title "title" and position -1 remain when the list is empty or the tag is
            // missing. Otherwise the tag is parsed back to an int; for example, tag 3 becomes "3",
            // which becomes 3.
            if(mCollectInfoList != null && !mCollectInfoList.isEmpty() && v.getTag() != null){
                position = Integer.valueOf(v.getTag().toString()).intValue();
                // Unlike the line list, the popup title here is the entry's name, not its address.
                add = mCollectInfoList.get(position).getName();
            }

            tvTitle.setText(add);
            // Each option gets a new listener with the current position, so the reused dialog
            // reports the row that opened it.
            tv_alias.setOnClickListener(new MyClickListener(position));
            tv_tag.setOnClickListener(new MyClickListener(position));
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
                // Cancel leaves tag null, so ItemClick only closes the popup.
                String tag = null;
                switch (v.getId()) {
                    case R.id.app_collect_popup_alias:
                        tag = "CHANGE_ALIAS";
                        break;

                    case R.id.app_collect_popup_tag:
                        tag = "CHANGE_TAG";
                        break;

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
                // The listener receives the tag with the entry and index saved when the popup
                // opened. For example, "DEL" at index 2 passes list.get(2) and 2. The popup is
                // then closed whether or not the listener ran.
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
