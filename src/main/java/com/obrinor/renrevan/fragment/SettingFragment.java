/*
 * Settings screen. ButterKnife binds the view fields right after the base class creates the view.
 * onViewCreated fills the title and version and ties the two toggles to stored preferences. The
 * click handlers open sub-pages, run an update check or open the clear-data dialog, which sizes
 * seven app directories and deletes one of them or all of them. The binder is released before the
 * base class tears the view down.
 */
package com.obrinor.renrevan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.UpdateManager;
import com.obrinor.renrevan.offline.fragment.OfflineMapFragment;
import com.obrinor.renrevan.utilities.APKVersionUtil;
import com.obrinor.renrevan.widget.ClearCacheDialog;

import java.io.File;

/**
 * 系统设置：地图显示、地图风格、定位方式、离线城市、检查更新、自动更新与推送开关、清除缓存
 */
public class SettingFragment extends NodeFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and valid only until unbind in onDestroyView.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvVersion;
    LinearLayout llSettingMap;
    LinearLayout llSettingNavi;
    LinearLayout llSettingCity;
    LinearLayout llSettingDelTemp;
    LinearLayout llSettingCheckUpdate;
    LinearLayout ll_setting_location;
    ToggleButton toggleSettingPushMsg;
    ToggleButton toggleSettingAutoCheckUpdate;
    LinearLayout llSettingStyle;
    LinearLayout btnAboutLab;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_setting_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated runs, is what makes the fields non-null when
        // onViewCreated uses them.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText("系统设置");
        tvVersion.setText("v" + APKVersionUtil.getVerName(getContext()));
        // The toggles are set before their listeners are attached, so restoring the saved state
        // does not write it back.
        toggleSettingAutoCheckUpdate.setChecked(SharedPreferencesUtil.isSettingAutoCheckUpdate());
        toggleSettingPushMsg.setChecked(SharedPreferencesUtil.isSettingPushMsg());
        toggleSettingAutoCheckUpdate.setOnCheckedChangeListener(
                (b, checked) -> SharedPreferencesUtil.saveSettingAutoCheckUpdate(checked));
        toggleSettingPushMsg.setOnCheckedChangeListener(
                (b, checked) -> SharedPreferencesUtil.saveSettingPushMsg(checked));
    }

    /**
     * Dispatches by view id; any id not listed here does nothing.
     */
    public void onItemClick(View view) {
        int id = view.getId();
        if (id == R.id.app_include_top_bar_back) {
            finish();
        } else if (id == R.id.ll_setting_map) {
            startFragment(new SettingMapDisplayFragment());
        } else if (id == R.id.ll_setting_location) {
            startFragment(new SettingLocationFragment());
        } else if (id == R.id.ll_setting_city) {
            startFragment(new OfflineMapFragment());
        } else if (id == R.id.ll_setting_check_update) {
            new UpdateManager(getActivity()).checkUpdate(true);
        } else if (id == R.id.ll_setting_del_temp) {
            showClearCacheDialog();
        }
    }

    public void onViewClicked() {
        startFragment(new SettingStyleFragment());
    }

    /**
     * 清除缓存：1 日志，2 崩溃记录，3 缓存，4 数据库，5 设置项，6 文件，7 外部文件；0 清除全部
     */
    private void showClearCacheDialog() {
        Context ctx = getContext();
        File[] dirs = cacheDirs(ctx);
        // type 0 clears every directory. Types 1 to 7 map to dirs[type - 1], so type 3 clears the
        // internal cache directory. Any other value leaves the dialog open.
        ClearCacheDialog dialog = new ClearCacheDialog(ctx, R.style.dialog, "选择要清除的数据", (d, type) -> {
            if (type == 0) {
                for (File dir : dirs) {
                    clearDir(dir);
                }
                d.dismiss();
                ToastHelper.showToast("已清除全部缓存");
            } else if (type > 0 && type <= dirs.length) {
                clearDir(dirs[type - 1]);
                d.dismiss();
                ToastHelper.showToast("已清除");
            }
        });
        // The sizes are computed once, on the calling thread, when the dialog opens, and each one
        // walks a whole directory tree.
        dialog.setTitle("清除缓存")
                .setBugly(size(dirs[0])).setCrash(size(dirs[1])).setCache(size(dirs[2]))
                .setDb(size(dirs[3])).setSp(size(dirs[4])).setFiles(size(dirs[5])).setFile(size(dirs[6]))
                .setPositiveButton("全部清除").setNegativeButton("取消")
                .show();
    }

    private static File[] cacheDirs(Context ctx) {
        File data = ctx.getFilesDir().getParentFile();
        // The log and crash folders sit under the external cache when it is available, otherwise
        // under the internal cache; their folder names include the leading space.
        File cache = ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir();
        File external = ctx.getExternalFilesDir(null);
        // The order must match both the dialog setters below and the type numbers: index 0 is the
        // log folder and index 6 is the external files folder.
        return new File[]{new File(cache, " RenreVanLog"), new File(cache, " RenreVanError"), ctx.getCacheDir(),
                new File(data, "databases"), new File(data, "shared_prefs"), ctx.getFilesDir(),
                external != null ? external : new File(data, "external")};
    }

    /**
     * Sums file lengths recursively. A null or missing path counts as 0, and a directory that
     * cannot be listed adds nothing.
     */
    private static long bytes(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long sum = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                sum += bytes(c);
            }
        }
        return sum;
    }

    private static String size(File f) {
        long b = bytes(f);
        // Uses 1024 as the step: 1000 gives 1000B, 2048 gives 2KB and 3145728 gives 3.0MB. Integer
        // division truncates the KB value.
        return b < 1024 ? b + "B" : b < 1024 * 1024 ? b / 1024 + "KB" : String.format("%.1fMB", b / 1048576.0);
    }

    /**
     * Deletes the contents depth-first but keeps dir itself. Failed deletes are ignored, so
     * anything that cannot be deleted stays.
     */
    private static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            if (c.isDirectory()) {
                clearDir(c);
            }
            c.delete();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the bound fields before the base class destroys the view.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
