/*
 * Shows a non-cancelable, centered dialog where the user picks a host from a spinner and runs a
 * ping probe against it. Results from PingTester are appended to the log view as they arrive. The
 * start button creates one PingTester and pings the selected host. The stop button closes the
 * dialog and stops the probe if one was started.
 */
package com.renrevan.api.col.navi;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.minemap.R;

import java.util.ArrayList;
import java.util.List;

public final class HostProbeDialog extends Dialog implements View.OnClickListener {
    /**
     * Stays null until the first start click. onClick uses it both to block a second probe and to
     * decide whether there is anything to stop.
     */
    private PingTester hostProbe;
    private TextView logView;
    private Spinner hostSpinner;

    public HostProbeDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);

        View dialogContent = ResourceHelper.inflate(context, R.layout.sggis_host_probe_dialog, null);
        setContentView(dialogContent);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        logView = (TextView) dialogContent.findViewById(R.id.tv_ping_log);
        hostSpinner = (Spinner) dialogContent.findViewById(R.id.et_website);

        TextView startButton = dialogContent.findViewById(R.id.btn_start_ping);
        TextView stopButton = dialogContent.findViewById(R.id.btn_stop_ping);

        stopButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        // Fixed list of hosts offered in the spinner. The same simple item layout is used for the
        // closed spinner and its drop-down rows.
        List<String> hostSuggestions = new ArrayList<String>();
        hostSuggestions.add("tsapi.amap.com");
        hostSuggestions.add("restsdk.amap.com");
        hostSuggestions.add("dualstack-tsapi.amap.com");
        hostSuggestions.add("dualstack-restsdk.amap.com");

        ArrayAdapter suggestionAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, hostSuggestions);
        suggestionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        hostSpinner.setAdapter(suggestionAdapter);

        // With cancel disabled, back and outside touches do not dismiss the dialog, so the stop
        // button is the way out and also stops the probe.
        setCancelable(false);
    }

    @Override
    public final void onClick(View view) {
        // The view id is matched against two fixed constants. One dismisses the dialog before
        // stopping any running probe; the other starts a probe.
        if (2147479621 == view.getId()) {
            cancel();
            if (hostProbe != null) {
                hostProbe.stop();
            }
        } else if (2147479622 == view.getId() && hostProbe == null) {
            hostProbe = new PingTester(getContext(), new PingTester.PingListener() {
                @Override
                public final void onPingResult(String result) {
                    // Each result string is appended without a separator, so any line breaks have
                    // to come from the result text itself.
                    logView.append(result);
                }
            });
            String targetHost = hostSpinner.getSelectedItem().toString();
            hostProbe.startPing(targetHost);
        }
    }
}
