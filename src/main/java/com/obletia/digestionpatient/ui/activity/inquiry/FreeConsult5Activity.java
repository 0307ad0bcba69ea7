/*
 * Collects a short title and the kinds of help the patient wants from the doctor, then moves on to
 * the next consultation screen. A watcher on the title field enables the next-step button only
 * once the text reaches five characters. Tapping the help row opens a dialog of five checkboxes.
 * Their states persist in the helpChecked fields, and the checked options collect in
 * selectedHelps. Saving writes the options, one per line, into the row's right text. The next-step
 * click reads that text and the title back, stores both in globalData, and opens the expert
 * reservation screen or the service selection screen depending on the title read in initData.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.base.BaseFreeConsult;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.IntentUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费沟通-问题补充
 */

public class FreeConsult5Activity extends BaseFreeConsult {

    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    @BindView(R.id.et_simple_title)
    EditText mEtSimpleTitle;
    @BindView(R.id.tv_disease_desc_2)
    TextView mTvDiseaseDesc2;
    @BindView(R.id.tv_select_help)
    SuperTextView mSelectHelp;


    /**
     * Each option ends in a newline so the joined selection shows one option per line in the help
     * row; the next-step handler later turns those newlines into two spaces.
     */
    private String[] helpOptions = {"如何控制病情\n","是否需要手术\n","是否需要去门诊就诊\n",
            "是否需要住院\n","是否需要做检查\n"};
    private StringBuilder builder = new StringBuilder();

    /**
     * Remembers each checkbox state between dialog openings, because the dialog and its checkboxes
     * are rebuilt on every tap and seeded from these fields.
     */
    private boolean helpChecked1 = false;
    private boolean helpChecked2 = false;
    private boolean helpChecked3 = false;
    private boolean helpChecked4 = false;
    private boolean helpChecked5 = false;
    /**
     * Options currently checked, in the order they were ticked; the contains checks keep
     * duplicates out. It is emptied after each save and refilled by the initial checkbox emissions
     * when the dialog reopens.
     */
    private List<String> selectedHelps = new ArrayList<>();

    private String title;
    @Override
    public int getLayoutId() {
        return R.layout.layout_free_consult_5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The stored title both labels the screen and decides, in the next-step handler, which
        // screen follows.
        title = SpUtils.readString(this, "title");
        setNavTitle(title);
    }

    @Override
    protected void initViews() {
        //监听editText输入-标题剩余字数
        RxTextView.textChanges(mEtSimpleTitle).map(new Function<CharSequence, String>() {
            @Override
            public String apply(CharSequence charSequence) throws Exception {
                return charSequence.toString();
            }
        }).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String s) throws Exception {
                // Counts the characters still needed to reach five: an empty field gives 5, "abcd"
                // gives 1, six characters give -1. textChanges emits the current text on
                // subscribe, so the button starts disabled while the field is empty.
                return 5 - s.length();
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer remain) throws Exception {
                // Enabled only when remain is 0 or less, that is five or more characters; the
                // length is of untrimmed text, so spaces count here although the next-step handler
                // trims them.
                if (remain > 0) {
                    mBtnNextStep.setEnabled(false);
                } else {
                    mBtnNextStep.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected LinearLayout getDiseaseContainer() {
        return null;
    }

    @OnClick({R.id.tv_select_help, R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The help row's right text is the only saved selection this handler reads; it
                // stays empty until the dialog has been saved at least once.
                String selectHolp = mSelectHelp.getRightString();
                // For example "A\nB\n" becomes "A  B  ", a single-line form of the list for
                // storage.
                String selected = selectHolp.replace("\n","  ");
                String commuTitle = mEtSimpleTitle.getText().toString().trim();

                // The title is trimmed before this check, so a title of only spaces can enable the
                // button and still reach this toast.
                if (TextUtils.isEmpty(commuTitle)) {
                    Toast.makeText(activity, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    // Emptiness is tested on the raw row text, before the newline replacement.
                    if (!TextUtils.isEmpty(selectHolp)) {
                        globalData.put("needHelp", selected);
                        globalData.put("commuTitle", commuTitle);
                        // "专家复诊" leads to expert reservation with the comprehensive-evaluation tag
                        // and commuType "30"; any other title goes to service selection without
                        // setting commuType here.
                        if ("专家复诊".equals(title)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.str_choose_expert));
                            bundle.putInt("TAG", ReservationInquiryActivity.TYPE_COMPREHENSIVE_EVALUATION);
                            globalData.put("commuType", "30");
                            IntentUtils.startActivity(this, ReservationInquiryActivity.class, bundle);
                        } else {
                            IntentUtils.startActivity(this, ServiceSelectActivity.class);
                        }
                    } else {
                        Toast.makeText(activity, "请选择需要医生提供的帮助", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case R.id.tv_select_help:
                showHelpDialog();
                break;
        }
    }

    /**
     * 选择需帮助dialog
     */
    private void showHelpDialog () {
        // A fresh builder per dialog, so each save writes only the options listed at that moment
        // instead of appending to an earlier result.
        StringBuilder builder = new StringBuilder();
        CustomDialog dialog = new CustomDialog.Builder
                (this, R.style.Theme_dialog).setLayout(R.layout.dialog_add_help).show();
        CheckBox checkBox1 = dialog.getView(R.id.cb_help_01);
        CheckBox checkBox2 = dialog.getView(R.id.cb_help_02);
        CheckBox checkBox3 = dialog.getView(R.id.cb_help_03);
        CheckBox checkBox4 = dialog.getView(R.id.cb_help_04);
        CheckBox checkBox5 = dialog.getView(R.id.cb_help_05);
        // States are seeded before subscribing; checkedChanges emits the current state on
        // subscribe, so each pre-checked box re-adds its option to selectedHelps, which the last
        // save emptied.
        checkBox1.setChecked(helpChecked1);
        checkBox2.setChecked(helpChecked2);
        checkBox3.setChecked(helpChecked3);
        checkBox4.setChecked(helpChecked4);
        checkBox5.setChecked(helpChecked5);
        RxCompoundButton.checkedChanges(checkBox1).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                // All five boxes follow the same pattern: record the state, add the matching
                // option once when checked, remove it when unchecked.
                helpChecked1 = isChecked;
                if (isChecked) {
                    if(!selectedHelps.contains(helpOptions[0])) {
                        selectedHelps.add(helpOptions[0]);
                    }
                } else {
                    selectedHelps.remove(helpOptions[0]);
                }
            }
        });
        RxCompoundButton.checkedChanges(checkBox2).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                helpChecked2 = isChecked;
                if (isChecked) {
                    if(!selectedHelps.contains(helpOptions[1])) {
                        selectedHelps.add(helpOptions[1]);
                    }
                } else {
                    selectedHelps.remove(helpOptions[1]);
                }
            }
        });
        RxCompoundButton.checkedChanges(checkBox3).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                helpChecked3 = isChecked;
                if (isChecked) {
                    if(!selectedHelps.contains(helpOptions[2])) {
                        selectedHelps.add(helpOptions[2]);
                    }
                } else {
                    selectedHelps.remove(helpOptions[2]);
                }
            }
        });
        RxCompoundButton.checkedChanges(checkBox4).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                helpChecked4 = isChecked;
                if (isChecked) {
                    if(!selectedHelps.contains(helpOptions[3])) {
                        selectedHelps.add(helpOptions[3]);
                    }
                } else {
                    selectedHelps.remove(helpOptions[3]);
                }
            }
        });
        RxCompoundButton.checkedChanges(checkBox5).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isChecked) throws Exception {
                helpChecked5 = isChecked;
                if (isChecked) {
                    if(!selectedHelps.contains(helpOptions[4])) {
                        selectedHelps.add(helpOptions[4]);
                    }
                } else {
                    selectedHelps.remove(helpOptions[4]);
                }
            }
        });
        dialog.setOnClickListener(R.id.btn_save, view->{
            // Saving with no box checked only shows a toast and keeps the dialog open.
            if (!checkBox1.isChecked() && !checkBox2.isChecked() && !checkBox3.isChecked()
                    && !checkBox4.isChecked() && !checkBox5.isChecked()) {
                Toast.makeText(activity, "请选择需要医生的帮助", Toast.LENGTH_SHORT).show();
            } else {
                // Options are joined in tick order, not array order: ticking box 3 then box 1
                // yields helpOptions[2] followed by helpOptions[0].
                for (String help : selectedHelps) {
                    builder.append(help);
                }
                mSelectHelp.setRightString(builder.toString());
                // Clearing here relies on the next dialog's initial checkbox emissions to rebuild
                // the list from the helpChecked fields.
                selectedHelps.clear();
                dialog.dismiss();
            }

        });
        // Cancel dismisses without touching the row text; the helpChecked fields and selectedHelps
        // keep whatever was toggled before cancelling.
        dialog.setOnClickListener(R.id.btn_cancel, view->{
            dialog.dismiss();
        });

    }
}
