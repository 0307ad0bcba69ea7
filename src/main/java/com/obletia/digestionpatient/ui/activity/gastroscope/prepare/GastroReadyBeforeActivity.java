/*
 * Lets a patient book a bowel-preparation check by picking a check time, a hospital, a medicine
 * and a medicine way, then works out when to start taking the medicine and submits the booking.
 * initViews shows a default check time one day ahead and starts loading hospitals and medicines
 * through ApiService. Confirming a hospital resets the medicine and way choices and reloads
 * medicines, departments and that hospital's medicine ways. Confirming a way fills the dosing hint
 * views from the time shown in tvCheckTime, and a later change of check time re-derives those
 * hints by parsing the text already in the views. The complete button checks time, hospital,
 * medicine and way in that order, then opens login or posts the booking.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DepartmentBean;
import com.obletia.digestionpatient.bean.HospitalBean;
import com.obletia.digestionpatient.bean.MedicineBean;
import com.obletia.digestionpatient.bean.MedicineWayBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.GastroReadyListActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.KeyboardUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GastroReadyBeforeActivity extends BaseActivity {


    @BindView(R.id.tv_check_time)
    TextView tvCheckTime;
    @BindView(R.id.tv_choose_medication)
    TextView tvChooseMedication;
    @BindView(R.id.btn_complete)
    View btnComplete;
    @BindView(R.id.tv_tak_medicine_hint1)
    TextView tvTakMedicineHint1;
    @BindView(R.id.tv_choose_department)
    TextView tvChooseDepartment;
    @BindView(R.id.lv_tak_medicine_hint)
    View lvTakMedicineHint;
    @BindView(R.id.lv_tak_medicine_hint1)
    View lvTakMedicineHint1;
    @BindView(R.id.lv_tak_medicine_hint2)
    View lvTakMedicineHint2;
    @BindView(R.id.tv_tak_medicine_hint2_1)
    TextView tvTakMedicineHint2_1;
    @BindView(R.id.tv_tak_medicine_hint2_2)
    TextView tvTakMedicineHint2_2;
    @BindView(R.id.tv_take_medication)
    TextView tvTakeMedication;
    @BindView(R.id.tv_choose_hospital)
    TextView tvChooseHospital;
    @BindView(R.id.lv_choose_department)
    View lvChooseDepartment;
    /**
     * Selected ids; an empty string means nothing is chosen yet, which the complete button checks
     * with TextUtils.isEmpty before submitting.
     */
    private String hospitalId = "";
    private String departmentId = "";
    private List<HospitalBean> hospitals = new ArrayList<>();
    /**
     * Ids of every department received, used by showDepartmentPicker to find the position of
     * departmentId for its initial selection.
     */
    private List<String> departmentIds = new ArrayList<>();
    /**
     * Labels shown by the way picker; kept position-aligned with medicineWays so a picked index
     * can be looked up in both lists.
     */
    private List<String> medicineWayNames = new ArrayList<>();
    /**
     * 选择的检查时间：
     */
    private java.util.Calendar checkCalendar = null;
    /**
     * Last time confirmed in the date picker; set before any hint recalculation, so the complete
     * button can compare it with the current time even when recalculation is skipped.
     */
    private Date checkDate;
    private List<DepartmentBean> departments = new ArrayList<>();
    /**
     * Retrofit-style service created once in initData and shared by every load method.
     */
    private ApiService apiService;
    private List<MedicineBean> medicines = new ArrayList<>();
    private List<MedicineWayBean> medicineWays = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready_before;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hides all dosing hint blocks and the department row until a medicine way or hospital has
        // been picked.
        setNavTitle("肠道准备");
        apiService = ApiClient.getInstance().create(ApiService.class);
        lvTakMedicineHint.setVisibility(View.GONE);
        lvTakMedicineHint1.setVisibility(View.GONE);
        lvTakMedicineHint2.setVisibility(View.GONE);
        lvChooseDepartment.setVisibility(View.GONE);
    }

    /**
     * 1:检查时间 normalFormat
     * 2: 服用药物  药物方案 途径
     * 3.服药方式 现在的包数，现在是第几天
     * 4.根据以上信息得出服药时间
     */
    Calendar orderCalendar = null;
    @Override
    protected void initViews() {
        // The default check time is the current moment moved forward one calendar day, shown as
        // that day at 09:00.
        orderCalendar =  java.util.Calendar.getInstance();
        orderCalendar.add(java.util.Calendar.DATE, 1);
        String checkTime = DateUtil.formatDate(orderCalendar.getTime()) + " 09:00";
        tvCheckTime.setText(checkTime);   //预约时间默认为次日：
        // The first-dose hint starts out as today at 18:00, formatted into an HTML string
        // resource.
        String firstTakeTime = DateUtil.formatDate(java.util.Calendar.getInstance().getTime()) + " 18:00";
        tvTakMedicineHint2_1.setText(Html.fromHtml(String.format(activity.getResources()
                .getString(R.string.str_tak_medicine_hint2_1), firstTakeTime)));

        //获取 医院
        loadHospitals();
        // Way labels start empty because ways are loaded per hospital in the hospital picker
        // callback.
        medicineWayNames.clear(); //服药方式需先根据医院获取，再由用户选择
        //药物列表
        loadMedicines();
    }

    /**
     * Picker positions remembered so each picker reopens on the last confirmed item.
     */
    int hospitalIndex = 0;
    int medicineWayIndex = 0;
    /**
     * 服药方案
     * 动态从 listMedicineWays  中获取
     */
    String medicineWayId = "";
    int medicineIndex = 0;
    /**
     * 服用药物
     */
    String medicineId = "";

    /**
     * Dispatches all clickable rows and the complete button through one handler, switching on the
     * view id.
     */
    @OnClick({2131755711, 2131755706, 2131755710, 2131755716, 2131755715, 2131755723})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_hospital:
                // Changing hospital invalidates the medicine and way picked for the old hospital,
                // so their hints, labels and ids are cleared before the picker opens.
                lvTakMedicineHint.setVisibility(View.GONE);
                lvTakMedicineHint2.setVisibility(View.GONE);
                tvTakMedicineHint1.setVisibility(View.GONE);
                tvChooseMedication.setText("请选择");
                tvTakeMedication.setText("请选择");
                // Clearing medicineWays here matters because loadMedicineWays appends to it; this
                // keeps its positions aligned with medicineWayNames.
                medicineWays.clear();
                medicineId = "";
                medicineWayId = "";

                showHospitalPicker();
                KeyboardUtils.hideKeyboard(this);  //显示医院，关闭键盘
                break;
            case R.id.ll_order_time:    //预约时间
                // orderCalendar is passed by reference, so showDatePicker resets its time of day
                // to 09:30 in place.
                showDatePicker(orderCalendar);
                break;
            case R.id.tv_choose_medication:   //服用药物
                showMedicinePicker();
                break;
            case R.id.tv_take_medication:   //服药时间 方式
                showMedicineWayPicker();
                break;
            case R.id.btn_complete:
                // Validation runs in a fixed order and stops at the first failure with a toast:
                // check time, hospital, medicine, medicine way; only then is login checked.
                long currentTime = System.currentTimeMillis();

                // checkCalendar stays null until the date picker is confirmed, so the default
                // orderCalendar time is checked instead.
                if (checkCalendar == null) {
                    //1.选择时间必须大于当天时间
                    if (orderCalendar != null) {
                        if (currentTime > orderCalendar.getTimeInMillis()) {
                            Toast.makeText(activity, "检查时间必须大于当天!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {    //请选择有效时间！
                        Toast.makeText(activity, "请选择有效时间!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    long chooseTime = checkCalendar.getTimeInMillis();

                    // Compares against checkDate, the raw picked time, rather than checkCalendar,
                    // whose value depends on whether the hints were recalculated.
                    if (currentTime > checkDate.getTime()) {
                        Toast.makeText(activity, "检查时间必须大于当天!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (TextUtils.isEmpty(hospitalId)) {
                    Toast.makeText(activity, "请选择医院", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(medicineId)) {
                    Toast.makeText(activity, "请选择服用药物", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(medicineWayId)) {
                    Toast.makeText(activity, "请选择服药方案", Toast.LENGTH_SHORT).show();
                    return;
                }

                //判断是否登录
                if (!SpUtils.getBoolean(this, "is_login")) {
                    IntentUtils.startActivity(this, LoginActivity.class);
                } else {
                    commitOrder();
                }
                break;
        }
    }

    /**
     * 选择预约时间
     */
    private void showDatePicker(java.util.Calendar calendarDate) {
        TimePickerView pickerView = null;

        // With no calendar given, the current time is used; either way its time of day is forced
        // to 09:30 below.
        Calendar selectedDate = calendarDate != null ? calendarDate :  java.util.Calendar.getInstance();
        java.util.Calendar startDate = null;
        java.util.Calendar endDate = null;

        try {
            selectedDate.set(selectedDate.get( java.util.Calendar.YEAR),
                    selectedDate.get( java.util.Calendar.MONTH),
                    selectedDate.get( java.util.Calendar.DATE), 9, 30); //默认9点30
            //起止日期
            startDate =  java.util.Calendar.getInstance();
            // The selectable range runs from today at 09:30 to the same moment one year ahead, so
            // earlier days cannot be picked.
            startDate.set(startDate.get( java.util.Calendar.YEAR),
                    startDate.get( java.util.Calendar.MONTH),
                    startDate.get( java.util.Calendar.DATE), 9, 30);


            endDate =  java.util.Calendar.getInstance();
            endDate.set(endDate.get( java.util.Calendar.YEAR) + 1,
                    endDate.get( java.util.Calendar.MONTH),
                    endDate.get( java.util.Calendar.DATE),
                    endDate.get( java.util.Calendar.HOUR_OF_DAY),
                    endDate.get( java.util.Calendar.MINUTE));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    try {
                        // Set to now on every confirm; it is moved to the picked time only at the
                        // end, when both second-step hints exist.
                        checkCalendar =  java.util.Calendar.getInstance();

                        String dataYearMonthDay = DateUtil.formatYearMonthDayDot(new Date());
                        String nowTime = DateUtil.formatDateHour(date);
                        int time = Integer.parseInt(nowTime.substring(nowTime.length() - 2, nowTime.length()));

                        int currentTime = checkCalendar.get( java.util.Calendar.HOUR_OF_DAY);
                        String checkTime = DateUtil.formatDateTimeMinute(date);
                        String sTime = checkTime.substring(0, checkTime.lastIndexOf(":") );
                        // The label shows the picked time as formatted by DateUtil; it is parsed
                        // back below with the pattern yyyy-MM-dd HH:mm.
                        tvCheckTime.setText(checkTime);
                        checkDate = date;
                        // Hints are only recalculated when both the medicine label and the way
                        // label hold text.
                        if (TextUtils.isEmpty(tvChooseMedication.getText()) || TextUtils.isEmpty(tvTakeMedication.getText())) {
                            return;
                        }

                        //1用户选择时间变了，“第一天”预约时间便变为：
                        java.util.Calendar oneDeayCalendar =  java.util.Calendar.getInstance();
                        oneDeayCalendar.setTime(date);
                        oneDeayCalendar.add(Calendar.DATE, -1);
                        String firstDate = DateUtil.formatDate(oneDeayCalendar.getTime());

                        SimpleDateFormat longSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oneDate = null;
                        try {
                            oneDate = longSimpleDateFormat.parse(checkTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        //用户选择“药物时，已经被赋值，需要重新计算起始时间”
                        String oldHint1 = tvTakMedicineHint1.getText().toString();
                        if (!TextUtils.isEmpty(oldHint1)) {
                            String oldHint1_sub1 = oldHint1.substring(oldHint1.indexOf(","), oldHint1.length());
                            String oldHint1_sub2 = oldHint1.substring(0, oldHint1.indexOf(","));

                            // Reads the character second from the end of the way label as a
                            // one-digit bag count n; the start time is the check time minus n + 2
                            // hours, e.g. n = 3 with a check at 09:00 gives 04:00.
                            int onceServiceBag3 = Integer.parseInt(tvTakeMedication.getText().toString().substring(tvTakeMedication.getText().toString().length() - 2, tvTakeMedication.getText().toString().length() - 1));
                            Date newStartDate = new Date(oneDate.getTime() - (onceServiceBag3 + 2) * 60L * 60L * 1000L);


                            String newOldHint1 = oldHint1.replaceFirst(oldHint1_sub2, "开始时间：" + longSimpleDateFormat.format(newStartDate));
                            tvTakMedicineHint1.setText(newOldHint1);
                        }


                        //2给新的 第一次时间点 赋值：
                        String item2_1Text = tvTakMedicineHint2_1.getText().toString();
                        String item2_2Text = tvTakMedicineHint2_2.getText().toString();

                        if (!TextUtils.isEmpty(item2_1Text) && !TextUtils.isEmpty(item2_2Text)) {
                            String item2_1HintPreText = item2_1Text.substring(item2_1Text.indexOf(" "), item2_1Text.length());   //保留之前的文字

                            String changedItem21 = "第一次开始时间:" + firstDate + item2_1HintPreText;

                            tvTakMedicineHint2_1.setText(changedItem21);

                            //第二次时间点：

                            int day3 = Integer.parseInt(item2_2Text.substring(item2_2Text.length() - 3, item2_2Text.length() - 2));
                            String item2_2HintPreText = item2_2Text.substring(item2_2Text.lastIndexOf(","), item2_2Text.length());

                            Date secondTime = new Date(oneDate.getTime() - (day3 + 2) * 60L * 60L * 1000L);
                            String changeItem2_2Text = "第二次开始时间:" + longSimpleDateFormat.format(secondTime) + item2_2HintPreText;

                            tvTakMedicineHint2_2.setText(changeItem2_2Text);

                            checkCalendar.setTime(date); //记录选择的检查时间
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            })
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleText("选择预约时间")//标题
                    .setContentTextSize(18)
                    .setBgColor(0xFFFFFFFF)
                    .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                    .setLineSpacingMultiplier(1.8f)
                    .setDate(selectedDate)//初始选择时间
                    .setCyclic(false)
                    .setRangDate(startDate, endDate)//开始时间和结束时间
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setTextXOffset(0, 0, 0, 0, 0, 0)
                    .isCenterLabel(true).setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .isDialog(true).build();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Shows the picker as a full-width dialog sliding in at the bottom; if building
            // failed, pickerView is null and the exception is caught and printed here.
            Dialog mDialog = pickerView.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
            pickerView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择医院
     */
    private void showHospitalPicker() {
        OptionsPickerView pvOptions = null;

        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int optionsPosition, int options2, int options3, View v) {
                    try {
                        hospitalIndex = optionsPosition;

                        // Copies the hospital name and inserts a line break after its 13th
                        // character; a 20-character name shows as 13 characters, a break, then 7.
                        // A 13-character name ends in a break that trim removes.
                        char[] hospitalTexts = hospitals.get(optionsPosition).getPickerViewText().toCharArray();     //获取选择的医院
                        StringBuilder hospitalSb = new StringBuilder();
                        for (int i = 0; i < hospitalTexts.length; i++) {
                            hospitalSb.append(hospitalTexts[i]);
                            if (i == 0) {
                                continue;
                            }
                            if (i + 1 == 13) {
                                hospitalSb.append("\r\n");
                            }

                        }
                        String hospitalName = hospitalSb.toString().trim();

                        tvChooseHospital.setText(hospitalName);
                        // The new id is stored before loadMedicines and loadDepartments run,
                        // because both read hospitalId to build their requests.
                        String cachehospitalId = hospitals.get(optionsPosition).getId();
                        hospitalId = cachehospitalId;

                        loadMedicines();
                        //科室
                        loadDepartments();

                        departments.clear();
                        loadMedicineWays(cachehospitalId);
                        // The department row is shown only after a hospital has been chosen.
                        lvChooseDepartment.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText("选择医院")
                    .setSelectOptions(hospitalIndex) //默认选中项
                    .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setLineSpacingMultiplier(1.8f)
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                    .setContentTextSize(18).build();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //在pvOptions中设置医院数据
        try {
            pvOptions.setPicker(hospitals);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择方案途径
     */
    private void showMedicineWayPicker() {
        OptionsPickerView pvOptions = null;

        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int optionsPosition, int options2, int options3, View v) {
                    try {
                        //选择后先重置提示：
                        lvTakMedicineHint1.setVisibility(View.GONE);
                        lvTakMedicineHint2.setVisibility(View.GONE);
                        tvTakMedicineHint2_1.setVisibility(View.GONE);
                        tvTakMedicineHint2_2.setVisibility(View.GONE);

                        medicineWayIndex = optionsPosition;

                        medicineWayId = medicineWays.get(optionsPosition).getId();
                        tvTakeMedication.setText(medicineWayNames.get(optionsPosition));
                        lvTakMedicineHint.setVisibility(View.VISIBLE);

                        //获取预约时间：选择方案后，立马知道“服药时间”
                        if (TextUtils.isEmpty(medicineWays.get(optionsPosition).getBeforeDate())) {
                            //情况一：--不需要前一天服药
                            tvTakMedicineHint1.setVisibility(View.VISIBLE);
                            lvTakMedicineHint.setVisibility(View.VISIBLE);
                            lvTakMedicineHint1.setVisibility(View.VISIBLE);
                            lvTakMedicineHint2.setVisibility(View.GONE);
                            //预约时间
                            String checkTime = tvCheckTime.getText().toString();
                            SimpleDateFormat hintSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date oneDate = null;
                            try {
                                oneDate = hintSimpleDateFormat.parse(checkTime.toString());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Start time is the check time minus nowNumber + 2 hours, e.g. 4 bags
                            // with a check at 09:00 gives 03:00 the same day.
                            int onceServiceBag = Integer.parseInt(medicineWays.get(optionsPosition).getNowNumber());
                            Date newStartDate = new Date(oneDate.getTime() - (onceServiceBag + 2) * 60L * 60L * 1000L);
                            //设置当前服药方式:
                            tvTakMedicineHint1.setText(""); //先清空，再重新赋值
                            tvTakMedicineHint1.setText(Html.fromHtml(String.format(activity.getResources()
                                    .getString(R.string.str_tak_medicine_hint1), hintSimpleDateFormat.format(newStartDate))));


                        } else if (!TextUtils.isEmpty(medicineWays.get(optionsPosition).getBeforeDate()) && medicineWays.get(optionsPosition).getBeforeNumber().equals("1")) {
                            //情况二：前一天服1包
                            lvTakMedicineHint.setVisibility(View.GONE);
                            lvTakMedicineHint1.setVisibility(View.GONE);
                            lvTakMedicineHint2.setVisibility(View.VISIBLE);
                            tvTakMedicineHint2_1.setVisibility(View.VISIBLE);
                            tvTakMedicineHint2_2.setVisibility(View.VISIBLE);

                            String checkTime = tvCheckTime.getText().toString();
                            SimpleDateFormat hintSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                            try {
                                Date oneDate = hintSimpleDateFormat.parse(checkTime.toString());
                                java.util.Calendar oneDeayCalendar =  java.util.Calendar.getInstance();
                                oneDeayCalendar.setTime(oneDate);

                                oneDeayCalendar.add(Calendar.DAY_OF_YEAR, -1);  //设置预约前一天
                                String firstDate = hintSimpleDateFormat.format(oneDeayCalendar.getTime());
                                // Keeps the date part of the day-before time and appends the way's
                                // beforeDate as the time of the first dose.
                                String preBeforeDate = firstDate.substring(0, firstDate.lastIndexOf(":") - 2) + " " + medicineWays.get(optionsPosition).getBeforeDate();  //前一天
                                tvTakMedicineHint2_1.setText(
                                        Html.fromHtml(String.format(activity.getResources()
                                                .getString(R.string.str_tak_medicine_hint2_1), preBeforeDate + ",共1包;"))
                                );
                                int nowDay = Integer.parseInt(medicineWays.get(optionsPosition).getNowNumber());

                                int beforeDay = Integer.parseInt(medicineWays.get(optionsPosition).getBeforeNumber());

                                // Check-day bags are nowNumber minus beforeNumber; e.g. 4 and 1
                                // give 3 bags starting 3 + 2 = 5 hours before the check, so 04:00
                                // for a 09:00 check.
                                int serviceNow = nowDay - beforeDay;

                                Date newStartDate = new Date(oneDate.getTime() - (nowDay - beforeDay + 2) * 60L * 60L * 1000L);
                                String newStartDateString = hintSimpleDateFormat.format(newStartDate);


                                //设置当前服药方式:
                                tvTakMedicineHint2_2.setText(""); //先清空，再重新赋值
                                tvTakMedicineHint2_2.setText(Html.fromHtml(String.format(activity.getResources()
                                        .getString(R.string.str_tak_medicine_hint2_2), newStartDateString + ",共" + serviceNow + "包")));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else if (!TextUtils.isEmpty(medicineWays.get(optionsPosition).getBeforeDate()) && medicineWays.get(optionsPosition).getBeforeNumber().equals("2")) {
                            //情况三：前一天服2包
                            lvTakMedicineHint.setVisibility(View.GONE);
                            lvTakMedicineHint1.setVisibility(View.GONE);
                            lvTakMedicineHint2.setVisibility(View.VISIBLE);
                            tvTakMedicineHint2_1.setVisibility(View.VISIBLE);
                            tvTakMedicineHint2_2.setVisibility(View.VISIBLE);

                            String checkTime = tvCheckTime.getText().toString();
                            SimpleDateFormat hintSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                            try {
                                Date oneDate = hintSimpleDateFormat.parse(checkTime.toString());

                                java.util.Calendar oneDeayCalendar =  java.util.Calendar.getInstance();
                                oneDeayCalendar.setTime(oneDate);

                                oneDeayCalendar.add(Calendar.DAY_OF_YEAR, -1);  //设置预约前一天
                                String firstDate = hintSimpleDateFormat.format(oneDeayCalendar.getTime());

                                String oneDateFormatString = firstDate.substring(0, firstDate.lastIndexOf(":") - 2) + " " + medicineWays.get(optionsPosition).getBeforeDate();  //前一天
                                tvTakMedicineHint2_1.setText(
                                        Html.fromHtml(String.format(activity.getResources()
                                                .getString(R.string.str_tak_medicine_hint2_1), oneDateFormatString)) + ",共2包;"
                                );

                                int nowBag = Integer.parseInt(medicineWays.get(optionsPosition).getNowNumber());
                                int beforeBag = Integer.parseInt(medicineWays.get(optionsPosition).getBeforeNumber());
                                Date startTime = new Date(oneDate.getTime() - (nowBag - beforeBag + 2) * 60L * 60L * 1000L);
                                String startTimeString = hintSimpleDateFormat.format(startTime);

                                int newTakeMedicineBag = nowBag - beforeBag;

                                //设置当前服药方式:
                                tvTakMedicineHint2_2.setText(""); //先清空，再重新赋值
                                tvTakMedicineHint2_2.setText(Html.fromHtml(String.format(activity.getResources()
                                        .getString(R.string.str_tak_medicine_hint2_2), startTimeString + ",共" + newTakeMedicineBag + "包")));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText("") //标题
                    .setSelectOptions(medicineWayIndex)
                    .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setLineSpacingMultiplier(1.8f)
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                    .setContentTextSize(18).build();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //在pvOptions中设置服药方式数据
        try {
            pvOptions.setPicker(medicineWayNames);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载科室：
     */
    private void loadDepartments() {
        // Fetches departments for hospitalId and preselects a default whose name, or one of whose
        // child names, matches the listed names; later matches overwrite earlier ones, so the last
        // match wins.
        apiService.listChangdaoOffices(hospitalId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DepartmentBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<DepartmentBean> departmentBeans = (List<DepartmentBean>) data;
                        // Resets the choice first, so a hospital with no matching department
                        // leaves departmentId empty and that empty id is sent with the booking.
                        departmentId = "";
                        tvChooseDepartment.setText("请选择");
                        for (DepartmentBean department : departmentBeans) {
                            departmentIds.add(department.getId());
                            if (department.getName().equals("消化内科") || department.getName().equals("消化内镜中心") || department.getName().equals("内科")) {   //如果存在该默认科室，则设置默认科室：
                                departmentId = department.getId();
                                tvChooseDepartment.setText("消化内镜中心");
                            }
                            if (department.getChilds() != null && department.getChilds().size() != 0) {

                                for (DepartmentBean.ChildsEntity child : department.getChilds()) {
                                    if (child.getNameX().equals("消化内科") || child.getNameX().equals("消化内镜中心")) {
                                        // A matching child selects its parent department's id, not
                                        // the child's.
                                        departmentId = department.getId();
                                        tvChooseDepartment.setText("消化内镜中心");
                                    }
                                }
                            }
                        }
                        departments.clear();
                        departments.addAll(departmentBeans);
                    }

                    // Failures are ignored, leaving earlier lists and labels unchanged.
                    @Override
                    protected void onFailure(String info) {
                    }
                });
    }

    /**
     * 获取服药途径：
     *
     * @param hospitalId 医院id
     */
    private void loadMedicineWays(String hospitalId) {
        apiService.listHospitalMedicineWays(hospitalId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<MedicineWayBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Labels are rebuilt from the response while the beans are appended to
                        // medicineWays, which the hospital click cleared beforehand.
                        medicineWayNames.clear();
                        List<MedicineWayBean> medicineWaysBeans = (List<MedicineWayBean>) data;
                        medicineWays.addAll(medicineWaysBeans);
                        for (MedicineWayBean way : medicineWaysBeans) {
                            medicineWayNames.add(way.getWayName()); //获取服药方式：
                        }
                    }

                    @Override
                    protected void onFailure(String info) {
                    }
                });

    }

    /**
     * 获取药物：
     */
    private void loadMedicines() {
        // Called once at start with an empty hospitalId and again with each chosen hospital; on
        // success the list is replaced.
        apiService.listMedicines(hospitalId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<MedicineBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<MedicineBean> medicineBeans = (List<MedicineBean>) data;
                        medicines.clear();
                        medicines.addAll(medicineBeans);
                    }

                    @Override
                    protected void onFailure(String info) {
                    }
                });
    }

    /**
     * 选择药物的picker
     */
    private void showMedicinePicker() {


        OptionsPickerView pvOptions = null;

        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int optionsPosition, int options2, int options3, View v) {
                    try {
                        // Stores the picked position and medicine id; the id is what the complete
                        // button requires and what commitOrder sends.
                        medicineIndex = optionsPosition;

                        String medicineName = medicines.get(optionsPosition).getMedicine_name();
                        medicineId = medicines.get(optionsPosition).getId();
                        tvChooseMedication.setText(medicineName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setTitleText(" ") //标题
                    .setSelectOptions(medicineIndex)
                    .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                    .setLineSpacingMultiplier(1.8f)
                    .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                    .setContentTextSize(18).build();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //在pvOptions中设置药物数据
        try {
            pvOptions.setPicker(medicines);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取医院 listChangdaoHospitals
     */
    private void loadHospitals() {
        // Loads the hospital list once at start; the hospital picker shows whatever has arrived,
        // and shows an empty list if the request has not succeeded.
        apiService.listChangdaoHospitals()
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<HospitalBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        List<HospitalBean> hospitalBeans = (List<HospitalBean>) data;
                        hospitals.clear();
                        hospitals.addAll(hospitalBeans);
                    }

                    @Override
                    protected void onFailure(String info) {
                    }
                });

    }

    private void showDepartmentPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String departId = departments.get(options1).getId();
                departmentId = departId;
            }
        }).setTitleText("科室选择") //标题
                .setSelectOptions(departmentIds.indexOf(departmentId))
                .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                .setContentTextSize(18
                ).build();

        pvOptions.setPicker(departments);
        pvOptions.show();
    }

    private void showDepartmentPickerWithLabel() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String departId = departments.get(options1).getId();
                String departName = departments.get(options1).getName();
                // Unlike showDepartmentPicker, this variant also writes the department name into
                // the label.
                tvChooseDepartment.setText(departName);
                departmentId = departId;
            }
        }).setTitleText("科室选择")
                .setCancelColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setLineSpacingMultiplier(1.8f)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain))
                .setContentTextSize(18
                ).build();

        pvOptions.setPicker(departments);
        pvOptions.show();
    }

    /**
     * 提交预约：
     */
    private void commitOrder() {
        // The patient id comes from shared preferences and is sent with the medicine, department,
        // check time text and way ids.
        String patinetAppId = SpUtils.getString(this, "patientAppId");
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);


        apiService.customAppoint(patinetAppId, medicineId, departmentId, tvCheckTime.getText().toString(), medicineWayId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // On success the booking list screen is opened; on failure only the
                        // loading dialog is dismissed.
                        IntentUtils.startActivity(activity, GastroReadyListActivity.class);
                    }

                    @Override
                    protected void onFailure(String info) {
                        LoadingDialog.dismiss();
                    }
                });
    }
}
