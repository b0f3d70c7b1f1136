/*
 * Binds CollectPointFragment's views from the inflated layout into its fields. These include the
 * top container, add button, point list, home and company images and labels, the no-more-data and
 * other-favorites labels, the title bar, the back image and the top title. Five views get
 * debounced click listeners that all forward the clicked view to onItemClick: the add button, the
 * home and company "more" images, and the home and company rows. The two rows are looked up only
 * for their listener and are not stored on the fragment. Each clicked view is kept here so unbind
 * can detach it.
 */
package com.obrinor.renrevan.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class CollectPointFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private CollectPointFragment target;

    /**
     * The add button reference, kept only so unbind can remove its listener.
     */
    private View view2131296424;

    private View view2131296931;

    private View view2131296919;

    /**
     * The home row; the fragment has no field for it, so this binding holds the only reference
     * used to detach its listener.
     */
    private View view2131297361;

    private View view2131297360;

    @UiThread
    public CollectPointFragment_ViewBinding(final CollectPointFragment target, View source) {
        this.target = target;

        View view;
        target.mCollectTopLinearlayout = Utils.findRequiredViewAsType(source, R.id.rl_collect_point_top, "field 'mCollectTopLinearlayout'", LinearLayout.class);
        // findRequiredView throws if the layout lacks this id; the quoted description is used only
        // in that error text.
        view = Utils.findRequiredView(source, R.id.btn_collect_add, "field 'mBtAdd' and method 'onItemClick'");
        target.mBtAdd = Utils.castView(view, R.id.btn_collect_add, "field 'mBtAdd'", Button.class);
        view2131296424 = view;
        // Debouncing ignores a click that arrives before the previous click has been handled, so a
        // fast double tap reaches onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.rvCollectPoint = Utils.findRequiredViewAsType(source, R.id.rv_collect_point, "field 'rvCollectPoint'", RecyclerView.class);
        target.llCollectPoinOther = Utils.findRequiredViewAsType(source, R.id.ll_collect_point_other, "field 'llCollectPoinOther'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_home_more, "field 'ivCollectHome' and method 'onItemClick'");
        target.ivCollectHome = Utils.castView(view, R.id.iv_home_more, "field 'ivCollectHome'", ImageView.class);
        view2131296931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.tvCollectHome = Utils.findRequiredViewAsType(source, R.id.tv_collect_home, "field 'tvCollectHome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_company_more, "field 'ivCollectCompany' and method 'onItemClick'");
        target.ivCollectCompany = Utils.castView(view, R.id.iv_company_more, "field 'ivCollectCompany'", ImageView.class);
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.tvCollectCompany = Utils.findRequiredViewAsType(source, R.id.tv_collect_company, "field 'tvCollectCompany'", TextView.class);
        target.noMoreData = Utils.findRequiredViewAsType(source, R.id.no_more_data, "field 'noMoreData'", TextView.class);
        target.mTvOtherCollect = Utils.findRequiredViewAsType(source, R.id.tv_other_collect, "field 'mTvOtherCollect'", TextView.class);
        // Kept as a plain View with no cast, so a view of any type with this id is accepted.
        target.mOtherTitlebarLayout = Utils.findRequiredView(source, R.id.rl_titlebar_container, "field 'mOtherTitlebarLayout'");
        target.mImgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImgBack'", ImageView.class);
        target.mPointTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_collect_point_top_title, "field 'mPointTopTitle'", TextView.class);
        // The description names only the method because this row is not bound to any fragment
        // field.
        view = Utils.findRequiredView(source, R.id.rl_collect_home, "method 'onItemClick'");
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_collect_company, "method 'onItemClick'");
        view2131297360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local variable and setting the field to null first makes a repeated call
        // fail at the check below.
        CollectPointFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollectTopLinearlayout = null;
        target.mBtAdd = null;
        target.rvCollectPoint = null;
        target.llCollectPoinOther = null;
        target.ivCollectHome = null;
        target.tvCollectHome = null;
        target.ivCollectCompany = null;
        target.tvCollectCompany = null;
        target.noMoreData = null;
        target.mTvOtherCollect = null;
        target.mOtherTitlebarLayout = null;
        target.mImgBack = null;
        target.mPointTopTitle = null;

        // The five listeners are removed through the views held here, since the fragment's fields
        // were set to null above and the two rows never had one.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296931.setOnClickListener(null);
        view2131296931 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297360.setOnClickListener(null);
        view2131297360 = null;
    }
}
