/*
 * Shows the status of one gastroscopy appointment and lets the patient open its report or go on to
 * rate the hospital. initViews loads the appointment detail and copies its hospital, date, patient
 * and type fields into this activity's fields. It then checks the report state, by those fields
 * when the detail has no reportId, or by the gastroscopy id otherwise. Once the state contains 归档,
 * a second request fetches the report URL and uploads it with the record. pollTask repeats the
 * same check every five seconds between onResume and onPause until reportReady turns true.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.MedicalRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiListSubscriber;
import com.obletia.digestionpatient.http.ApiObserver;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.CommentHospitalActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GastroAppoiStep3DetailActivity extends BaseActivity {
    /**
     * The four view fields are filled by GastroAppoiStep3DetailActivity_ViewBinding and set back
     * to null when it unbinds.
     */
    @BindView(R.id.img_check_report)
    ImageView imgCheckReport;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.btn_show_report)
    Button btnShowReport;
    @BindView(R.id.btn_into_comment)
    Button btnIntoComment;

    /**
     * Stays null until the detail request succeeds. uploadReportUrl and the success branches of
     * both URL fetches dereference it.
     */
    private GastroscopyDetailBean gastroscopyDetail;
    private int status;
    //报告
    private String reportUrl = "";
    /**
     * This is the stop flag for polling. Only the success branches of fetchReportUrl and
     * fetchReportUrlById set it to true, and nothing resets it.
     */
    private boolean reportReady = false;
    /**
     * Comes from the launching intent. Every id-based request and the comment page use it.
     */
    private String gastroscopyId = "";
    /**
     * These fields start empty and are copied from the detail in initViews. A poll that runs
     * before the detail arrives uses the empty values.
     */
    private String reportId = "";
    private String idcardNo = "";
    private String hospitalId = "";
    private String date = "";
    private String typeId = "";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * pollTask runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    // Polls the report state every 5 seconds until the report is available
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Once reportReady is true the task neither checks nor reposts, which ends the
                // chain until the next onResume posts it again.
                if (!reportReady) {
                    if (reportId == null || "".equals(reportId)) {
                        checkReportStatus(hospitalId, date, idcardNo, typeId);
                    } else {
                        checkReportArchived(gastroscopyId);
                    }
                    // Reposts itself 5000 ms later without waiting for the asynchronous check to
                    // answer. A slow server can therefore have several checks in flight at once.
                    handler.postDelayed(pollTask, 1000 * 5);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoi_gastro_step4_inspection;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            try {
                setNavTitle("胃肠镜状态");
                // If the extras are null, the exception is caught and gastroscopyId keeps "". If
                // the key is absent, getString returns null. The comment button guards against
                // both cases.
                gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
                // This static flag is set here and never cleared in this class.
                Constants.GASTROSCOPY_DETAIL_OPENED = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                btnShowReport.setOnClickListener((View v) -> {
                    try {
                        // Uses the same length rule as the URL fetches. For example, a 4-character
                        // body is refused with a toast, while an 11-character one is opened.
                        if (reportUrl == null || "".equals(reportUrl) || reportUrl.length() <= 10) {
                            Toast.makeText(context, R.string.hint_net_error, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Opens the report in WebActivity with a title, the share flag and the
                        // URL.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", getResources().getString(R.string.gastro_detail_title));
                        bundle.putBoolean("share", true);
                        bundle.putString("url", reportUrl);
                        IntentUtils.startActivity(context, WebActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            btnIntoComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The id is required because CommentHospitalActivity receives it as "id".
                        if (gastroscopyId == null || "".equals(gastroscopyId)) {
                            Toast.makeText(context, R.string.hint_net_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("id", gastroscopyId);
                        bundle.putString("title", "胃肠镜预约");
                        IntentUtils.startActivity(context, CommentHospitalActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        try {
            // Later calls close this dialog in the onResponse of both state checks, in
            // fetchReportUrlById's onFailure, and in onStop.
            LoadingDialog.show(this);
            ApiClient.getRetrofit().create(ApiService.class)
                    .getGastroenteroscopyDetail(gastroscopyId)
                    .compose(RxSchedulers.io())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver<BaseBean<GastroscopyDetailBean>>() {
                        @Override
                        protected void onSuccess(Object data) {
                            try {
                                gastroscopyDetail = (GastroscopyDetailBean) data;
                                if (gastroscopyDetail != null) {
                                    // The id is copied into the bean because uploadReportUrl reads
                                    // it back with getGastroscopyId.
                                    gastroscopyDetail.setGastroscopyId(gastroscopyId);
                                    GastroscopyDetailBean.HospitalInfoBean hospitalInfo = gastroscopyDetail.getHospitalInfo();
                                    GastroscopyDetailBean.PatientInfoBean patientInfo = gastroscopyDetail.getPatientInfo();
                                    // Integer.valueOf throws on a null or non-numeric status. The
                                    // catch then skips every assignment below and the first check,
                                    // so only the later polls run, with empty fields.
                                    status = Integer.valueOf(gastroscopyDetail.getStatus());
                                    typeId = gastroscopyDetail.getTypeId();
                                    reportId = gastroscopyDetail.getReportId();
                                    date = gastroscopyDetail.getDate();
                                    // A missing hospital or patient block throws here. The
                                    // exception is caught the same way, which leaves the remaining
                                    // fields empty.
                                    hospitalId = hospitalInfo.getHospitalID();
                                    idcardNo = patientInfo.getIdcardNo();
                                    // Makes the same choice as pollTask, but runs right away
                                    // instead of waiting for the first five-second tick.
                                    if (reportId == null || "".equals(reportId)) {
                                        checkReportStatus(hospitalId, date, idcardNo, typeId);
                                    } else {
                                        checkReportArchived(gastroscopyId);
                                    }
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the report URL with hospital, patient and doctor data to the server as JSON; the
     * result is ignored.
     */
    private void uploadReportUrl(String url) {
        // Stays null if building the record throws, and it is still passed to the upload below.
        String payLoadString = null;
        try {
            MedicalRecordBean medicalRecordBean = new MedicalRecordBean();
            medicalRecordBean.setHospitalId(gastroscopyDetail.getHospitalInfo().getHospitalID());
            medicalRecordBean.setPatientAppId(SpUtils.getString(context, "patientUserId"));
            medicalRecordBean.setHospital(gastroscopyDetail.getHospitalInfo().getHospitalName());
            medicalRecordBean.setIdcardNo(gastroscopyDetail.getPatientInfo().getIdcardNo());
            medicalRecordBean.setPatientAppId(gastroscopyDetail.getPatientInfo().getPatientAppId());
            medicalRecordBean.setGastroscopyId(gastroscopyDetail.getGastroscopyId());
            medicalRecordBean.setGastroscopyReportUrl(url);
            medicalRecordBean.setDoctorId(gastroscopyDetail.getDoctorId());
            Gson gson1 = new Gson();
            payLoadString = gson1.toJson(medicalRecordBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The upload is fire-and-forget. Both callbacks are empty, so a failure is neither
            // shown nor retried.
            ApiClient.getRetrofit().create(ApiService.class).uploadAppGastroscopy(payLoadString)
                    .compose(RxSchedulers.io())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiListSubscriber<BaseBean>() {
                        @Override
                        protected void onSuccess(Object data) {
                        }

                        @Override
                        protected void onFailure(String message) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts five seconds after each resume. A stale poll posted while paused cannot
        // remain, because onPause removes every pending pollTask.
        handler.postDelayed(pollTask, 1000 * 5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the activity is not in the foreground.
        handler.removeCallbacks(pollTask);
    }

    /**
     * Asks the server to synchronize the record with the given id and reads the plain-text reply.
     * If the reply contains 归档, it fetches the URL by id and shows both buttons. Otherwise it
     * hides the report button.
     */
    private void checkReportArchived(final String recordId) {
        try {
            ApiClient.getRetrofit().create(ApiService.class)
                    .automaticSynchronizeGastroscopy(recordId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // string() reads the whole body. A non-2xx reply gives a null
                                // body, and the resulting NullPointerException takes the catch
                                // path, which shows the not-yet state.
                                String receiveData = response.body().string();
                                if (receiveData != null && receiveData.length() > 0 && receiveData.contains("归档")) {
                                    fetchReportUrlById(recordId);
                                    // The report button becomes visible before the URL arrives. A
                                    // tap in that gap meets the length guard and gets the
                                    // network-error toast.
                                    hint.setTextColor(getResources().getColor(R.color.color_26d3c1));
                                    btnShowReport.setVisibility(View.VISIBLE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                } else {
                                    // The poll keeps running while the report is missing, so this
                                    // toast repeats about every five seconds while the activity is
                                    // in the foreground.
                                    ToastUtils.show(context, "报告尚未生成,请耐心等待！");
                                    hint.setTextColor(getResources().getColor(R.color.colorMain));
                                    btnShowReport.setVisibility(View.GONE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                imgCheckReport.setImageDrawable(getResources().getDrawable(R.drawable.icon_status_not_yet));
                                hint.setText(R.string.gastro_detail_not_finish);
                                hint.setTextColor(getResources().getColor(R.color.colorMain));
                                btnShowReport.setVisibility(View.GONE);
                                btnIntoComment.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            // Runs after the success, not-archived and exception paths alike. The
                            // network-failure callback below does not close the dialog.
                            LoadingDialog.dismiss();
                        }
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A transport failure shows the not-finished text without a toast.
                            try {
                                hint.setText(R.string.gastro_detail_not_finish);
                                hint.setTextColor(getResources().getColor(R.color.colorMain));
                                btnShowReport.setVisibility(View.GONE);
                                btnIntoComment.setVisibility(View.VISIBLE);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the report state by hospital, date, an outpatient number and type. The callers pass
     * the patient's id card number as outpatientNo, and the result is handled like the archive
     * check.
     */
    private void checkReportStatus(final String hospitalId, final String tradeDate, final String outpatientNo, final String typeId) {
        try {
            ApiClient.getRetrofit().create(ApiService.class)
                    .getRecordState(hospitalId, tradeDate, outpatientNo, typeId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                String receiveData = response.body().string();
                                // The same 归档 test as checkReportArchived decides between fetching
                                // the URL and waiting.
                                if (receiveData != null && receiveData.length() > 0 && receiveData.contains("归档")) {
                                    fetchReportUrl(hospitalId, tradeDate, outpatientNo, typeId);
                                    hint.setTextColor(getResources().getColor(R.color.color_26d3c1));
                                    btnShowReport.setVisibility(View.VISIBLE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                } else {
                                    hint.setTextColor(getResources().getColor(R.color.colorMain));
                                    btnShowReport.setVisibility(View.GONE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                    // Like the archived branch of the other check, this repeats on
                                    // every poll until the report is ready.
                                    ToastUtils.show(context, "报告尚未生成,请耐心等待！");
                                }
                            } catch (Exception e) {
                                hint.setText(R.string.gastro_detail_not_finish);
                                hint.setTextColor(getResources().getColor(R.color.colorMain));
                                btnShowReport.setVisibility(View.GONE);
                                btnIntoComment.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                            // Closes the loading dialog after the success, waiting and exception
                            // paths. onFailure below leaves it open.
                            LoadingDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            hint.setText(R.string.gastro_detail_not_finish);
                            hint.setTextColor(getResources().getColor(R.color.colorMain));
                            btnShowReport.setVisibility(View.GONE);
                            btnIntoComment.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the report URL by hospital, date, outpatient number and type, and accepts any body
     * longer than 10 characters as the URL.
     */
    private void fetchReportUrl(String hospitalId, String tradeDate, String outpatientNo, String typeId) {
        try {
            ApiClient.getRetrofit().create(ApiService.class)
                    .getRecordUrlByHospital(hospitalId, tradeDate, outpatientNo, typeId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                String receiveData = response.body().string();
                                // For example, an empty body or one of 10 characters keeps the
                                // not-finished state, while an 11-character body is stored and
                                // uploaded.
                                if (receiveData != null && receiveData.length() > 10) {
                                    reportUrl = receiveData;
                                    if (reportUrl != null && !"".equals(reportUrl) && reportUrl.length() > 10) {
                                        uploadReportUrl(reportUrl);
                                    }
                                    // Setting this true stops pollTask at its next run.
                                    // uploadReportUrl has already been started, so a second
                                    // in-flight success can upload again.
                                    reportReady = true;
                                    // Fills the finished message with the appointment type from
                                    // the detail. If the detail is still null, the exception moves
                                    // to the not-finished path after reportReady is already true.
                                    hint.setText(String.format(getResources().getString(R.string.gastro_detail_finish), gastroscopyDetail.getType()));
                                    hint.setTextColor(getResources().getColor(R.color.color_26d3c1));
                                    btnShowReport.setVisibility(View.VISIBLE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                } else {
                                    hint.setText(R.string.gastro_detail_not_finish);
                                    hint.setTextColor(getResources().getColor(R.color.colorMain));
                                    btnShowReport.setVisibility(View.GONE);
                                    btnIntoComment.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                hint.setText(R.string.gastro_detail_not_finish);
                                hint.setTextColor(getResources().getColor(R.color.colorMain));
                                btnShowReport.setVisibility(View.GONE);
                                btnIntoComment.setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            hint.setText(R.string.gastro_detail_not_finish);
                            hint.setTextColor(getResources().getColor(R.color.colorMain));
                            btnShowReport.setVisibility(View.GONE);
                            btnIntoComment.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like fetchReportUrl but looks the URL up by gastroscopy id. It also switches the
     * status icon and leaves the hint colour as it is.
     */
    private void fetchReportUrlById(String id) {
        try {
            ApiClient.getRetrofit().create(ApiService.class).getGastroscopyRecordUrl(id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String receiveData = response.body().string();
                        // Applies the same length rule: a body of more than 10 characters counts
                        // as a URL.
                        if (receiveData != null && receiveData.length() > 10) {
                            reportUrl = receiveData;
                            if (reportUrl != null && !"".equals(reportUrl) && reportUrl.length() > 10) {
                                uploadReportUrl(reportUrl);
                            }
                            reportReady = true;
                            imgCheckReport.setImageDrawable(getResources().getDrawable(R.drawable.icon_status_complete));
                            hint.setText(String.format(getResources().getString(R.string.gastro_detail_finish),gastroscopyDetail.getType()));
                            btnShowReport.setVisibility(View.VISIBLE);
                            btnIntoComment.setVisibility(View.VISIBLE);
                        } else {
                            imgCheckReport.setImageDrawable(getResources().getDrawable(R.drawable.icon_status_not_yet));
                            hint.setText(R.string.gastro_detail_not_finish);
                            btnShowReport.setVisibility(View.GONE);
                            btnIntoComment.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        imgCheckReport.setImageDrawable(getResources().getDrawable(R.drawable.icon_status_not_yet));
                        hint.setText(R.string.gastro_detail_not_finish);
                        btnShowReport.setVisibility(View.GONE);
                        btnIntoComment.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    imgCheckReport.setImageDrawable(getResources().getDrawable(R.drawable.icon_status_not_yet));
                    hint.setText(R.string.gastro_detail_not_finish);
                    btnShowReport.setVisibility(View.GONE);
                    btnIntoComment.setVisibility(View.VISIBLE);
                    // Among the two URL fetches, only this failure callback closes the loading
                    // dialog.
                    LoadingDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            LoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
