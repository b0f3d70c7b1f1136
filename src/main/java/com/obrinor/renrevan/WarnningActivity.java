/*
 * Shows the privacy page or the terms-of-service page by the "from" extra: only the exact value
 * "Privacy" selects the privacy layout, anything else or a missing extra selects the service-term
 * one, and the back icon and back key both just finish.
 */
package com.obrinor.renrevan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

public class WarnningActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String from = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(from) || !from.equals("Privacy")) {
            setContentView(R.layout.activity_service_term);
        } else {
            setContentView(R.layout.activity_privacy);
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
