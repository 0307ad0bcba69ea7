/*
 * Wires the reservation screen's layout to its activity. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches a debounced click listener
 * to the patient row, the time row, fourteen work-time images and the next button. Views that get
 * a listener are also kept in this object's own fields, so that unbind can detach those listeners
 * after nulling the activity's fields. The constructor must run before unbind, and unbind may run
 * only once; a second call throws.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

/**
 * 胃肠镜预约
 */

public class StomachReservationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how it detects a
     * repeated unbind.
     */
    private StomachReservationActivity target;

    /**
     * These hold views that carry a click listener, kept only so unbind can remove those
     * listeners. Views bound without a listener (ll_Next, tvWorkTime, lvType) have no field here.
     */
    private View viewPatient;
    private View viewTime;
    private View viewWorktime1;
    private View viewWorktime2;
    private View viewWorktime3;
    private View viewWorktime4;
    private View viewWorktime5;
    private View viewWorktime6;
    private View viewWorktime7;
    private View viewWorktime8;
    private View viewWorktime9;
    private View viewWorktime10;
    private View viewWorktime11;
    private View viewWorktime12;
    private View viewWorktime13;
    private View viewWorktime14;
    /**
     * The next button is bound only for its click, so the activity gets no field for it and this
     * is the only reference kept.
     */
    private View viewNext;

    /**
     * Binds against the activity's decor view, the root of its whole window, so every id below
     * must be found in the content the activity has already set.
     */
    @UiThread
    public StomachReservationActivity_ViewBinding(StomachReservationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id makes the Utils lookup throw, with a message naming the field or method from
     * the description string, so the layout must contain every one of these ids. Each listener is
     * a DebouncingOnClickListener, which suppresses rapid repeated clicks before forwarding to the
     * activity.
     */
    @UiThread
    public StomachReservationActivity_ViewBinding(StomachReservationActivity target, View source) {
        this.target = target;

        // Reused for each lookup that needs both a cast field and a listener, and reassigned
        // before every use.
        View view;
        // Bound without a listener, so unbind only has to null the activity field for it.
        target.ll_Next = Utils.findRequiredViewAsType(source, R.id.ll_wcjyy_next, "field 'll_Next'", LinearLayout.class);
        // Uses findRequiredView then castView, because the raw view is needed for the listener.
        // castView checks that the view is a SuperTextView and throws naming tvPatient if it is
        // not.
        view = Utils.findRequiredView(source, R.id.tv_wcjyy_patient, "field 'tvPatient' and method 'onViewClicked'");
        target.tvPatient = Utils.castView(view, R.id.tv_wcjyy_patient, "field 'tvPatient'", SuperTextView.class);
        viewPatient = view;
        // Every handler here forwards the clicked view, so the activity's onViewClicked(View) must
        // tell sources apart by id. The patient row, the time row and all fourteen work-time
        // images share that one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wcjyy_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_wcjyy_time, "field 'tvTime'", SuperTextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The work-time label and the type list are bound by type only and get no listener.
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_wcjyy_type, "field 'lvType'", ExpandableListView.class);

        // The fourteen work-time images follow one pattern: look up by id, cast to ImageView,
        // store in both the activity and a local field, then attach a forwarding listener. Another
        // image would need all four steps plus the matching two lines in unbind.
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_1, "field 'iv_Worktime1' and method 'onViewClicked'");
        target.iv_Worktime1 = Utils.castView(view, R.id.imgView_order_worktime_1, "field 'iv_Worktime1'", ImageView.class);
        viewWorktime1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_2, "field 'iv_Worktime2' and method 'onViewClicked'");
        target.iv_Worktime2 = Utils.castView(view, R.id.imgView_order_worktime_2, "field 'iv_Worktime2'", ImageView.class);
        viewWorktime2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_3, "field 'iv_Worktime3' and method 'onViewClicked'");
        target.iv_Worktime3 = Utils.castView(view, R.id.imgView_order_worktime_3, "field 'iv_Worktime3'", ImageView.class);
        viewWorktime3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_4, "field 'iv_Worktime4' and method 'onViewClicked'");
        target.iv_Worktime4 = Utils.castView(view, R.id.imgView_order_worktime_4, "field 'iv_Worktime4'", ImageView.class);
        viewWorktime4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_5, "field 'iv_Worktime5' and method 'onViewClicked'");
        target.iv_Worktime5 = Utils.castView(view, R.id.imgView_order_worktime_5, "field 'iv_Worktime5'", ImageView.class);
        viewWorktime5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_6, "field 'iv_Worktime6' and method 'onViewClicked'");
        target.iv_Worktime6 = Utils.castView(view, R.id.imgView_order_worktime_6, "field 'iv_Worktime6'", ImageView.class);
        viewWorktime6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_7, "field 'iv_Worktime7' and method 'onViewClicked'");
        target.iv_Worktime7 = Utils.castView(view, R.id.imgView_order_worktime_7, "field 'iv_Worktime7'", ImageView.class);
        viewWorktime7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_8, "field 'iv_Worktime8' and method 'onViewClicked'");
        target.iv_Worktime8 = Utils.castView(view, R.id.imgView_order_worktime_8, "field 'iv_Worktime8'", ImageView.class);
        viewWorktime8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_9, "field 'iv_Worktime9' and method 'onViewClicked'");
        target.iv_Worktime9 = Utils.castView(view, R.id.imgView_order_worktime_9, "field 'iv_Worktime9'", ImageView.class);
        viewWorktime9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_10, "field 'iv_Worktime10' and method 'onViewClicked'");
        target.iv_Worktime10 = Utils.castView(view, R.id.imgView_order_worktime_10, "field 'iv_Worktime10'", ImageView.class);
        viewWorktime10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_11, "field 'iv_Worktime11' and method 'onViewClicked'");
        target.iv_Worktime11 = Utils.castView(view, R.id.imgView_order_worktime_11, "field 'iv_Worktime11'", ImageView.class);
        viewWorktime11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_12, "field 'iv_Worktime12' and method 'onViewClicked'");
        target.iv_Worktime12 = Utils.castView(view, R.id.imgView_order_worktime_12, "field 'iv_Worktime12'", ImageView.class);
        viewWorktime12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_13, "field 'iv_Worktime13' and method 'onViewClicked'");
        target.iv_Worktime13 = Utils.castView(view, R.id.imgView_order_worktime_13, "field 'iv_Worktime13'", ImageView.class);
        viewWorktime13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgView_order_worktime_14, "field 'iv_Worktime14' and method 'onViewClicked'");
        target.iv_Worktime14 = Utils.castView(view, R.id.imgView_order_worktime_14, "field 'iv_Worktime14'", ImageView.class);
        viewWorktime14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The description names only the method, because the next button has no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.btn_wcjyy_next, "method 'onViewClicked'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, this calls the no-argument onViewClicked, a separate
                // overload on the activity, so the button's view is not passed on.
                target.onViewClicked();
            }
        });
    }

    /**
     * Reverses the constructor. It clears the target first so a second call fails fast, then nulls
     * the activity's view fields, then removes each stored listener and drops the reference.
     * Removing listeners matters because each anonymous listener captures the activity through
     * target, which would otherwise stay reachable from the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled at once while the activity stays reachable
        // for the clearing below.
        StomachReservationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any activity code that reads these fields sees null.
        target.ll_Next = null;
        target.tvPatient = null;
        target.tvTime = null;
        target.tvWorkTime = null;
        target.lvType = null;

        target.iv_Worktime1 = null;
        target.iv_Worktime2 = null;
        target.iv_Worktime3 = null;
        target.iv_Worktime4 = null;
        target.iv_Worktime5 = null;
        target.iv_Worktime6 = null;
        target.iv_Worktime7 = null;
        target.iv_Worktime8 = null;
        target.iv_Worktime9 = null;
        target.iv_Worktime10 = null;
        target.iv_Worktime11 = null;
        target.iv_Worktime12 = null;
        target.iv_Worktime13 = null;
        target.iv_Worktime14 = null;

        // Each stored view has its listener removed before the reference is dropped. A view left
        // out here would keep forwarding clicks to the unbound activity.
        viewPatient.setOnClickListener(null);
        viewPatient = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
        viewWorktime1.setOnClickListener(null);
        viewWorktime1 = null;
        viewWorktime2.setOnClickListener(null);
        viewWorktime2 = null;
        viewWorktime3.setOnClickListener(null);
        viewWorktime3 = null;
        viewWorktime4.setOnClickListener(null);
        viewWorktime4 = null;
        viewWorktime5.setOnClickListener(null);
        viewWorktime5 = null;
        viewWorktime6.setOnClickListener(null);
        viewWorktime6 = null;
        viewWorktime7.setOnClickListener(null);
        viewWorktime7 = null;
        viewWorktime8.setOnClickListener(null);
        viewWorktime8 = null;
        viewWorktime9.setOnClickListener(null);
        viewWorktime9 = null;
        viewWorktime10.setOnClickListener(null);
        viewWorktime10 = null;
        viewWorktime11.setOnClickListener(null);
        viewWorktime11 = null;
        viewWorktime12.setOnClickListener(null);
        viewWorktime12 = null;
        viewWorktime13.setOnClickListener(null);
        viewWorktime13 = null;
        viewWorktime14.setOnClickListener(null);
        viewWorktime14 = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
