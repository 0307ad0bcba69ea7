/*
 * Runs the outpatient reservation flow for a single treatment on one screen. The screen has four
 * panels: disease description, schedule and pay, offline visit result, and doctor rating. Each is
 * shown or hidden according to the treatment status the server returns. Opening with a DoctorBean
 * starts a new reservation: choose a patient, describe the illness, attach images and submit.
 * Opening with a treatmentId resumes an existing one, and both paths end in loadTreatment, which
 * picks the panel. Server calls share treatmentId, doctorId, the chosen date and time,
 * treatmentBean and the reused extras Bundle, and a successful change sets
 * Constants.ORDER_LIST_STALE.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.bean.DoctorBean;
import com.obletia.digestionpatient.bean.DoctorScheduleBean;
import com.obletia.digestionpatient.bean.TestBean;
import com.obletia.digestionpatient.bean.TreatmentBean;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.CalendarTableView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.ui.view.VisitStepView;
import com.obletia.digestionpatient.utils.CircleTransform;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservationActivity extends BaseActivity {

    /**
     * Values for the "comeFrom" intent extra: 1 starts from a doctor (new reservation), 2 resumes
     * an existing treatment by id.
     */
    public static final int COME_FROM_DOCTOR = 1;
    public static final int COME_FROM_TREATMENT = 2;
    /**
     * Request code for the family-member picker; onViewClicked passes the literal 1, which matches
     * this constant, and onActivityResult reads it back.
     */
    private static final int REQUEST_SELECT_PATIENT = 1;
    @BindView(R.id.iv_doctor_detail)
    ImageView iv_avatar;
    @BindView(R.id.btn_show_report)
    TextView btnShowReport;
    /*
     * 第一个页面
     * */
    @BindView(R.id.tv_doctor_detail_department)
    TextView tv_Department;
    @BindView(R.id.tv_doctor_detail_name)
    TextView tv_Name;
    @BindView(R.id.tv_doctor_detail_time)
    TextView tv_hospital;
    @BindView(R.id.tv_reservation_addr)
    TextView tv_addr;
    @BindView(R.id.vsv_step)
    VisitStepView mVsvStep;
    @BindView(R.id.ll_sick_desc)
    LinearLayout mLlSickDesc;
    @BindView(R.id.tv_select_patient)
    SuperTextView mTvSelectPatient;
    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    @BindView(R.id.editmessage)
    EditText mEditmessage;
    @BindView(R.id.rv_reservation_img)
    RecyclerView rv_reservation_img;
    private ImageWatcher imageWatcher;
    /*
     * 第二个页面
     * */
    @BindView(R.id.ll_reservation_pay)
    LinearLayout mLlReservationPay;
    @BindView(R.id.tv_reservation_time)
    SuperTextView tv_Time;
    @BindView(R.id.ll_reservation_calendar)
    LinearLayout ll_calendar;
    @BindView(R.id.tv_reservation_duration)
    TextView tv_calendar_duration;
    @BindView(R.id.tv_reservation_prv)
    TextView tv_calendar_prv;
    /**
     * Steps the calendar back one week; the server works out the target week from the current
     * weekFirstDay plus the "prev" view flag, so weekOffset only controls the back link's
     * visibility.
     */
    @OnClick(R.id.tv_reservation_prv)
    void prvClick(){
        weekOffset--;
        // Offset 0 is the week first loaded, so the back link is hidden there and the user can
        // never page before it.
        if(weekOffset == 0){
            tv_calendar_prv.setVisibility(View.GONE);
        }else{
            tv_calendar_prv.setVisibility(View.VISIBLE);
        }
        loadSchedule("prev");
    }
    /**
     * Moving forward always leaves at least one earlier week, so the back link is shown before
     * loading.
     */
    @OnClick(R.id.tv_reservation_next)
    void nextClick(){
        tv_calendar_prv.setVisibility(View.VISIBLE);
        weekOffset++;
        loadSchedule("next");
    }
    /**
     * Books the date and slot picked in the calendar for the treatment already created, then goes
     * on to payment.
     */
    @OnClick(R.id.btn_reservation)
    void reservation(){
        // reservationTime stays empty until a calendar cell is clicked, so this blocks booking
        // without a selection.
        if(TextUtils.isEmpty(reservationTime)){
            ToastUtils.show3(this, "请选择预约时间");
            return;
        }
        LoadingDialog.show(this, "请稍候...");
        // reservationDate and reservationTime come from the calendar click listener set up in
        // loadSchedule; treatmentId comes from the intent or from submitDescription.
        ApiClient.getInstance().create(ApiService.class).requestTreatmentTime(treatmentId, reservationDate, reservationTime)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<TestBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.dismiss();
                        // Marks the order list for reloading elsewhere, since this booking changes
                        // an order's state.
                        Constants.ORDER_LIST_STALE = true;
                        goToPay();
                    }

                    @Override
                    protected void onFailure(String message) {
                        LoadingDialog.dismiss();
                    }
                });
    }
    @BindView(R.id.ll_reservation_qrCode)
    LinearLayout ll_QrCode;
    @BindView(R.id.iv_reservation_qrCode)
    ImageView iv_QrCode;
    @BindView(R.id.btn_reservation_complete)
    SuperButton btnComplete;
    /*
     * 第三个页面
     * */
    @BindView(R.id.ll_offline_result)
    LinearLayout mLlOfflineResult;
    @BindView(R.id.iv_doctor_offline)
    ImageView iv_Offline;
    @BindView(R.id.tv_doctor_offline_department)
    TextView tv_OfflineDepartment;
    @BindView(R.id.tv_doctor_offline_hospital)
    TextView tv_OfflineHospital;
    @BindView(R.id.tv_doctor_offline_name)
    TextView tv_OfflineName;
    @BindView(R.id.tv_reservation_patient_age)
    TextView tv_PatientAge;
    @BindView(R.id.tv_reservation_patient_gender)
    TextView tv_PatientGender;
    @BindView(R.id.tv_reservation_patient_name)
    TextView tv_PatientName;
    @BindView(R.id.iv_reservation_avatar)
    ImageView iv_PatientAvatar;
    @BindView(R.id.rv_reservation_treatment_img)
    RecyclerView rv_Img;
    @BindView(R.id.tv_reservation_treatment_type)
    TextView tv_TreatmentType;
    @BindView(R.id.tv_reservation_treatment_state)
    TextView tv_TreatmentState;
    @BindView(R.id.btn_reservation_cancle)
    SuperButton btn_cancel;
    @BindView(R.id.tv_reservation_treatment_disease)
    TextView tv_TreatmentDisease;
    @BindView(R.id.tv_reservation_about)
    TextView tvReservationAbout;
    @BindView(R.id.calendar_reservation)
    CalendarTableView ctv;
    /*
     * 第四个页面
     * */
    @BindView(R.id.ll_doctor_rating)
    LinearLayout mLlDoctorRating;
    @BindView(R.id.iv_doctor_comment)
    ImageView iv_Comment;
    @BindView(R.id.tv_doctor_comment_department)
    TextView tv_CommentDepartment;
    @BindView(R.id.tv_doctor_comment_hospital)
    TextView tv_CommentHospital;
    @BindView(R.id.tv_doctor_comment_name)
    TextView tv_CommentName;
    @BindView(R.id.tv_doctor_comment_addr)
    TextView tv_CommentAddr;
    @BindView(R.id.rb_doctor_comment)
    RatingBar rb_Comment;
    @BindView(R.id.et_doctor_comment_content)
    EditText et_CommentContent;
    @BindView(R.id.rb_doctor_comment_record)
    RatingBar rbCommentRecord;
    /*共用按钮*/
    @BindView(R.id.btn_release)
    SuperButton btn_release;
    @BindView(R.id.tv_reservation_expert)
    TextView tv_Expert;
    /**
     * One Bundle reused for every navigation from this screen, so keys put earlier (title,
     * isSelect, FROM, money, treatmentId) travel along with later intents too.
     */
    Bundle extras = new Bundle();
    /**
     * Set only from the patient picker result; an empty value blocks the description step.
     */
    private String patientId = "";
    private String sickDescription = "";
    private String doctorId = "";
    private String treatmentId = "";
    /**
     * Column number of the clicked calendar cell, kept as a string for the booking request.
     */
    private String reservationTime = "";
    private String reservationDate = "";
    private String reservationPrice="";
    /**
     * First date of the week currently displayed; empty on the first load, then replaced by the
     * first date the server returns, and sent back with "prev"/"next" to page weeks.
     */
    private String weekFirstDay = "";
    /**
     * Starts at five stars so a comment can be sent without touching the bar; updated by the
     * rating bar listener.
     */
    private float commentScore = 5.0F;
    private int comeFrom = COME_FROM_DOCTOR;
    /**
     * The last clicked cell, handed back to the calendar on every reload so the selection can be
     * marked when its week is shown again.
     */
    private int selectedColumn;
    private int selectedRow;
    /**
     * Weeks moved forward from the first loaded week; it drives only the back link's visibility.
     */
    private int weekOffset;
    private TreatmentBean treatmentBean;
    /**
     * Paths shown in the upload strip; index 0 is always the "+" add tile, so item i here matches
     * selectedMedia entry i - 1.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<String> displayDates = new ArrayList<>();
    /**
     * Images chosen for upload; each entry's compressed file is sent in submitDescription.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Disease-image URIs and matching placeholder views, filled by index in showOfflineResult and
     * handed to the image viewer together.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private SparseArray<ImageView> imageViews = new SparseArray<>();
    private ImageGridAdapter imageAdapter;
    private Bitmap QrCodeBitMap;
    /**
     * Per-day morning and afternoon statuses and raw dates from the schedule, kept in the same
     * order so one index describes one day.
     */
    private List<String> amStatuses = new ArrayList<>();
    private List<String> pmStatuses = new ArrayList<>();
    private List<String> scheduleDates = new ArrayList<>();
    private DoctorBean doctorBean;
    /**
     * Numeric form of the status string, used by loadTreatment and showOfflineResult to pick the
     * panel and buttons.
     */
    private int treatmentStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation;
    }

    /**
     * Reads the entry mode from the intent and either starts the description step with the passed
     * doctor or fetches the existing treatment. It also registers for QrCodeEvent, which onDestroy
     * undoes, and builds the image viewer used by the disease images.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Uses getExtras(), so this screen expects to be started with an extras Bundle.
        comeFrom = getIntent().getExtras().getInt("comeFrom", COME_FROM_DOCTOR);
        setNavTitle(getResources().getString(R.string.str_yu_yue_men_zhenu));
        // A new reservation only needs doctorId now; the treatment id is created later by
        // submitDescription.
        if (comeFrom == COME_FROM_DOCTOR) {
            doctorBean = (DoctorBean) getIntent().getSerializableExtra("doctorBean");
            doctorId = doctorBean.getDoctorId();
            mVsvStep.showDescStep();
        } else {
            treatmentId = getIntent().getExtras().getString("treatmentId");
            loadTreatment();
        }
        // The viewer is placed below a status bar offset of 25 dp converted to pixels, and a fixed
        // error picture is shown when an image fails to load.
        imageWatcher = ImageWatcherHelper.with(this)
                .setTranslucentStatus(DensityUtil.dp2px(this, 25.0F))
                .setErrorImageRes(R.mipmap.error_picture)
                .setLoader(new CircleTransform())
                .create();
    }

    /**
     * Only a new reservation needs the upload strip; the resume path never sets up imageAdapter.
     */
    @Override
    protected void initViews() {
        if (comeFrom == COME_FROM_DOCTOR) {
            // Seeds the "+" tile that the adapter shows as the add button; it stays at index 0
            // through deletes and picker results.
            imagePaths.add("+");
            rv_reservation_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_reservation_img.setItemAnimator(new DefaultItemAnimator());
            imageAdapter = new ImageGridAdapter(this, imagePaths, rv_reservation_img, new ImageGridAdapter.OnAddDeleteListener() {
                @Override
                public void onDeleteClick(int position) {
                    // The position counts the "+" tile, so the matching media entry is one lower;
                    // for example, deleting position 2 removes selectedMedia[1].
                    imagePaths.remove(position);
                    selectedMedia.remove(position - 1);
                    imageAdapter.updateItems(imagePaths);
                }

                @Override
                public void onAddClick() {
                    // Hands the current selection to the picker; the result comes back in
                    // onActivityResult under ImagePickerUtils.REQUEST_CODE.
                    ImagePickerUtils.pick(ReservationActivity.this, 6, selectedMedia);
                }

            });
        }
    }



    /*历史记录里面的影像资料*/
    protected void openReport( String gastroscopyId) {
        // Asks for the report address with a plain Retrofit callback rather than the Rx chain, and
        // reads the response body as text, which holds either a URL or a not-found message.
        ApiClient.getInstance().create(ApiService.class)
                .fetchGastroscopyRecordUrl(gastroscopyId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if(response.body() !=null){
                                String url= response.body().string();
                                // Anything of 10 characters or fewer is treated as no report and
                                // gets the same hint as the not-found text.
                                if(url!= null && url.length()>10) {
                                    // The server's not-found reply is compared with a string
                                    // resource, so the resource text must match the server's text
                                    // exactly.
                                    if(!url.equals(getString(R.string.consult_online_report_not_exsit))){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", getResources().getString(R.string.gastro_detail_title));
                                        bundle.putBoolean("share", true);
                                        bundle.putString("url", url);
                                        IntentUtils.startActivity(activity, WebActivity.class, bundle);
                                    }else{
                                        Toast.makeText(activity,R.string.consult_online_report_null_hint,Toast.LENGTH_SHORT).show();
                                    }
                                }else{//url无效
                                    Toast.makeText(activity,R.string.consult_online_report_null_hint,Toast.LENGTH_SHORT).show();

                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Network failures are ignored; no toast or state change follows.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Handles every button across the four panels; which ones can be reached depends on the panel
     * the current status shows.
     */
    @OnClick({R.id.btn_show_report,R.id.tv_select_patient, R.id.btn_next_step, R.id.iv_reservation_qrCode, R.id.tv_reservation_time, R.id.btn_release, R.id.btn_reservation_cancle, R.id.btn_reservation_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*历史记录里面的检查资料*/
            case R.id.btn_show_report:
                // btnShowReport is made visible only in loadTreatment after treatmentBean is set
                // and has a gastroscopy id longer than 10 characters.
                openReport(treatmentBean.getGastroscopyId());
                break;
            case R.id.tv_select_patient:
                // "isSelect" carries the current patient id so the picker can mark it; the result
                // is read in onActivityResult.
                extras.putString("title", "选择患者");
                extras.putString("isSelect", patientId);
                IntentUtils.startForResult(this, MyFamilyMemberActivity.class, extras, 1);
                break;
            case R.id.btn_next_step:
                // The description is read at click time, so later edits count only when the button
                // is pressed again.
                sickDescription = mEditmessage.getText().toString();
                if (TextUtils.isEmpty(patientId)) {
                    ToastUtils.show2(this, R.string.str_select_patient);
                    return;
                }
                if (TextUtils.isEmpty(sickDescription)) {
                    ToastUtils.show2(this, R.string.condition_message_hint);
                    return;
                }
                submitDescription();
                break;
            case R.id.iv_reservation_qrCode:
                // The bitmap exists only after the QR code event arrives, so taps before then do
                // nothing.
                if (QrCodeBitMap != null) {
                    LoadingDialog.showBitmap(this, QrCodeBitMap);
                }
                break;
            case R.id.tv_reservation_time:
                // Toggles the calendar under the time row; the schedule itself is loaded once in
                // loadTreatment and again on week paging.
                if (ll_calendar.getVisibility() == View.VISIBLE) {
                    ll_calendar.setVisibility(View.GONE);
                } else {
                    ll_calendar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_release:
                // Both checks must pass before anything is sent: text is required and the score
                // must be at least 1.
                if (TextUtils.isEmpty(et_CommentContent.getText().toString())) {
                    ToastUtils.show3(this, "请输入评价内容");
                    return;
                }
                if (commentScore < 1) {
                    ToastUtils.show3(this, "请评分");
                    return;
                }
                submitComment(et_CommentContent.getText().toString());
                break;
            case R.id.btn_reservation_cancle:
                LoadingDialog.show(this, "请稍候...");
                // Cancelling closes the screen on success; on failure only the dialog is dismissed
                // and the panel stays.
                ApiClient.getInstance().create(ApiService.class)
                        .cancelTreatment(treatmentId)
                        .compose(RxSchedulers.ioMain())
                        .as(bindUntilDestroy())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object data) {
                                LoadingDialog.dismiss();
                                Constants.ORDER_LIST_STALE = true;
                                ToastUtils.show3(ReservationActivity.this, "此预约已取消!");
                                IntentUtils.finishCurrent();
                            }

                            @Override
                            protected void onFailure(String message) {
                                LoadingDialog.dismiss();
                            }
                        });
                break;
            case R.id.btn_reservation_complete:
                LoadingDialog.show(this, "请稍候...");
                // Completing moves straight to the rating panel without reloading; treatmentBean
                // from the last load supplies the doctor details.
                ApiClient.getInstance().create(ApiService.class)
                        .finishTreatment(treatmentId)
                        .compose(RxSchedulers.ioMain())
                        .as(bindUntilDestroy())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object data) {
                                LoadingDialog.dismiss();
                                Constants.ORDER_LIST_STALE = true;
                                ToastUtils.show3(ReservationActivity.this, "此预约已完成!");
                                showRatingPanel(false);
                            }

                            @Override
                            protected void onFailure(String message) {
                                LoadingDialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Posts the patient, doctor and description as text parts plus every selected image as a file
     * part. The treatment id returned by the server is then used to reload the detail, which
     * normally brings up the schedule panel.
     */
    private void submitDescription() {
        LoadingDialog.show(this, "正在提交...");
        RequestBody patientIdBody = RequestBody.create(MediaType.parse("text/plain"), patientId);
        RequestBody doctorIdBody = RequestBody.create(MediaType.parse("text/plain"), doctorId);
        RequestBody descBody = RequestBody.create(MediaType.parse("text/plain"), sickDescription);
        // An empty array is sent when no images are chosen, so the request always has the same
        // shape.
        MultipartBody.Part[] partArray = new MultipartBody.Part[0];
        if (selectedMedia.size() > 0) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (LocalMedia media : selectedMedia) {
                // Uses the compressed copy the picker produced, not the original image.
                File file = new File(media.getCompressPath());
                RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The file name is used both as the form field name and as the upload file name.
                parts.add(MultipartBody.Part.createFormData(file.getName(), file.getName(), fileBody));
            }
            partArray = parts.toArray(partArray);
        }
        ApiClient.getInstance().create(ApiService.class).submitTreatmentDiseaseDesc(patientIdBody, doctorIdBody, descBody, partArray)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.dismiss();
                        Constants.ORDER_LIST_STALE = true;
                        // From here on treatmentId identifies the new reservation for booking,
                        // paying, cancelling and the QR code.
                        treatmentId = ((CommonBean) data).getTreatmentId();
                        loadTreatment();
                    }

                    @Override
                    protected void onFailure(String message) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Fetches one week of the doctor's schedule and redraws the calendar. The view is "" for the
     * first load and "prev"/"next" for paging; the server replies with one entry per day, each
     * with a date and morning and afternoon statuses.
     */
    private void loadSchedule(String view) {
        Map<String, Object> map = new HashMap<>();
        map.put("doctorId", doctorId);
        // On the first call this is still empty; afterwards it holds the first date of the shown
        // week.
        map.put("weekFirstDay", weekFirstDay);
        map.put("view", view);
        ApiClient.getInstance().create(ApiService.class).getDoctorSchedule(map)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DoctorScheduleBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        final List<DoctorScheduleBean> datas = (List<DoctorScheduleBean>) data;
                        scheduleDates.clear();
                        amStatuses.clear();
                        pmStatuses.clear();
                        displayDates.clear();
                        // The first returned date becomes the anchor for the next page request,
                        // and the header shows the first and last dates, for example "2024-05-06
                        // -- 2024-05-12".
                        weekFirstDay = datas.get(0).getDate();
                        tv_calendar_duration.setText(weekFirstDay + " -- " + datas.get(datas.size() - 1).getDate());
                        // The four lists were cleared above and are refilled in day order; the
                        // calendar is only updated in onComplete, after every day is added.
                        Observable.just(datas)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<List<DoctorScheduleBean>>() {
                                    @Override
                                    public void onNext(List<DoctorScheduleBean> datas) {
                                        for (DoctorScheduleBean bean : datas) {
                                            amStatuses.add(bean.getAm());
                                            pmStatuses.add(bean.getPm());
                                            scheduleDates.add(bean.getDate());
                                            // Dates arrive as yyyy-MM-dd and are shown as MM/dd in
                                            // the column headers; for example, 2024-05-06 becomes
                                            // 05/06.
                                            displayDates.add(new SimpleDateFormat("MM/dd").format(DateUtil.parseDate(bean.getDate(), "yyyy-MM-dd")));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // Passes the stored selection and date so the calendar can
                                        // mark the chosen cell if that date is in this week.
                                        ctv.setDateList(displayDates);
                                        ctv.setSchedule(amStatuses, pmStatuses,selectedColumn,selectedRow,reservationDate,scheduleDates);
                                        ctv.setOnClickListener(new CalendarTableView.OnCalendarClickListener() {
                                            @Override
                                            public void onClick(String time, int column, int row) {
                                                // Rows are 1-based and index the day lists, so row 3
                                                // picks scheduleDates[2]; the column number is kept
                                                // as the booked time value.
                                                reservationDate = scheduleDates.get(row - 1);
                                                reservationTime = column + "";
                                                selectedColumn = column;
                                                selectedRow = row;
                                                tv_Time.setRightString(reservationDate + "   " + time);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }
                                });
                    }

                    @Override
                    protected void onFailure(String message) {

                    }
                });
    }

    /**
     * 加载就诊详情，按状态显示不同界面
     */
    private void loadTreatment() {
        // Fetches the treatment and shows the panel for its status. Any exception while reading
        // the reply or filling views is caught and printed, leaving the screen as it was with the
        // dialog already closed.
        LoadingDialog.show(this, "正在加载数据...");
        ApiClient.getInstance().create(ApiService.class).getTreatmentDetail(treatmentId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<TreatmentBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        try{
                            LoadingDialog.dismiss();
                            treatmentBean = (TreatmentBean) data;
                            // doctorId must be set here on the resume path because loadSchedule
                            // sends it.
                            doctorId = treatmentBean.getDoctorInfo().getId();
                            // The status arrives as a string; a non-numeric value throws here and
                            // the catch below leaves the screen as it was.
                            treatmentStatus = Integer.valueOf(treatmentBean.getStatus());
                            // Kept for goToPay, which passes it as the amount.
                            reservationPrice=treatmentBean.getReservationPrice();

                            // The report button appears only when the gastroscopy id is longer
                            // than 10 characters; it stays hidden otherwise.
                            if(treatmentBean.getGastroscopyId()!=null && !"".equals(treatmentBean.getGastroscopyId()) && treatmentBean.getGastroscopyId().length()>10)
                                btnShowReport.setVisibility(View.VISIBLE);

                            // Status 1 shows the schedule and pay panel and loads the calendar, 2
                            // opens payment, 3 opens the waiting screen, 4, 5, 7 and 9 share the
                            // offline result panel, 6 shows rating, and any other value changes
                            // nothing.
                            switch (treatmentStatus) {
                                case 1:
                                    mLlSickDesc.setVisibility(View.GONE);
                                    mLlDoctorRating.setVisibility(View.GONE);
                                    mLlOfflineResult.setVisibility(View.GONE);
                                    mLlReservationPay.setVisibility(View.VISIBLE);
                                    ImageLoader.load(ReservationActivity.this, treatmentBean.getDoctorInfo().getAvatar(), iv_avatar);
                                    tv_Department.setText(treatmentBean.getDoctorInfo().getOffice() + "  |  " + treatmentBean.getDoctorInfo().getTitle());
                                    tv_Name.setText(treatmentBean.getDoctorInfo().getName());
                                    tv_hospital.setText(treatmentBean.getDoctorInfo().getHospital());
                                    tv_addr.setText(treatmentBean.getDoctorInfo().getAddress());
                                    mVsvStep.showPayStep();
                                    loadSchedule("");
                                    break;
                                case 2://进入付款
                                    goToPay();
                                    break;
                                case 3://进入排队界面
                                    // Passes the id through the shared extras Bundle, so any keys
                                    // put there earlier go along too.
                                    extras.putString("treatmentId", treatmentId);
                                    IntentUtils.openActivity(activity, WaitNumberActivity.class, extras);
                                    break;
                                case 4: //线下，显示二维码
                                    showOfflineResult();
                                    break;
                                case 5:
                                    showOfflineResult();
                                    break;
                                case 6:
                                    showRatingPanel(false);
                                    break;
                                case 7:
                                    showOfflineResult();
                                    break;
                                case 9:
                                    showOfflineResult();
                                    break;
                                default:
                                    break;
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }

                    @Override
                    protected void onFailure(String message) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /*评价*/
    private void submitComment(String content) {
        // Sends the typed comment and the star score for this treatment, then closes the screen on
        // success.
        LoadingDialog.show(this, "正在提交评价...");
        Map<String, Object> map = new HashMap<>();
        map.put("treatmentId", treatmentId);
        map.put("commentContent", content);
        // The score is truncated to a whole number; for example, 3.5 stars is sent as 3.
        map.put("commentScore", (int) commentScore);
        ApiClient.getInstance().create(ApiService.class).commentTreatment(map)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.dismiss();
                        Constants.ORDER_LIST_STALE = true;
                        ToastUtils.show3(ReservationActivity.this, "评价成功!");
                        IntentUtils.finishCurrent();
                    }

                    @Override
                    protected void onFailure(String message) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /*跳转支付*/
    private void goToPay() {
        // The pay screen reads the label, the amount from the last treatment load and the
        // treatment id from these keys.
        extras.putString("FROM", "门诊预约");
        extras.putString("money", reservationPrice);
        extras.putString("treatmentId", treatmentId);
        IntentUtils.startActivity(activity, OnlinePayActivity.class, extras);
    }

    /*线下公用界面*/
    private void showOfflineResult() {
        // Fills the shared offline result panel from treatmentBean; loadTreatment must have set it
        // first. Exceptions while filling views are caught, so the panel may be left partly
        // filled.
        try {
            mLlOfflineResult.setVisibility(View.VISIBLE);
            mLlReservationPay.setVisibility(View.GONE);
            mLlSickDesc.setVisibility(View.GONE);
            mLlDoctorRating.setVisibility(View.GONE);
            mVsvStep.showVisitStep();
            // Status "4" shows the QR area and asks for the code image; it arrives later through
            // getQRCode as event type 1.
            if(TextUtils.equals("4",treatmentBean.getStatus())) {
                ll_QrCode.setVisibility(View.VISIBLE);
                // The encoded text is "id=" followed by the treatment id; type 1 is the value
                // getQRCode checks for.
                QrCodeGenerator.postQrCodeAsync(this, 1, "id=" + treatmentId);
            }
            // Status "5" hides both the QR area and the cancel button.
            if(TextUtils.equals("5",treatmentBean.getStatus())) {
                ll_QrCode.setVisibility(View.GONE);
                btn_cancel.setVisibility(View.GONE);
            }
            ImageLoader.load(this, treatmentBean.getDoctorInfo().getAvatar(), iv_Offline);
            tv_OfflineDepartment.setText(treatmentBean.getDoctorInfo().getOffice() + "  |  " + treatmentBean.getDoctorInfo().getTitle());
            tv_OfflineHospital.setText(treatmentBean.getDoctorInfo().getHospital());
            tv_OfflineName.setText(treatmentBean.getDoctorInfo().getName());
            tv_PatientAge.setText(treatmentBean.getPatientInfo().getAge() + "岁");
            tv_PatientGender.setText(TextUtils.equals("1", treatmentBean.getPatientInfo().getSex()) ? "男" : "女");
            tv_PatientName.setText(treatmentBean.getPatientInfo().getName());
            ImageLoader.load(this, treatmentBean.getPatientInfo().getAvatar(), iv_PatientAvatar);
            if(treatmentBean.getStatusName()!= null && !"".equals(treatmentBean.getStatusName()))
                tv_TreatmentType.setText(treatmentBean.getStatusName());
            tv_TreatmentState.setText(treatmentBean.getStatusName());
            if(treatmentBean.getDiseaseDesc()!= null && treatmentBean.getDiseaseDesc().contains("线下") && treatmentBean.getDiseaseDesc().contains("胃肠镜")){
                //线下胃肠镜预约使用另一个标题
                setNavTitle(getResources().getString(R.string.reservation_title2));
            }
            tv_TreatmentDisease.setText(treatmentBean.getDiseaseDesc());
            tvReservationAbout.setText("简介: " + treatmentBean.getDoctorInfo().getDesc());
            // Builds one URI and one placeholder view per disease image at the same index, so the
            // viewer can pair each image with a view.
            for (int i = 0; i < treatmentBean.getDiseaseImage().size(); i++) {
                imageUris.add(Uri.parse(treatmentBean.getDiseaseImage().get(i)));
                imageViews.put(i, new ImageView(activity));
            }
            rv_Img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv_Img.setItemAnimator(new DefaultItemAnimator());
            SlimAdapter.create()
                    .register(R.layout.item_one_img, new SlimInjector<String>() {
                                @Override
                                public void onInject(final String item, IViewInjector holder) {
                                    ImageLoader.loadWithPlaceholder(ReservationActivity.this, item, R.drawable.pic_doctor_default01, (ImageView) holder.findViewById(R.id.iv_one_img));
                                    holder.clicked(R.id.iv_one_img, new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Swaps the placeholder at this image's index for the
                                            // view that was tapped, so the viewer opens from it;
                                            // indexOf picks the first match when the same URL
                                            // appears twice.
                                            imageViews.put(treatmentBean.getDiseaseImage().indexOf(item), (ImageView) v);
                                            imageWatcher.show((ImageView) v, imageViews, imageUris);
                                        }
                                    });
                                }
                            }
                    )
                    .attachTo(new RecyclerView[]{rv_Img})
                    .updateData(treatmentBean.getDiseaseImage());
            // Statuses 7 and 9 show the comment step and hide the next, cancel, complete and QR
            // controls.
            switch (treatmentStatus){
                case 7:
                    mVsvStep.showCommentStep();
                    mBtnNextStep.setVisibility(View.GONE);
                    ll_QrCode.setVisibility(View.GONE);
                    btn_cancel.setVisibility(View.GONE);
                    btnComplete.setVisibility(View.GONE);
                    ll_QrCode.setVisibility(View.GONE);
                    break;
                case 9:
                    mVsvStep.showCommentStep();
                    mBtnNextStep.setVisibility(View.GONE);
                    ll_QrCode.setVisibility(View.GONE);
                    btn_cancel.setVisibility(View.GONE);
                    btnComplete.setVisibility(View.GONE);
                    ll_QrCode.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Parsed in its own try so a non-numeric average score leaves the rating display unchanged
        // without affecting the panel above.
        try {
            rbCommentRecord.setSelectedNumber(Float.parseFloat(treatmentBean.getAvgScore()));
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /*如果线下预约已经完成*/
    private void showRatingPanel(boolean isCommented) {
        // Shows the rating panel with the doctor's details from treatmentBean; both shown callers
        // pass false, so the publish button is enabled. The star listener stores the chosen score
        // in commentScore, which submitComment sends.
        rbCommentRecord.setTouch(false);
        mLlOfflineResult.setVisibility(View.GONE);
        mLlReservationPay.setVisibility(View.GONE);
        mLlSickDesc.setVisibility(View.GONE);
        mLlDoctorRating.setVisibility(View.VISIBLE);
        mVsvStep.showCommentStep();
        tv_CommentAddr.setText(treatmentBean.getDoctorInfo().getAddress());
        ImageLoader.load(this, treatmentBean.getDoctorInfo().getAvatar(), iv_Comment);
        tv_CommentDepartment.setText(treatmentBean.getDoctorInfo().getOffice() + "  |  " + treatmentBean.getDoctorInfo().getTitle());
        tv_CommentHospital.setText(treatmentBean.getDoctorInfo().getHospital());
        tv_CommentName.setText(treatmentBean.getDoctorInfo().getName());
        // When already commented, the button shows the done label and is disabled so a second
        // comment cannot be sent.
        if (isCommented) {
            btn_release.setText("已评价");
            btn_release.setEnabled(false);
        } else {
            btn_release.setText("发布");
            btn_release.setEnabled(true);
        }
        // Each star change replaces commentScore; without a change the default of 5 is kept.
        rb_Comment.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark,int starCount) {
                commentScore = mark;
            }
        });
    }

    /**
     * Takes results only when RESULT_OK; cancelled pickers leave the patient and images unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PATIENT:
                    if (data != null) {
                        String username = data.getStringExtra("name");
                        // The picker returns both the display name and the id; only the id is sent
                        // later.
                        patientId = data.getStringExtra("id");
                        mTvSelectPatient.setRightString(username);
                    }
                    break;
                case ImagePickerUtils.REQUEST_CODE:
                    //处理返回的图片数据
                    selectedMedia = MediaResultUtils.obtainMedia(data);
                    imagePaths.clear();
                    // The "+" tile is put back first so strip positions stay one ahead of
                    // selectedMedia.
                    imagePaths.add("+");
                    for(LocalMedia media : selectedMedia){
                        imagePaths.add(media.getCompressPath());
                    }
                    imageAdapter.updateItems(imagePaths);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the QR image produced for status 4; type 1 matches the type passed to
     * postQrCodeAsync in showOfflineResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent event) {
        // Events of other types are ignored here.
        if (event.getType() == 1) {
            Constants.ORDER_LIST_STALE = true;
            QrCodeBitMap = event.getBitmap();
            iv_QrCode.setImageBitmap(QrCodeBitMap);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData so events stop reaching this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try{
            // An open image viewer consumes the back press and closes first; only when it is
            // closed does back leave the screen.
            if (!imageWatcher.handleBackPressed()) {
                super.onBackPressed();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
