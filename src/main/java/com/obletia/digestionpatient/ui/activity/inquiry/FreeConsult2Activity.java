/*
 * Second step of a consult form: the user chooses whether they have visited a doctor, may add
 * hospital and department entries through a dialog, and then goes on to FreeConsult3Activity. Both
 * choice tabs go through onClick(View). It restyles them, writes the answer to globalData under
 * "treatmented" as 1 or 0, and shows or hides the entry list. The "visited" tab also reloads
 * entries through loadDiseases with 20. Each saved dialog entry goes to saveDisease with that same
 * 20 and is appended to treatmentRecord, whose full text is stored in globalData. The next button
 * only moves on once a tab has been chosen.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseFreeConsult;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

/**
 * @usage 免费体验 Page2
 */
public class FreeConsult2Activity extends BaseFreeConsult implements View.OnClickListener {


    @BindView(R.id.tv_visited)
    TextView mTvVisited;
    @BindView(R.id.tv_not_visited)
    TextView mTvNotVisited;
    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    @BindView(R.id.ll_consult_2)
    LinearLayout mLlConsult2;
    @BindView(R.id.ll_ill_container)
    LinearLayout mLinearLayoutContainer;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.tv_add_hospital)
    TextView mTvAddHospitalInfo;

    /**
     * The highlighted choice tab, or null until the user taps one; onViewClicked uses null to
     * block moving on, and onClick uses the old value to restore its outlined style.
     */
    private TextView selectedTab = null;
    /**
     * Grows with each saved hospital entry and is never cleared; entries are separated by a comma,
     * so two saves give "A X,B Y".
     */
    private StringBuilder treatmentRecord;

    @Override
    public int getLayoutId() {
        return R.layout.layout_free_consult_2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers this activity as the tabs' click listener so both land in onClick(View); the
        // next button and add link are wired through the @OnClick method instead.
        setNavTitle(SpUtils.getString(this, "title"));
        mTvVisited.setOnClickListener(this);
        mTvNotVisited.setOnClickListener(this);


    }


    @Override
    protected void initViews() {
        // Must exist before the add-hospital dialog is saved, since its handler appends to this
        // buffer.
        treatmentRecord = new StringBuilder();
    }

    @Override
    protected LinearLayout getDiseaseContainer() {
        // Hands mContainer to the base class as its disease container; the same layout is also
        // emptied before loading or saving diseases.
        return mContainer;
    }


    @OnClick({R.id.btn_next_step, R.id.tv_add_hospital})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Without a chosen tab the page stays and a short toast asks the user to choose.
                if (selectedTab != null) {
                    IntentUtils.startActivity(this, FreeConsult3Activity.class);
                } else {
                    Toast.makeText(activity, "请选择是否就诊过", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add_hospital:
                showAddHospitalDialog();

                break;
            default:
                break;
        }
    }

    /**
     * Saving needs at least one of the two fields filled, so a hospital name with an empty
     * department is accepted; cancel just closes the dialog.
     */
    private void showAddHospitalDialog() {

        CustomDialog dialog = new CustomDialog.Builder(this, R.style.alert_dialog)
                .setLayout(R.layout.dialog_add_hospital)
                .show();
        EditText etHospitalName = dialog.getView(R.id.et_hospital_name);
        EditText etDepartmentName = dialog.getView(R.id.et_department_name);

        dialog.setOnClickListener(R.id.btn_save, v -> {

            String hospitalName = etHospitalName.getText().toString();
            String departmentName = etDepartmentName.getText().toString();

            if (!TextUtils.isEmpty(hospitalName) || !TextUtils.isEmpty(departmentName)) {
                mContainer.removeAllViews();
                // The shown text uses two spaces and the record one: hospital "A" with department
                // "B" is saved here as "A  B" but recorded below as "A B".
                saveDisease(this, 20, hospitalName + "  " + departmentName);
                if (treatmentRecord.length() > 0) {
                    treatmentRecord.append(",");
                }
                treatmentRecord.append(hospitalName + " " + departmentName);
                // Each save replaces the stored value with the whole accumulated string, so it
                // holds every entry saved on this page so far.
                globalData.put("treatmentRecord", treatmentRecord.toString());
                dialog.dismiss();
            } else {
                Toast.makeText(activity, "请输入医院名称或科室", Toast.LENGTH_SHORT).show();
                return;
            }

        });

        dialog.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());

    }

    @Override
    public void onClick(View v) {

        if (selectedTab != null) {
            // The previous tab is restored to its outlined look before the new one turns solid, so
            // at most one tab looks selected; tapping the same tab twice simply re-highlights it.
            selectedTab.setTextColor(getResources().getColor(R.color.colorMain));
            selectedTab.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
        }

        switch (v.getId()) {
            case R.id.tv_visited:
                selectedTab = mTvVisited;
                // Only this branch empties and reloads the list; the other branch just hides it,
                // so switching back to "visited" rebuilds it from loadDiseases.
                mContainer.removeAllViews();
                mTvVisited.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvVisited.setTextColor(getResources().getColor(R.color.white));
                mLinearLayoutContainer.setVisibility(View.VISIBLE);
                loadDiseases(this, 20, false);
                globalData.put("treatmented", 1);

                break;
            case R.id.tv_not_visited:
                selectedTab = mTvNotVisited;
                mTvNotVisited.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvNotVisited.setTextColor(getResources().getColor(R.color.white));
                mLinearLayoutContainer.setVisibility(View.GONE);

                globalData.put("treatmented", 0);

                break;

            default:
                break;
        }

    }


}
