/*
 * Shows the 首页 pane as a plain page: onCreateView returns the view that PlainPageUtils inflates
 * into the container with that title.
 */
package com.synetec.handscanner.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.synetec.handscannerupdate.utils.PlainPageUtils;

/**
 * 首页 (content pane of MainActivity's sliding menu).
 */
public class HjMainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PlainPageUtils.inflate(inflater, container, "首页");
    }
}
