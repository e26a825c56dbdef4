package com.synetec.handscanner.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synetec.fiveshuttlebus.R;

/**
 * Shared set-up of the plain screens (layout activity_plain_screen): a title bar whose back area
 * closes the screen, and the extras the screen was started with, one "key: value" a line.
 */
public final class PlainScreen {

    private PlainScreen() {
    }

    public static void setUp(final Activity activity, String title) {
        activity.setContentView(R.layout.activity_plain_screen);
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        StringBuilder text = new StringBuilder();
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) activity.findViewById(R.id.tv_plain_extras)).setText(text.toString().trim());
    }

    /** The same page for a fragment (no back area: the menu slides in from the side). */
    public static View inflate(LayoutInflater inflater, ViewGroup container, String title) {
        View view = inflater.inflate(R.layout.activity_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.rl_back).setVisibility(View.GONE);
        return view;
    }
}
