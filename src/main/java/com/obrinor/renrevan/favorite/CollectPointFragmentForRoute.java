/*
 * Reuses CollectPointFragment's list for a route screen. It reads a flag from the arguments and
 * lets the parent build the view. It then hides the parent's header, add button and
 * other-favorites label, shows a title bar whose back image finishes the screen, and reveals the
 * no-more-data label when the list is empty.
 */
package com.obrinor.renrevan.favorite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import timber.log.Timber;

public class CollectPointFragmentForRoute extends CollectPointFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // The flag is read before super.onViewCreated so it is already set while the parent builds
        // its view; without arguments it keeps its prior value.
        if (arguments != null) {
            isFromRoute = arguments.getBoolean("from_route_to_collect");
        }
        Timber.d("isFromRoute=" + isFromRoute);

        super.onViewCreated(view, savedInstanceState);
        mCollectTopLinearlayout.setVisibility(View.GONE);
        mPointTopTitle.setVisibility(View.GONE);
        mTvOtherCollect.setVisibility(View.GONE);
        mOtherTitlebarLayout.setVisibility(View.VISIBLE);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtAdd.setVisibility(View.GONE);

        //通过这个判断是否显示没有更多数据的按钮
        if (mCollectInfoList != null && mCollectInfoList.size() <= 0) {
            noMoreData.setVisibility(View.VISIBLE);
        }
    }

}
