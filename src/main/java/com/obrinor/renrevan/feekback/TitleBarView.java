/*
 * A title bar built from an inflated layout: a back area, title text with a count badge, a
 * right-hand text button and two image buttons. Each constructor ends in the three-argument one,
 * which inflates the layout into this LinearLayout and then looks up the child views, so the
 * setters work only after construction. The setters attach click listeners, set text or switch
 * visibility. Most of them do nothing when their view is missing, while the visibility setters
 * call the view directly.
 */
package com.obrinor.renrevan.feekback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.renrevan.R;

/**
 * 标题栏控件
 * 
 */
public class TitleBarView extends LinearLayout {
    private ViewGroup mBackImageView;
    private ImageView mIvPublish;
    private ImageView mIvProject;
    private TextView mTitleText;
    private TextView mTitleTip;
    private TextView mBtDel;
    private Context mContext;

    public TitleBarView(Context context) {
        // Delegates with no attributes, and then with style 0, so inflation happens in one place.
        this(context, null);

    }

    public TitleBarView(Context context, AttributeSet init) {
        this(context, init, 0);
    }

    public TitleBarView(Context context, AttributeSet init, int defStyleAttr) {
        super(context, init, defStyleAttr);

        // Inflating with this as the root attaches the layout's children here, which is what lets
        // initView find them by id. For that reason, initView must come after this call.
        LayoutInflater.from(context).inflate(R.layout.view_titlebar_layout, this);
        initView();
    }

    private void initView() {
        mBackImageView = (ViewGroup) findViewById(R.id.titlebarBack);
        // Placeholder listener that ignores clicks until setBackOnClick replaces it.
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        mTitleText = (TextView) findViewById(R.id.titlebarText);
        mBtDel = (TextView) findViewById(R.id.titleDel);
        mIvPublish = (ImageView) findViewById(R.id.iv_publish);
        mIvProject = (ImageView) findViewById(R.id.iv_project);
        mTitleTip = (TextView) findViewById(R.id.tv_title_tip);

    }

    /**
     * 获取右侧按钮
     */
    public TextView getBtRight() {
        // The same view that setDelOnClick, setDelTitleName and setDelVisible act on.
        return mBtDel;
    }

    /**
     * 设置返回按钮监听
     * 
     */
    private void setBackOnClickListener(OnClickListener listener) {
        mBackImageView.setOnClickListener(listener);
    }

    public void setBackOnClick(OnClickListener listener) {
        if (mBackImageView != null) {
            mBackImageView.setOnClickListener(listener);
        }
    }

    public void setDelOnClick(OnClickListener listener) {
        if (mBtDel != null) {
            mBtDel.setOnClickListener(listener);
        }
    }

    /**
     * 设置删除按钮名称 <br/>
     * 
     * @param id
     */
    public void setDelTitleName(String id) {
        // The value is shown as literal text, not looked up as a resource.
        if (mBtDel != null) {
            mBtDel.setText(id);
        }
    }

    public void setPublishOnClick(OnClickListener listener) {
        if (mIvPublish != null) {
            mIvPublish.setOnClickListener(listener);
        }
    }

    public void setProjectOnClick(OnClickListener listener) {
        if (mIvProject != null) {
            mIvProject.setOnClickListener(listener);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE. Unlike the click setters, it has no null
     * check.
     */
    public void setDelVisible(int status) {
        mBtDel.setVisibility(status);
    }

    public void setPublishVisible(int status) {
        mIvPublish.setVisibility(status);
    }

    public void setProjectVisible(int status) {
        mIvProject.setVisibility(status);
    }

    public void setBackVisible(int isvisible) {
        mBackImageView.setVisibility(isvisible);
    }

    /**
     * 设置标题
     * 
     * @param text
     */
    public void setTitle(String text) {
        if (mTitleText != null) {
            mTitleText.setText(text);
        }
    }

    /**
     * 设置标题
     * 
     * @param strId
     */
    public void setTitle(int strId) {
        // strId is a string resource id, resolved by TextView.setText(int).
        if (mTitleText != null) {
            mTitleText.setText(strId);
        }
    }

    /**
     * 设置标题提示数量
     * 
     * @param count
     */
    public void setTitleTip(int count) {
        // A count of 3 shows "3"; a zero or negative count hides the badge with GONE, so it takes
        // no space.
        if (mTitleTip != null) {
            if (count > 0) {
                mTitleTip.setText(String.valueOf(count));
                mTitleTip.setVisibility(View.VISIBLE);
            } else {
                mTitleTip.setVisibility(View.GONE);
            }
        }
    }

}
