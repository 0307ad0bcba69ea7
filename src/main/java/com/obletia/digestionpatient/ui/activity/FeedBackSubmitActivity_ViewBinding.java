/*
 * Attaches FeedBackSubmitActivity's two radio groups and submit button to its fields and routes
 * submit clicks to the activity's no-argument onViewClicked. The constructor taking a source view
 * does the lookups, and Utils throws if an id is missing or has the wrong type. unbind nulls the
 * three fields and removes the listener, and throws if it has already run.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class FeedBackSubmitActivity_ViewBinding implements Unbinder {
    private FeedBackSubmitActivity target;

    /**
     * Kept only so that unbind can remove the submit listener.
     */
    private View submitView;

    @UiThread
    public FeedBackSubmitActivity_ViewBinding(FeedBackSubmitActivity target) {
        // The window's decor view is the root for all lookups, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackSubmitActivity_ViewBinding(final FeedBackSubmitActivity target, View source) {
        this.target = target;

        // The radio groups are bound as fields only. The activity attaches its own checked-change
        // listener to them.
        target.rg_Praise = Utils.findRequiredViewAsType(source, R.id.rg_feedback_submit_praise, "field 'rg_Praise'", RadioGroup.class);
        target.rg_Complaints = Utils.findRequiredViewAsType(source, R.id.rg_feedback_submit_complaints, "field 'rg_Complaints'", RadioGroup.class);

        // The submit button is found once, then cast to SuperButton for the field named btn, and
        // also stored for unbind.
        View btn_feedback_submit = Utils.findRequiredView(source, R.id.btn_feedback_submit, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(btn_feedback_submit, R.id.btn_feedback_submit, "field 'btn'", SuperButton.class);
        submitView = btn_feedback_submit;
        btn_feedback_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, since the activity's submit handler ignores
                // which view was clicked.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before being nulled, so the fields can still be cleared
        // while a second call throws.
        FeedBackSubmitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_Praise = null;
        target.rg_Complaints = null;
        target.btn = null;

        // Detaches the listener, which captured the activity, and drops the stored view.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
