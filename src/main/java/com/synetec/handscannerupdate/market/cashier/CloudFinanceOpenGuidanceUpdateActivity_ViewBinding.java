/*
 * Binds the activity's three click targets by id, using the same R classes as the activity's
 * annotations, and clears them again on unbind.
 */
package com.synetec.handscannerupdate.market.cashier;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kernal.smartvision.R;

public class CloudFinanceOpenGuidanceUpdateActivity_ViewBinding implements Unbinder {

    private CloudFinanceOpenGuidanceUpdateActivity target;

    public CloudFinanceOpenGuidanceUpdateActivity_ViewBinding(CloudFinanceOpenGuidanceUpdateActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CloudFinanceOpenGuidanceUpdateActivity_ViewBinding(CloudFinanceOpenGuidanceUpdateActivity target, View source) {
        this.target = target;
        // Throws if a view is missing or has another type, and the quoted text names the field in
        // that error.
        target.ivBackBtn = Utils.findRequiredViewAsType(source, R.id.ivBackBtn, "field 'ivBackBtn'", AppCompatImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, com.synetec.fiveshuttlebus.R.id.tv_ok, "field 'tvOk'", TextView.class);
        target.imgCenterBtn = Utils.findRequiredViewAsType(source, com.synetec.fiveshuttlebus.R.id.img_centerBtn, "field 'imgCenterBtn'", ImageView.class);
    }


    @Override
    public void unbind() {
        CloudFinanceOpenGuidanceUpdateActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackBtn = null;
        target.tvOk = null;
        target.imgCenterBtn = null;
    }
}
