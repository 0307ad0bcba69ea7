/*
 * Shows the patient's gastroscopy bookings in a picker dialog and finds and opens the online
 * report for a gastroscopy record, as a base for consult screens. loadBookings fills the shared
 * inquiryRecords list that the adapter wraps, then shows the dialog through showHistoryDialog.
 * loadReport fetches the record detail, checks its status, and then asks for a report link either
 * by id or by hospital, date, ID card and type. openReportWeb hands any usable link to
 * WebActivity. reportLoading is shared state for subclasses: it turns true only when the report
 * page is launched and false on several failure paths. The adapter built in initViews wraps the
 * list created in initData, so initData must run first.
 */
package com.obletia.digestionpatient.ui.activity.inquiry.base;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.adapter.InquiryRecordAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.base.BaseFreeConsult;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ConsultBase extends BaseFreeConsult {

    /**
     * Wraps inquiryRecords directly, so changes to that list show only after notifyDataSetChanged.
     */
    private InquiryRecordAdapter adapter;
    private List <InquiryRecordBean> inquiryRecords;
    /**
     * One dialog, built in initData, is reused by every showHistoryDialog call.
     */
    private AlertDialog dialog;
    protected String gastroscopyId = "";
    /**
     * Set only when a detail request succeeds; it keeps the last fetched record for subclasses.
     */
    protected GastroscopyDetailBean gastroscopyDetail;
    /**
     * Holds the last link given to openReportWeb, even a link too short to open.
     */
    private String reportUrl;
    /**
     * Set true only when the report page launch starts; reset on a detail error, a "not exist"
     * reply, a launch exception or a short link.
     */
    protected boolean reportLoading = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        inquiryRecords = new ArrayList <>();
        dialog = new AlertDialog.Builder(activity).create();
    }

    @Override
    protected void initViews() {
        adapter = new InquiryRecordAdapter(activity, inquiryRecords);

    }

    /**
     * Clears the list first so that repeated calls do not stack duplicates; the status filter is
     * sent as an empty string.
     */
    protected void loadBookings() {
        inquiryRecords.clear();
        String patientAppId = SpUtils.get(this, "patientAppId");
        String inquiryStatus = "";
        ApiClient.getInstance().create(ApiService.class)
                .listGastroscopyRecords(patientAppId, inquiryStatus).compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy()).subscribe(new ApiObserver2 <BaseBean <List <InquiryRecordBean>>>() {

            @Override
            protected void onError(String msg) {
                // On error only the loading dialog closes; the list stays empty and no dialog
                // appears.
                LoadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Object data) {
                // ApiObserver2 hands the payload over as Object, so it is cast back to the
                // declared list type.
                List <InquiryRecordBean> entity = (List <InquiryRecordBean>) data;
                inquiryRecords.addAll(entity);
                // An empty result gives a toast; otherwise the dialog is shown and the adapter is
                // then told about the new rows.
                if (inquiryRecords.size() == 0) {
                    Toast.makeText(activity, "您暂时没有胃肠镜预约！", Toast.LENGTH_SHORT).show();
                } else {
                    showHistoryDialog();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Inflates a fresh layout on each call; tapping a row or the close icon only dismisses the
     * dialog.
     */
    protected void showHistoryDialog() {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout
                .activity_free_consult_dialog, null);
        TextView titleView = dialogView.findViewById(R.id.free_consult_title);
        ImageView closeView = dialogView.findViewById(R.id.img_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        titleView.setText("请选择胃肠镜历史报告");
        ListView listView = dialogView.findViewById(R.id.lv_query_history_report);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
        });
        // The content is set after show(), replacing the default AlertDialog layout;
        // ColorDrawable(0) makes the window background fully transparent.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(dialogView);
    }

    /**
     * 初始化报告地址（如果有在线阅片地址，直接显示访问）
     */
    public void loadReport(String gastroscopyId) {
        // This parameter shadows the gastroscopyId field, so the field keeps its old value; only
        // globalData receives the new id.
        BaseActivity.globalData.put("gastroscopyId", gastroscopyId);
        ApiClient.getInstance().create(ApiService.class)
                .getGastroenteroscopyDetail(gastroscopyId).compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy()).subscribe(new ApiObserver2 <BaseBean <GastroscopyDetailBean>>() {

            @Override
            protected void onError(String msg) {
                // Clears the flag so the caller can try again after a failed detail request.
                reportLoading = false;
                LoadingDialog.dismiss();
            }

            @Override
            protected void onSuccess(Object data) {
                try {
                    LoadingDialog.dismiss();
                    gastroscopyDetail = (GastroscopyDetailBean) data;
                    //加载报告网页
                    GastroscopyDetailBean.HospitalInfoBean hospitalInfoBean =
                            gastroscopyDetail.getHospitalInfo();
                    GastroscopyDetailBean.PatientInfoBean patientInfoBean =
                            gastroscopyDetail.getPatientInfo();
                    gastroscopyDetail.getStatus();
                    String typeId = gastroscopyDetail.getTypeId();
                    String date = gastroscopyDetail.getDate();
                    String hospitalId = hospitalInfoBean.getHospitalID();
                    String cardId = patientInfoBean.getIdcardNo();
                    String recordId = gastroscopyDetail.getReportId();
                    String statusName = gastroscopyDetail.getStatusName();
                    // The report counts as ready only if the status name contains one of the four
                    // markers; any other status, or a null or empty one, gives the "not generated
                    // yet" toast.
                    if (statusName != null && statusName.length() > 0
                            && (statusName.contains("已检查") || statusName.contains("已评价") ||
                            statusName.contains("归档") || statusName.contains("结束"))) {//已检查
                        // A report id over 10 characters picks the by-id lookup, which is given
                        // the gastroscopy id; a null, empty or 10-character id falls back to the
                        // hospital lookup.
                        if (recordId != null && !"".equals(recordId) && recordId.length() >
                                10) {
                            fetchReportUrlById(gastroscopyId);
                        } else {
                            fetchReportUrl(hospitalId, date, cardId, typeId);
                        }
                    } else {
                        ToastUtils.show3(activity, "报告尚未生成，请耐心等待!");
                    }
                } catch (Exception ex) {
                    // Any exception here, such as missing hospital or patient info, is only
                    // printed, and reportLoading keeps its value.
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses a plain Retrofit call whose response body is the report link as raw text.
     */
    protected void fetchReportUrl(String hospitalId, String date, String cardId, String typeId) {
        ApiClient.getInstance().create(ApiService.class)
                .getRecordUrlByHospital(hospitalId, date, cardId, typeId).enqueue(new Callback <ResponseBody>() {

            @Override
            public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                try {
                    // body() is null on an unsuccessful HTTP response, and the exception this
                    // causes is caught below; links of 10 characters or fewer are dropped with no
                    // message.
                    String link = response.body().string();
                    if (link != null && link.length() > 10) {
                        // The server signals "no report" with the exact text of this string
                        // resource.
                        if (link.equals(getString(R.string.consult_online_report_not_exsit))) {
                            ToastUtils.show3(activity,
                                    getString(R.string.consult_online_report_null_hint));
                            reportLoading = false;
                        } else {
                            BaseActivity.globalData.put("gastroscopyReportUrl", link);
                            openReportWeb(link);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Nothing is done on failure, so reportLoading and the loading dialog keep their
            // state.
            @Override
            public void onFailure(Call <ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Handles the reply the same way as fetchReportUrl, but looks the link up by a single id.
     */
    protected void fetchReportUrlById(String recordId) {
        ApiClient.getInstance().create(ApiService.class)
                .fetchGastroscopyRecordUrl(recordId)
                .enqueue(new Callback <ResponseBody>() {

                    @Override
                    public void onResponse(Call <ResponseBody> call, Response <ResponseBody> response) {
                        try {
                            String link = response.body().string();
                            if (link != null && link.length() > 10) {
                                if (link.equals(getString(R.string.consult_online_report_not_exsit))) {
                                    ToastUtils.show3(activity, getString(R.string.consult_online_report_null_hint));
                                    reportLoading = false;
                                } else {
                                    BaseActivity.globalData.put("gastroscopyReportUrl", link);
                                    openReportWeb(link);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call <ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * Stores the link before checking it, so getReportUrl returns even a rejected value.
     */
    private void openReportWeb(String link) {
        reportUrl = link;
        if (link != null && link.length() > 10) {
            reportLoading = true;
            try {
                // WebActivity reads these keys; collect and share are turned on, and the other
                // fields are sent empty.
                Bundle args = new Bundle();
                args.putString("title", this.getString(R.string.consult_online_report_title));
                args.putBoolean("collect", true);
                args.putBoolean("share", true);
                args.putString("imageUrl", "");
                args.putString("url", reportUrl);
                args.putString("articleId", "");
                args.putString("content", "");
                args.putString("isCollected", "");
                IntentUtils.startActivity(activity, WebActivity.class, args);
            } catch (Exception e) {
                // A failed launch clears the flag and shows the network hint.
                reportLoading = false;
                ToastUtils.show3(this, getString(R.string.consult_online_report_network_hint));
                e.printStackTrace();
            }
        } else {
            ToastUtils.show3(this, getString(R.string.consult_online_report_null_hint));
            reportLoading = false;
        }
    }

    public String getReportUrl() {
        return this.reportUrl;
    }

    public void setReportUrl(String link) {
        this.reportUrl = link;
    }
}
