/*
 * Connects ServiceSelectActivity to its layout. The constructor finds each view by id under a root
 * view, checks its type and stores it in the matching activity field. It also gives the three
 * service cards click listeners that forward to onViewClicked, and keeps its own references to
 * those cards so unbind can detach the listeners. unbind clears the activity's view fields and the
 * listeners; a second call throws.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class ServiceSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private ServiceSelectActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these three cards.
     */
    private View freeConsult01View;
    private View freeConsult02View;
    private View freeConsult03View;

    @UiThread
    public ServiceSelectActivity_ViewBinding(ServiceSelectActivity activity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ServiceSelectActivity_ViewBinding(final ServiceSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source. The description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_free_consult_01, "field 'mLlFreeConsult01' and method 'onViewClicked'");
        // castView checks that the view is a LinearLayout before storing it in the field.
        target.mLlFreeConsult01 = Utils.castView(view, R.id.ll_free_consult_01, "field 'mLlFreeConsult01'", LinearLayout.class);
        freeConsult01View = view;
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the
        // previous click has run, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_consult_02, "field 'mLlFreeConsult02' and method 'onViewClicked'");
        target.mLlFreeConsult02 = Utils.castView(view, R.id.ll_free_consult_02, "field 'mLlFreeConsult02'", LinearLayout.class);
        freeConsult02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_free_consult_03, "field 'mLlFreeConsult03' and method 'onViewClicked'");
        target.mLlFreeConsult03 = Utils.castView(view, R.id.ll_free_consult_03, "field 'mLlFreeConsult03'", LinearLayout.class);
        freeConsult03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views have no click method bound here, so each is found and type-checked
        // in one call. mLlCommit gets its listener from the activity's initData instead.
        target.mLlCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'mLlCommit'", LinearLayout.class);
        target.mTvCheck01 = Utils.findRequiredViewAsType(source, R.id.tv_check_01, "field 'mTvCheck01'", TextView.class);
        target.mTvCheck02 = Utils.findRequiredViewAsType(source, R.id.tv_check_02, "field 'mTvCheck02'", TextView.class);
        target.mTvCheck03 = Utils.findRequiredViewAsType(source, R.id.tv_check_03, "field 'mTvCheck03'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);

        target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'mTvFree'", TextView.class);
        target. mTvFreePrice= Utils.findRequiredViewAsType(source, R.id.tv_free_price, "field 'mTvFreePrice'", TextView.class);
        target. mTvFreeDesc= Utils.findRequiredViewAsType(source, R.id.tv_free_desc, "field 'mTvFreeDesc'", TextView.class);
        target.  mTvQuick= Utils.findRequiredViewAsType(source, R.id.tv_quick, "field 'mTvQuick'", TextView.class);
        target.  mTvQuickPrice= Utils.findRequiredViewAsType(source, R.id.tv_quick_price, "field 'mTvQuickPrice'", TextView.class);
        target.  mTvQuickDesc= Utils.findRequiredViewAsType(source, R.id.tv_quick_desc, "field 'mTvQuickDesc'", TextView.class);
        target.   mTvQuickCount= Utils.findRequiredViewAsType(source, R.id.tv_quick_count, "field 'mTvQuickCount'", TextView.class);
        target.   mTvExpert= Utils.findRequiredViewAsType(source, R.id.tv_expert, "field 'mTvExpert'", TextView.class);
        target.   mTvExpertDesc= Utils.findRequiredViewAsType(source, R.id.tv_expert_desc, "field 'mTvExpertDesc'", TextView.class);
        target.  mTvExpertCount= Utils.findRequiredViewAsType(source, R.id.tv_expert_count, "field 'mTvExpertCount'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceSelectActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these fields drops the activity's references to its views.
        target.mLlFreeConsult01 = null;
        target.mLlFreeConsult02 = null;
        target.mLlFreeConsult03 = null;
        target.mLlCommit = null;
        target.mTvCheck01 = null;
        target.mTvCheck02 = null;
        target. mTvCheck03= null;
        target.mTvDesc = null;

        target.mTvFree = null;
        target. mTvFreePrice= null;
        target. mTvFreeDesc= null;
        target.  mTvQuick= null;
        target.  mTvQuickPrice= null;
        target.  mTvQuickDesc= null;
        target.   mTvQuickCount= null;
        target.   mTvExpert= null;
        target.   mTvExpertDesc= null;
        target.  mTvExpertCount= null;

        // Clearing the listeners removes each card's path back to target through its anonymous
        // listener.
        freeConsult01View.setOnClickListener(null);
        freeConsult01View = null;
        freeConsult02View.setOnClickListener(null);
        freeConsult02View = null;
        freeConsult03View.setOnClickListener(null);
        freeConsult03View=null;

    }
}
