/*
 * Connects FamousDoctorDetailActivity's annotated fields to views in its layout and routes clicks
 * on both buttons to onViewClicked. The constructor resolves every view by id and fails fast when
 * one is missing or of the wrong type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind clears the activity's fields and listeners, and it may run only once per
 * instance.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamousDoctorDetailActivity_ViewBinding implements Unbinder {
    private FamousDoctorDetailActivity target;

    private View initiateView;
    private View togetherView;

    @UiThread
    public FamousDoctorDetailActivity_ViewBinding(FamousDoctorDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamousDoctorDetailActivity_ViewBinding(final FamousDoctorDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not the
        // expected type. The quoted text names the field in that message.
        target.tv_Top = Utils.findRequiredViewAsType(source, R.id.tv_fdd_top, "field 'tv_Top'", SuperTextView.class);
        target.iv_Top = Utils.findRequiredViewAsType(source, R.id.iv_fdd_top, "field 'iv_Top'", CircleImageView.class);
        target.tv_Hospital = Utils.findRequiredViewAsType(source, R.id.tv_fdd_hospital, "field 'tv_Hospital'", TextView.class);
        target.tv_Profile = Utils.findRequiredViewAsType(source, R.id.tv_fdd_Profile, "field 'tv_Profile'", TextView.class);
        target.tv_Intro = Utils.findRequiredViewAsType(source, R.id.tv_fdd_intro, "field 'tv_Intro'", TextView.class);
        target.iv_Bottom = Utils.findRequiredViewAsType(source, R.id.iv_fdd_bottom, "field 'iv_Bottom'", ImageView.class);

        target.tv_cnum = Utils.findRequiredViewAsType(source, R.id.tv_fdd_cnum, "field 'tv_cnum'", TextView.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_fdd_time, "field 'tv_Time'", TextView.class);

        View view;

        // The button is found as a plain View first, so the same reference can be cast into the
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_fdd_Initiate, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn_fdd_Initiate, "field 'btn'", SuperButton.class);
        initiateView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_fdd_together, "field 'btn_togther' and method 'onViewClicked'");
        target.btn_togther = Utils.castView(view, R.id.btn_fdd_together, "field 'btn_togther'", SuperButton.class);
        togetherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rb_Rating = Utils.findRequiredViewAsType(source, R.id.rb_fdd_hospital_rating, "field 'rb_Rating'", RatingBar.class);

        target.ll_together = Utils.findRequiredViewAsType(source, R.id.ll_fdd_together, "field 'll_together'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FamousDoctorDetailActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the instance counts as unbound from here on.
        this.target = null;

        target.tv_Top = null;
        target.iv_Top = null;
        target.tv_Hospital = null;
        target.tv_Profile = null;
        target.tv_Intro = null;
        target.iv_Bottom = null;

        target.tv_cnum = null;
        target.tv_Time = null;

        target.btn = null;
        target.btn_togther = null;

        target.rb_Rating = null;

        target.ll_together = null;

        // Removing the listeners drops these views' references, through the anonymous classes, to
        // the activity.
        initiateView.setOnClickListener(null);
        initiateView = null;

        togetherView.setOnClickListener(null);
        togetherView = null;
    }
}
