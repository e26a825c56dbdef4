/*
 * Binds the activity's tvCommitBtn field to its view and clears it on unbind. The one-argument
 * constructor searches the activity's decor view. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.synetec.handscannerupdate.statistics.receivable;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synetec.fiveshuttlebus.R;

public class CloudFinanceOpenGuidanceActivity_ViewBinding implements Unbinder {
	private CloudFinanceOpenGuidanceActivity target;

	public CloudFinanceOpenGuidanceActivity_ViewBinding(CloudFinanceOpenGuidanceActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public CloudFinanceOpenGuidanceActivity_ViewBinding(CloudFinanceOpenGuidanceActivity target, View source) {
		this.target = target;

		// Throws if the layout lacks tvCommitBtn or that view is not a TextView.
		target.tvCommitBtn = Utils.findRequiredViewAsType(source, R.id.tvCommitBtn, "field 'tvCommitBtn'", TextView.class);
	}

	@Override
	public void unbind() {
		CloudFinanceOpenGuidanceActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target is what marks the bindings as cleared for the check above.
		this.target = null;

		target.tvCommitBtn = null;
	}
}
