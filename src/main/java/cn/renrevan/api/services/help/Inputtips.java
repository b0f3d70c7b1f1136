/*
 * Runs input-tip searches by delegating to a SearchHelper created in the constructor from the
 * given query. The aid, query and listener are all stored in that helper, and requestInputtipsAsyn
 * starts the lookup with whatever has been set on it.
 */
package cn.renrevan.api.services.help;

import android.content.Context;

import cn.renrevan.api.services.poisearch.helper.SearchHelper;

import java.util.List;

/**
 * 输入提示功能
 */
public class Inputtips {
    private Context context;
    private SearchHelper searchHelper;

    private InputtipsListener onInputtipsSearchListener;

    /**
     * 输入提示返回监听函数
     */
    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tipList, int rCode);

    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        searchHelper = new SearchHelper(context, query);
    }

    /**
     * 设置api对应的aId
     *
     * @param aId
     */
    public void setAppId(String aId) {
        if (searchHelper != null) {
            searchHelper.setAppIdInputTips(aId);
        }
    }

    /**
     * searchHelper is set in the constructor and never cleared, so these null checks always pass.
     * The query returned is the one the helper currently holds, which setQuery can replace.
     */
    public InputtipsQuery getQuery() {
        if (searchHelper != null) {
            return searchHelper.getInputtipsQuery();
        }
        return null;
    }

    public void setQuery(InputtipsQuery query) {
        if (searchHelper != null) {
            searchHelper.setInputtipsQuery(query);
        }
    }

    public void setInputtipsListener(InputtipsListener listener) {
        if (searchHelper != null) {
            searchHelper.setInputtipsListener(listener);
        }
    }

    public void requestInputtipsAsyn() {
        if (searchHelper != null) {
            searchHelper.requestInputtipsAsyn();
        }
    }

}
