/*
 * Binds the personal-info screen. The constructor looks up fourteen views into
 * PersonalInfoActivity fields and attaches debounced click listeners to eight views, all of them
 * forwarding to the activity's single onViewClicked with the clicked view. Each clickable view is
 * also kept in its own field here, so unbind can detach the listener after the activity's fields
 * are nulled. unbind has to follow construction and can succeed only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    /**
     * These eight fields keep the clickable views for unbind. The avatar row has no activity
     * field, so viewAvatar is the only reference to it.
     */
    private View viewGender;

    private View viewBirthday;

    private View viewCity;

    private View viewTel;

    private View viewDone;

    private View viewRelationship;

    private View viewQrCode;

    private View viewAvatar;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        View view;

        // The description names both the field and the method, so a missing-view error says which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.tv_personal_gender, "field 'tv_Gender' and method 'onViewClicked'");
        target.tv_Gender = Utils.castView(view, R.id.tv_personal_gender, "field 'tv_Gender'", SuperTextView.class);
        viewGender = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_birthday, "field 'tv_Birthday' and method 'onViewClicked'");
        target.tv_Birthday = Utils.castView(view, R.id.tv_personal_birthday, "field 'tv_Birthday'", SuperTextView.class);
        viewBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step.
        target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_Name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_personal_city, "field 'tv_City' and method 'onViewClicked'");
        target.tv_City = Utils.castView(view, R.id.tv_personal_city, "field 'tv_City'", SuperTextView.class);
        viewCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_personal_tel, "field 'tv_Tel' and method 'onViewClicked'");
        target.tv_Tel = Utils.castView(view, R.id.tv_personal_tel, "field 'tv_Tel'", SuperTextView.class);
        viewTel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast to EditText is checked here, so if the layout puts another widget class under
        // this id, binding fails at construction.
        target.et_Id = Utils.findRequiredViewAsType(source, R.id.tv_personal_id, "field 'et_Id'", EditText.class);
        target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_avatar, "field 'iv_Avatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_mine_done, "field 'btnMineDone' and method 'onViewClicked'");
        target.btnMineDone = Utils.castView(view, R.id.btn_mine_done, "field 'btnMineDone'", SuperButton.class);
        viewDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_personal_relationship, "field 'll_Relationship' and method 'onViewClicked'");
        target.ll_Relationship = Utils.castView(view, R.id.ll_personal_relationship, "field 'll_Relationship'", LinearLayout.class);
        viewRelationship = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_Relationship = Utils.findRequiredViewAsType(source, R.id.et_personal_relationship, "field 'tv_Relationship'", TextView.class);
        target.et_Tel = Utils.findRequiredViewAsType(source, R.id.et_personal_tel, "field 'et_Tel'", EditText.class);
        target.ll_Tel = Utils.findRequiredViewAsType(source, R.id.ll_personal_tel, "field 'll_Tel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_personal_QRcode, "field 'll_QRcode' and method 'onViewClicked'");
        target.ll_QRcode = Utils.castView(view, R.id.ll_personal_QRcode, "field 'll_QRcode'", LinearLayout.class);
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // line is bound as a plain View, so no cast is made and any widget with this id is
        // accepted.
        target.line = Utils.findRequiredView(source, R.id.line_inquiry_outpatient, "field 'line'");
        // The avatar row is looked up only to receive clicks: it is stored in viewAvatar and in no
        // activity field.
        view = Utils.findRequiredView(source, R.id.ll_personal_avatar, "method 'onViewClicked'");
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // target also works as the bound flag, so a repeat unbind throws here before touching any
        // view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The anonymous listeners capture the activity through the final constructor parameter, so
        // removing them below is what drops that last reference.
        target.tv_Gender = null;
        target.tv_Birthday = null;
        target.et_Name = null;
        target.tv_City = null;
        target.tv_Tel = null;
        target.et_Id = null;
        target.iv_Avatar = null;
        target.btnMineDone = null;
        target.ll_Relationship = null;
        target.tv_Relationship = null;
        target.et_Tel = null;
        target.ll_Tel = null;
        target.ll_QRcode = null;
        target.line = null;

        // Every stored view is non-null after construction, because each lookup throws if the view
        // is missing, so these calls need no null checks.
        viewGender.setOnClickListener(null);
        viewGender = null;
        viewBirthday.setOnClickListener(null);
        viewBirthday = null;
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewTel.setOnClickListener(null);
        viewTel = null;
        viewDone.setOnClickListener(null);
        viewDone = null;
        viewRelationship.setOnClickListener(null);
        viewRelationship = null;
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
    }
}
