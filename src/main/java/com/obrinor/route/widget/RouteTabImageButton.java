/*
 * A tab button made of an icon, a label and a content container, inflated from its own layout.
 * setSelected shows the icon and turns the label white when selected; otherwise it hides the icon
 * and turns the label black. It also marks the container selected so state-based styling can
 * follow. On selection it loads the animated gif for the route type code (0 car, 1 bus, 2 walk, 3
 * bike, 4 truck) through Glide, and the shared listener makes each loaded gif play only once.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.obrinor.route.R;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.target.Target;

/**
 * 路线类型标签按钮,选中时播放对应的gif图标
 */

public class RouteTabImageButton extends LinearLayout {
    private ImageView mImageView;
    private TextView mTextView;
    private LinearLayout mContentLayout;

    public RouteTabImageButton(Context context) {
        this(context, null);
    }

    public RouteTabImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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


    public void setSelected(boolean selected,int type) {
        // Deselecting only hides the icon; no load is made and the previous drawable is not
        // cleared.
        mImageView.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (mTextView != null) {
            mTextView.setTextColor(selected ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        }
        mContentLayout.setSelected(selected);

        if (selected) {
            RequestBuilder<GifDrawable> gifDrawableRequestBuilder = null;
            int loadUrl = 0;
            // Codes outside 0 to 4 leave the builder null, so a selected button then shows the
            // icon view without loading any gif.
            switch (type) {
                //驾车
                case 0:
                    gifDrawableRequestBuilder = Glide.with(this).asGif();
                    loadUrl = R.drawable.drive_gif;
                    break;
                //乘车
                case 1:
                    gifDrawableRequestBuilder = Glide.with(this).asGif();
                    loadUrl = R.drawable.bus_gif;
                    break;
                //步行
                case 2:
                    gifDrawableRequestBuilder = Glide.with(this).asGif();
                    loadUrl = R.drawable.walk_gif;
                    break;
                //骑行 0 驾车 1.公交 2.步行 3.骑行 4货车
                case 3:
                    gifDrawableRequestBuilder = Glide.with(this).asGif();
                    loadUrl = R.drawable.ride_gif;
                    break;
                //货车 0 驾车 1.公交 2.步行 3.骑行 4货车
                case 4:
                    gifDrawableRequestBuilder = Glide.with(this).asGif();
                    loadUrl = R.drawable.truck_gif;
                    break;
                default:
                    break;
            }

            if (gifDrawableRequestBuilder != null) {
                gifDrawableRequestBuilder.load(loadUrl).listener(listener).into(mImageView);
            }
        }
    }

    /**
     * One listener shared by every gif load from this button.
     */
    RequestListener<GifDrawable> listener = new RequestListener<GifDrawable>() {
        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            //设置gif循环播放次数
            resource.setLoopCount(1);
            // Returning false lets Glide go on to put the drawable into the ImageView as usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide's default behavior for the target.
            return false;
        }
    };


}
