/*
 * Shows the saved route favorites as a list, with an empty-state panel when there are none.
 * onCreateView binds the annotated views. onViewCreated then builds the adapter once from the
 * presenter's query, hooks up the list and the add button, and refreshes. Every later change goes
 * through the presenter and ends with updateView reloading the same list object the adapter was
 * given. Deleting first asks for confirmation in a dialog, and the add button inserts a fixed
 * sample entry stamped with the current time.
 */
package com.obrinor.renrevan.favorite;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.common.widget.recycleview.FullyLinearLayoutManager;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.favorite.adapter.CollectLineAdapter;
import com.obrinor.renrevan.favorite.presenter.CollectLinePresenter;
import com.obrinor.renrevan.favorite.view.ICollectView;

import java.util.Date;
import java.util.List;

public class CollectLineFragment extends MvpFragment<CollectLinePresenter> implements ICollectView {
    /**
     * Created in onCreateView and released in onDestroyView; the bound view fields are null
     * outside that span.
     */
    Unbinder mUnbinder;
    /**
     * Filled in initView and afterwards only cleared and refilled, never reassigned, so updateView
     * must not run before initView.
     */
    private List<CollectInfo> mCollectInfoList;
    private Handler mHandler;

    private CollectLineAdapter mAdapter;

    @BindView(R.id.rv_collect_line)
    RecyclerView rvCollectLine;

    @BindView(R.id.rl_collect_none)
    RelativeLayout rlCollectNone;

    @BindView(R.id.btn_collect_add)
    Button add;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_collect_line_fragment);
    }

    @Override
    public CollectLinePresenter createPresent() {
        return new CollectLinePresenter(getContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because it creates mCollectInfoList and mAdapter, which
        // updateView uses without null checks.
        initView();
        updateView(false);
    }

    private void initView() {
        // When the view is recreated, the existing adapter and list are kept and only reattached
        // to the new RecyclerView.
        if (mAdapter == null) {
            mCollectInfoList = mPresenter.getCollectList("", "-1");
            mAdapter = new CollectLineAdapter(mHandler, mCollectInfoList, getActivity());
            mAdapter.setOnItemCliclkListener(new CollectLineAdapter.ItemClickListener() {
                @Override
                public void onItemCliclk(String type, CollectInfo collectInfo, int position) {
                    // Only the DEL action is handled; any other type string coming from the
                    // adapter is ignored.
                    if (type.equals("DEL")) {
                        deleteCollect(collectInfo, position);
                    }
                }
            });
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectInfo api = new CollectInfo();
                api.setTag("");
                api.setType(-1);
                // The name embeds the current time in milliseconds, so each tap adds an entry with
                // a different name.
                api.setName("(test)" + new Date().getTime() + " -> 终点");
                api.setAddress("全程约17.5公里  27分钟");
                api.setRemark("new");
                insertOrReplaceSearchHistory(api);
            }
        });
        rvCollectLine.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        rvCollectLine.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvCollectLine.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated, is what makes rvCollectLine, rlCollectNone and add
        // non-null when initView runs.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null before the parent tears the view down, and
        // it throws if the bindings were already cleared.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    private void updateView(boolean clear) {
        // Work is done only when clear is false; passing true leaves both the list and the views
        // untouched.
        if (!clear) {
            mCollectInfoList.clear();
            // Refilling in place keeps the reference held since initView; note that the empty
            // branch switches to the placeholder without notifying the adapter.
            mCollectInfoList.addAll(mPresenter.getCollectList("", "-1"));
            if (mCollectInfoList.isEmpty()) {
                rvCollectLine.setVisibility(View.GONE);
                rlCollectNone.setVisibility(View.VISIBLE);
            } else {
                rvCollectLine.setVisibility(View.VISIBLE);
                rlCollectNone.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void insertOrReplaceSearchHistory(CollectInfo api) {
        // A null entry is ignored; otherwise its time is set to now before saving, and the list is
        // then reloaded from the presenter.
        if (api == null) return;
        api.setTime(new Date().getTime());
        mPresenter.addCollectlist(api);
        updateView(false);
    }

    private void deleteCollect(CollectInfo collectInfo, final int position) {
        String name = collectInfo.getName();
        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.dialog, "确认删除该收藏（" + name + "）？", new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // Logged-in favorites are deleted by their uuid and others by their numeric id
                    // turned into a string, so id 42 is passed as "42".
                    if (SharedPreferencesUtil.isLogin()) {
                        mPresenter.deleteCollectById(collectInfo.getUuid());
                    } else {
                        mPresenter.deleteCollectById(String.valueOf(collectInfo.getId()));
                    }
                    // mCollectInfoList is reloaded here, so the size check below sees the list
                    // as it is after the delete.
                    updateView(false);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Covers the empty case after the reload: when the last item was removed, the
                    // list is hidden and the placeholder is shown.
                    if (mCollectInfoList.size() <= 0) {
                        rvCollectLine.setVisibility(View.GONE);
                        rlCollectNone.setVisibility(View.VISIBLE);
                    }
                    // Nothing in this listener dismisses the dialog when confirm is false.
                    dialog.dismiss();
                }
            }
        }).setTitle("");
        commonDialog.show();
    }

    /**
     * Every message, including what 0, is passed to Handler's own handleMessage and otherwise left
     * unprocessed.
     */
    private class mHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    }
}
