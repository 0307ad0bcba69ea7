/*
 * Binds FreeConsult4Activity's annotated fields to views found by id under a root view, and routes
 * clicks on the next-step button to onViewClicked. The constructor fills the fields. unbind nulls
 * them and detaches the button listener, and it may run only once, because a second call finds
 * target null and throws.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class FreeConsult4Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private FreeConsult4Activity target;

    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View nextStepView;

    @UiThread
    public FreeConsult4Activity_ViewBinding(FreeConsult4Activity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeConsult4Activity_ViewBinding(final FreeConsult4Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
        nextStepView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Each lookup also checks the view's type and fails with the field name rather than a
        // later ClassCastException.
        target.mLlSickInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_sick_info_container, "field 'mLlSickInfoContainer'", LinearLayout.class);
        target.mTvSickInfo = Utils.findRequiredViewAsType(source, R.id.tv_sick_info, "field 'mTvSickInfo'", TextView.class);
        target.mLlGuoMinContainer = Utils.findRequiredViewAsType(source, R.id.ll_guo_min_container, "field 'mLlGuoMinContainer'", LinearLayout.class);
        target.mTvGuoMin = Utils.findRequiredViewAsType(source, R.id.tv_guo_min, "field 'mTvGuoMin'", TextView.class);
        target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
        target.mTvPictureUpload = Utils.findRequiredViewAsType(source, R.id.tv_picture_upload, "field 'mTvPictureUpload'", TextView.class);
        target.mTvDiseaseDesc = Utils.findRequiredViewAsType(source, R.id.tv_disease_desc, "field 'mTvDiseaseDesc'", TextView.class);
        target.mTvGuoMinHis = Utils.findRequiredViewAsType(source, R.id.tv_guomin, "field 'mTvGuoMinHis'", TextView.class);
        target.mTvNotGuomin = Utils.findRequiredViewAsType(source, R.id.tv_not_guomin, "field 'mTvNotGuomin'", TextView.class);
        target.mDiseaseDescSubjective = Utils.findRequiredViewAsType(source, R.id.et_disease_desc_subjective, "field 'mDiseaseDescSubjective'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeConsult4Activity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mBtnNextStep = null;
        target.mLlSickInfoContainer = null;
        target.mTvSickInfo = null;
        target.mLlGuoMinContainer = null;
        target.mTvGuoMin = null;
        target.mRvPicture = null;
        target.mTvPictureUpload = null;
        target.mTvDiseaseDesc = null;
        target.mTvGuoMinHis = null;
        target.mTvNotGuomin = null;
        target.mDiseaseDescSubjective = null;

        // Detaches the debounced listener so the button no longer refers to this target.
        nextStepView.setOnClickListener(null);
        nextStepView = null;

    }
}
