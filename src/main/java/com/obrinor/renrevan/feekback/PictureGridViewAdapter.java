/*
 * Backs a picture grid with a list of bitmaps followed by one add-picture cell, until the list
 * reaches picNums and the add cell disappears. getCount and isShowAddItem agree on where that cell
 * sits. getView binds either the add icon or a bitmap with a visible delete tip. Clicking a tip
 * reports its position through OnItemTipClickListener; the caller then changes the list and passes
 * it back with setList, which redraws the grid.
 */
package com.obrinor.renrevan.feekback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.List;

public class PictureGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<Bitmap> list = new ArrayList<Bitmap>();
    private OnItemTipClickListener onItemTipClickListener;
    /**
     * Cap on the number of pictures; once the list holds exactly this many, no add cell is shown.
     * The constructor overwrites this value.
     */
    private int picNums = 9; // 默认最多九张图片

    /**
     * 删除照片提示监听器
     */
    public interface OnItemTipClickListener {
        /**
         * position is the grid position of the cell whose tip was clicked.
         */
        void onItemTipClick(int position);
    }

    public PictureGridViewAdapter(Context ctx, List<Bitmap> list, int picNums) {
        mContext = ctx;
        this.list = list;
        this.picNums = picNums;
    }

    public void setList(List<Bitmap> list) {
        this.list = list;
        // Makes the grid rebind every cell from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With picNums 9, three bitmaps give 4 cells (three pictures plus the add cell), and nine
        // bitmaps give 9 cells with no add cell.
        if (list == null) {
            // 没有图片时只显示添加按钮
            return 1;
        } else if (list.size() == picNums) {
            return picNums;
        } else {
            return list.size() + 1;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        if (list != null && list.size() == picNums) {
            return list.get(position);
        } else {
            return ((list != null) && ((position - 1) >= 0)) ? (position > list.size() ? null
                    : list.get(position - 1)) : null;
        }
    }

    public void setOnItemTipClickListener(OnItemTipClickListener onItemTipClickListener) {
        this.onItemTipClickListener = onItemTipClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Recycled cells reuse the ImageViews cached in the tag, so findViewById runs only when a
        // cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_picture_gridview, null);
            holder = new ViewHolder();
            holder.pictureItem = (ImageView) convertView.findViewById(R.id.iv_picture_gridview_item);
            holder.pictureTip = (ImageView) convertView
                    .findViewById(R.id.iv_picture_gridview_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With a full list, no position reaches the list size, so this branch never runs.
        if (isShowAddItem(position)) {// 最后一个显示加图片+号
            holder.pictureItem.setImageResource(R.drawable.btn_add_picture);
            holder.pictureItem.setBackgroundResource(R.color.camera_bg_gray);
            holder.pictureTip.setVisibility(View.GONE);
        } else {
            // 正常设置图片
            holder.pictureItem.setImageBitmap(list.get(position));
            holder.pictureItem.setBackgroundResource(R.color.camera_bg_gray);
            holder.pictureTip.setVisibility(View.VISIBLE);
        }
        // Attached again on every bind, because a recycled view would otherwise report the
        // position it was first bound to.
        holder.pictureTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemTipClickListener != null) {
                    onItemTipClickListener.onItemTipClick(position);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView pictureItem;
        ImageView pictureTip;
    }

    /**
     * 图片列表之后的条目显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // A null list counts as empty, so position 0 becomes the add cell, matching getCount
        // returning 1.
        int size = list == null ? 0 : list.size();
        return position == size;
    }

}
