/*
 * Acts as a thin front for TipSearchTask. If building the task throws, the failure is swallowed,
 * and setListener and search then do nothing. TipListener declares the callback that takes the tip
 * list and a result code.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.model.search.Tip;

import java.util.List;

public final class TipSearcher {
    private TipSearchTask task = null;

    public TipSearcher(Context context, TipQuery query) {
        try {
            this.task = new TipSearchTask(context, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setListener(TipListener listener) {
        if (this.task != null)
            this.task.setListener(listener);
    }

    public final void search() {
        if (this.task != null)
            this.task.runSearch();
    }

    public interface TipListener {
        void onTipsResult(List<Tip> list, int i);
    }
}
