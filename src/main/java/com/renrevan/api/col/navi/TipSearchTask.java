/*
 * Runs one tip search through TaskExecutor and reports the outcome as a message sent through
 * GuideHandler. The message carries what 51 and the listener as obj. arg1 is 1000 with a result
 * bundle on success, or the exception's error code on failure. The message is sent in a finally
 * block, so it goes out for either outcome. The listener is read when the task runs, so
 * setListener must be called before then.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.renrevan.api.navi.model.search.Tip;

import java.util.ArrayList;

public final class TipSearchTask {
    private TipSearcher.TipListener listener;
    private Context context;
    private TipQuery query;

    public TipSearchTask(Context context, TipQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public final void setListener(TipSearcher.TipListener listener) {
        this.listener = listener;
    }

    public final void runSearch() {
        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public final void runTask() {
                try {
                    Message message = GuideHandler.getInstance().obtainMessage();
                    message.what = 51;
                    message.obj = TipSearchTask.this.listener;

                    try {
                        Bundle bundle = new Bundle();
                        ArrayList<Tip> tips = TipSearchTask.this.queryTips(TipSearchTask.this.query);
                        bundle.putParcelableArrayList("result", tips);
                        message.setData(bundle);
                        message.arg1 = 1000;
                    } catch (PoiSearchException e) {
                        // On failure no bundle is attached, so the receiver gets only the code.
                        message.arg1 = e.getErrorCode();
                    } finally {
                        GuideHandler handler = GuideHandler.getInstance();
                        handler.sendMessage(message);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    private ArrayList<Tip> queryTips(TipQuery query) throws PoiSearchException {

        // Validation throws the same checked exception as a failed lookup, so an empty keyword
        // also reaches the listener as an error code.
        if (query == null || TextUtils.isEmpty(query.getKeyword())) {
            throw new PoiSearchException("无效的参数 - IllegalArgumentException");
        }

        return (ArrayList<Tip>) (new TipQueryTask(context, query)).fetchTips();
    }
}
