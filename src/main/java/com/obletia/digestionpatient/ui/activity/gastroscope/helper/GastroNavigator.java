/*
 * Routes an examination record to the screen that fits its status. Both public entry points end in
 * navigateFromRecord; navigateFromLatest first copies a LatestBean into a new record. Every branch
 * makes a network request and starts the target activity from its callback with the context it was
 * given. The callbacks dismiss a LoadingDialog that this class never shows. Exceptions are printed
 * and swallowed, and failed requests open nothing.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.helper;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.LatestBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.GastroAppoiStep3DetailActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroOverActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.OrderInfoActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GastroNavigator {
    private static long lastClickTime = 0L;

    /**
     * Copies the six fields that routing and the target screens use (id, deposit, type name,
     * patient user id, type and status), so both entry points follow the same rules.
     */
    public static void navigateFromLatest(Context context, Resources resources, Bundle bundle, LatestBean latestBean) {
        InquiryRecordBean recordBean = new InquiryRecordBean();
        recordBean.setGastroscopyId(latestBean.getId());
        recordBean.setDeposit(latestBean.getDeposit());
        recordBean.setTypeName(latestBean.getTypeName());
        recordBean.setPatientUserId(latestBean.getPatientUserId());
        recordBean.setType(latestBean.getType());
        recordBean.setStatus(latestBean.getStatus());
        navigateFromRecord(context, resources, bundle, recordBean);
    }

    /**
     * Integer.parseInt throws NumberFormatException on a null or non-numeric status before any
     * request is made. The id and status are written into the caller's bundle, which the
     * appointment detail opens with. Status 6 (booked, preparing) opens the preparation, 7
     * (examined) the post-exam screen, 5 (finished) the appointment detail, and any other the
     * order info, which builds its own bundle.
     */
    public static void navigateFromRecord(Context context, Resources resources, Bundle bundle, InquiryRecordBean recordBean) {
        int status = Integer.parseInt(recordBean.getStatus());
        bundle.putString("gastroscopyId", recordBean.getGastroscopyId());
        bundle.putInt("status", status);
        if (status == 6) {
            openPrepareStep(context, recordBean, bundle);
        } else if (status == 7) {
            openPostExam(context, recordBean, bundle);
        } else if (status == 5) {
            openAppointmentDetail(context, recordBean.getGastroscopyId(), bundle);
        } else {
            openOrderInfo(context, recordBean);
        }
    }

    /**
     * Fetches the order detail and opens the preparation screen. If there is no preparation
     * medicine name and the record's type name contains 肠, only a toast is shown. Without a
     * medicine name the preparation bean is left out of the extras; with one it is included. The
     * outer try covers only building the request, and errors inside the callback are caught there.
     */
    private static void openPrepareStep(Context context, InquiryRecordBean recordBean, Bundle bundle) {
        try {
            ApiClient.getInstance().create(ApiService.class).getGastroenteroscopyDetail(recordBean.getGastroscopyId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {

                        @Override
                        protected void onSuccess(Object data) {
                            try {
                                LoadingDialog.dismiss();
                                GastroscopyDetailBean bean = (GastroscopyDetailBean) data;
                                // The preparation data arrives as a JSON string inside the detail
                                // and is parsed here, before the medicine-name check, even on the
                                // path that never uses it.
                                BiBowelPreparationBean bowelPreparationBean = new Gson().fromJson(bean.getBiBowelGson(), BiBowelPreparationBean.class);
                                String medicineName = bean.getPrepareMedicineName();
                                if (medicineName == null || "".equals(medicineName)) {
                                    // Tests the record's type name, not the fetched detail's type.
                                    if (recordBean.getTypeName().contains("肠")) {
                                        ToastUtils.show(context, R.string.have_no_gas_medical);
                                    } else {
                                        Bundle extras = new Bundle();
                                        extras.putString("gastroscopyId", recordBean.getGastroscopyId());
                                        extras.putSerializable("bean", bean);
                                        extras.putString("medicineName", medicineName);
                                        IntentUtils.startActivity(context, GastroReadyActivity.class, extras);
                                    }
                                } else {
                                    Bundle extras = new Bundle();
                                    extras.putString("gastroscopyId", recordBean.getGastroscopyId());
                                    extras.putSerializable("bean", bean);
                                    extras.putSerializable("preparationBean", bowelPreparationBean);
                                    extras.putString("medicineName", medicineName);
                                    IntentUtils.startActivity(context, GastroReadyActivity.class, extras);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            LoadingDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the detail and branches on its type. A type containing 肠 opens the post-exam screen
     * with the preparation data, and otherwise a type containing 胃 opens the report page. A type
     * with neither opens nothing. Because 肠 is tested first, a type containing both goes to the
     * post-exam screen.
     */
    private static void openPostExam(Context context, InquiryRecordBean recordBean, Bundle bundle) {
        try {
            ApiClient.getInstance().create(ApiService.class).getGastroenteroscopyDetail(recordBean.getGastroscopyId())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {

                        @Override
                        protected void onSuccess(Object data) {
                            try {
                                LoadingDialog.dismiss();
                                GastroscopyDetailBean bean = (GastroscopyDetailBean) data;
                                BiBowelPreparationBean bowelPreparationBean = new Gson().fromJson(bean.getBiBowelGson(), BiBowelPreparationBean.class);
                                String medicineName = bean.getPrepareMedicineName();
                                Bundle extras = new Bundle();
                                if (bean.getType().contains("肠")) {
                                    extras.putString("gastroscopyId", recordBean.getGastroscopyId());
                                    extras.putSerializable("bean", bean);
                                    extras.putSerializable("preparationBean", bowelPreparationBean);
                                    extras.putString("medicineName", medicineName);
                                    IntentUtils.startActivity(context, GastroOverActivity.class, extras);
                                } else if (bean.getType().contains("胃")) {
                                    openReportWeb(context, recordBean.getGastroscopyId());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            LoadingDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the synchronise endpoint and inspects its raw body text. If the text contains 归档, a
     * second request looks up a treatment id: a non-empty id adds comeFrom and treatmentId to the
     * caller's bundle and opens the reservation screen, and an empty one opens the appointment
     * detail. Text without 归档 opens the appointment detail at once. Both onFailure handlers are
     * empty, so a failed request opens nothing.
     */
    private static void openAppointmentDetail(final Context context, final String gastroscopyId, final Bundle bundle) {
        try {
            ApiClient.getInstance().create(ApiService.class)
                    .automaticSynchronizeGastroscopy(gastroscopyId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // For a non-2xx response Retrofit's body() is null, so this
                                // throws, the catch below prints it, and no screen opens.
                                String data = response.body().string();
                                if (data != null && data.length() > 0 && data.contains("归档")) {
                                    ApiClient.getInstance().create(ApiService.class).getTreatmentId(gastroscopyId)
                                            .enqueue(new Callback<ResponseBody>() {
                                                @Override
                                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                    try {
                                                        String data = response.body().string();
                                                        JSONObject jsonObject = new JSONObject(data);
                                                        JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                                        // getJSONObject throws if "data" is missing, and the
                                                        // cast throws if treatmentId is not a JSON string,
                                                        // including JSON null. Either way the catch prints
                                                        // the error and nothing opens.
                                                        String treatmentId = (String) jsonObject2.get("treatmentId");
                                                        if (!TextUtils.isEmpty(treatmentId)) {
                                                            bundle.putInt("comeFrom", ReservationActivity.COME_FROM_TREATMENT);
                                                            bundle.putString("treatmentId", treatmentId);
                                                            IntentUtils.startActivity(context, ReservationActivity.class, bundle);
                                                        } else {
                                                            IntentUtils.startActivity(context, GastroAppoiStep3DetailActivity.class, bundle);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ResponseBody> call, Throwable t) {

                                                }
                                            });
                                } else {
                                    IntentUtils.startActivity(context, GastroAppoiStep3DetailActivity.class, bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the report address and opens it in the web screen with sharing on. The whole
     * response body is used as the URL.
     */
    private static void openReportWeb(Context context, String gastroscopyId) {
        try {
            ApiClient.getInstance().create(ApiService.class)
                    .getGastroscopyRecordUrl(gastroscopyId)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                String data = response.body().string();
                                // A body of 10 characters or fewer is not treated as an address,
                                // so nothing opens.
                                if (data != null && data.length() > 10) {
                                    Bundle extras = new Bundle();
                                    extras.putString("title", context.getResources().getString(R.string.gastro_detail_title));
                                    extras.putBoolean("share", true);
                                    extras.putString("url", data);
                                    extras.putString("printHint", "printHint");
                                    // The same title string is sent under both "title" and "UApp".
                                    extras.putString("UApp", context.getResources().getString(R.string.gastro_detail_title));
                                    IntentUtils.startActivity(context, WebActivity.class, extras);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LoadingDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the doctor-side detail endpoint with an empty second argument and builds a fresh bundle
     * rather than using the caller's. Unlike the other helpers it has no outer try, so an error
     * while building the request reaches the caller.
     */
    private static void openOrderInfo(Context context, InquiryRecordBean recordBean) {
        ApiClient.getInstance().create(ApiService.class).getDoctorGastroenteroscopyDetail(recordBean.getGastroscopyId(), "")
                .compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {

            @Override
            protected void onSuccess(Object data) {
                try {
                    LoadingDialog.dismiss();
                    GastroscopyDetailBean bean = (GastroscopyDetailBean) data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    // The medicine name and id go in with putSerializable; they are Strings, so
                    // the receiver can still read them with getString.
                    bundle.putSerializable("medicineName", bean.getPrepareMedicineName());
                    bundle.putSerializable("gastroscopyId", recordBean.getGastroscopyId());
                    bundle.putString("title", context.getResources().getString(R.string.gastro_order_info));
                    bundle.putSerializable("bean", bean);
                    IntentUtils.startActivity(context, OrderInfoActivity.class, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(String message) {
                LoadingDialog.dismiss();
            }
        });
    }
}
