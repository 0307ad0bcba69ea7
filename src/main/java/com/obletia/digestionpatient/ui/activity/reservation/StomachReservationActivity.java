/*
 * Drives the booking screen for the examination types in lvType: it reads an office id and a JSON
 * weekly schedule from the launching intent, marks the bookable morning and afternoon buttons, and
 * loads the type list and the patient list from the server. A type or child click optionally shows
 * a flow-chart dialog, then opens StomachReservationConfirmActivity with request code 2222 (group)
 * or 3333 (child). onActivityResult then marks the item checked and rebuilds the comma-joined
 * selectTypes and selectTypeIds. The time picker sets appoTime, and the next button validates
 * everything, posts it to getGastroscopyBasicInfo and forwards the shared bundle to
 * AppointmentNoticeActivity. The click handlers record groupPosition and childPosition, and
 * onActivityResult relies on them to know which item was confirmed.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointmentTimeBean;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.bean.GastroscopyTypeBean;
import com.obletia.digestionpatient.bean.PersonalInfoBean;
import com.obletia.digestionpatient.bean.SerializableMap;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.AppointmentNoticeActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.adapter.GastroscopyTypeAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 胃肠镜预约界面
 */
public class StomachReservationActivity extends BaseActivity {

    /**
     * Hidden until a confirmation comes back with RESULT_OK, and hidden again when a selection is
     * cleared; its click runs the submission in onViewClicked().
     */
    @BindView(R.id.ll_wcjyy_next) LinearLayout ll_Next;
    /**
     * Groups are the entries of typeBeans and children are each entry's getSubList(); the adapter
     * and this activity share the same list instance.
     */
    @BindView(R.id.lv_wcjyy_type) ExpandableListView lvType;
    @BindView(R.id.tv_wcjyy_patient) SuperTextView tvPatient;
    @BindView(R.id.tv_wcjyy_time) SuperTextView tvTime;
    /**
     * Buttons 1 to 7 are the morning buttons of days 1 to 7 and buttons 8 to 14 the afternoon
     * buttons of the same days: parseAppointmentTime highlights them per day, and both buttons of
     * a day call selectWorkday with that day's number.
     */
    @BindView(R.id.imgView_order_worktime_1) ImageView iv_Worktime1;
    @BindView(R.id.imgView_order_worktime_2) ImageView iv_Worktime2;
    @BindView(R.id.imgView_order_worktime_3) ImageView iv_Worktime3;
    @BindView(R.id.imgView_order_worktime_4) ImageView iv_Worktime4;
    @BindView(R.id.imgView_order_worktime_5) ImageView iv_Worktime5;
    @BindView(R.id.imgView_order_worktime_6) ImageView iv_Worktime6;
    @BindView(R.id.imgView_order_worktime_7) ImageView iv_Worktime7;
    @BindView(R.id.imgView_order_worktime_8) ImageView iv_Worktime8;
    @BindView(R.id.imgView_order_worktime_9) ImageView iv_Worktime9;
    @BindView(R.id.imgView_order_worktime_10) ImageView iv_Worktime10;
    @BindView(R.id.imgView_order_worktime_11) ImageView iv_Worktime11;
    @BindView(R.id.imgView_order_worktime_12) ImageView iv_Worktime12;
    @BindView(R.id.imgView_order_worktime_13) ImageView iv_Worktime13;
    @BindView(R.id.imgView_order_worktime_14) ImageView iv_Worktime14;
    /**
     * Filled by parseAppointmentTime from the morning and afternoon ranges of days 1 to 3 only.
     */
    @BindView(R.id.tv_work_time) TextView tvWorkTime;
    private GastroscopyTypeAdapter mAdapter;
    private Context mContext;
    /**
     * One Bundle reused for every launch of the confirm and notice screens, so a key written in an
     * earlier step (such as "tips", "totalFee" or "selectMap") stays in later launches unless it
     * is overwritten.
     */
    private Bundle bundle = new Bundle();
    /**
     * Filled once by initData; refreshSelection assumes it holds at least two groups, because it
     * always reads the sub-lists at indices 0 and 1.
     */
    private List<GastroscopyTypeBean> typeBeans = new ArrayList<>();
    /**
     * groupPosition and childPosition hold the last clicked item and are read back in
     * onActivityResult; the last* fields get the smaller of the old and new position on each
     * click.
     */
    private int groupPosition, lastGroupPosition, childPosition, lastChildPosition;
    private String officeId = "";
    /**
     * Set only by the time picker, as the formatted date-hour plus ":00:00"; the empty string or
     * null means no valid time has been chosen yet, and submission is blocked.
     */
    private String appoTime;
    /**
     * Comma-joined ids of the checked groups, in the same order as the names in selectTypes; it
     * stays null until the first confirmation, which TextUtils.isEmpty in the submit check
     * tolerates.
     */
    private String selectTypeIds;
    /**
     * patientUserId comes from the first loaded profile or the picker result; totalFee and descUrl
     * belong to the most recently confirmed item, or to the lowest-index group still checked after
     * an uncheck.
     */
    private String patientUserId = "", selectTypes = "", totalFee = "", descUrl = "";
    private String patientSex;
    /**
     * A null or empty patientName blocks every group and child click with a hint toast.
     */
    private String patientName;
    private RequestOptions glideOptions;
    private Activity mActivity = this;
    /**
     * Copied from appointTimeBean; only a day whose state is 0 gets its buttons highlighted.
     */
    private int day1State;
    private int day2State;
    private int day3State;
    private int day4State;
    private int day5State;
    private int day6State;
    private int day7State;
    /**
     * Left null when the intent carries no schedule JSON; it is passed as is to the DateUtil slot
     * checks in the time picker.
     */
    private AppointmentTimeBean appointTimeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_reservation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getIntent().getExtras() returns null when the intent has no extras, so this screen must
        // be launched with an extras bundle; a missing "officeId" key leaves officeId null.
        mContext = this;
        officeId = getIntent().getExtras().getString("officeId");
        // JSON schedule of the office's seven days, each with a state and morning and afternoon
        // begin and end times.
        String appointmentTime = getIntent().getExtras().getString("appointmentTime");
        setToolbarTitle(getResources().getString(R.string.str_wei_chang_jing_yu_yue));

        glideOptions = new RequestOptions()
                .placeholder(R.drawable.pic_bg_jiazai_021);

        //解析预约时段 appointmentTime
        if (!TextUtils.isEmpty(appointmentTime)) {
            // Runs only for a non-empty string; otherwise no day button is highlighted and
            // appointTimeBean stays null.
            parseAppointmentTime(appointmentTime);
        }

        // The adapter keeps a reference to typeBeans, so the later addAll in initData plus
        // notifyDataSetChanged is enough to show the loaded types.
        mAdapter = new GastroscopyTypeAdapter(StomachReservationActivity.this, typeBeans);

        // 设置一级条目点击事件
        lvType.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean isGroupSelect = false;
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtils.showSingle(mContext, getResources().getString(R.string.stomach_select_patient_hint));
                    isGroupSelect = false;
                } else {
                    // Stores the smaller of the previously recorded and the newly clicked group
                    // index.
                    lastGroupPosition = (StomachReservationActivity.this.groupPosition > groupPosition) ?
                            groupPosition : StomachReservationActivity.this.groupPosition;
                    // Must be recorded before the confirm screen opens, because case 2222 in
                    // onActivityResult reads this index to know which group to check.
                    StomachReservationActivity.this.groupPosition = groupPosition;

                    // A click on an already checked group unchecks it right here without any
                    // confirmation, while a click on an unchecked group is only checked after the
                    // confirm screen returns RESULT_OK.
                    if (typeBeans.get(groupPosition).isChecked()) {
                        //此时取消该选项的选中状态
                        typeBeans.get(groupPosition).setChecked(false);

                        // 从已选的名称和id中去掉该选项
                        if (selectTypes.contains(",")) {
                            // Removes the name and then trims one comma at either end; for example
                            // "A,B" minus "B" gives "A," which becomes "A", and minus "A" gives
                            // ",B" which becomes "B".
                            String currentSelect = typeBeans.get(groupPosition).getName();
                            selectTypes = selectTypes.replace(currentSelect, "");

                            StringBuilder nameSb = new StringBuilder();
                            nameSb.append(selectTypes);
                            // charAt(0) cannot fail here, because this branch is only entered when
                            // the string contains a comma.
                            if (("" + nameSb.charAt(0)).equals(",")) {
                                nameSb.deleteCharAt(0);
                            }
                            if (("" + nameSb.charAt(nameSb.length() - 1)).equals(",")) {
                                nameSb.deleteCharAt(nameSb.length() - 1);
                            }
                            selectTypes = nameSb.toString();
                        } else {
                            // No comma means this was the only selected name, so the selection
                            // becomes empty.
                            selectTypes = "";
                        }
                        // The same removal and trimming on the id list; for example "1,3" minus
                        // "3" gives "1," and then "1".
                        if (selectTypeIds.contains(",")) {
                            String currentId = typeBeans.get(groupPosition).getId();
                            selectTypeIds = selectTypeIds.replace(currentId, "");

                            StringBuilder idSb = new StringBuilder();
                            idSb.append(selectTypeIds);
                            if (("" + idSb.charAt(0)).equals(",")) {
                                idSb.deleteCharAt(0);
                            }
                            if (("" + idSb.charAt(idSb.length() - 1)).equals(",")) {
                                idSb.deleteCharAt(idSb.length() - 1);
                            }
                            selectTypeIds = idSb.toString();
                        } else {
                            selectTypeIds = "";
                        }
                        // Walks from the last index down to 0, so the final assignment comes from
                        // the lowest-index group still checked; with groups 0 and 2 checked, group
                        // 0's deposit and link win. If nothing is checked, the previous values
                        // stay.
                        for (int i = typeBeans.size() - 1; i >= 0; i--) {
                            if (typeBeans.get(i).isChecked()) {
                                totalFee = typeBeans.get(i).getDeposit();
                                descUrl = typeBeans.get(i).getDescUrl();
                            }
                        }
                        // Redraws the list so the unchecked state of the group appears.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //此时选中该选项

                        //没有流程图，直接进入确认页
                        if (TextUtils.isEmpty(typeBeans.get(groupPosition).getFlowUrl())) {
                            //校验两两组合的规则（可以选择多项）
                            if (checkPairRule() == 1) return true;

                            // With nothing selected yet the title is the clicked name; otherwise
                            // it is the current selectTypes string, for example "X" when X is
                            // selected and Y is clicked.
                            if (TextUtils.isEmpty(selectTypes)) {
                                bundle.putString("title", typeBeans.get(groupPosition).getName());
                            } else {
                                bundle.putString("title", selectTypes);
                            }
                            bundle.putString("descUrl", typeBeans.get(groupPosition).getDescUrl());
                            bundle.putString("sex", patientSex);
                            // Names containing 肠 get the period-related tip string, and all other
                            // names get the general pregnancy tip.
                            if (typeBeans.get(groupPosition).getName().contains("肠")) {
                                bundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_period_tip));
                            } else {
                                bundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_tip));
                            }
                            // The result arrives in onActivityResult under 2222, where the group
                            // is checked and the strings are rebuilt.
                            IntentUtils.startForResult((Activity) mContext, StomachReservationConfirmActivity.class, bundle, 2222);
                        } else {
                            //有流程图
                            //校验两两组合的规则（可以选择多项）
                            if (checkPairRule() == 1) return true;

                            // Only names containing 肠 show the flow-chart dialog first; for other
                            // names in this branch the flow URL is not displayed and the confirm
                            // screen opens directly.
                            if (typeBeans.get(groupPosition).getName().contains("肠")) {
                                //选中肠镜、或者混合镜，
                                showWebDescDialog(typeBeans.get(groupPosition).getFlowUrl(),
                                        typeBeans.get(groupPosition).getName(),
                                        typeBeans.get(groupPosition).getDescUrl(),
                                        getResources().getString(R.string.stomach_confirm_pregnant_period_tip),
                                        2222);
                            } else {
                                bundle.putString("title", typeBeans.get(groupPosition).getName());
                                bundle.putString("descUrl", typeBeans.get(groupPosition).getDescUrl());
                                String regnantTip = getResources().getString(R.string.stomach_confirm_pregnant_tip);
                                bundle.putString("tips", regnantTip);
                                bundle.putString("sex", patientSex);
                                IntentUtils.startForResult((Activity) mContext, StomachReservationConfirmActivity.class, bundle, 2222);
                            }
                        }
                    }
                    // Reached for every path once a patient is set, including the uncheck path.
                    isGroupSelect = true;
                }
                return isGroupSelect;
            }
        });

        // 设置子条目点击事件
        lvType.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (TextUtils.isEmpty(patientName)) {
                    ToastUtils.showSingle(mContext, getResources().getString(R.string.stomach_select_patient_hint));
                } else {
                    lastGroupPosition = (StomachReservationActivity.this.groupPosition > groupPosition) ?
                            groupPosition : StomachReservationActivity.this.groupPosition;
                    StomachReservationActivity.this.groupPosition = groupPosition;

                    // Stores the smaller of the previously recorded and the newly clicked child
                    // index; childPosition itself is what case 3333 reads to find the confirmed
                    // child.
                    lastChildPosition = (StomachReservationActivity.this.childPosition > childPosition) ?
                            childPosition : StomachReservationActivity.this.childPosition;
                    StomachReservationActivity.this.childPosition = childPosition;

                    //没有流程图则直接进入确认页
                    if (TextUtils.isEmpty(typeBeans.get(groupPosition).getSubList().get(childPosition).getFlowUrl())) {
                        bundle.putString("title", typeBeans.get(groupPosition).getSubList().get(childPosition).getName());
                        bundle.putString("descUrl", typeBeans.get(groupPosition).getSubList().get(childPosition).getDescUrl());
                        bundle.putString("sex", patientSex);
                        if (typeBeans.get(groupPosition).getSubList().get(childPosition).getName().contains("肠")) {
                            bundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_period_tip));
                        } else {
                            bundle.putString("tips", getResources().getString(R.string.stomach_confirm_pregnant_tip));
                        }
                        // Request 3333 routes the outcome to the child branch of onActivityResult,
                        // where a cancel clears the whole selection.
                        IntentUtils.startForResult((Activity) mContext, StomachReservationConfirmActivity.class, bundle, 3333);
                    } else {
                        // 出流程图
                        if (typeBeans.get(groupPosition).getSubList().get(childPosition).getName().contains("肠")) {
                            //选中肠镜、或者混合镜，
                            showWebDescDialog(typeBeans.get(groupPosition).getSubList().get(childPosition).getFlowUrl(),
                                    typeBeans.get(groupPosition).getSubList().get(childPosition).getName(),
                                    typeBeans.get(groupPosition).getSubList().get(childPosition).getDescUrl(),
                                    getResources().getString(R.string.stomach_confirm_pregnant_period_tip),
                                    3333);
                        } else {

                            // Both flow-chart branches open the same dialog with request 3333;
                            // only the tip text passed on differs.
                            showWebDescDialog(typeBeans.get(groupPosition).getSubList().get(childPosition).getFlowUrl(),
                                    typeBeans.get(groupPosition).getSubList().get(childPosition).getName(),
                                    typeBeans.get(groupPosition).getSubList().get(childPosition).getDescUrl(),
                                    getResources().getString(R.string.stomach_confirm_pregnant_tip),
                                    3333);
                        }
                    }
                }
                return false;
            }
        });

        //设置适配器给 listView
        lvType.setAdapter(mAdapter);
    }

    /**
     * 校验多选时两两组合的规则
     *
     * @return 1 表示选中的选项不符合规则
     */
    private int checkPairRule() {
        // Works on the current selectTypes: without a comma (zero or one name) it always passes,
        // and a string that splits into two or more names is refused before any pair is checked.
        if (selectTypes.contains(",")) {
            String[] split = selectTypes.split(",");

            int commonCount = 2;
            if (split.length >= commonCount) {
                LoadingDialog.dismissLoading();
                ToastUtils.showSingle(mContext, "多选只能选胃镜和肠镜");
                return 1;
            } else {
                // Gathers the checked groups from last index to first, so index 0 holds the
                // higher-positioned group; the condition below then reads the first two entries.
                List<GastroscopyTypeBean> selectBeanList = new ArrayList<>();
                for (int i = typeBeans.size() - 1; i >= 0; i--) {
                    if (typeBeans.get(i).isChecked()) {
                        selectBeanList.add(typeBeans.get(i));
                    }
                }

                // Together with the inner test, the accepted id pairs in either order are {1,3},
                // {1,7}, {3,6} and {6,7}; any other pair gets the toast and the result 1, while
                // the ids themselves are not interpreted here.
                if (!(selectBeanList.get(0).getId().equals("1") && selectBeanList.get(1).getId().equals("3")) &&
                        !(selectBeanList.get(1).getId().equals("1") && selectBeanList.get(0).getId().equals("3")) &&
                        !(selectBeanList.get(0).getId().equals("1") && selectBeanList.get(1).getId().equals("7")) &&
                        !(selectBeanList.get(1).getId().equals("1") && selectBeanList.get(0).getId().equals("7")) &&
                        !(selectBeanList.get(0).getId().equals("3") && selectBeanList.get(1).getId().equals("6")) &&
                        !(selectBeanList.get(1).getId().equals("3") && selectBeanList.get(0).getId().equals("6")) &&
                        !(selectBeanList.get(0).getId().equals("6") && selectBeanList.get(1).getId().equals("7"))
                        ) {
                    if (!(selectBeanList.get(1).getId().equals("6") && selectBeanList.get(0).getId().equals("7"))) {
                        LoadingDialog.dismissLoading();
                        ToastUtils.showSingle(mContext, "多选只能选胃镜和肠镜");
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 提交前校验选中项的个数及组合规则
     *
     * @return 1 表示选中的选项不符合规则
     */
    private int checkCountLimit() {
        // Submit-time variant: it allows exactly two names, so "A,B" goes on to the pair check
        // while "A,B,C" is refused at once.
        if (selectTypes.contains(",")) {
            String[] split = selectTypes.split(",");

            int commonCount = 2;
            if (split.length > commonCount) {
                LoadingDialog.dismissLoading();
                ToastUtils.showSingle(mContext, "多选只能选胃镜和肠镜");
                return 1;
            } else {
                // Reads the first two checked groups, so it relies on the checked flags matching
                // the names in selectTypes; a comma-joined string with fewer than two checked
                // groups would fail on get(1).
                List<GastroscopyTypeBean> selectBeanList = new ArrayList<>();
                for (int i = typeBeans.size() - 1; i >= 0; i--) {
                    if (typeBeans.get(i).isChecked()) {
                        selectBeanList.add(typeBeans.get(i));
                    }
                }

                // Same accepted pairs as checkPairRule: ids {1,3}, {1,7}, {3,6} or {6,7} in either
                // order, with any other pairing refused.
                if (!(selectBeanList.get(0).getId().equals("1") && selectBeanList.get(1).getId().equals("3")) &&
                        !(selectBeanList.get(1).getId().equals("1") && selectBeanList.get(0).getId().equals("3")) &&
                        !(selectBeanList.get(0).getId().equals("1") && selectBeanList.get(1).getId().equals("7")) &&
                        !(selectBeanList.get(1).getId().equals("1") && selectBeanList.get(0).getId().equals("7")) &&
                        !(selectBeanList.get(0).getId().equals("3") && selectBeanList.get(1).getId().equals("6")) &&
                        !(selectBeanList.get(1).getId().equals("3") && selectBeanList.get(0).getId().equals("6")) &&
                        !(selectBeanList.get(0).getId().equals("6") && selectBeanList.get(1).getId().equals("7"))
                        ) {
                    if (!(selectBeanList.get(1).getId().equals("6") && selectBeanList.get(0).getId().equals("7"))) {
                        LoadingDialog.dismissLoading();
                        ToastUtils.showSingle(mContext, "多选只能选胃镜和肠镜");
                        return 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 显示流程图弹框，确认后进入预约确认页
     */
    private void showWebDescDialog(String url, String title, String decUrl, String tips, int requestCode) {
        // The dialog shows the flow-chart image and one button; its values come from the method
        // parameters, so the button launches the confirm screen for exactly the item that opened
        // the dialog.
        final BaseDialog webDialog = new BaseDialog(mActivity, true) {
            @Override
            public View onCreateView() {
                // Sets 95% of the screen width; the Back key cancels the dialog, which fires the
                // cancel listener below, but a touch outside it does nothing.
                widthScale(0.95F);
                setCancelable(true);
                setCanceledOnTouchOutside(false);
                return View.inflate(mContext, R.layout.dialog_web, null);
            }

            @Override
            public void setUiBeforShow() {
                ImageView webImg = this.findViewById(R.id.wv_dialog);
                Button btnWeb = this.findViewById(R.id.btn_web);

                // Glide loads the flow-chart URL into the ImageView asynchronously and with no
                // placeholder.
                Glide.with(mContext).load(url).into(webImg);

                btnWeb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() rather than cancel(), so the cancel listener that wipes the
                        // selection does not run when the user goes on to confirmation.
                        dismiss();
                        bundle.putString("title", title);
                        bundle.putString("descUrl", decUrl);
                        bundle.putString("tips", tips);
                        bundle.putString("sex", patientSex);
                        // requestCode is 2222 or 3333 as given by the caller, which decides
                        // whether a group or a child is checked on return.
                        IntentUtils.startForResult((Activity) mContext, StomachReservationConfirmActivity.class, bundle, requestCode);
                    }
                });
            }
        };

        // Back-cancelling the dialog clears the names, ids, fee and description and hides the next
        // button. refreshSelection(true, …) unchecks every group.
        webDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                //取消流程图弹框后清空已选内容
                selectTypeIds = "";
                selectTypes = "";
                totalFee = "";
                descUrl = "";
                refreshSelection(true, false);
                ll_Next.setVisibility(View.GONE);
            }
        });
        // show() returns at once; the confirm screen is reached only through the button, and Back
        // goes through the cancel listener.
        webDialog.show();


    }

    @Override
    protected void initData() {
        //加载胃镜预约类型
        LoadingDialog.showLoading(StomachReservationActivity.this);
        ApiClient.getInstance().create(ApiService.class)
                .listGastroscopyTypes()
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<GastroscopyTypeBean>>>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        LoadingDialog.dismissLoading();
                        // Appends to the list shared with the adapter; on failure the list stays
                        // empty, and group clicks then have nothing to act on.
                        typeBeans.addAll((List<GastroscopyTypeBean>) bean);
                        mAdapter.notifyDataSetChanged();

                        //默认展开
                        for (int i = 0; i < typeBeans.size(); i++) {
                            // Expands every group so the child options show without an extra tap.
                            lvType.expandGroup(i);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismissLoading();
                    }
                });

        //加载患者信息，若有多个则默认选第一个
        loadPatients();
    }

    /**
     * 加载患者信息，若有多个则默认选第一个
     */
    private void loadPatients() {
        // The account key comes from the stored "patientAppId" preference.
        ApiClient.getInstance().create(ApiService.class)
                .listPatients(SpUtils.getString(this, "patientAppId"))
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<PersonalInfoBean.ProfileBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        List<PersonalInfoBean.ProfileBean> list = (ArrayList<PersonalInfoBean.ProfileBean>) o;
                        // Only the first profile is applied; an empty or null list, or a failed
                        // request, leaves patientName unset, so list clicks and submission ask for
                        // a patient first.
                        if (list != null && list.size() > 0) {
                            try {
                                patientName = list.get(0).getName();
                                tvPatient.setRightString(patientName);
                                patientSex = list.get(0).getSex();
                                patientUserId = list.get(0).getId();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //一级选项确认
                case 2222:
                    // Checking happens only here on RESULT_OK, so a cancelled group confirmation
                    // needs no undo.
                    ll_Next.setVisibility(View.VISIBLE);
                    // Fee and link come from this group alone, even when another group is already
                    // checked; refreshSelection then rebuilds both strings from all checked
                    // groups.
                    totalFee = typeBeans.get(groupPosition).getDeposit();
                    descUrl = typeBeans.get(groupPosition).getDescUrl();
                    refreshSelection(false, false);
                    break;
                // 子选项确认
                case 3333:
                    ll_Next.setVisibility(View.VISIBLE);
                    //获取选中的子选项
                    GastroscopyTypeBean child = typeBeans.get(groupPosition).getSubList().get(childPosition);
                    refreshSelection(false, true);
                    // A confirmed child replaces the rebuilt strings with its own id and name, so
                    // the submission carries just this child even when groups are checked.
                    selectTypeIds = child.getId();
                    selectTypes = child.getName();
                    totalFee = child.getDeposit();
                    descUrl = child.getDescUrl();
                    break;
                case 8888://选择就诊人返回
                    // The picker returns the chosen member as "name", "sex" and "id" extras; a
                    // null intent leaves the current patient unchanged.
                    if (data != null) {
                        patientName = data.getStringExtra("name");
                        patientSex = data.getStringExtra("sex");
                        patientUserId = data.getStringExtra("id");
                        tvPatient.setRightString(patientName);
                    }
                    break;
                case 4444:
                    LoadingDialog.showLoading(StomachReservationActivity.this);

                    // Unlike the next button, this path runs no validation or checkCountLimit, and
                    // it does not put the "patient", "appointment" or "appoimentType" keys.
                    Map<String, Object> reg2Params = new HashMap<>();
                    reg2Params.put("date", appoTime);//预约时间
                    reg2Params.put("officeId", officeId);//科室id
                    reg2Params.put("patientUserId", patientUserId);
                    reg2Params.put("type", selectTypeIds);//选中类型的id
                    ApiClient.getInstance().create(ApiService.class)
                            .getGastroscopyBasicInfo(reg2Params)
                            .compose(RxSchedulers.ioMain())
                            .as(bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    try {
                                        LoadingDialog.dismissLoading();
                                        //多选时传各项费用，单选时传总费用
                                        if (selectTypes.contains(",")) {
                                            Map<String, Object> feiMaps = new HashMap<>();
                                            SerializableMap smap = new SerializableMap();

                                            for (int i = typeBeans.size() - 1; i >= 0; i--) {
                                                if (typeBeans.get(i).isChecked()) {
                                                    feiMaps.put(typeBeans.get(i).getName(), typeBeans.get(i).getDeposit());
                                                }
                                            }
                                            smap.setMap(feiMaps);
                                            bundle.putSerializable("selectMap", smap);
                                        } else {
                                            bundle.putString("totalFee", totalFee);
                                        }
                                        bundle.putString("patientUserId", patientUserId);//患者id
                                        bundle.putString("type", selectTypes);//预约类型名字
                                        bundle.putString("gastroscopyId", ((CommonBean) o).getGastroscopyId());//胃肠镜预约id
                                        bundle.putString("descUrl", descUrl);//预约类型说明链接
                                        IntentUtils.startActivity(StomachReservationActivity.this, AppointmentNoticeActivity.class, bundle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onFailure(String msg) {
                                    LoadingDialog.dismissLoading();
                                }
                            });
                    break;
            }
        }

        if (resultCode == RESULT_CANCELED) {

            // Only a cancelled child confirmation clears the selection; a cancelled group
            // confirmation leaves earlier choices as they are.
            if (requestCode == 3333) {
                //取消子选项确认后，清空已选内容
                selectTypeIds = "";
                selectTypes = "";
                totalFee = "";
                descUrl = "";
                // refreshSelection(true, false) unchecks every group; the child flags and the
                // sub-lists are left untouched.
                refreshSelection(true, false);
                ll_Next.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 刷新选中状态
     *
     * @param isCancelDlg 是否为取消操作，为 true 时取消所有选中项
     * @param isChildItem 是否为子选项确认，为 true 时清理未选中的子选项
     */
    private void refreshSelection(boolean isCancelDlg, boolean isChildItem) {
        // Requires at least two groups with non-null sub-lists, because the pruning loops below
        // read indices 0 and 1 in their initializers even when isChildItem is false.
        if (!isCancelDlg) {
            //选中该选项
            typeBeans.get(groupPosition).setChecked(true);

            // The child is flagged only when the group has children; childPosition must still be
            // valid, since pruning happens afterwards.
            if (isChildItem) {
                if (typeBeans.get(groupPosition).getSubList().size() > 0) {
                    typeBeans.get(groupPosition).getSubList()
                            .get(childPosition).setChecked(true);
                }
            }

            //重新拼接选中项的名称和id
            StringBuilder nameSb = new StringBuilder();
            StringBuilder idSb = new StringBuilder();
            // Walks from the last group down to 0, so groups 0 and 2 checked give "name2,name0,"
            // and "id2,id0,"; the trailing comma is trimmed below.
            for (int i = typeBeans.size() - 1; i >= 0; i--) {
                if (typeBeans.get(i).isChecked()) {
                    nameSb.append(typeBeans.get(i).getName());
                    nameSb.append(",");

                    idSb.append(typeBeans.get(i).getId());
                    idSb.append(",");
                }
            }
            // An empty builder would make charAt throw; the catch then leaves selectTypes at its
            // previous value, though in this branch the current group has just been checked, so at
            // least one name is present.
            try {
                if (("" + nameSb.charAt(0)).equals(",")) {
                    nameSb.deleteCharAt(0);
                }
                if (("" + nameSb.charAt(nameSb.length() - 1)).equals(",")) {
                    nameSb.deleteCharAt(nameSb.length() - 1);
                }
                selectTypes = nameSb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (("" + idSb.charAt(0)).equals(",")) {
                    idSb.deleteCharAt(0);
                }
                if (("" + idSb.charAt(idSb.length() - 1)).equals(",")) {
                    idSb.deleteCharAt(idSb.length() - 1);
                }
                selectTypeIds = idSb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Cancelling clears only the group flags; child flags are kept for later
            // confirmations.
            for (GastroscopyTypeBean typeBean : typeBeans) {
                typeBean.setChecked(false);
            }
        }

        //选中子选项后，移除第一组中未选中的子选项
        for (int i = ((typeBeans.get(0).getSubList().size()) - 1); isChildItem && i >= 0; i--) {
            if (!typeBeans.get(0).getSubList().get(i).isChecked()) {
                typeBeans.get(0).getSubList().remove(i);
            }
        }
        //移除第二组中未选中的子选项
        for (int j = ((typeBeans.get(1).getSubList().size()) - 1); isChildItem && j >= 0; j--) {
            if (!typeBeans.get(1).getSubList().get(j).isChecked()) {
                typeBeans.get(1).getSubList().remove(j);
            }
        }

        // One redraw covers the check changes and the pruned children.
        mAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.ll_wcjyy_next)
    public void onViewClicked() {
        // Checks run in a fixed order (selection, then patient, then time), and only the first
        // missing item is reported.
        if (TextUtils.isEmpty(selectTypeIds)) {
            ToastUtils.showSingle(mContext, "请选择您要预约的项目!");
        } else if (TextUtils.isEmpty(patientName)) {
            ToastUtils.showSingle(mContext, getResources().getString(R.string.stomach_select_patient_hint));
        } else if (TextUtils.isEmpty(appoTime)) {
            ToastUtils.showSingle(mContext, "请选择预约时间");
        } else {
            //判断选中的选项是否可以组合
            if (checkCountLimit() == 1) {
                return;
            }
            LoadingDialog.showLoading(StomachReservationActivity.this);
            // The request carries appoTime, the office id from the intent, the patient id and the
            // comma-joined type ids.
            Map<String, Object> reg2Params = new HashMap<>();
            reg2Params.put("date", appoTime);//预约时间
            reg2Params.put("officeId", officeId);//科室id
            reg2Params.put("patientUserId", patientUserId);
            reg2Params.put("type", selectTypeIds);//选中类型的id
            ApiClient.getInstance().create(ApiService.class)
                    .getGastroscopyBasicInfo(reg2Params)
                    .compose(RxSchedulers.ioMain())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            try {
                                LoadingDialog.dismissLoading();

                                //多选时传各项费用，单选时传总费用
                                if (selectTypes.contains(",")) {
                                    Map<String, Object> feiMaps = new HashMap<>();
                                    SerializableMap smap = new SerializableMap();

                                    for (int i = typeBeans.size() - 1; i >= 0; i--) {
                                        if (typeBeans.get(i).isChecked()) {
                                            feiMaps.put(typeBeans.get(i).getName(), typeBeans.get(i).getDeposit());
                                        }
                                    }
                                    smap.setMap(feiMaps);
                                    bundle.putSerializable("selectMap", smap);
                                } else {
                                    bundle.putString("totalFee", totalFee);
                                }
                                // Patient name and time are taken from the displayed labels, while
                                // the server's gastroscopyId is added from the response.
                                bundle.putString("patient", tvPatient.getRightString());//患者姓名
                                bundle.putString("appointment", tvTime.getRightString());//预约时间
                                bundle.putString("appoimentType", selectTypes);//预约类型名字
                                bundle.putString("patientUserId", patientUserId);//患者id
                                bundle.putString("type", selectTypes);//预约类型名字
                                bundle.putString("gastroscopyId", ((CommonBean) o).getGastroscopyId());//胃肠镜预约id
                                bundle.putString("descUrl", descUrl);//预约类型说明链接
                                IntentUtils.startActivity(StomachReservationActivity.this, AppointmentNoticeActivity.class, bundle);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String msg) {
                            // On failure only the loading dialog closes, and the selection and
                            // time are kept, so the user can press next again.
                            LoadingDialog.dismissLoading();
                        }
                    });

        }
    }

    @OnClick({R.id.tv_wcjyy_patient,
            R.id.tv_wcjyy_time,
            R.id.imgView_order_worktime_8,
            R.id.imgView_order_worktime_9,
            R.id.imgView_order_worktime_10,
            R.id.imgView_order_worktime_11,
            R.id.imgView_order_worktime_12,
            R.id.imgView_order_worktime_13,
            R.id.imgView_order_worktime_14,
            R.id.imgView_order_worktime_1,
            R.id.imgView_order_worktime_2,
            R.id.imgView_order_worktime_3,
            R.id.imgView_order_worktime_4,
            R.id.imgView_order_worktime_5,
            R.id.imgView_order_worktime_6,
            R.id.imgView_order_worktime_7})
    public void onViewClicked(View view) {
        // Morning and afternoon buttons of the same column both call selectWorkday with the same
        // day number; which half of the day is booked is decided by the hour picked later.
        switch (view.getId()) {
            case R.id.tv_wcjyy_patient:
                // A local Bundle shadows the shared field, so the picker's "title" and "isSelect"
                // keys never reach the confirm or notice screens.
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.stomach_select_patient));
                bundle.putString("isSelect", patientUserId);
                // Passes the current patient id so the picker can show it as selected; the result
                // returns under 8888.
                IntentUtils.startForResult(this, MyFamilyMemberActivity.class, bundle, 8888);
                break;
            case R.id.tv_wcjyy_time:
                // null opens the picker on the current date and time.
                showTimePicker(null);
                break;
            // 下午的日期按钮
            case R.id.imgView_order_worktime_8:
                selectWorkday(1);
                break;
            case R.id.imgView_order_worktime_9:
                selectWorkday(2);
                break;
            case R.id.imgView_order_worktime_10:
                selectWorkday(3);
                break;
            case R.id.imgView_order_worktime_11:
                selectWorkday(4);
                break;
            case R.id.imgView_order_worktime_12:
                selectWorkday(5);
                break;
            case R.id.imgView_order_worktime_13:
                selectWorkday(6);
                break;
            case R.id.imgView_order_worktime_14:
                selectWorkday(7);
                break;
            // 上午的日期按钮
            case R.id.imgView_order_worktime_1:
                selectWorkday(1);
                break;
            case R.id.imgView_order_worktime_2:
                selectWorkday(2);
                break;
            case R.id.imgView_order_worktime_3:
                selectWorkday(3);
                break;
            case R.id.imgView_order_worktime_4:
                selectWorkday(4);
                break;
            case R.id.imgView_order_worktime_5:
                selectWorkday(5);
                break;
            case R.id.imgView_order_worktime_6:
                selectWorkday(6);
                break;
            case R.id.imgView_order_worktime_7:
                selectWorkday(7);
                break;
        }
    }

    /**
     * 选择工作日
     *
     * @param workday
     */
    private void selectWorkday(int workday) {
        // DateUtil.getWeekdayNumber gives today's day number on the same scale as the button
        // numbers; a day not later than today moves into the following week.
        int toDayNumber = DateUtil.getWeekdayNumber(new Date());
        if (workday <= toDayNumber) {
            Date workdate = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(workdate);
            // Example: today is 3 and the button is 2, so 7 - 3 + 2 = 6 days ahead; the button
            // equal to today, 3, gives 7 days, the same day next week.
            calendar.add(Calendar.DATE, 7 - toDayNumber + workday);//本周已过，取下周的这一天
            showTimePicker(calendar);
        } else {
            Date workdate = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(workdate);
            // Example: today is 3 and the button is 5, so 5 - 3 = 2 days ahead.
            calendar.add(Calendar.DATE, workday - toDayNumber);
            showTimePicker(calendar);
        }
    }

    /**
     * 显示预约时间选择器
     *
     * @param selectCalender
     */
    private void showTimePicker(Calendar selectCalender) {
        // A calendar from selectWorkday keeps the current time of day, shifted by whole days, so
        // the picker opens on that day at the current hour.
        Calendar selectedDate = (selectCalender != null) ? selectCalender : Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY),
                selectedDate.get(Calendar.MINUTE));


        // The selectable range runs from now to the same month and day one year ahead; the
        // three-argument set keeps the current time of day on the end date.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR),
                startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH),
                startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE));

        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        TimePickerView pvTime = new TimePickerBuilder(StomachReservationActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // DateUtil.isInAppointmentSlot checks the picked date and hour against the parsed
                // schedule, which may be null when no schedule was passed in.
                if (DateUtil.isInAppointmentSlot(date, appointTimeBean)) {
                    Calendar calendar = Calendar.getInstance();
                    String currentDate = DateUtil.formatYearMonthDayDot(new Date());
                    String selectDate = DateUtil.formatDateHour(date);
                    int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                    // The picker shows no minutes, so the formatted date-hour string ends in the
                    // two-digit hour, which is parsed here as the selected hour.
                    int selectHour = Integer.parseInt(selectDate.substring(selectDate.length() - 2, selectDate.length()));
                    if (TextUtils.equals(currentDate, DateUtil.formatYearMonthDayDot(date))) {
                        // Same-day rules: before or at 12 o'clock, only a later hour is accepted
                        // (at 10, hour 11 passes and hours 9 and 10 are refused); after 12, every
                        // same-day choice is refused.
                        if (currentHour <= 12 && selectHour <= currentHour) {
                            appoTime = "";
                            tvTime.setRightString("上午已不能预约")
                                    .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                        } else if (currentHour > 12) {
                            appoTime = "";
                            tvTime.setRightString("请预约下一个工作日")
                                    .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                        } else {
                            // The accepted value is the date-hour plus ":00:00", shown in the main
                            // color and later sent as "date".
                            appoTime = selectDate + ":00:00";
                            tvTime.setRightString(appoTime)
                                    .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorMain));
                        }
                    } else {
                        // A day other than today needs only the slot check.
                        appoTime = selectDate + ":00:00";
                        tvTime.setRightString(appoTime)
                                .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorMain));
                    }
                } else {
                    String morningWording;
                    // Picks the morning or afternoon wording used in the range toast below.
                    if (DateUtil.isMorning(date)) {
                        morningWording = getResources().getString(R.string.stomach_appoiment_morning_tv);
                    } else {
                        morningWording = getResources().getString(R.string.stomach_appoiment_afternoon_tv);
                    }
                    // An empty range from DateUtil.getAppointmentTime clears appoTime and asks for
                    // the next working day; otherwise a toast shows the valid range for that half
                    // day.
                    if (TextUtils.isEmpty(DateUtil.getAppointmentTime(date, appointTimeBean))) {
                        appoTime = "";
                        tvTime.setRightString("请预约下一个工作日")
                                .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                    } else {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.stomach_appoiment_range_tv) + "："
                                        + morningWording + DateUtil.getAppointmentTime(date, appointTimeBean),
                                Toast.LENGTH_SHORT).show();
                        tvTime.setRightString(getResources().getString(R.string.stomach_appoiment_not_in_range_tv))
                                .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                    }
                    tvTime.setRightString(getResources().getString(R.string.stomach_appoiment_not_in_range_tv))
                    .setRightTextColor(ContextCompat.getColor(mActivity, R.color.colorRed));
                }
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("选择预约时间")
                .setContentTextSize(18)
                .setBgColor(Color.WHITE)
                .setCancelColor(ContextCompat.getColor(mContext, R.color.colorMain))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.colorMain))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.colorMain))
                .setLineSpacingMultiplier(1.8F)//item的高度
                .setDate(selectedDate)//设置当前时间
                .setCyclic(false)//是否循环滚动
                .setRangDate(startDate, endDate)//设置可选取时间起止
                //分别对应年月日时分秒，传布尔值精确显示
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.colorMain))
                .isDialog(true)
                .build();

        // getDialog() gives the dialog made by isDialog(true); its container is stretched to full
        // width at the bottom so the picker looks like a bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        Window window;
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            window = mDialog.getWindow();
            if (window != null) {
                // Slide animation plus bottom gravity, so the window appears anchored to the
                // screen's lower edge.
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        pvTime.show();
    }

    /**
     * 解析科室的预约时段，并标记可预约的上/下午
     */
    private void parseAppointmentTime(String appointmentTimeStr) {
        // Gson maps the JSON onto AppointmentTimeBean; every day object from getDay1() to
        // getDay7() is read at once, so the JSON must contain all seven days.
        Gson gson = new Gson();
        appointTimeBean = gson.fromJson(appointmentTimeStr, AppointmentTimeBean.class);

        day1State = appointTimeBean.getDay1().getState();
        day2State = appointTimeBean.getDay2().getState();
        day3State = appointTimeBean.getDay3().getState();
        day4State = appointTimeBean.getDay4().getState();
        day5State = appointTimeBean.getDay5().getState();
        day6State = appointTimeBean.getDay6().getState();
        day7State = appointTimeBean.getDay7().getState();

        //判断点选哪一天的 worktime图片，上/下午的时间安排
        if (day1State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay1().getUpBgn())) {
                iv_Worktime1.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay1().getAfterBgn())) {
                iv_Worktime8.setImageResource(R.drawable.btn_home_calendar_select);
            }
            // The hint string takes two arguments, morning text and afternoon text; the afternoon
            // part starts with a newline only when both ranges are complete, and an incomplete
            // range becomes an empty argument.
            if (!TextUtils.isEmpty(appointTimeBean.getDay1().getUpBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay1().getUpEnd())
                    && !TextUtils.isEmpty(appointTimeBean.getDay1().getAfterBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay1().getAfterEnd())) {
                tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                        "上午时间:" + appointTimeBean.getDay1().getUpBgn() + "-" + appointTimeBean.getDay1().getUpEnd(),
                        "\n下午时间:" + appointTimeBean.getDay1().getAfterBgn() + "-" + appointTimeBean.getDay1().getAfterEnd()));
            } else {
                if (!TextUtils.isEmpty(appointTimeBean.getDay1().getUpBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay1().getUpEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "上午时间:" + appointTimeBean.getDay1().getUpBgn() + "-" + appointTimeBean.getDay1().getUpEnd(),
                            ""));
                } else if (!TextUtils.isEmpty(appointTimeBean.getDay1().getAfterBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay1().getAfterEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            "下午时间:" + appointTimeBean.getDay1().getAfterBgn() + "-" + appointTimeBean.getDay1().getAfterEnd()));
                } else {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            ""));
                }
            }
        }
        // Days 2 and 3 repeat the same rule, and each overwrites tvWorkTime, so the text shows the
        // highest of days 1 to 3 whose state is 0.
        if (day2State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay2().getUpBgn())) {
                iv_Worktime2.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay2().getAfterBgn())) {
                iv_Worktime9.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay2().getUpBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay2().getUpEnd())
                    && !TextUtils.isEmpty(appointTimeBean.getDay2().getAfterBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay2().getAfterEnd())) {
                tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                        "上午时间:" + appointTimeBean.getDay2().getUpBgn() + "-" + appointTimeBean.getDay2().getUpEnd(),
                        "\n下午时间:" + appointTimeBean.getDay2().getAfterBgn() + "-" + appointTimeBean.getDay2().getAfterEnd()));
            } else {
                if (!TextUtils.isEmpty(appointTimeBean.getDay2().getUpBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay2().getUpEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "上午时间:" + appointTimeBean.getDay2().getUpBgn() + "-" + appointTimeBean.getDay2().getUpEnd(),
                            ""));
                } else if (!TextUtils.isEmpty(appointTimeBean.getDay2().getAfterBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay2().getAfterEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            "下午时间:" + appointTimeBean.getDay2().getAfterBgn() + "-" + appointTimeBean.getDay2().getAfterEnd()));
                } else {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            ""));
                }
            }
        }
        if (day3State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay3().getUpBgn())) {
                iv_Worktime3.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay3().getAfterBgn())) {
                iv_Worktime10.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay3().getUpBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay3().getUpEnd())
                    && !TextUtils.isEmpty(appointTimeBean.getDay3().getAfterBgn())
                    && !TextUtils.isEmpty(appointTimeBean.getDay3().getAfterEnd())) {
                tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                        "上午时间:" + appointTimeBean.getDay3().getUpBgn() + "-" + appointTimeBean.getDay3().getUpEnd(),
                        "\n下午时间:" + appointTimeBean.getDay3().getAfterBgn() + "-" + appointTimeBean.getDay3().getAfterEnd()));
            } else {
                if (!TextUtils.isEmpty(appointTimeBean.getDay3().getUpBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay3().getUpEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "上午时间:" + appointTimeBean.getDay3().getUpBgn() + "-" + appointTimeBean.getDay3().getUpEnd(),
                            ""));
                } else if (!TextUtils.isEmpty(appointTimeBean.getDay3().getAfterBgn())
                        && !TextUtils.isEmpty(appointTimeBean.getDay3().getAfterEnd())) {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            "下午时间:" + appointTimeBean.getDay3().getAfterBgn() + "-" + appointTimeBean.getDay3().getAfterEnd()));
                } else {
                    tvWorkTime.setText(String.format(getResources().getString(R.string.stomach_appoiment_time_hint_tv),
                            "",
                            ""));
                }
            }
        }
        // Days 4 to 7 only light their buttons and never touch tvWorkTime.
        if (day4State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay4().getUpBgn())) {
                iv_Worktime4.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay4().getAfterBgn())) {
                iv_Worktime11.setImageResource(R.drawable.btn_home_calendar_select);
            }
        }
        if (day5State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay5().getUpBgn())) {
                iv_Worktime5.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay5().getAfterBgn())) {
                iv_Worktime12.setImageResource(R.drawable.btn_home_calendar_select);
            }
        }
        if (day6State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay6().getUpBgn())) {
                iv_Worktime6.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay6().getAfterBgn())) {
                iv_Worktime13.setImageResource(R.drawable.btn_home_calendar_select);
            }
        }
        if (day7State == 0) {
            if (!TextUtils.isEmpty(appointTimeBean.getDay7().getUpBgn())) {
                iv_Worktime7.setImageResource(R.drawable.btn_home_calendar_select);
            }
            if (!TextUtils.isEmpty(appointTimeBean.getDay7().getAfterBgn())) {
                iv_Worktime14.setImageResource(R.drawable.btn_home_calendar_select);
            }
        }

    }


    /**
     * A sex value of "1" skips the question, sets RESULT_OK and calls
     * IntentUtils.finishCurrentActivity; any other value, including null, asks a yes/no question
     * first.
     */
    protected void showPregnantConfirm(String title, String tips) {
        try {
            if ("1".equals(patientSex)) {//男性
                setResult(RESULT_OK);
                IntentUtils.finishCurrentActivity();
            } else {
                NormalDialog dialog = new NormalDialog(mActivity);
                // Buttons follow the btnText order, so the first listener below belongs to "是" and
                // the second to "否".
                dialog.isTitleShow(false)
                        .bgColor(getResources().getColor(R.color.colorWhite))
                        .cornerRadius(10.0F)
                        .content(title)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(getResources().getColor(R.color.colorBlackText))
                        .dividerColor(getResources().getColor(R.color.colorDivider))
                        .btnTextSize(new float[]{15.5f, 15.5f})
                        .btnText(new String[]{"是", "否"})
                        .btnTextColor(new int[]{getResources().getColor(R.color.colorMain),
                                getResources().getColor(R.color.colorMain)})
                        .btnPressColor(getResources().getColor(R.color.colorBackground))
                        .widthScale(0.85f).show();
                // Outside touches are ignored, so the user has to answer one of the two buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnClickL(new OnBtnClickL[]{
                        () -> {
                            dialog.dismiss();
                            showPregnantTip(tips);
                        },
                        () -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            IntentUtils.finishCurrentActivity();
                        }
                });
            }
        } catch (Resources.NotFoundException e1) {
            // Only a missing resource is caught here; any other exception reaches the caller.
            e1.printStackTrace();
        }
    }

    private void showPregnantTip(String tips) {
        // The single-button notice adds the given tips to the fixed pregnancy text; pressing it
        // sets RESULT_CANCELED and calls IntentUtils.finishCurrentActivity.
        MaterialDialog dialog = new MaterialDialog(mActivity);
        dialog.isTitleShow(false)
                .bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10.0F)
                .content("\n" + getResources().getString(R.string.stomach_confirm_pregnant_yes_tip) + tips + "\n")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .btnNum(1)
                .btnTextSize(new float[]{15.5f})
                .btnText(new String[]{"是"})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f).show();
        dialog.setOnBtnClickL(new OnBtnClickL[]{() -> {
            dialog.dismiss();
            setResult(RESULT_CANCELED);
            IntentUtils.finishCurrentActivity();
        }});
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any loading dialog still open from a request that has not finished when the
        // screen goes out of view.
        LoadingDialog.dismissLoading();
    }
}
