/*
 * Binds five views of HospitalReservationActivity from a source root. It wires debounced clicks on
 * the address text, the back icon and the reservation button to the activity's onViewClicked.
 * unbind clears those fields and listeners, and it may run only once.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class HospitalReservationActivity_ViewBinding implements Unbinder {
    private HospitalReservationActivity target;

    /**
     * addrView is both stored on the activity and a click target; backView and reservationView are
     * looked up only to carry listeners and are never stored on the activity.
     */
    private View addrView;
    private View backView;
    private View reservationView;

    @UiThread
    public HospitalReservationActivity_ViewBinding(HospitalReservationActivity target) {
        // Searches the activity's decor view, so the content view must be set before this
        // constructor runs, otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalReservationActivity_ViewBinding(final HospitalReservationActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type; the quoted text
        // only names the field in that error.
        target.iv_HA = Utils.findRequiredViewAsType(source, R.id.iv_HA, "field 'iv_HA'", ImageView.class);
        target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_HA_name, "field 'tv_Name'", TextView.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_HA_time, "field 'tv_Time'", TextView.class);
        addrView = Utils.findRequiredView(source, R.id.tv_HA_addr, "field 'tv_Addr' and method 'onViewClicked'");
        target.tv_Addr = Utils.castView(addrView, R.id.tv_HA_addr, "field 'tv_Addr'", TextView.class);
        // All three listeners call the same onViewClicked, which dispatches on view.getId(); the
        // debounce drops a repeat tap that arrives in quick succession.
        addrView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_Introduce = Utils.findRequiredViewAsType(source, R.id.tv_HA_introduce, "field 'tv_Introduce'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.iv_Ha_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        reservationView = Utils.findRequiredView(source, R.id.btn_HA, "method 'onViewClicked'");
        reservationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalReservationActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_HA = null;
        target.tv_Name = null;
        target.tv_Time = null;
        target.tv_Addr = null;
        target.tv_Introduce = null;
        // Removing each listener releases the activity reference that the anonymous listener
        // captured.
        addrView.setOnClickListener(null);
        addrView = null;
        backView.setOnClickListener(null);
        backView = null;
        reservationView.setOnClickListener(null);
        reservationView = null;
    }
}
