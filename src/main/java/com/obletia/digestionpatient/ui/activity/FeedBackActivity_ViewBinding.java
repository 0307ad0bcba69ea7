/*
 * Routes clicks on the praise and complaint buttons of FeedBackActivity to its
 * onViewClicked(View). No views are stored as activity fields. The constructor taking a source
 * view finds both buttons by id, and Utils throws if either is missing. unbind removes both
 * listeners and throws if the bindings are already cleared.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept only so that unbind can detach the listeners, since the activity holds no fields for
     * these buttons.
     */
    private View praiseView;
    private View complaintsView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // The decor view is the lookup root, so this must run after the activity's content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        // The description names only the method, because this button is not bound to any field.
        View btn_feedback_praise = Utils.findRequiredView(source, R.id.btn_feedback_praise, "method 'onViewClicked'");
        praiseView = btn_feedback_praise;
        btn_feedback_praise.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view is passed on so that the activity can branch on its id to choose type 1
                // or 2.
                target.onViewClicked(v);
            }
        });

        View btn_feedback_complaints = Utils.findRequiredView(source, R.id.btn_feedback_complaints, "method 'onViewClicked'");
        complaintsView = btn_feedback_complaints;
        btn_feedback_complaints.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Checks and clears the field directly, because no activity fields need nulling here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous class that captured the activity.
        praiseView.setOnClickListener(null);
        praiseView = null;
        complaintsView.setOnClickListener(null);
        complaintsView = null;
    }
}
