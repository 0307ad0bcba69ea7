/*
 * Runs a patient's bowel-preparation screen for a gastroscopy. It reads the exam detail, the
 * preparation plan and the medicine name from the launching intent, shows the dose times, and
 * opens the evaluation, mental, detail, guide and appointment-code screens. While the screen is
 * resumed, a Handler task calls refreshDrinkStatus once a second. That call asks DoseSchedule for
 * the current stage (0 before drinking, 1 drinking, 2 after) and the dose index, and stores them
 * in drinkStage, doseIndex, cupIndex, drinkContent and the static currentDoseTime. The drink
 * button reads that shared state: it splits a drinking hour into four 15-minute cups, uploads a
 * record the first time each cup is reached in an hour, and shows a dialog. initViews reads beans
 * that initData takes from the intent, so it depends on initData having run first.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.network.ApiClient;
import com.obletia.digestionpatient.network.ApiObserver2;
import com.obletia.digestionpatient.network.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DoseSchedule;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GastroReadyActivity1 extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in initData. The drink-button toasts, the dialog builder and the dialog
     * content inflation use it.
     */
    Context context;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.ll_mental)
    LinearLayout llMental;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.img_evaluation)
    ImageView imgEvaluation;
    @BindView(R.id.orderCheckTime)
    TextView orderCheckTime;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.tv_first_dose_str)
    TextView tvFirstDoseStr;
    @BindView(R.id.tv_second_dose_str)
    TextView tvSecondDoseStr;
    @BindView(R.id.tv_three_dose_str)
    TextView tvThreeDoseStr;
    @BindView(R.id.tv_four_dose_str)
    TextView tvFourDoseStr;
    @BindView(R.id.tv_last_time_medicine)
    TextView tvLastTimeMedicine;
    @BindView(R.id.tv_drink_countdown)
    TextView tvDrinkCountdown;
    @BindView(R.id.ll_drink_instruction)
    LinearLayout llDrinkInstruction;
    @BindView(R.id.ll_prepare_doctor)
    LinearLayout llPrepareDoctor;
    @BindView(R.id.tv_current_drink_time)
    TextView tvCurrentDrinkTime;
    @BindView(R.id.tv_already_drk)
    TextView tvAlreadyDrk;
    @BindView(R.id.tv_medicine_time1)
    TextView tvMedicineTime1;
    @BindView(R.id.tv_medicine_time2)
    TextView tvMedicineTime2;
    @BindView(R.id.tv_medicine_time3)
    TextView tvMedicineTime3;
    @BindView(R.id.tv_medicine_time4)
    TextView tvMedicineTime4;
    @BindView(R.id.img_inspect_tv)
    ImageView imgInspectTV;
    @BindView(R.id.image_button_medicine)
    ImageButton imgButtonMedicine;
    @BindView(R.id.iv_cup_new_progress)
    ImageView ivCupNewProgress;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    /**
     * Exam detail from the intent extra "bean". Most methods dereference it without a check, so
     * the screen expects it to be present; only the guide click and submitPrepareRecord test it
     * for null.
     */
    private GastroscopyDetailBean detailBean;
    /**
     * Preparation plan from the intent. Its dose strings are split on spaces and on '-' in several
     * places, so they must keep that shape.
     */
    private BiBowelPreparationBean preparationBean;
    private String gastroscopyId;
    /**
     * Medicine name from the intent. Containing the polyethylene glycol electrolyte marker text
     * switches the unit word to packets instead of boxes, and changes the schedule checks on the
     * drink button.
     */
    private String medicineName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready;
    }

    /**
     * Starts at -1. refreshDrinkStatus sets it to 0 the first time the dose index falls at or
     * below -1.
     */
    private int drinkStatus = -1;
    /**
     * Built by refreshDrinkStatus for dose indexes 0 to 3 and sent as the word-record content by
     * submitPrepareRecord. It stays empty until the first such refresh.
     */
    private String drinkContent = "";
    /**
     * Stays -1 until the first refresh, then holds the schedule's stage key (0, 1 or 2). The drink
     * button, onResume and refreshDrinkStatus all branch on it.
     */
    private int drinkStage = -1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setNavTitle("肠道准备");
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        preparationBean = (BiBowelPreparationBean) getIntent().getSerializableExtra("preparationBean");
        // The gastroscopy id is reused as the record id, the prepare id and the request key in the
        // network calls below.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        //预约码
        navRightView.setVisibility(View.VISIBLE);
        // The right nav button opens the appointment code. Its click goes to onClick, because this
        // activity registers itself as the listener.
        navRightView.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_code));
        navRightView.setOnClickListener(this);
        // Both indicators share one animation background and start hidden. Clicks on evaluation or
        // detail reveal one and hide the other.
        imgEvaluation.setBackgroundResource(R.drawable.anim_prepare_index);
        imgDetail.setBackgroundResource(R.drawable.anim_prepare_index);
        imgEvaluation.setVisibility(View.INVISIBLE);
        imgDetail.setVisibility(View.INVISIBLE);
        // The four time labels stay hidden until refreshDrinkStatus fills in tvMedicineTime1
        // during stage 0.
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews() {
        // The patient name is formatted into an HTML string resource outside the try block, so a
        // failure here is not caught below.
        tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), detailBean.getPatientInfo().getName())));
        // Any exception inside this block skips the rest of the labels. Labels already set keep
        // their text.
        try {
            // The vibrator stored here is what vibrateIfDue uses later.
            vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
            orderCheckTime.setText(detailBean.getOrderCheckTime());
            tvMedicineName.setText(medicineName + ":");
            tvFirstDoseStr.setText(String.format(getResources().getString(R.string.str_first_dose_str), preparationBean.getFirstDoseStr()));
            tvSecondDoseStr.setText(String.format(getResources().getString(R.string.str_second_dose_str), preparationBean.getSecondDoseStr()));
            tvThreeDoseStr.setText(String.format(getResources().getString(R.string.str_three_dose_str), preparationBean.getThreeDoseStr()));
            // A fourth dose of "-" (spaces allowed, since it is trimmed) means there is no fourth
            // dose, so that line is hidden instead of formatted.
            if (preparationBean.getFourDoseStr().trim().equals("-")) {
                tvFourDoseStr.setVisibility(View.GONE);
            } else {
                tvFourDoseStr.setVisibility(View.VISIBLE);
                tvFourDoseStr.setText(String.format(getResources().getString(R.string.str_four_dose_str), preparationBean.getFourDoseStr()));
            }
            // One string resource combines the last medicine time and the final check time.
            tvLastTimeMedicine.setText(String.format(getResources().getString(R.string.str_last_time_medicine), preparationBean.getLastTimeMedicineStr(), preparationBean.getUltimateCheckStr()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_nav_right://预约码
                bundle = new Bundle();
                bundle.putSerializable("bean", detailBean);
                // The scan screen receives the full exam detail under the same "bean" key used to
                // launch this activity.
                IntentUtils.startActivity(this, MyScanActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Written by refreshDrinkStatus. -1 means no current dose, 0 to 3 mean an active dose, and 999
     * means drinking is finished. The drink button and the dialog text branch on these values.
     */
    public int doseIndex = -1;
    /**
     * Cup number 1 to 4 within the current drinking hour, set by refreshDrinkStatus from the same
     * 15-minute windows the drink button uses.
     */
    public int cupIndex = -1;

    @OnClick({R.id.ll_evaluation, R.id.ll_mental, R.id.ll_detail, R.id.image_button_medicine, R.id.st_prapare_guide})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_evaluation:
                imgEvaluation.setVisibility(View.VISIBLE);
                imgDetail.setVisibility(View.INVISIBLE);
                bundle = new Bundle();
                // The evaluation screen gets a dose time of -2, a value the refresh logic here
                // never produces.
                bundle.putInt("currentdosetime", -2);
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GasEstimateStep1Activity.class, bundle);
                break;
            case R.id.ll_mental:
                bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroMentalActivity.class, bundle);
                break;
            case R.id.ll_detail://准备详情
                // Fetches the stored preparation record. The success path decodes three JSON
                // strings embedded in it before deciding whether there is anything to show.
                ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            GasPrepareBean gasPrepareBean = (GasPrepareBean) o;
                            // The detail object comes from its own JSON field. The word and image
                            // lists are attached to it only when that field parsed to non-null.
                            GasPrepareBean detailPrepareBean = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailGson(), GasPrepareBean.class);
                            List<GasPrepareDetailImgBean> imgBeans = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                            }.getType());
                            List<GasPrepareDetailWordBean> wordBeans = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                            }.getType());
                            if (detailPrepareBean != null) {
                                detailPrepareBean.setWord(wordBeans);
                                detailPrepareBean.setDetailImg(imgBeans);
                            }
                            // Both lists missing means nothing has been recorded yet. If only one
                            // list is null, the size check below can throw (a null word list, or a
                            // null image list behind an empty word list), and the catch then shows
                            // the same toast.
                            if (wordBeans == null && imgBeans == null) {
                                Toast.makeText(GastroReadyActivity1.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (wordBeans.size() == 0 && imgBeans.size() == 0) {
                                Toast.makeText(GastroReadyActivity1.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The indicators switch only after the data has been confirmed as
                            // present, so an empty record leaves them as they were.
                            imgEvaluation.setVisibility(View.INVISIBLE);
                            imgDetail.setVisibility(View.VISIBLE);
                            Bundle bundle = new Bundle();
                            bundle.putString("gastroscopyId", gastroscopyId);
                            bundle.putSerializable("bean", detailPrepareBean);
                            bundle.putSerializable("medicineName", medicineName);
                            IntentUtils.startActivity(activity, GasPrepareDetailActivity.class, bundle);
                        } catch (Exception e) {
                            Toast.makeText(GastroReadyActivity1.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Only hides the shared loading dialog. No message is shown on failure.
                        LoadingDialog.hideLoading();
                    }
                });
                break;
            case R.id.image_button_medicine://喝药

                // Stage 0 is too early and stage 2 is too late. Stage -1, before the first
                // refresh, falls to default and does nothing.
                switch (drinkStage) {
                    case 0:
                        Toast.makeText(context, "未到喝药时间", Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Calendar calendar = Calendar.getInstance();
                        // m is the current minute rounded up when any seconds have passed, and s
                        // is the number of seconds left to the next minute. For example, 10:14:20
                        // gives m = 15 and s = 40, and 10:15:00 gives m = 15 and s = 0.
                        String minute = "" + calendar.get(Calendar.MINUTE);
                        int m = Integer.valueOf(minute) + (calendar.get(Calendar.SECOND) > 0 ? 1 : 0);
                        int s = (60 - calendar.get(Calendar.SECOND)) % 60;
                        int cutIndex = 0;
                        // A fresh builder on every tap. inflateContent creates its dialog from
                        // this field, so it must be set before that call.
                        dialogBuilder = new AlertDialog.Builder(context);
                        imgEvaluation.setVisibility(View.INVISIBLE);
                        imgDetail.setVisibility(View.INVISIBLE);
                        //如果药品不是聚乙二醇电解质
                        if (!medicineName.contains("聚乙二醇电")) {
                            // For medicines other than the electrolyte, the start hours of the
                            // dose ranges from DoseSchedule gate the button. Each entry is read as
                            // "HH:mm-…".
                            List<String> doseSc = DoseSchedule.getDoseTimes(detailBean.getOrderCheckTime());
                            int day = Integer.valueOf("" + calendar.get(Calendar.DATE));
                            int hour = Integer.valueOf("" + calendar.get(Calendar.HOUR_OF_DAY));
                            Calendar calendarOrder = Calendar.getInstance();
                            calendarOrder.setTime(DateUtil.parseDate(detailBean.getOrderCheckTime()));
                            calendarOrder.add(Calendar.DAY_OF_MONTH, -1);
                            // The day before the check, formatted as month-day, is reduced to the
                            // number after the '-'. It is compared only with today's day of the
                            // month.
                            int orderDay = Integer.valueOf("" + DateUtil.formatMonthDay(calendarOrder.getTime()).split("-")[1]);
                            if (orderDay == day) {
                                // On the day before the check, the first dose's start hour is the
                                // earliest allowed time. For example, a range starting 18:00
                                // tapped at 17:40 gives 18 > 17, so the toast shows. The break
                                // leaves the stage switch and no dialog opens.
                                String[] sTime = doseSc.get(0).split("-")[0].split(":");
                                int hourS = Integer.valueOf(sTime[0]);
                                int minuteNow = Integer.valueOf("" + calendar.get(Calendar.HOUR_OF_DAY));
                                if (hourS > minuteNow) {
                                    Toast.makeText(context, "未到喝药时间", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            } else {
                                // On any other day, the third dose's start hour is the gate
                                // instead.
                                String[] eTime = doseSc.get(2).split("-")[0].split(":");
                                int hourE = Integer.valueOf(eTime[0]);
                                if (hourE > hour) {
                                    Toast.makeText(context, "未到喝药时间", Toast.LENGTH_SHORT).show();
                                    break;
                                }

                            }


                        }
                        if (doseIndex != 999 && doseIndex != -1) {//在喝药时间
                            // lastCupHour remembers the hour of the last upload. A new hour resets
                            // lastCupStep, so each cup uploads once per hour.
                            String cupHour = DateUtil.formatToHour(new Date());
                            if (!cupHour.equals(lastCupHour)) {
                                lastCupStep = -1;
                                lastCupHour = cupHour;
                            }

                            // Because m is rounded up, it can reach 60. For example, 10:59:30
                            // gives m = 60, which still counts as the fourth cup, with
                            // vibrateIfDue(0, 30).
                            if (m <= 15) {//喝第一杯
                                if (lastCupStep != 1) {
                                    // Repeated taps in the same cup window do not upload again,
                                    // because lastCupStep already matches.
                                    submitPrepareRecord();
                                    lastCupStep = 1;
                                }
                                cutIndex = 1;
                                // Passes the minutes left in this cup window and the seconds to
                                // the next minute, so vibration only fires at the window's end.
                                vibrateIfDue(15 - m, s);
                            } else if (m > 15 && m <= 30) {//喝第二杯
                                if (lastCupStep != 2) {
                                    submitPrepareRecord();
                                    lastCupStep = 2;
                                }

                                cutIndex = 2;
                                vibrateIfDue(30 - m, s);
                            } else if (m > 30 && m <= 45) {//喝第三杯
                                cutIndex = 3;
                                if (lastCupStep != 3) {
                                    submitPrepareRecord();
                                    lastCupStep = 3;
                                }
                                vibrateIfDue(45 - m, s);
                            } else if (m > 45 && m <= 60) {//喝第四杯
                                if (lastCupStep != 4) {
                                    submitPrepareRecord();
                                    lastCupStep = 4;
                                }
                                if (doseIndex != -1 && doseIndex == 999) {
                                }
                                cutIndex = 4;
                                vibrateIfDue(60 - m, s);
                            }
                        } else if (doseIndex == -1) {

                        } else if (doseIndex == 999) {

                        }
                        // Reached in stage 1 for every dose index, so the dialog opens even
                        // outside a drinking window. cutIndex stays 0 in that case.
                        inflateContent(cutIndex);
                        break;
                    case 2:
                        Toast.makeText(context, "已过喝药时间", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.st_prapare_guide://肠道准备
                if (detailBean == null) {
                    ToastUtils.show3(activity, "暂时没有数据");
                    return;
                }
                bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.str_prapare));
                bundle.putBoolean("share", false);
                bundle.putString("url", detailBean.getGuideUrl());
                IntentUtils.startActivity(this, WebActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    public AlertDialog.Builder dialogBuilder;

    /**
     * Chooses the dialog text from doseIndex: none, finished, or the current dose with the cup
     * number. In the last case, doseIndex + 1 is added before the unit is appended, so dose index
     * 1 with cup 2 shows "2" and "2包" or "2盒".
     */
    protected void inflateContent(int cutIndex) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_medicine_frequency_dialog, null);
        TextView tv_medicine = (TextView) contentView.findViewById(R.id.tv_medicine);
        tv_medicine.setTextSize(20);
        if (doseIndex == -1) {
            tv_medicine.setText(R.string.str_no_current_drink);
        } else if (doseIndex == 999) {
            tv_medicine.setText(medicineName.contains("聚乙二醇电") ?
                    String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "3包") :
                    String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "4盒"));
        } else {
            tv_medicine.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.str_medicine_frequency_hint), cutIndex + "", doseIndex + 1 + (medicineName.contains("聚乙二醇电") ? "包" : "盒"), cutIndex + "")));
        }
        // Depends on dialogBuilder being set by the drink-button click. The content is replaced
        // after show(), and the transparent background removes the default dialog frame around the
        // custom layout.
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(contentView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            refreshDrinkStatus();
            Calendar calendar = Calendar.getInstance();
            String getStr = "" + calendar.get(Calendar.MINUTE);
            int minute = Integer.valueOf(getStr);
            // For stage 0, the text after the first space of the first dose string is shown as the
            // current drink time. The cup image is reset to its first frame.
            if (drinkStage == 0) {//准备阶段
                String firstDoseTime = preparationBean.getFirstDoseStr();
                String ss[] = firstDoseTime.split(" ");
                tvFirstDoseStr.setText(String.format(getResources().getString(R.string.str_current_drink_time), ss[1]));
                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
            } else if (drinkStage == 1) {//喝药阶段
                if (doseIndex != 999 && doseIndex != -1) {
                    if (medicineName.contains("聚乙二醇电")) {//聚乙二醇电解质
                        if (minute > 15 && minute > 30 && minute > 45 && minute > 60) {
                        } else {
                            if (minute > 15 && minute < 30 && minute > 45 && minute > 60) {
                            } else {
                                if (minute > 30 && minute < 45 && minute > 60) {
                                } else {
                                    if (minute > 45 && minute < 60) {
                                    } else {
                                        if (doseIndex != -1 && doseIndex == 999) {
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // For other medicines, the first dose's start hour and the current hour
                        // are read, and today and the check date are compared as numbers after
                        // stripping '-' from their formatted days.
                        String sTime = DoseSchedule.getDoseTimes(detailBean.getOrderCheckTime()).get(0);
                        String sss[] = sTime.split("-");
                        int startTime = Integer.valueOf(sss[0].split(":")[0]);
                        int hourS = Integer.valueOf("" + calendar.get(Calendar.HOUR_OF_DAY));
                        Calendar nowCalendar = Calendar.getInstance();
                        nowCalendar.setTime(new Date());
                        long dayC = Long.valueOf(DateUtil.formatToDay(new Date()).replaceAll("-", ""));
                        Date d = DateUtil.parseDate(detailBean.getOrderCheckTime());
                        long dayZ = Long.valueOf(DateUtil.formatToDay(d).replaceAll("-", ""));
                        if (dayC > dayZ) {//预约时间在当前时间之前

                        } else if (dayC < dayZ) {//预约时间在当前时间之后
                            Calendar orderCalendar = Calendar.getInstance();
                            orderCalendar.setTime(d);
                            orderCalendar.add(Calendar.DAY_OF_MONTH, -1);
                            long dayCa = Long.valueOf(DateUtil.formatToDay(orderCalendar.getTime()).replaceAll("-", ""));
                            // Checks whether today is exactly the day before the check, using the
                            // same numeric day form.
                            if (dayC == dayCa) {//预约时间与当前时间相差一天
                                int hourn = nowCalendar.get(Calendar.HOUR_OF_DAY);
                                if (hourn < 18) {
                                } else {
                                    if (startTime > hourS) {
                                    } else {
                                        if (minute > 0 && minute <= 15) {
                                        } else if (minute > 15 && minute <= 30) {
                                        } else if (minute > 30 && minute <= 45) {
                                        } else if (minute > 45 && minute <= 60) {
                                            if (doseIndex != -1 && doseIndex == 999) {
                                            }
                                        }
                                    }
                                }
                            }
                        } else {//同一天
                            if (minute > 0 && minute <= 15) {
                            } else if (minute > 15 && minute <= 30) {
                            } else if (minute > 30 && minute <= 45) {
                            } else if (minute > 45 && minute <= 60) {
                                if (doseIndex != -1 && doseIndex == 999) {
                                }
                            }
                        }
                    }
                } else {
                    if (doseIndex != -1 && doseIndex == 999) {
                    }
                }
            } else if (drinkStage == 2) {//等待阶段
                // After drinking, the doctor panel replaces the drink instructions.
                llPrepareDoctor.setVisibility(View.VISIBLE);
                llDrinkInstruction.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Starts the once-a-second refresh. onPause removes it, so it runs only while the screen
        // is in the foreground.
        handler.post(refreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms until onPause removes the callback.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshDrinkStatus();
            handler.postDelayed(refreshTask, 1000);
        }
    };

    /**
     * Walks the schedule map, whose outer key is the stage and whose inner map holds dose strings.
     * It overwrites the shared stage and dose fields on each entry, so the last entry processed
     * decides the result.
     */
    private void refreshDrinkStatus() {
        Date checkDate = DateUtil.parseDate(detailBean.getDate());
        Map<Integer, Map<Integer, String>> sche = DoseSchedule.getSchedule(new Date(), checkDate, medicineName, detailBean.getOrderCheckTime(), false, preparationBean);
        for (Map.Entry<Integer, Map<Integer, String>> failureItem : sche.entrySet()) {
            switch (failureItem.getKey()) {
                case 0:
                    drinkStage = 0;
                    // Stage 0 resets the cup picture to its first frame on every refresh.
                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                    List<String> hourItem = new ArrayList<String>();
                    if (medicineName.contains("聚乙二醇电")) {
                        try {
                            String time = preparationBean.getFirstDoseStr();
                            String timeArry[] = time.split(" ");
                            // For the electrolyte, the text after the first space of the first
                            // dose string becomes the current drink time. tvMedicineTime1 shows
                            // everything before the last '-', with spaces turned into line breaks,
                            // so "day start-end" becomes "day" over "start".
                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), timeArry[1]));
                            time = time.substring(0, time.lastIndexOf("-")).replace(" ", "\n");
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            tvMedicineTime1.setText(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            String sTime = DoseSchedule.getDoseTimes(detailBean.getOrderCheckTime()).get(0);
                            String sss[] = sTime.split("-");
                            String isJxx1 = "";
                            String orderTime = DateUtil.formatShortDate(DateUtil.parseDate(detailBean.getOrderCheckTime()));
                            Date d = DateUtil.parseDate(detailBean.getOrderCheckTime());
                            Calendar orderCalendar = Calendar.getInstance();
                            orderCalendar.setTime(d);
                            orderCalendar.add(Calendar.DAY_OF_MONTH, -1);
                            String orderTime2 = DateUtil.formatShortDate(orderCalendar.getTime());
                            isJxx1 = orderTime2 + "\n" + sss[0] + ":00";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    // Stages 1 and 2 just copy the key into drinkStage.
                    int key = failureItem.getKey();
                    drinkStage = key;
                    break;
                case 2:
                    drinkStage = failureItem.getKey();
                    break;
                default:
                    break;
            }
            String content = "";
            // An empty dose map for a stage clears currentDoseTime to -1.
            if (failureItem.getValue().size() == 0) {
                currentDoseTime = -1;
            }
            for (Map.Entry<Integer, String> successItem : failureItem.getValue().entrySet()) {
                // Each dose string is turned into a dose index by DoseSchedule. The value written
                // last remains in doseIndex.
                doseIndex = DoseSchedule.getDoseIndex(new Date(), medicineName, successItem.getValue(), detailBean.getOrderCheckTime(), preparationBean);
                if (doseIndex > -1 && doseIndex < 999) {//在喝药时间
                    // In stage 1, the cup text and cupIndex follow the same rounded-minute windows
                    // as the drink button. Because this runs every second, the end-of-window
                    // vibration is checked here continuously.
                    if (failureItem.getKey() == 1) {
                        Calendar calendar = Calendar.getInstance();
                        String minute = "" + calendar.get(Calendar.MINUTE);
                        int m = Integer.valueOf(minute) + (calendar.get(Calendar.SECOND) > 0 ? 1 : 0);
                        int s = (60 - calendar.get(Calendar.SECOND)) % 60;
                        if (m <= 15) {//喝第一杯
                            if (lastCupStep != 1) {
                            }
                            cupIndex = 1;
                            content = getString(R.string.str_prepare_step1_drink_cup_1);
                            vibrateIfDue(15 - m, s);
                        } else if (m > 15 && m <= 30) {//喝第二杯
                            if (lastCupStep != 2) {
                            }
                            cupIndex = 2;
                            content = getString(R.string.str_prepare_step1_drink_cup_2);
                            vibrateIfDue(30 - m, s);
                        } else if (m > 30 && m <= 45) {//喝第三杯
                            if (lastCupStep != 3) {
                            }
                            cupIndex = 3;
                            content = getString(R.string.str_prepare_step1_drink_cup_3);
                            vibrateIfDue(45 - m, s);
                        } else if (m > 45 && m <= 60) {//喝第四杯
                            cupIndex = 4;
                            content = getString(R.string.str_prepare_step1_drink_cup_4);
                            if (lastCupStep != 4 && doseIndex != -1 && doseIndex == 999) {
                            }
                            vibrateIfDue(60 - m, s);
                        }
                    }
                } else if (doseIndex < 999 && drinkStatus != 0) {//喝药前
                    drinkStatus = 0;
                }
                // Indexes 0 to 3 set currentDoseTime and build drinkContent from the matching dose
                // string, the unit and the cup text. The cup text is empty outside stage 1.
                switch (doseIndex) {
                    case -1:
                        currentDoseTime = -1;
                        break;
                    case 0:
                        currentDoseTime = 0;
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_1), medicineName.contains("聚乙二醇电") ?
                                "包" : "盒") + " " + content + "，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 1:
                        currentDoseTime = 1;
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_2), medicineName.contains("聚乙二醇电") ?
                                "包" : "盒") + " " + content + "，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 2:
                        currentDoseTime = 2;
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_3), medicineName.contains("聚乙二醇电") ?
                                "包" : "盒") + " " + content + "，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 3:
                        currentDoseTime = 3;
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_4), medicineName.contains("聚乙二醇电") ?
                                "包" : "盒") + " " + content + "，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    // When drinking is finished, the waiting panel shows the countdown to the
                    // final check time.
                    case 999://喝药已结束
                        currentDoseTime = 999;
                        llPrepareDoctor.setVisibility(View.VISIBLE);
                        llDrinkInstruction.setVisibility(View.GONE);
                        tvDrinkCountdown.setText(String.format(getResources().getString(R.string.str_ready_check_time), preparationBean.getUltimateCheckStr()));
                        break;
                }
            }
        }
        sche = DoseSchedule.getSchedule(new Date(), checkDate, medicineName, detailBean.getOrderCheckTime(), true, preparationBean);

        for (Map.Entry<Integer, Map<Integer, String>> failureItem : sche.entrySet()) {
            for (Map.Entry<Integer, String> successItem : failureItem.getValue().entrySet()) {
                switch (failureItem.getKey()) {
                    case 0:
                        break;
                    case 1:
                        switch (successItem.getKey()) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                            case 5:
                                break;
                        }
                        break;
                    case 2:
                        break;
                }
            }
        }
    }


    /**
     * Takes the start of the current hour, adds timeOffset minutes (and one more hour when
     * isNextHour is set), and shows the result as date and time on two lines. For example, offset
     * 15 at 10:40 gives 10:15.
     */
    private void showTimeSlotWithOffset(int timeOffset, TextView textView, boolean isNextHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parseDate(DateUtil.formatToHour(new Date()) + ":00:00"));
        calendar.add(Calendar.MINUTE, timeOffset);
        if (isNextHour) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        String[] timeParts = (DateUtil.formatToMinute(calendar.getTime()) + ":00").split(" ");
        String timeText = timeParts[0] + "\n" + timeParts[1];
        textView.setVisibility(View.VISIBLE);
        textView.setText(timeText);
    }

    /**
     * Same as showTimeSlotWithOffset without the next-hour option, so the slot is always within
     * the current hour.
     */
    private void showTimeSlot(int timeOffset, TextView textView) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtil.parseDate(DateUtil.formatToHour(new Date()) + ":00:00"));
        calendar.add(Calendar.MINUTE, timeOffset);
        String[] timeParts = (DateUtil.formatToMinute(calendar.getTime()) + ":00").split(" ");
        String timeText = timeParts[0] + "\n" + timeParts[1];
        textView.setVisibility(View.VISIBLE);
        textView.setText(timeText);
    }


    /**
     * Cup number (1 to 4) already uploaded during lastCupHour. -1 means none yet in this hour.
     */
    int lastCupStep = -1;
    private String lastCupHour = null;
    /**
     * Static, so its value is shared across instances of this class and outlives the activity.
     * submitPrepareRecord sends it as the dose time of the word record.
     */
    public static int currentDoseTime = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends two requests: the preparation record, then a drinking word record. The loading dialog
     * shown first is hidden only by the second request's callbacks.
     */
    private void submitPrepareRecord() {
        if (detailBean == null) {
            ToastUtils.show3(this, "暂时没有内容");
            return;
        }
        if (detailBean == null) {
            ToastUtils.show3(this, "暂时没有内容");
            return;
        }
        LoadingDialog.showLoading(this);
        GasPrepareBean gasPrepareBean = new GasPrepareBean();
        gasPrepareBean.setId(gastroscopyId);
        // The patient id comes from shared preferences under "patientAppId".
        gasPrepareBean.setPatientid(SpUtils.getString(this, "patientAppId"));
        gasPrepareBean.setGastroscopyId(gastroscopyId);
        gasPrepareBean.setMedicalName(medicineName);
        gasPrepareBean.setInspectionName(detailBean.getType());
        gasPrepareBean.setInspectionState(detailBean.getStatus());
        // The record is sent as a JSON string built by Gson from the bean.
        String device_info = new Gson().toJson(gasPrepareBean);
        ApiClient.getInstance().create(ApiService.class).postGasPrepare(device_info).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean>() {
            @Override
            protected void onSuccess(Object o) {
            }

            @Override
            protected void onFailure(String msg) {
            }
        });

        GasPrepareDetailWordBean wordBean = new GasPrepareDetailWordBean();
        // The word id joins the gastroscopy id with a timestamp, and the sort number is taken from
        // the current time, so records order by upload time.
        wordBean.setId(gastroscopyId + "_" + DateUtil.formatTimestamp(new Date()));
        wordBean.setPrepareId(gastroscopyId);
        wordBean.setWordType("喝药");
        wordBean.setSortNo(DateUtil.toSortNo(new Date()));
        // Uses whatever drinkContent and currentDoseTime the last refresh left behind.
        wordBean.setContent(drinkContent);
        wordBean.setDoseTime(currentDoseTime);
        String word = new Gson().toJson(wordBean);
        ApiClient.getInstance().create(ApiService.class).postGasPrepareWord(word).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean>() {
            @Override
            protected void onSuccess(Object o) {
                LoadingDialog.hideLoading();
            }

            @Override
            protected void onFailure(String msg) {
                LoadingDialog.hideLoading();
                Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Vibrator vibrator;


    // 当前杯次剩余不足一分钟且秒数将尽时震动并弹出提醒
    public void vibrateIfDue(int distance, int seconds) {
        // The pattern waits 100 ms, vibrates 10 ms, pauses 100 ms, then vibrates 1000 ms, and -1
        // means it does not repeat. Since the refresh runs every second, a boundary such as 10:15
        // fires at :58, :59 and :00, and the alarm dialog is re-shown each time.
        if (distance == 0 && seconds <= 2) {
            try {
                vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                // Any exception from the vibrator or the dialog is caught and printed, so the
                // refresh loop keeps running.
                refreshAlarm();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Built once by initToolbar and reused on later alarms.
     */
    private com.flyco.dialog.d.a.a_2 alarmDialog = null;

    /**
     * The first call builds the dialog. Later calls dismiss the existing one, and both paths then
     * show it, so a repeated alarm brings it back to the front.
     */
    public com.flyco.dialog.d.a.a_2 initToolbar() {
        if (alarmDialog == null) { // 创建
            alarmDialog = new com.flyco.dialog.d.a.a_2(activity, true) {
                @Override
                public View a() {
                    h(0.75f);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    // Returns the alarm layout as the dialog's view. Tapping outside the dialog or
                    // pressing back cancels it.
                    return View.inflate(d, R.layout.dialog_alarm_layout, null);
                }

                @Override
                public void b() {
                    // The left button is forced visible, and both buttons only dismiss the dialog.
                    TextView tvCancelView = (TextView) findViewById(R.id.tv_alarm_left);
                    tvCancelView.setVisibility(View.VISIBLE);
                    tvCancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                    findViewById(R.id.tv_alarm_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            };
        } else { // 重置
            alarmDialog.dismiss();
        }
        alarmDialog.show();
        return alarmDialog;
    }

    /**
     * Called from vibrateIfDue to show the alarm dialog alongside the vibration.
     */
    public void refreshAlarm() {
        initToolbar();
    }

}
