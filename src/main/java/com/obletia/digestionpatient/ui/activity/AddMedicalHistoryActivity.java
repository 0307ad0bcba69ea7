/*
 * Collects a past medical history entry from three check boxes, each of which reveals its own text
 * field, and hands the typed text back to the calling screen. initData subscribes to each box's
 * checked-state stream, so toggling a box shows or hides its field. The save click reads all three
 * fields. When at least one field has text, it puts them in a result Intent under the keys
 * "surgery", "bigDisesase" and "whichDisease", sets RESULT_OK and finishes.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

public class AddMedicalHistoryActivity extends BaseActivity {
    /**
     * Each check box controls only the EditText declared right after it: box 01 controls the
     * surgery field, 02 the big-disease field and 03 the which-disease field.
     */
    @BindView(R.id.cb_history_01)
    CheckBox mCbHistory01;
    @BindView(R.id.et_surgery)
    EditText mEtSurgery;
    @BindView(R.id.cb_history_02)
    CheckBox mCbHistory02;
    @BindView(R.id.et_big_disease)
    EditText mEtBigDisease;
    @BindView(R.id.cb_history_03)
    CheckBox mCbHistory03;
    @BindView(R.id.et_which_disease)
    EditText mEtWhichDisease;
    @BindView(R.id.btn_save)
    SuperButton mBtnSave;

    @Override
    protected void initViews() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medical_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("添加既往病史");
        // RxBinding's checkedChanges emits the box's current state when subscribed, so each
        // field's visibility matches its box from the start, not only after the first toggle.
        RxCompoundButton.checkedChanges(mCbHistory01).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                if (isChecked) {
                    mEtSurgery.setVisibility(View.VISIBLE);
                } else {
                    mEtSurgery.setVisibility(View.GONE);
                }
            }
        });
        RxCompoundButton.checkedChanges(mCbHistory02).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                if (isChecked) {
                    mEtBigDisease.setVisibility(View.VISIBLE);
                } else {
                    mEtBigDisease.setVisibility(View.GONE);
                }
            }
        });
        RxCompoundButton.checkedChanges(mCbHistory03).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                if (isChecked) {
                    mEtWhichDisease.setVisibility(View.VISIBLE);
                } else {
                    mEtWhichDisease.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked(View view) {
        // Only the save button is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_save:
                // Hidden fields are still read here: unchecking a box hides its field but keeps
                // any text typed in it, and that text is still returned.
                String surgery = mEtSurgery.getText().toString().trim();
                String bigDisesase = mEtBigDisease.getText().toString().trim();
                String whichDisease = mEtWhichDisease.getText().toString().trim();
                // Rejection happens only when all three are empty after trimming. For example, "
                // " in every field counts as empty, while text in one field is enough, and the
                // other two are then sent as empty strings.
                if (TextUtils.isEmpty(surgery) && TextUtils.isEmpty(bigDisesase) && TextUtils.isEmpty(whichDisease)) {
                    Toast.makeText(activity, "请填写内容", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("surgery",surgery);
                    intent.putExtra("bigDisesase",bigDisesase);
                    intent.putExtra("whichDisease",whichDisease);
                    // The extras travel with RESULT_OK, and finish() closes the screen so the
                    // result is delivered to the caller.
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
