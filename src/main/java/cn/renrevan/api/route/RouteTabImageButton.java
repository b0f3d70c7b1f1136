/*
 * Compound tab button that inflates its own layout into itself. It exposes a label setter and a
 * selection method that switches icon visibility, text colour, the inner layout's selected state
 * and, for known types, the icon image.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;

/**
 * 路线规划TAB控件
 */
public class RouteTabImageButton extends LinearLayout {
    
    private LinearLayout mContentLayout;
     
    private ImageView mImageView;
 
    private TextView mTextView;
    
    public RouteTabImageButton(Context context) {
        this(context, null);
    }
    
    public RouteTabImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot set to true adds the layout's views under this LinearLayout,
        // which lets initView find them with this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.widget_route_tab_imagebutton, this, true);
        
        initView();
        
    }
    
    private void initView() {
        mImageView = (ImageView) findViewById(R.id.routeTabImgView);
        mTextView = (TextView) findViewById(R.id.routeTabTextView);
        mContentLayout = (LinearLayout) findViewById(R.id.routeTabContentLayout);
    }
    
    public void setTextView(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }
    
    /**
     *  设置选中项图片
     * @param isSelected 是否被选中
     * @param type  选中项类型  0-驾车 2-步行 3-骑行
     */
    public void setSelected(boolean isSelected, int type) {
        // This two-argument method overloads View.setSelected(boolean) rather than overriding it.
        // When not selected, the icon is GONE and takes no space.
        mImageView.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        if (mTextView != null) {
            mTextView.setTextColor(getResources().getColor(isSelected ? R.color.white : R.color.black));
        }
        mContentLayout.setSelected(isSelected);

        // Only types 0, 2 and 3 set an image. Any other type, or a deselection, leaves the
        // previous background in place.
        if(isSelected) {
            switch (type) {
                case 0:
                    mImageView.setBackgroundResource(R.drawable.car_1);
                    break;
                case 2:
                    mImageView.setBackgroundResource(R.drawable.walk_1);
                    break;
                case 3:
                    mImageView.setBackgroundResource(R.drawable.ride_1);
                    break;
            }
        }
    }
}
