/*
 * Activity that shows one patient's examination-preparation page, built from a detail bean, a
 * preparation bean, an id and a medicine name taken from the launching intent. When the detail
 * type contains 肠, the page shows the dose timetable, and refreshRunnable reruns
 * updateDrinkSchedule every second while the activity is resumed, using DoseSchedule to place the
 * current time in a dose and a quarter-hour slot. Other types get a simpler layout. In both cases
 * pollRunnable checks every five seconds whether the report status contains 归档; once it does, it
 * fetches the report URL, enables the report button and saves a medical record. onResume starts
 * both loops and onPause stops them.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.google.a.a.a.a.a.a_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.MedicalRecordBean;
import com.obletia.digestionpatient.config.ApiClient;
import com.obletia.digestionpatient.config.ApiListSubscriber;
import com.obletia.digestionpatient.config.ApiObserver2;
import com.obletia.digestionpatient.config.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DoseSchedule;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.GuideView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.af;

import retrofit2.d_2;
import retrofit2.l;

public class GastroReadyActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Step recorded by the last pass of updateDrinkSchedule: -1 when the dose index is -1 or a
     * status entry map is empty, 0 to 3 for the matching doses, and 999 once the index reaches
     * 999. It is static, so every instance of this activity shares and overwrites the same value.
     */
    public static int doseStep = -1;
    @BindView(R.id.ll_mental)
    View llMental;
    @BindView(R.id.image_button_medicine)
    ImageButton imgButtonMedicine;
    @BindView(R.id.ll_detail)
    View llDetail;
    @BindView(R.id.st_prapare_guide)
    ImageView stPrapareGuide;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.orderCheckTime)
    TextView orderCheckTime;
    @BindView(R.id.tv_reminder_hint)
    TextView tvReminderHint;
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
    @BindView(R.id.tv_five_dose_str)
    TextView tvFiveDoseStr;
    @BindView(R.id.tv_last_time_medicine)
    TextView tvLastTimeMedicine;
    @BindView(R.id.tv_drink_countdown)
    TextView tvDrinkCountdown;
    @BindView(R.id.iv_drink_water)
    ImageView ivDrinkWater;
    @BindView(R.id.ll_prepare_doctor)
    LinearLayout llPrepareDoctor;
    @BindView(R.id.iv_cup_new_progress)
    ImageView ivCupNewProgress;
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
    @BindView(R.id.ll_drink_time_table)
    LinearLayout llDrinkTimeTable;
    @BindView(R.id.tv_current_drink_time)
    TextView tvCurrentDrinkTime;
    @BindView(R.id.ll_drink_instruction)
    LinearLayout llDrinkInstruction;
    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;
    @BindView(R.id.tv_nav_title)
    TextView tv_Title;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;
    @BindView(R.id.ll_evaluation)
    View llEvaluation;
    @BindView(R.id.ll_gut_guide)
    View llGutGuide;
    @BindView(R.id.ll_stomach_taboo)
    LinearLayout llStomachTaboo;
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    /**
     * Set to the activity itself in initData; inflateContent inflates its dialog layout through
     * this context.
     */
    Context activityContext;
    @BindView(R.id.ll_gut_ready_hint)
    LinearLayout llGutReadyHint;
    @BindView(R.id.img_gut_preparation_02)
    ImageView imgGutPreparation02;
    @BindView(R.id.img_gut_preparation_03)
    ImageView imgGutPreparation03;
    @BindView(R.id.img_intestinal_process)
    ImageView imgIntestinalProcess;
    @BindView(R.id.img_inspect_tv)
    ImageView imgInspectTV;
    @BindView(R.id.ll_report)
    View llReport;
    @BindView(R.id.sv_gastro_ready_info)
    ScrollView svGastroReadyInfo;
    /**
     * Key read from the intent extras and used for the detail, preparation and medical-record
     * requests; updateNavTitle and fetchReportUrlById also receive it as the study id.
     */
    private String gastroscopyId;
    @BindView(R.id.img_evaluation)
    ImageView imgEvaluation;
    @BindView(R.id.img_detail)
    ImageView imgDetail;
    /**
     * Assigned only in the 肠 branch of initViews; onCountdownTick uses it for the alarm vibration.
     */
    private Vibrator vibrator;
    /**
     * Created once in initData with cancelling by back key and by outside touch both turned off,
     * so the close image wired up in initToolbar is the only way shown here to dismiss it.
     */
    private AlertDialog videoDialog;
    /**
     * inflateContent creates its dialog from this builder, so the builder has to be assigned
     * before that method runs.
     */
    public AlertDialog.Builder dialogBuilder;
    private String medicineName;
    private int drinkState = -1;
    /**
     * Dose timetable from the intent; when it is null, initViews shows the empty state and
     * refreshRunnable never starts the schedule loop.
     */
    private BiBowelPreparationBean preparation;
    /**
     * Examination detail passed in the intent under "bean". initData calls getType on it at once,
     * so the activity requires this extra, and later code keeps using this intent copy rather than
     * the fetched one.
     */
    private GastroscopyDetailBean detail;
    /**
     * Parsed with Integer.valueOf from the fetched detail; a non-numeric status throws inside the
     * success handler's try, which then skips storing the remaining lookup keys and the first
     * report check.
     */
    private int status;
    /**
     * Text for the current dose step, rebuilt by updateDrinkSchedule for indexes 0 to 3 and used
     * as the word content built in uploadPreparation.
     */
    private String prepareContent = "";
    /**
     * Mirrors the outer key of the dose status map (0, 1 or 2) seen during the current
     * updateDrinkSchedule pass.
     */
    private int currentDoseIndex = -1;
    /**
     * Dose index from DoseSchedule.findDoseIndexForBean, overwritten for every inner entry so the
     * last entry wins. -1 and 999 are special values tested by updateDrinkSchedule, inflateContent
     * and getStartMinute, and 999 switches the page to the finished layout.
     */
    public int doseIndex = -1;
    /**
     * Quarter-hour slot, 1 to 4, that holds the current minute within the active dose hour;
     * showDrinkTimeText prints it in the already-drunk text.
     */
    public int timeSlot = -1;
    /**
     * Set only from a response body longer than ten characters; the report click repeats that
     * length test before opening the URL.
     */
    private String reportUrl = "";
    /**
     * Becomes true when a report URL arrives; pollRunnable then stops posting itself, which ends
     * the five-second polling.
     */
    private boolean reportFetched = false;
    /**
     * Filled from the fetched detail. When it is null or empty, status checks go through the
     * patient-data endpoints; otherwise they go through the id-based ones.
     */
    private String reportId = "";
    /**
     * These four keys come from the fetched detail and feed checkReportStatus; polls that run
     * before the detail response arrives still send their initial values.
     */
    private String idcardNo = "";
    private String hospitalId = "";
    private String date = "";
    private String typeId = "";
    /**
     * Set by each status check and read by the report click; it can flip back to false if a later
     * status response lacks 归档.
     */
    private boolean reportReady = false;
    private Handler pollHandler = new Handler();
    /**
     * Runs five seconds after onResume and then reposts itself every five seconds until
     * reportFetched is true. The repost sits inside the if, so a fetched report ends the chain,
     * and onPause removes any pending run.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!reportFetched) {
                    // The path is chosen again on every run because reportId is only filled once
                    // the detail response has arrived.
                    if (reportId == null || "".equals(reportId)) {
                        checkReportStatus(hospitalId, date, idcardNo, typeId);
                    } else {
                        updateNavTitle(gastroscopyId);
                    }
                    // The next poll is posted as soon as the request has started, not when it
                    // answers, so a slow response can overlap the following poll.
                    pollHandler.postDelayed(pollRunnable, 5000);
                }
            } catch (Exception e) {
                a_2.b(e);
            }
        }
    };
    /**
     * First guide overlay, pointing at the preparation guide image; it is shown first for every
     * detail type.
     */
    private GuideView stomachGuide;
    /**
     * Second guide overlay, used only for 肠 types, pointing at the drink time table.
     */
    private GuideView gutGuide;
    /**
     * Posted by the first overlay's click handler 200 ms after that overlay hides, and only for 肠
     * types.
     */
    private Runnable showGuideRunnable = new Runnable() {
        @Override
        public void run() {
            // Scrolls the page 300 pixels down before the overlay is built around
            // llDrinkTimeTable.
            svGastroReadyInfo.scrollTo(0, 300);
            View view1 = View.inflate(GastroReadyActivity2.this, R.layout.guideview2, null);
            gutGuide = new GuideView.Builder(GastroReadyActivity2.this)
                    .setTargetView(llDrinkTimeTable)
                    .setCustomGuideView(view1)
                    .setRadius(30)
                    .setDirection(1)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gutGuide.hide();
                            // This flag stops onWindowFocusChanged from showing the guides again
                            // for 肠 types; it is written only here, after the second overlay is
                            // tapped.
                            SpUtils.putBoolean(activity, "is_pic_intestinal_open", true);
                        }
                    })
                    .build();
            gutGuide.show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready;
    }


    /**
     * Reads the intent extras into fields and prepares the views that the schedule loop fills in
     * later; detail must be present because its type picks the title straight away.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        videoDialog = new AlertDialog.Builder(activity).create();
        videoDialog.setCancelable(false);
        videoDialog.setCanceledOnTouchOutside(false);
        activityContext = this;
        detail = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        // Types containing 肠 get the first title and the dose-timetable layout later on; every
        // other type gets the second title.
        if (detail.getType().contains("肠")) {
            setNavTitle("肠道准备");
        } else {
            setNavTitle("胃镜预约");
        }
        preparation = (BiBowelPreparationBean) getIntent().getSerializableExtra("preparationBean");
        // getExtras is dereferenced here, so the intent must carry extras; the two strings can
        // still be null, and a null medicineName later throws inside the try in initViews.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        // The right nav button is routed through onClick to the scan screen.
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_code));
        navRightView.setOnClickListener(this);
        // Both index images share the same animated background and start hidden; a successful
        // detail tap later shows imgDetail and keeps imgEvaluation hidden.
        imgEvaluation.setBackgroundResource(R.drawable.anim_prepare_index);
        imgDetail.setBackgroundResource(R.drawable.anim_prepare_index);
        imgEvaluation.setVisibility(View.INVISIBLE);
        imgDetail.setVisibility(View.INVISIBLE);
        // The four slot time views stay hidden until updateDrinkSchedule picks one to show, and
        // each pass of that method hides them again first.
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);
    }

    /**
     * @desc 初始化视图
     */
    @Override
    protected void initViews() {
        // The report button starts with the normal background; the status checks swap in the
        // pressed one once a report is ready.
        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
        // Without patient info, neither layout is filled and no request is sent; the else at the
        // end shows the empty state instead.
        if (detail.getPatientInfo() != null) {
            // The patient name is inserted into a string resource and rendered as HTML through
            // Html.fromHtml.
            tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time),
                    detail.getPatientInfo().getName())));
            // The 肠 branch fills the dose timetable; the else branch hides the timetable parts and
            // shows the taboo section.
            if (detail.getType().contains("肠")) {
                //提示文字
                tvReminderHint.setText(getResources().getString(R.string.str_reminder_gut_hint));
                llGutGuide.setVisibility(View.VISIBLE);
                llStomachTaboo.setVisibility(View.GONE);
                llDetail.setVisibility(View.VISIBLE);
                llGutReadyHint.setVisibility(View.VISIBLE);
                imgIntestinalProcess.setVisibility(View.VISIBLE);
                imgGutPreparation03.setVisibility(View.VISIBLE);
                imgGutPreparation02.setVisibility(View.VISIBLE);
                llEvaluation.setVisibility(View.VISIBLE);
                try {
                    vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                    orderCheckTime.setText(detail.getOrderCheckTime());
                    // Only the part before the first 服 is shown; for example "AB服CD" splits into
                    // "AB" and "CD", and the view shows "AB".
                    if (medicineName.contains("服")) {
                        String[] medicineSplit = medicineName.split("服");
                        tvMedicineName.setText(medicineSplit[0]);
                    } else {
                        tvMedicineName.setText(medicineName);
                    }
                    // These returns leave initViews entirely, so a missing preparation or dose
                    // string also skips the detail and preparation requests below, and with them
                    // the report lookup keys.
                    if (preparation == null) {
                        showEmptyState(preparation);
                        return;
                    }
                    // TextUtils.isEmpty is true for both null and ""; showEmptyState then hides
                    // the page for null but keeps it visible for an empty string, since it only
                    // tests for null.
                    if (TextUtils.isEmpty(preparation.getFirstDoseStr())) {
                        showEmptyState(preparation.getFirstDoseStr());
                        return;
                    }
                    tvFirstDoseStr.setText(String.format(getResources().getString(R.string.str_first_dose_str), preparation.getFirstDoseStr()));
                    if (TextUtils.isEmpty(preparation.getSecondDoseStr())) {
                        showEmptyState(preparation.getSecondDoseStr());
                        return;
                    }
                    tvSecondDoseStr.setText(String.format(getResources().getString(R.string.str_second_dose_str), preparation.getSecondDoseStr()));
                    if (TextUtils.isEmpty(preparation.getThreeDoseStr())) {
                        showEmptyState(preparation.getThreeDoseStr());
                        return;
                    }
                    tvThreeDoseStr.setText(String.format(getResources().getString(R.string.str_three_dose_str), preparation.getThreeDoseStr()));
                    // A fourth or fifth dose of "-" (spaces around it allowed) hides that row. A
                    // null value here throws, and the catch below absorbs it; unlike the returns
                    // above, control then continues to the network requests.
                    if (preparation.getFourDoseStr().trim().equals("-")) {
                        tvFourDoseStr.setVisibility(View.GONE);
                    } else {
                        tvFourDoseStr.setVisibility(View.VISIBLE);
                        tvFourDoseStr.setText(String.format(getResources().getString(R.string.str_four_dose_str), preparation.getFourDoseStr()));
                    }
                    if (preparation.getFiveDoseStr().trim().equals("-")) {
                        tvFiveDoseStr.setVisibility(View.GONE);
                    } else {
                        tvFiveDoseStr.setVisibility(View.VISIBLE);
                        tvFiveDoseStr.setText(String.format(getResources().getString(R.string.str_five_dose_str), preparation.getFiveDoseStr()));
                    }
                    // The last-dose time and the final check time are formatted into a single
                    // line.
                    tvLastTimeMedicine.setText(String.format(getResources().getString(R.string.str_last_time_medicine), preparation.getLastTimeMedicineStr(), preparation.getUltimateCheckStr()));
                } catch (Exception e) {
                    a_2.b(e);
                }
            } else {
                // Non-肠 layout: the timetable, evaluation and gut hints are hidden and the taboo
                // section is shown. Only Resources.NotFoundException is caught in this branch.
                try {
                    llDetail.setVisibility(View.GONE);
                    orderCheckTime.setText(detail.getOrderCheckTime());
                    llEvaluation.setVisibility(View.GONE);
                    tvReminderHint.setText(getResources().getString(R.string.str_reminder_stomach_hint));
                    llGutGuide.setVisibility(View.GONE);
                    llStomachTaboo.setVisibility(View.VISIBLE);
                    llGutReadyHint.setVisibility(View.GONE);
                    imgIntestinalProcess.setVisibility(View.GONE);
                    imgGutPreparation03.setVisibility(View.GONE);
                    imgGutPreparation02.setVisibility(View.GONE);
                } catch (Resources.NotFoundException e) {
                    a_2.b(e);
                }
            }
            try {
                //请求胃镜详情,再查报告状态
                ApiClient.getInstance().create(ApiService.class).getGastroscopyDetail(gastroscopyId).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            // The success value is cast to the detail bean; its hospital and
                            // patient info must be non-null, because their getters run before the
                            // report check starts.
                            GastroscopyDetailBean gastroscopy = (GastroscopyDetailBean) data;
                            gastroscopy.setGastroscopyId(gastroscopyId);
                            GastroscopyDetailBean.HospitalInfoBean hospitalInfo = gastroscopy.getHospitalInfo();
                            GastroscopyDetailBean.PatientInfoBean patientInfo = gastroscopy.getPatientInfo();
                            status = Integer.valueOf(gastroscopy.getStatus());
                            typeId = gastroscopy.getTypeId();
                            reportId = gastroscopy.getReportId();
                            date = gastroscopy.getDate();
                            hospitalId = hospitalInfo.getHospitalID();
                            idcardNo = patientInfo.getIdcardNo();
                            // This first check runs as soon as the keys arrive, instead of waiting
                            // for the first five-second poll.
                            if (reportId == null || "".equals(reportId)) {
                                //加载报告状态
                                checkReportStatus(hospitalId, date, idcardNo, typeId);
                            } else {
                                updateNavTitle(gastroscopyId);
                            }
                        } catch (Exception e) {
                            a_2.b(e);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {


                    }
                });
            } catch (Exception e) {
                a_2.b(e);
            }
            // Fetches the stored preparation record on load; the response carries three JSON
            // strings that are decoded below with Gson.
            ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                @Override
                protected void onSuccess(Object data) {
                    try {
                        GasPrepareBean bean1 = (GasPrepareBean) data;
                        // The detail JSON is decoded into a fresh GasPrepareBean, and the image
                        // and word JSON become typed lists through TypeToken, because a plain
                        // class literal cannot carry the list element type.
                        GasPrepareBean bean = new Gson().fromJson(bean1.getGasPrepareDetailGson(), GasPrepareBean.class);
                        List<GasPrepareDetailImgBean> detailImg = new Gson().fromJson(bean1.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                        }.getType());
                        List<GasPrepareDetailWordBean> word = new Gson().fromJson(bean1.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                        }.getType());
                        if (bean != null) {
                            bean.setWord(word);
                            bean.setDetailImg(detailImg);
                        }
                        if (word == null && detailImg == null) {
                        } else {
                            if (word.size() == 0 && detailImg.size() == 0) {
                            } else {
                            }
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                }

                @Override
                protected void onFailure(String msg) {
                    // A failure only dismisses the shared loading dialog.
                    LoadingDialog.dismissLoading();
                }
            });
        } else {
            showEmptyState(detail.getPatientInfo());
        }
    }

    /**
     * Only the right nav button is handled; it passes detail on to MyScanActivity under "bean".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_right:
                try {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", detail);
                    IntentUtils.startActivity(GastroReadyActivity2.this, MyScanActivity.class, bundle);
                } catch (Exception e) {
                    a_2.b(e);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_mental, R.id.img_inspect_tv, R.id.ll_report, R.id.ll_detail, R.id.st_prapare_guide, R.id.tv_drink_countdown, 2131755673})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens GastroMentalActivity with the id, the detail and the medicine name; the name
            // goes in through putSerializable, which String supports.
            case R.id.ll_mental:
                Bundle bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detail);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroMentalActivity.class, bundle);
                break;
            case R.id.ll_detail:
                // Fetches the preparation record again on each tap, so the detail page always
                // opens with the current server data.
                ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId).a(RxSchedulers.applySchedulers()).a(bindUntilDestroy()).a(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            GasPrepareBean bean1 = (GasPrepareBean) data;
                            GasPrepareBean bean = new Gson().fromJson(bean1.getGasPrepareDetailGson(), GasPrepareBean.class);
                            List<GasPrepareDetailImgBean> detailImg = new Gson().fromJson(bean1.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                            }.getType());
                            List<GasPrepareDetailWordBean> word = new Gson().fromJson(bean1.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                            }.getType());
                            if (bean != null) {
                                bean.setWord(word);
                                bean.setDetailImg(detailImg);
                            }
                            // Both lists null, or both empty, give the toast. With one null list
                            // the result depends on short-circuiting: a null word list always
                            // reaches word.size() and throws into the catch's toast, while a null
                            // image list is read only when the word list is empty.
                            if (word == null && detailImg == null) {
                                Toast.makeText(GastroReadyActivity2.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                            } else {
                                if (word.size() == 0 && detailImg.size() == 0) {
                                    Toast.makeText(GastroReadyActivity2.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                                } else {
                                    // After the check passes, the detail indicator is shown and
                                    // the evaluation indicator is hidden.
                                    imgEvaluation.setVisibility(View.INVISIBLE);
                                    imgDetail.setVisibility(View.VISIBLE);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("gastroscopyId", gastroscopyId);
                                    // bean is null when the detail JSON decodes to null, and it is
                                    // then put into the bundle as null.
                                    bundle.putSerializable("bean", bean);
                                    bundle.putSerializable("medicineName", medicineName);
                                    IntentUtils.startActivity(activity, GasPrepareDetailActivity.class, bundle);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(GastroReadyActivity2.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                            a_2.b(e);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismissLoading();
                    }
                });


                break;
            // Opens the guide URL from the intent's detail in WebActivity, with sharing turned
            // off.
            case R.id.st_prapare_guide:
                if (detail == null) {
                    ToastUtils.show3(activity, "暂时没有数据");
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", getResources().getString(R.string.str_prapare));
                    bundle1.putBoolean("share", false);
                    bundle1.putString("url", detail.getGuideUrl());
                    IntentUtils.startActivity(GastroReadyActivity2.this, WebActivity.class, bundle1);
                }
                break;
            case R.id.img_inspect_tv:
                initToolbar();
                break;
            // Two gates apply: reportReady from the last status check, then a URL longer than ten
            // characters. A ready report whose URL has not arrived yet gets the network-error
            // toast.
            case R.id.ll_report:
                if (reportReady) {
                    try {
                        if (reportUrl == null || "".equals(reportUrl) || reportUrl.length() <= 10) {
                            Toast.makeText(activity, R.string.hint_net_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle result = new Bundle();
                            result.putString("title", getResources().getString(R.string.gastro_detail_title));
                            // Report pages open with sharing on, unlike the guide page.
                            result.putBoolean("share", true);
                            result.putString("url", reportUrl);
                            IntentUtils.startActivity(activity, WebActivity.class, result);
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                } else {
                    ToastUtils.show3(activity, "报告尚未生成,请耐心等待！");
                }
                break;
        }
    }

    /**
     * 显示检查前指导视频弹窗
     */
    private void showVideoDialog() {
        try {
            CustomDialog dialog = new CustomDialog.Builder(GastroReadyActivity2.this, R.style.Theme_dialog).setView(R.layout.activity_gastro_ready_video_dialog).build();
            if (detail.getType().contains("肠")) {
            } else {
            }
            VideoView videoView = (VideoView) dialog.getView(R.id.vv_ready_voideo);
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoURI(null);
            videoView.start();
            dialog.setOnClickListener(R.id.bt_preparation_know, view -> {
                dialog.dismiss();
            });
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * Shows the guide video dialog. A fresh copy of the video layout is inflated on every call and
     * installed as the window content of the shared videoDialog.
     */
    protected void initToolbar() {
        LinearLayout toolbar = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_gastro_ready_video_dialog, null);
        ImageView imgClose = (ImageView) toolbar.findViewById(R.id.img_close);
        TextView freeConsultTitle = (TextView) toolbar.findViewById(R.id.free_consult_title);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDialog.dismiss();
            }
        });
        // The dialog title depends on whether the type contains 肠.
        if (detail.getType().contains("肠")) {
            freeConsultTitle.setText("肠镜检查前指导视频");
        } else {
            freeConsultTitle.setText("胃镜检查前指导视频");
        }
        MediaController mediaController = new MediaController(GastroReadyActivity2.this);
        VideoView videoView = toolbar.findViewById(R.id.vv_ready_voideo);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(null);
        videoView.start();
        // show comes before setContentView, so the custom view replaces the content AlertDialog
        // installs when it is first shown; the transparent background drops the default frame
        // around it.
        videoDialog.show();
        Window window = videoDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(toolbar);
    }

    /**
     * Shows a one-off dialog describing a dose, driven by the doseIndex field and built from
     * dialogBuilder; index is used only in the general case.
     */
    protected void inflateContent(int index) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View inflate = LayoutInflater.from(activityContext).inflate(R.layout.activity_medicine_frequency_dialog, null);
        TextView tvMedicine = inflate.findViewById(R.id.tv_medicine);
        tvMedicine.setTextSize(20);
        if (doseIndex == -1) {
            tvMedicine.setText("2131296956");
        } else if (doseIndex == 999) {
            if (medicineName.contains("聚乙二醇电")) {
                tvMedicine.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "3包"));
            } else {
                tvMedicine.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "4盒"));
            }
        } else {
            // Example: with index 2, doseIndex 1 and a name containing 聚乙二醇电, the three arguments
            // are "2", "2包" and "2", and the result is rendered through Html.fromHtml.
            tvMedicine.setText(Html.fromHtml(String.format((activity.getResources().getString(R.string.str_medicine_frequency_hint)),
                    index + "", (doseIndex + 1) + (medicineName.contains("聚乙二醇电") ? "包" : "盒"), index + "")));
        }
        // Each call creates a new dialog from the builder; after show, its content is replaced
        // with the inflated view on a transparent background.
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(inflate);
    }

    /**
     * Runs on every focus gain, so the guide comes back each time the screen regains focus until
     * the flag for its type is stored. For 肠 types that flag is saved only after the second
     * overlay, so dismissing just the first one brings both back next time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (detail.getType().contains("肠")) {
                if (!SpUtils.getBoolean(this, "is_pic_intestinal_open")) {
                    showStomachGuide();
                }
            } else {
                if (!SpUtils.getBoolean(this, "is_pic_stomach_open")) {
                    showStomachGuide();
                }
            }
        }
    }

    /**
     * 继续请求预约状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (detail.getPatientInfo() != null) {
            // The schedule refresh starts at once and the report poll after five seconds. onPause
            // removes both, so each resume starts one fresh chain of each instead of stacking
            // copies.
            refreshHandler.post(refreshRunnable);
            pollHandler.postDelayed(pollRunnable, 5000);
        } else {
            // Without patient info, neither loop is started and the page shows the empty state.
            showEmptyState(detail.getPatientInfo());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        refreshHandler.removeCallbacks(refreshRunnable);
        pollHandler.removeCallbacks(pollRunnable);
    }

    /**
     * Checks the report status by study id and updates the report button, the same way
     * checkReportStatus does with patient data.
     */
    private void updateNavTitle(String studyId) {
        try {
            ApiClient.getInstance().create(ApiService.class).getReportStatus(studyId).a(new d_2<af>() {
                @Override
                public void a(retrofit2.b_2<af> call, l<af> response) {
                    try {
                        String result = response.f().g();
                        // A response containing 归档 counts as ready and starts the URL fetch by id.
                        // This repeats on every poll until the URL arrives, so the URL request can
                        // be sent several times.
                        if (result != null && result.length() > 0 && result.contains("归档")) {
                            fetchReportUrlById(studyId);
                            reportReady = true;
                            llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_pressed));
                        } else {
                            reportReady = false;
                            llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                    // The loading dialog is dismissed after every response, ready or not,
                    // including when parsing throws, because the catch comes before this line.
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void a(retrofit2.b_2<af> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * Same check as updateNavTitle, but keyed by hospital, date, ID card number and the type id
     * passed as item; pollRunnable uses it whenever reportId is null or empty.
     */
    private void checkReportStatus(String hospitalId, String date, String idcardNo, String item) {
        try {
            ApiClient.getInstance().create(ApiService.class).getReportStatusByPatient(hospitalId, date, idcardNo, item).a(new d_2<af>() {
                @Override
                public void a(retrofit2.b_2<af> call, l<af> response) {
                    try {
                        String result = response.f().g();
                        // Same readiness rule as updateNavTitle. A ready report has its URL
                        // requested by patient data, and polling continues until it arrives.
                        if (result != null && result.length() > 0 && result.contains("归档")) {
                            fetchReportUrl(hospitalId, date, idcardNo, item);
                            reportReady = true;
                            llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_pressed));
                        } else {
                            reportReady = false;
                            llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void a(retrofit2.b_2<af> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * Accepts a response body longer than ten characters as the report URL: a 12-character body is
     * stored and uploaded, while an 8-character one is ignored and the next poll tries again.
     */
    private void fetchReportUrl(String hospitalId, String date, String idcardNo, String item) {
        try {
            ApiClient.getInstance().create(ApiService.class).getReportUrlByPatient(hospitalId, date, idcardNo, item).a(new d_2<af>() {
                @Override
                public void a(retrofit2.b_2<af> call, l<af> response) {
                    try {
                        String result = response.f().g();
                        // reportFetched is set last, so if the upload call throws, the catch skips
                        // that line and polling continues.
                        if (result != null && result.length() > 10) {
                            reportUrl = result;
                            if (reportUrl == null || "".equals(reportUrl) || reportUrl.length() <= 10) {
                            } else {
                                uploadMedicalRecord(reportUrl);
                            }
                            reportFetched = true;
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                }

                @Override
                public void a(retrofit2.b_2<af> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * Same acceptance rule as fetchReportUrl, but keyed by the study id; the override that
     * receives a Throwable also dismisses the loading dialog here, which the patient-data version
     * does not do.
     */
    private void fetchReportUrlById(String id) {
        try {
            ApiClient.getInstance().create(ApiService.class).getReportUrl(id).a(new d_2<af>() {
                @Override
                public void a(retrofit2.b_2<af> call, l<af> response) {
                    try {
                        String result = response.f().g();
                        if (result != null && result.length() > 10) {
                            reportUrl = result;
                            if (reportUrl == null || "".equals(reportUrl) || reportUrl.length() <= 10) {
                            } else {
                                uploadMedicalRecord(reportUrl);
                            }
                            reportFetched = true;
                        }
                    } catch (Exception e) {
                        a_2.b(e);
                    }
                }

                @Override
                public void a(retrofit2.b_2<af> call, Throwable t) {
                    LoadingDialog.dismissLoading();
                }
            });
        } catch (Exception e) {
            a_2.b(e);
        }
    }

    /**
     * Builds a medical record from the intent's detail and the report URL and posts it as JSON,
     * ignoring the result. The detail's hospital and patient info must be non-null; a throw here
     * lands in the caller's catch and leaves reportFetched false.
     */
    private void uploadMedicalRecord(String reportURL) {
        MedicalRecordBean bean = new MedicalRecordBean();
        bean.setHospitalId(detail.getHospitalInfo().getHospitalID());
        bean.setPatientAppId(SpUtils.getString(activity, "patientUserId"));
        bean.setHospital(detail.getHospitalInfo().getHospitalName());
        bean.setIdcardNo(detail.getPatientInfo().getIdcardNo());
        // patientAppId is set twice, and the value from the detail's patient info, written second,
        // is the one that gets serialized.
        bean.setPatientAppId(detail.getPatientInfo().getPatientAppId());
        bean.setGastroscopyId(gastroscopyId);
        bean.setGastroscopyReportUrl(reportURL);
        bean.setDoctorId(detail.getDoctorId());
        String s = new Gson().toJson(bean);
        ApiClient.getInstance().create(ApiService.class).saveMedicalRecord(s).a(RxSchedulers.applySchedulers())
                .a(bindUntilDestroy())
                .a(new ApiListSubscriber<BaseBean>() {

                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }

                });
    }

    /**
     * 按当前时间刷新喝药进度
     */
    private void updateDrinkSchedule() {
        // Recomputes the whole dose display from the current time on every refresh tick. It resets
        // the slot views and dose colours, asks DoseSchedule.buildDoseStatus for a map from a
        // stage key to dose entries, and then, for each entry, gets a dose index and updates the
        // texts, the cup image and the step fields.
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);
        // All five dose rows go back to color_26d3c1 here, and later branches grey the reached
        // rows with color_cecece, so the colours always reflect only the current pass.
        tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        // The detail's date is parsed and passed together with the current time, the medicine
        // name, the check time and preparation; the false flag goes to DoseSchedule unchanged.
        Date parse = DateUtil.parse(detail.getDate());
        Map<Integer, Map<Integer, String>> status = DoseSchedule.buildDoseStatus(new Date(), parse, medicineName,
                detail.getOrderCheckTime(), false, preparation);

        for (Map.Entry<Integer, Map<Integer, String>> entry : status.entrySet()) {
            switch (entry.getKey()) {
                // Key 0 shows the first dose: the text after its first space as the current drink
                // time, and the text before its last "-" on two lines. For a first dose of "D
                // T1-T2", slice[1] is "T1-T2" and the slot view shows "D" above "T1"; lastIndexOf
                // keeps any earlier dashes inside D.
                case 0:
                    llPrepareDoctor.setVisibility(View.GONE);
                    llDrinkInstruction.setVisibility(View.VISIBLE);
                    currentDoseIndex = 0;
                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                    List<String> doses = new ArrayList<>();
                    if (medicineName.contains("聚乙二醇电")) {
                        try {
                            String stringFour = preparation.getFirstDoseStr();
                            String[] slice = stringFour.split(" ");
                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                            String medicineTimeOne = (stringFour.substring(0, stringFour.lastIndexOf("-")).replace(" ", "\n"));
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            tvMedicineTime1.setText(medicineTimeOne);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                        } catch (Exception e) {
                            a_2.b(e);
                        }
                        break;
                    } else {
                        try {
                            String stringFour = preparation.getFirstDoseStr();
                            String[] slice = stringFour.split(" ");
                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                            String medicineTimeOne = (stringFour.substring(0, stringFour.lastIndexOf("-")).replace(" ", "\n"));
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            tvMedicineTime1.setText(medicineTimeOne);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                        } catch (Exception e) {
                            a_2.b(e);
                        }
                    }
                    break;
                case 1:
                    currentDoseIndex = 1;
                    break;
                case 2:
                    currentDoseIndex = 2;
                    break;
                default:
                    break;
            }
            // An empty entry map leaves the inner loop with nothing to do and resets doseStep to
            // -1.
            if (entry.getValue().size() == 0) {
                doseStep = -1;
            }
            for (Map.Entry<Integer, String> entryX : entry.getValue().entrySet()) {
                // doseIndex is recomputed for each entry using a fresh current time;
                // getStartMinute, showDrinkTimeText and the final switch all read whichever value
                // was set last.
                doseIndex = DoseSchedule.findDoseIndexForBean(new Date(), medicineName, entryX.getValue(), detail.getOrderCheckTime(), preparation);
                // Indexes from 0 to 998 are handled here only under key 1; for other keys they go
                // straight to the switch below.
                if (doseIndex > -1 && doseIndex < 999) {
                    if (entry.getKey() == 1) {
                        llPrepareDoctor.setVisibility(View.GONE);
                        llDrinkInstruction.setVisibility(View.VISIBLE);
                        Date curr = new Date();
                        // The first dose's start, the text before its last "-", is parsed to
                        // decide whether dosing has begun.
                        String stringFour = preparation.getFirstDoseStr();
                        String string = (stringFour.substring(0, stringFour.lastIndexOf("-")));
                        Date check = DateUtil.parse(string);
                        //若当前时间已过,这表示第一次进行喝药
                        if (curr.getTime() > check.getTime()) {
                            // Minute 0 is treated as 60, so the full hour counts as the end of the
                            // slot range. With start minute 0, minute 0 becomes 60 and lands in
                            // slot 4 instead of slot 1.
                            int minute = Integer.valueOf(Calendar.getInstance().get(Calendar.MINUTE) + "");
                            if (minute == 0) {
                                minute = 60;
                            }
                            int doseStartMinute = getStartMinute();

                            int slotOne = doseStartMinute + 15;
                            int slotTwo = doseStartMinute + 30;
                            int slotThree = doseStartMinute + 45;
                            // Minutes before the start minute belong to the next hour, so 60 is
                            // added. For example, with start 30 and minute 10, the value is 70,
                            // which is > 60 (slotTwo) and ≤ 75 (slotThree), so it falls in slot 3.
                            if (minute < doseStartMinute) {
                                minute = minute + 60;
                            }
                            // After the adjustment the minute lies between the start minute and
                            // sixty past it, so exactly one slot matches. Example with start 0 and
                            // minute 20: 20 is > 15 and ≤ 30, giving slot 2, showDrinkTimeText(15,
                            // tvMedicineTime2) and the second cup frame.
                            if (minute <= slotOne) {
                                timeSlot = 1;
                                showDrinkTimeText(doseStartMinute, tvMedicineTime1);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0001));
                            } else if (minute > slotOne && minute <= slotTwo) {
                                timeSlot = 2;
                                showDrinkTimeText(slotOne, tvMedicineTime2);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0002));
                            } else if (minute > slotTwo && minute <= slotThree) {
                                timeSlot = 3;
                                showDrinkTimeText(slotTwo, tvMedicineTime3);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0003));
                            } else if (minute > slotThree && minute <= doseStartMinute + 60) {
                                timeSlot = 4;
                                showDrinkTimeText(slotThree, tvMedicineTime4);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0004));
                            }
                            if (lastStep == 4) {
                                if (doseIndex != -1 && doseIndex == 999) {
                                } else {
                                }
                            } else {
                            }
                        } else {
                            // Before the first dose starts, the first dose is shown with the
                            // not-yet-drunk text.
                            llPrepareDoctor.setVisibility(View.GONE);
                            llDrinkInstruction.setVisibility(View.VISIBLE);
                            String stringOne = preparation.getFirstDoseStr();
                            String[] slice = stringOne.split(" ");
                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                            String medicineTimeOne = (stringOne.substring(0, stringOne.lastIndexOf("-")).replace(" ", "\n"));
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            tvMedicineTime1.setText(medicineTimeOne);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                        }
                    }
                } else {
                    if (doseIndex < 999) {
                        // Index -1 path. For names containing 聚乙二醇电 it runs only when the text
                        // before the first space differs between the first dose and the check
                        // time; other medicines always run it. The matching case is handled by
                        // case -1 of the switch below.
                        if (doseIndex <= -1) {
                            try {
                                llPrepareDoctor.setVisibility(View.GONE);
                                llDrinkInstruction.setVisibility(View.VISIBLE);
                                if (medicineName.contains("聚乙二醇电")) {
                                    String s_1st = preparation.getFirstDoseStr();
                                    String[] s_new_1st = s_1st.split(" ");
                                    String s_orderCheckTime = detail.getOrderCheckTime();
                                    String[] s_new_orderCheckTime = s_orderCheckTime.split(" ");
                                    if (!s_new_1st[0].equals(s_new_orderCheckTime[0])) {

                                        try {
                                            Date date = new Date();
                                            String stringFour = preparation.getFirstDoseStr();
                                            String one = (stringFour.substring(0, stringFour.lastIndexOf("-")));
                                            String stringTwo = preparation.getSecondDoseStr();
                                            String two = (stringTwo.substring(0, stringTwo.lastIndexOf("-")));
                                            String stringThree = preparation.getThreeDoseStr();
                                            String three = (stringThree.substring(0, stringThree.lastIndexOf("-")));
                                            Date oneDate = DateUtil.parse(one);
                                            Date twoDate = DateUtil.parse(two);
                                            Date threeDate = DateUtil.parse(three);
                                            long curr = date.getTime();
                                            long s_one = oneDate.getTime();
                                            long s_two = twoDate.getTime();
                                            long s_three = threeDate.getTime();
                                            // Compares the current time with the first three dose
                                            // starts: before all three shows the first dose,
                                            // between the first and second shows the second, and
                                            // after the second but before the third greys the
                                            // first two rows and shows the third. The comparisons
                                            // are strict, so a time equal to a start, or past the
                                            // third, leaves these texts unchanged while the views
                                            // below are still made visible.
                                            if (curr < s_one && curr < s_two && curr < s_three) {
                                                String stringOne = preparation.getFirstDoseStr();
                                                String[] slice = stringOne.split(" ");
                                                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                                String medicineTimeOne = (stringOne.substring(0, stringOne.lastIndexOf("-")).replace(" ", "\n"));
                                                tvMedicineTime1.setText(medicineTimeOne);
                                            } else if (curr > s_one && curr < s_two) {
                                                String secondDose = preparation.getSecondDoseStr();
                                                String[] slice = secondDose.split(" ");
                                                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                                String medicineTimeTwo = (secondDose.substring(0, secondDose.lastIndexOf("-")).replace(" ", "\n"));
                                                tvMedicineTime1.setText(medicineTimeTwo);
                                            } else if (curr > s_one && curr < s_three) {
                                                tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                                tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                                String thirdDose = preparation.getThreeDoseStr();
                                                String[] slice = thirdDose.split(" ");
                                                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                                String medicineTimeThree = (thirdDose.substring(0, thirdDose.lastIndexOf("-")).replace(" ", "\n"));
                                                tvMedicineTime1.setText(medicineTimeThree);
                                            }
                                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                                            tvMedicineTime1.setVisibility(View.VISIBLE);
                                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                        } catch (Exception e) {
                                            a_2.b(e);
                                        }
                                    }
                                } else {
                                    // Same three-way comparison as above, used for every medicine
                                    // name without 聚乙二醇电.
                                    try {
                                        Date date = new Date();
                                        String stringFour = preparation.getFirstDoseStr();
                                        String one = (stringFour.substring(0, stringFour.lastIndexOf("-")));
                                        String stringTwo = preparation.getSecondDoseStr();
                                        String two = (stringTwo.substring(0, stringTwo.lastIndexOf("-")));
                                        String stringThree = preparation.getThreeDoseStr();
                                        String three = (stringThree.substring(0, stringThree.lastIndexOf("-")));
                                        Date oneDate = DateUtil.parse(one);
                                        Date twoDate = DateUtil.parse(two);
                                        Date threeDate = DateUtil.parse(three);
                                        long curr = date.getTime();
                                        long s_one = oneDate.getTime();
                                        long s_two = twoDate.getTime();
                                        long s_three = threeDate.getTime();
                                        if (curr < s_one && curr < s_two && curr < s_three) {
                                            String stringOne = preparation.getFirstDoseStr();
                                            String[] slice = stringOne.split(" ");
                                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                            String medicineTimeOne = (stringOne.substring(0, stringOne.lastIndexOf("-")).replace(" ", "\n"));
                                            tvMedicineTime1.setText(medicineTimeOne);
                                        } else if (curr > s_one && curr < s_two) {
                                            String secondDose = preparation.getSecondDoseStr();
                                            String[] slice = secondDose.split(" ");
                                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                            String medicineTimeTwo = (secondDose.substring(0, secondDose.lastIndexOf("-")).replace(" ", "\n"));
                                            tvMedicineTime1.setText(medicineTimeTwo);
                                        } else if (curr > s_one && curr < s_three) {
                                            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                            String thirdDose = preparation.getThreeDoseStr();
                                            String[] slice = thirdDose.split(" ");
                                            tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                            String medicineTimeThree = (thirdDose.substring(0, thirdDose.lastIndexOf("-")).replace(" ", "\n"));
                                            tvMedicineTime1.setText(medicineTimeThree);
                                        }
                                        tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                                        tvMedicineTime1.setVisibility(View.VISIBLE);
                                        ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                    } catch (Exception e) {
                                        a_2.b(e);
                                    }
                                }
                            } catch (Exception e) {
                                a_2.b(e);
                            }
                        } else {
                            try {
                                if (drinkState == 0) {
                                } else {
                                    drinkState = 0;
                                    llPrepareDoctor.setVisibility(View.GONE);
                                    llDrinkInstruction.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                a_2.b(e);
                            }
                        }
                    }
                }
                // Turns the last dose index into doseStep and, for indexes 0 to 3, into the step
                // text, using 包 for names containing 聚乙二醇电 and 盒 otherwise. An index of 4 matches
                // no case and leaves both unchanged.
                switch (doseIndex) {
                    case -1:
                        doseStep = -1;
                        if (medicineName.contains("聚乙二醇电")) {
                            String s_1st = preparation.getFirstDoseStr();
                            String[] s_new_1st = s_1st.split(" ");
                            String s_orderCheckTime = detail.getOrderCheckTime();
                            String[] s_new_orderCheckTime = s_orderCheckTime.split(" ");
                            // This test is the exact complement of the one in the -1 path above,
                            // so for this medicine exactly one of the two blocks sets the -1
                            // display.
                            if (s_new_1st[0].equals(s_new_orderCheckTime[0])) {
                                try {
                                    String stringOne = preparation.getFirstDoseStr();
                                    String[] slice = stringOne.split(" ");
                                    tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), slice[1]));
                                    String medicineTimeOne = (stringOne.substring(0, stringOne.lastIndexOf("-")).replace(" ", "\n"));
                                    tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                                    tvMedicineTime1.setVisibility(View.VISIBLE);
                                    tvMedicineTime1.setText(medicineTimeOne);
                                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                } catch (Exception e) {
                                    a_2.b(e);
                                }
                            }
                        }
                        break;
                    case 0:
                        doseStep = 0;
                        prepareContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_1), medicineName.contains("聚乙二醇电") ? "包" : "盒") +
                                " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 1:
                        doseStep = 1;
                        prepareContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_2), medicineName.contains("聚乙二醇电") ? "包" : "盒") +
                                " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 2:
                        doseStep = 2;
                        prepareContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_3), medicineName.contains("聚乙二醇电") ? "包" : "盒") +
                                " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 3:
                        doseStep = 3;
                        prepareContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_4), medicineName.contains("聚乙二醇电") ? "包" : "盒") +
                                " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    // At 999 every dose row is greyed, the instructions are hidden, and the doctor
                    // animation is shown with the final check time; while the index stays at 999,
                    // the animation drawable is set and started again on each tick.
                    case 999:
                        doseStep = 999;
                        tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        llPrepareDoctor.setVisibility(View.VISIBLE);
                        ivDrinkWater.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_doctor));
                        AnimationDrawable drawable = (AnimationDrawable) ivDrinkWater.getDrawable();
                        drawable.start();
                        llDrinkInstruction.setVisibility(View.GONE);
                        tvDrinkCountdown.setText(String.format(getResources().getString(R.string.str_ready_check_time), preparation.getUltimateCheckStr()));
                        break;
                }
            }
        }
    }

    /**
     * Shows the current dose and slot. The dose-time list comes from DoseSchedule, chosen by
     * medicine name, and is indexed by doseIndex, which has to be 0 to 4 and within the list. Rows
     * up to and including that dose are greyed.
     */
    private void showDrinkTimeText(int minute, TextView tvView) {
        String timeString = null;
        List<String> lists = new ArrayList<>();
        if (medicineName.contains("聚乙二醇电")) {
            lists = DoseSchedule.listDoseSlots(null, preparation);
        } else {
            lists = DoseSchedule.listDoseSlotsAlt(null, preparation);
        }
        if (doseIndex == 0) {
            timeString = lists.get(0);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 1) {
            timeString = lists.get(1);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 2) {
            timeString = lists.get(2);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 3) {
            timeString = lists.get(3);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 4) {
            timeString = lists.get(4);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        }
        tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), timeString));
        // The slot start is set on a calendar for the current hour; Calendar.getInstance is
        // lenient, so a minute of 60 or more rolls into the next hour, for example 75 becomes
        // quarter past the next hour.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        String time = DateUtil.formatDateTime(calendar.getTime()).toString();
        String formatString = time.replace(" ", "\n");
        // The remaining count is the list size minus the doses reached: with four entries and
        // doseIndex 1, the text gets "2包" drunk, the slot number, and "2包" left (盒 for other
        // medicines).
        int sizeRemain = (lists.size() - (doseIndex + 1));
        if (medicineName.contains("聚乙二醇电")) {
            tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), ((doseIndex + 1) + "包"),
                    (timeSlot + ""), (sizeRemain + "包")));
        } else {
            tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), ((doseIndex + 1) + "盒"),
                    (timeSlot + ""), (sizeRemain + "盒")));
        }
        tvView.setVisibility(View.VISIBLE);
        tvView.setText(formatString);
    }

    /**
     * Picks the start time of the current dose by doseIndex 0 to 4, or the fixed "18:00:00" for
     * any other index, and returns the field after the first colon as an int; "18:30:00" gives 30.
     * The string needs a colon followed by digits, or the split or parse throws.
     */
    private int getStartMinute() {
        String startDateOneStr = "18:00:00";
        if (doseIndex == 0) {
            startDateOneStr = preparation.getStartDateOneStr();
        } else if (doseIndex == 1) {
            startDateOneStr = preparation.getStartDateTwoStr();
        } else if (doseIndex == 2) {
            startDateOneStr = preparation.getStartDateThreeStr();
        } else if (doseIndex == 3) {
            startDateOneStr = preparation.getStartDateFourStr();
        } else if (doseIndex == 4) {
            startDateOneStr = preparation.getStartDateFiveStr();
        }
        String[] split = startDateOneStr.split(":");
        int minute = Integer.parseInt(split[1]);
        int slotOne = (minute + 15) % 60;
        int slotTwo = (minute + 30) % 60;
        int slotThree = (minute + 45) % 60;
        int slotFour = (minute + 60) % 60;
        return minute;
    }

    /**
     * 以当前整点为基准,加上偏移分钟后显示时间
     */
    private void showTimeTextWithOffset(int minuteOffset, TextView textView, boolean isTime) {
        String current = DateUtil.formatHour(new Date()) + ":00" + ":00";
        Calendar sysCurrentCal = Calendar.getInstance();
        sysCurrentCal.setTime(DateUtil.parse(current));
        sysCurrentCal.add(Calendar.MINUTE, minuteOffset);
        if (isTime) {
            sysCurrentCal.add(Calendar.HOUR_OF_DAY, 1);
        }
        String formatDate = (DateUtil.formatDateTimeDot(sysCurrentCal.getTime()) + ":00");
        String[] splitString = formatDate.split(" ");
        String dateString = splitString[0] + "\n" + splitString[1];
        textView.setVisibility(View.VISIBLE);
        textView.setText(dateString);
    }

    /**
     * 以当前整点为基准,加上偏移分钟后显示时间
     */
    private void showTimeText(int index, TextView textView) {
        String current = DateUtil.formatHour(new Date()) + ":00" + ":00";
        Calendar sysCurrentCal = Calendar.getInstance();
        sysCurrentCal.setTime(DateUtil.parse(current));
        sysCurrentCal.add(Calendar.MINUTE, index);
        String formatDate = (DateUtil.formatDateTimeDot(sysCurrentCal.getTime()) + ":00");
        String[] splitString = formatDate.split(" ");
        String dateString = splitString[0] + "\n" + splitString[1];
        textView.setVisibility(View.VISIBLE);
        textView.setText(dateString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 上传准备内容
     */
    private void uploadPreparation() {
        if (detail == null) {
            ToastUtils.show3(this, "暂时没有内容");
        } else {
            if (detail == null) {
                ToastUtils.show3(this, "暂时没有内容");
            } else {
                LoadingDialog.showLoading(this);
                GasPrepareBean bean = new GasPrepareBean();
                bean.setId(gastroscopyId);
                bean.setPatientid(SpUtils.getString(this, "patientAppId"));
                bean.setGastroscopyId(gastroscopyId);
                bean.setMedicalName(medicineName);
                bean.setInspectionName(detail.getType());
                bean.setInspectionState(detail.getStatus());
                String s = new Gson().toJson(bean);
                ApiClient.getInstance().create(ApiService.class).saveGasPrepare(s).a(RxSchedulers.applySchedulers())
                        .a(bindUntilDestroy())
                        .a(new ApiObserver2<BaseBean>() {

                            @Override
                            protected void onSuccess(Object data) {

                            }

                            @Override
                            protected void onFailure(String msg) {

                            }
                        });
                GasPrepareDetailWordBean wordBean = new GasPrepareDetailWordBean();
                wordBean.setId(gastroscopyId + "_" + DateUtil.formatDateTime(new Date()));
                wordBean.setPrepareId(gastroscopyId);
                wordBean.setWordType("喝药");
                wordBean.setSortNo(DateUtil.toCompactDateTimeInt(new Date()));
                wordBean.setContent(prepareContent);
                wordBean.setDoseTime(doseStep);
                String wordString = new Gson().toJson(wordBean);
                ApiClient.getInstance().create(ApiService.class).saveGasPrepareWord(wordString).a(RxSchedulers.applySchedulers())
                        .a(bindUntilDestroy())
                        .a(new ApiObserver2<BaseBean>() {

                            @Override
                            protected void onSuccess(Object data) {
                                LoadingDialog.dismissLoading();
                            }

                            @Override
                            protected void onFailure(String msg) {
                                LoadingDialog.dismissLoading();
                                Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    private Handler refreshHandler = new Handler();
    /**
     * Reposts itself every second only for 肠 types that have both patient info and preparation;
     * other types run it once and stop. When either is missing, it shows the empty state and does
     * not repost.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (detail.getPatientInfo() != null && preparation != null) {
                if (detail.getType().contains("肠")) {
                    updateDrinkSchedule();
                    refreshHandler.postDelayed(refreshRunnable, 1000);
                }
            } else {
                // Passes patient info when it exists, so the page stays visible; otherwise it
                // passes preparation, which hides the page only if preparation is null as well.
                if (detail.getPatientInfo() != null) {
                    showEmptyState(detail.getPatientInfo());
                } else {
                    showEmptyState(preparation);
                }
            }

        }
    };

    /**
     * Raises the alarm only when a countdown reaches zero at a step index of 2 or less: (2, 0)
     * alarms, while (3, 0) or (2, 5) does nothing.
     */
    public void onCountdownTick(int stepIdx, int rest) {
        if (rest == 0 && stepIdx <= 2) {
            try {
                // The vibration pattern alternates off and on durations, starting with off: wait
                // 100 ms, buzz 10 ms, wait 100 ms, buzz 1000 ms; -1 plays it once without
                // repeating.
                vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                onAlarmTriggered();
            } catch (Exception e) {
                a_2.b(e);
            }
        }
    }

    /**
     * One alarm dialog is kept per activity and reused for every alarm.
     */
    private com.flyco.dialog.d.a.a_2 alarmDialog = null;

    /**
     * Builds the dialog on first use from dialog_alarm_layout, with both buttons dismissing it;
     * later calls dismiss the existing dialog before showing it again, so repeated alarms show a
     * single dialog.
     */
    public com.flyco.dialog.d.a.a_2 showAlarmDialog() {
        if (alarmDialog == null) {
            alarmDialog = new com.flyco.dialog.d.a.a_2(this.activity, true) {
                @Override
                public View a() {
                    h(0.75f);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    View rootView = View.inflate(d, R.layout.dialog_alarm_layout, null);
                    return rootView;
                }

                @Override
                public void b() {
                    TextView alarmLeft = (TextView) findViewById(R.id.tv_alarm_left);
                    alarmLeft.setVisibility(View.VISIBLE);
                    alarmLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    View alarmRight = findViewById(R.id.tv_alarm_right);
                    alarmRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            };
        } else {
            alarmDialog.dismiss();
        }
        alarmDialog.show();
        return alarmDialog;
    }


    public void onAlarmTriggered() {
        showAlarmDialog();
    }

    /**
     * Tests only for null: a null argument hides the scroll view and calls msv.a(), while anything
     * else, including an empty string, shows the scroll view and calls msv.e().
     */
    private void showEmptyState(Object info) {
        if (info == null) {
            svGastroReadyInfo.setVisibility(View.GONE);
            msv.a();
        } else {
            svGastroReadyInfo.setVisibility(View.VISIBLE);
            msv.e();
        }
    }

    /**
     * Builds the first overlay around stPrapareGuide from the guideview layout. A tap hides it;
     * for 肠 types it then queues the second overlay after 200 ms, and otherwise it stores the
     * stomach flag that onWindowFocusChanged checks.
     */
    private void showStomachGuide() {
        View inflate = View.inflate(this, R.layout.guideview, null);
        stomachGuide = new GuideView.Builder(this)
                .setTargetView(stPrapareGuide)
                .setCustomGuideView(inflate)
                .setRadius(30)
                .setDirection(2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stomachGuide.hide();
                        if (detail.getType().contains("肠")) {
                            guideHandler.postDelayed(showGuideRunnable, 200);
                        } else {
                            SpUtils.putBoolean(activity, "is_pic_stomach_open", true);
                        }
                    }
                })
                .build();
        stomachGuide.show();
    }

    /**
     * Used only to delay showGuideRunnable after the first overlay is tapped.
     */
    Handler guideHandler = new Handler();
    int lastStep = -1;
}
