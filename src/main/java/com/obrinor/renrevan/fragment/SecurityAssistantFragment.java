/*
 * Shows a screen of service hotlines, where each row is a SecurityItemView given a label and
 * number, plus two entries that open other fragments and a back button. onCreate sets the layout,
 * and onCreateView takes the base class's root view and binds the annotated fields through
 * SecurityAssistantFragment_ViewBinding. onViewCreated then fills in the rows, and onDestroyView
 * releases the bindings. Every bound view reports taps to onItemClick, which finishes the page,
 * opens a fragment, or passes the row's displayed number to jumpToPhone to open the dialer.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;

/**
 * description：安全助手页面
 */
public class SecurityAssistantFragment extends NodeFragment {

    /**
     * Activity captured in onViewCreated; it stays null until then, and jumpToPhone skips dialing
     * while it is null.
     */
    private Context mContext;

    /**
     * Binding returned in onCreateView and released in onDestroyView; unbinding the same binding
     * twice throws, so it must be unbound exactly once per created view.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;                       //返回按钮

    @BindView(R.id.app_include_top_bar_title)
    TextView title;

    /**
     * Hotline rows: the binding assigns each field and its click listener, onViewCreated gives it
     * a label and number, and onItemClick maps the tapped id back to the field to read that
     * number.
     */
    @BindView(R.id.security_call_122)
    SecurityItemView call_122;

    @BindView(R.id.security_call_110)
    SecurityItemView call_110;

    @BindView(R.id.security_call_119)
    SecurityItemView call_119;

    @BindView(R.id.security_call_120)
    SecurityItemView call_120;

    @BindView(R.id.security_call_114)
    SecurityItemView call_114;

    @BindView(R.id.security_call_95518)
    SecurityItemView call_95518;

    @BindView(R.id.security_call_95511)
    SecurityItemView call_95511;

    @BindView(R.id.security_call_95500)
    SecurityItemView call_95500;

    @BindView(R.id.security_call_95585)
    SecurityItemView call_95585;

    @BindView(R.id.security_call_95590)
    SecurityItemView call_95590;

    @BindView(R.id.security_call_95510)
    SecurityItemView call_95510;

    @BindView(R.id.security_call_12315)
    SecurityItemView call_12315;

    @BindView(R.id.security_call_12301)
    SecurityItemView call_12301;

    @BindView(R.id.security_call_12358)
    SecurityItemView call_12358;

    @BindView(R.id.security_call_12365)
    SecurityItemView call_12365;

    @BindView(R.id.security_call_12331)
    SecurityItemView call_12331;

    @BindView(R.id.security_call_12369)
    SecurityItemView call_12369;

    /**
     * Bound only for its click: onItemClick opens SafeCompanyFragment here rather than dialing.
     */
    @BindView(R.id.security_safe_company)
    View SafeCompanyView;

    /**
     * Likewise bound only for its click, which opens TousuFragment.
     */
    @BindView(R.id.security_tousu)
    View TousuView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must hold every id the binding requires, because the binding in onCreateView
        // searches the resulting root view and fails on any missing id.
        setContentView(R.layout.app_security_assistant_fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured here, after binding, for use by jumpToPhone; getActivity can return null when
        // the fragment is not attached, and jumpToPhone tolerates that.
        mContext = getActivity();
        title.setText("安全助手");

        // The second argument becomes the row's visible phone text and is later read back by
        // getPhone, so it is exactly the string dialed; for example, this row dials tel:122.
        call_122.setData("交通事故", "122");
        call_110.setData("匪警", "110");
        call_119.setData("火警", "119");
        call_120.setData("急救中心", "120");
        call_114.setData("查号台", "114");
        call_95518.setData("人保财险", "95518");
        call_95511.setData("平安保险", "95511");
        call_95500.setData("太平洋保险", "95500");
        call_95585.setData("中华财险", "95585");
        call_95590.setData("大地保险", "95590");
        call_95510.setData("阳光保险", "95510");
        call_12315.setData("消费者权益", "12315");
        call_12301.setData("旅游服务", "12301");
        call_12358.setData("价格监督", "12358");
        call_12365.setData("质量监督", "12365");
        call_12331.setData("食药监督", "12331");
        call_12369.setData("环保监督", "12369");

    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so the bound fields are cleared as the view is torn down; the
        // binding also removes every click listener, so no later tap reaches onItemClick.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class; the binding below searches it, so it must
        // already contain all bound ids.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds fields and click listeners; this must happen before onViewCreated, which
        // dereferences the bound fields.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * One handler for all twenty bound views, switching on the id of the tapped view that the
     * binding's listener passes in.
     */
    @OnClick({R.id.app_include_top_bar_back, R.id.security_call_122, R.id.security_call_110, R.id.security_call_119, R.id.security_call_120,
            R.id.security_call_114, R.id.security_call_95518, R.id.security_call_95511, R.id.security_call_95500, R.id.security_call_95585,
            R.id.security_call_95590, R.id.security_call_95510, R.id.security_call_12315, R.id.security_call_12301, R.id.security_call_12358,
            R.id.security_call_12365, R.id.security_call_12331, R.id.security_call_12369, R.id.security_safe_company, R.id.security_tousu})
    public void onItemClick(View v) {
        // item stays null for the back button and the two fragment entries, so only hotline rows
        // reach jumpToPhone after the switch.
        SecurityItemView item = null;
        NodeFragment fragment = null;
        switch (v.getId()) {
            case R.id.app_include_top_bar_back:
                finish();
                break;
            // Each hotline case only selects its row, and dialing happens once after the switch;
            // for example, a tap on security_call_119 sets item to call_119, and jumpToPhone
            // receives "119".
            case R.id.security_call_122:
                item = call_122;
                break;
            case R.id.security_call_110:
                item = call_110;
                break;
            case R.id.security_call_119:
                item = call_119;
                break;
            case R.id.security_call_120:
                item = call_120;
                break;
            case R.id.security_call_114:
                item = call_114;
                break;
            case R.id.security_call_95518:
                item = call_95518;
                break;
            case R.id.security_call_95511:
                item = call_95511;
                break;
            case R.id.security_call_95500:
                item = call_95500;
                break;
            case R.id.security_call_95585:
                item = call_95585;
                break;
            case R.id.security_call_95590:
                item = call_95590;
                break;
            case R.id.security_call_95510:
                item = call_95510;
                break;
            case R.id.security_call_12315:
                item = call_12315;
                break;
            case R.id.security_call_12301:
                item = call_12301;
                break;
            case R.id.security_call_12358:
                item = call_12358;
                break;
            case R.id.security_call_12365:
                item = call_12365;
                break;
            case R.id.security_call_12331:
                item = call_12331;
                break;

            case R.id.security_call_12369:
                item = call_12369;
                break;
            case R.id.security_safe_company:
                // A new fragment instance is created on every tap; the local is not used after the
                // switch.
                fragment = new SafeCompanyFragment();
                startFragment(fragment);
                break;
            case R.id.security_tousu:
                fragment = new TousuFragment();
                startFragment(fragment);
                break;
        }
        if (item != null) {
            jumpToPhone(item.getPhone());
        }
    }

    /**
     * Builds an ACTION_DIAL intent, which opens the dialer with the number filled in rather than
     * placing the call; a phone of "110" becomes the URI tel:110.
     */
    private void jumpToPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
        // Starts the dialer as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Silently skips the dial if onViewCreated has not yet captured an Activity, or if
        // getActivity returned null there.
        if (mContext != null) {
            mContext.startActivity(intent);
        }
    }
}
