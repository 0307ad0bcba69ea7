/*
 * Connects a VisitStepView to four step labels and three views between them, setting its fields at
 * construction and clearing them in unbind.
 */
package com.obletia.digestionpatient.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class VisitStepView_ViewBinding implements Unbinder {
    private VisitStepView target;

    /**
     * Searches the target itself, so VisitStepView is both the owner of the fields and the root
     * whose children are looked up.
     */
    @UiThread
    public VisitStepView_ViewBinding(VisitStepView target) {
        this(target, target);
    }

    @UiThread
    public VisitStepView_ViewBinding(VisitStepView target, View source) {
        this.target = target;
        target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'mTvStep1'", TextView.class);
        target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'mTvStep2'", TextView.class);
        target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'mTvStep3'", TextView.class);
        target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
        target.mTvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'mTvStep4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitStepView target = this.target;
        // The first unbind sets target to null, so a second call throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStep1 = null;
        target.mView1 = null;
        target.mTvStep2 = null;
        target.mView2 = null;
        target.mTvStep3 = null;
        target.mView3 = null;
        target.mTvStep4 = null;
    }
}
