/*
 * Attaches the doctor detail screen's views to fields of DoctorDetailActivity and routes their
 * clicks to it, then detaches everything in unbind. The constructor taking a source view looks up
 * each view by id. Utils throws if an id is absent or the view has the wrong type, so the layout
 * must contain every id listed here. Six clickable views are also kept in fields of this class,
 * because unbind needs them to remove their listeners. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package com.obletia.digestionpatient.ui.activity;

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
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.view.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null in unbind, and that null is what
     * marks the bindings as already cleared.
     */
    private DoctorDetailActivity target;

    /**
     * These six fields hold the clickable views only so that unbind can reach them and remove
     * their listeners. Nothing else reads them.
     */
    private View followView;
    private View reserveView;
    private View askView;
    private View rewardView;
    private View introductionView;
    private View confirmChooseView;

    /**
     * Convenience constructor that binds an activity to its own window.
     */
    @UiThread
    public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
        // The decor view is the root of the whole window, so every lookup below searches the full
        // content. This only works after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails fast when the id is missing or the view is not a
        // CircleImageView. The quoted description names the field in the error message.
        target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail_avatar, "field 'iv_Avatar'", CircleImageView.class);
        target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_name, "field 'tv_Name'", TextView.class);
        target.tv_Job = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_job, "field 'tv_Job'", TextView.class);
        target.tv_Department = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_department, "field 'tv_Department'", TextView.class);
        target.tv_Hospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_hospital, "field 'tv_Hospital'", TextView.class);
        target.tv_ResNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_resNum, "field 'tv_ResNum'", TextView.class);
        target.tv_OpNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_opNum, "field 'tv_OpNum'", TextView.class);
        target.tv_JingNum = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_jingNum, "field 'tv_JingNum'", TextView.class);
        target.tv_EfficacyScore = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_EfficacyScore, "field 'tv_EfficacyScore'", TextView.class);

        // Each clickable view is found as a plain View and then cast. The same instance can then
        // be stored in the activity field, kept here for unbind, and given a listener. The
        // description names both the field and the handler method.
        View tv_Follow = Utils.findRequiredView(source, R.id.tv_doctor_detail_follow, "field 'tv_Follow' and method 'onViewClicked'");
        target.tv_Follow = Utils.castView(tv_Follow, R.id.tv_doctor_detail_follow, "field 'tv_Follow'", TextView.class);
        followView = tv_Follow;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a fast double tap reaches the handler once.
        tv_Follow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so that the activity's onViewClicked(View) can
                // tell the follow, reserve, ask, reward and confirm clicks apart by id.
                target.onViewClicked(v);
            }
        });

        View tv_Reserve = Utils.findRequiredView(source, R.id.tv_doctor_detail_reserve, "field 'tv_Reserve' and method 'onViewClicked'");
        target.tv_Reserve = Utils.castView(tv_Reserve, R.id.tv_doctor_detail_reserve, "field 'tv_Reserve'", TextView.class);
        reserveView = tv_Reserve;
        tv_Reserve.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_Ask = Utils.findRequiredView(source, R.id.tv_doctor_detail_ask, "field 'tv_Ask' and method 'onViewClicked'");
        target.tv_Ask = Utils.castView(tv_Ask, R.id.tv_doctor_detail_ask, "field 'tv_Ask'", TextView.class);
        askView = tv_Ask;
        tv_Ask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View tv_Reward = Utils.findRequiredView(source, R.id.tv_doctor_detail_reward, "field 'tv_Reward' and method 'onViewClicked'");
        target.tv_Reward = Utils.castView(tv_Reward, R.id.tv_doctor_detail_reward, "field 'tv_Reward'", TextView.class);
        rewardView = tv_Reward;
        tv_Reward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ll_Introduction = Utils.findRequiredView(source, R.id.ll_doctor_detail_introduction, "field 'll_Introduction' and method 'onViewClicked'");
        target.ll_Introduction = Utils.castView(ll_Introduction, R.id.ll_doctor_detail_introduction, "field 'll_Introduction'", LinearLayout.class);
        introductionView = ll_Introduction;
        ll_Introduction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other clickable views, the introduction row calls the no-argument
                // onViewClicked overload, so it is handled by a separate method on the activity.
                target.onViewClicked();
            }
        });

        // The introduction text, its arrow image and fourteen work-time images are bound as fields
        // only. The images map in order to the ids worktime_1 through worktime_14, and none of
        // these views gets a listener.
        target.tv_IntroductionContent = Utils.findRequiredViewAsType(source, R.id.tv_doctor_detail_introduction_content, "field 'tv_IntroductionContent'", TextView.class);
        target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_doctor_detail_introduction_content, "field 'iv_arrow'", ImageView.class);
        target.iv_Worktime1 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_1, "field 'iv_Worktime1'", ImageView.class);
        target.iv_Worktime2 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_2, "field 'iv_Worktime2'", ImageView.class);
        target.iv_Worktime3 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_3, "field 'iv_Worktime3'", ImageView.class);
        target.iv_Worktime4 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_4, "field 'iv_Worktime4'", ImageView.class);
        target.iv_Worktime5 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_5, "field 'iv_Worktime5'", ImageView.class);
        target.iv_Worktime6 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_6, "field 'iv_Worktime6'", ImageView.class);
        target.iv_Worktime7 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_7, "field 'iv_Worktime7'", ImageView.class);
        target.iv_Worktime8 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_8, "field 'iv_Worktime8'", ImageView.class);
        target.iv_Worktime9 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_9, "field 'iv_Worktime9'", ImageView.class);
        target.iv_Worktime10 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_10, "field 'iv_Worktime10'", ImageView.class);
        target.iv_Worktime11 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_11, "field 'iv_Worktime11'", ImageView.class);
        target.iv_Worktime12 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_12, "field 'iv_Worktime12'", ImageView.class);
        target.iv_Worktime13 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_13, "field 'iv_Worktime13'", ImageView.class);
        target.iv_Worktime14 = Utils.findRequiredViewAsType(source, R.id.imgView_doctor_order_worktime_14, "field 'iv_Worktime14'", ImageView.class);

        // The confirm button is bound to the field mBtnConfirmChoose as a SuperButton and shares
        // the onViewClicked(View) handler with the other text buttons.
        View btn_confirm_choose = Utils.findRequiredView(source, R.id.btn_confirm_choose, "field 'mBtnConfirmChoose' and method 'onViewClicked'");
        target.mBtnConfirmChoose = Utils.castView(btn_confirm_choose, R.id.btn_confirm_choose, "field 'mBtnConfirmChoose'", SuperButton.class);
        confirmChooseView = btn_confirm_choose;
        btn_confirm_choose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These last two views are plain field bindings with no click handling.
        target.mLLSittingTime = Utils.findRequiredViewAsType(source, R.id.ll_sitting_time, "field 'mLLSittingTime'", LinearLayout.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating, "field 'mRatingBar'", RatingBar.class);
    }

    /**
     * Clears every field bound above and removes the six listeners. A second call throws instead
     * of silently doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local variable before this.target is cleared, so the fields
        // can still be nulled while any repeat call hits the null check.
        DoctorDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree. From this
        // point, any code in the activity that touches these fields gets null.
        target.iv_Avatar = null;
        target.tv_Name = null;
        target.tv_Job = null;
        target.tv_Department = null;
        target.tv_Hospital = null;
        target.tv_ResNum = null;
        target.tv_OpNum = null;
        target.tv_JingNum = null;
        target.tv_EfficacyScore = null;
        target.tv_Follow = null;
        target.tv_Reserve = null;
        target.tv_Ask = null;
        target.tv_Reward = null;
        target.ll_Introduction = null;
        target.tv_IntroductionContent = null;
        target.iv_arrow = null;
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
        target.mBtnConfirmChoose = null;
        target.mLLSittingTime = null;
        target.mRatingBar = null;

        // Each listener is an anonymous class that captures target, so removing it stops the views
        // from holding on to the activity. The field is then nulled as well.
        followView.setOnClickListener(null);
        followView = null;
        reserveView.setOnClickListener(null);
        reserveView = null;
        askView.setOnClickListener(null);
        askView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
        introductionView.setOnClickListener(null);
        introductionView = null;
        confirmChooseView.setOnClickListener(null);
        confirmChooseView = null;
    }
}
