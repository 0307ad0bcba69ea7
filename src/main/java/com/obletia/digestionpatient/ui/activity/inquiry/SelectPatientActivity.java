/*
 * Lets the user pick the patient before the free-consultation steps begin. The selector row opens
 * the family member screen for a result. The returned name updates the row, and the returned id is
 * saved under "patientUserId" in both SpUtils and globalData. The next-step button opens
 * FreeConsult1Activity only once an id other than the "-1" default has come back.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AvatarItem;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.obletia.digestionpatient.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 病情引导-选择就诊人
 */
public class SelectPatientActivity extends BaseActivity {
    @BindView(R.id.tv_select_patient)
    SuperTextView mTvSelectPatient;
    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    private static final int DEFAULT_COUNT = 10;
    private List<AvatarItem> avatarItems;
    private static final int REQUEST_CODE_SELECT = 1;
    /**
     * "-1" marks that no patient has been chosen yet; it is also sent to the member screen as the
     * current selection.
     */
    private String selectedPatientId = "-1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = SpUtils.readString(this, "title");
        setNavTitle(title);

        avatarItems = new ArrayList<>();
        AvatarItem item = new AvatarItem();
        AvatarItem item1= new AvatarItem();
        avatarItems.add(item);
        avatarItems.add(item1);
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.btn_next_step, R.id.tv_select_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_patient:
                Bundle patientBundle = new Bundle();
                patientBundle.putString("title", "选择患者");
                // Passes the current id under "isSelect", so the member screen receives "-1"
                // before the first pick.
                patientBundle.putString("isSelect", selectedPatientId);
                IntentUtils.startActivityForResult(this, MyFamilyMemberActivity.class, patientBundle, REQUEST_CODE_SELECT);
                break;
            case R.id.btn_next_step:
                // TextUtils.equals accepts null, so a result that lacked an "id" extra does not
                // throw here.
                if (!TextUtils.equals("-1", selectedPatientId)) {
                    Bundle bundle = new Bundle();
                    IntentUtils.startActivity(this, FreeConsult1Activity.class);
                } else {
                    ToastUtils.show(this, "请选择患者");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the previous selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        // Stored in selectedPatientId so both the next-step check and the next
                        // selector launch see the new choice.
                        selectedPatientId = data.getStringExtra("id");
                        mTvSelectPatient.setRightString(name);
                        SpUtils.putString(this, "patientUserId", selectedPatientId);
                        globalData.put("patientUserId", selectedPatientId);
                    }
                    break;
            }
        }
    }
}
