/*
 * Custom row that inflates its own layout holding a name text and a phone text; setData fills
 * both, and getPhone reads the phone text back, so the number returned is exactly the number
 * shown.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinor.renrevan.R;

/**
 * description：安全助手页面 自定义界面
 */
public class SecurityItemView extends LinearLayout {

    private Context mContext;

    private View mView;

    private TextView mTextViewName;           //类别名称

    private TextView mTextViewPhone;          //电话号码

    /**
     * Both shorter constructors delegate to the three-argument one, so init runs once for every
     * construction path.
     */
    public SecurityItemView(Context context) {
        this(context, null);
    }

    public SecurityItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SecurityItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot set to true, so inflate returns this view itself, and the two
        // lookups search its newly added children.
        mView = inflater.inflate(R.layout.security_item, this, true);
        mTextViewName = (TextView) mView.findViewById(R.id.security_name);
        mTextViewPhone = (TextView) mView.findViewById(R.id.security_phone);
    }

    public void setData(String name, String phone) {
        mTextViewName.setText(name);
        mTextViewPhone.setText(phone);
    }

    public String getPhone() {
        // Returns the displayed text, which is empty until setData is called; after setData("x",
        // "122") it returns "122".
        return mTextViewPhone.getText().toString();
    }
}
