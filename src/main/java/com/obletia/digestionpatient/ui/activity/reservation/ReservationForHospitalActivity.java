/*
 * Books a hospital admission. The user picks a patient from the family-member screen, picks a day
 * and hour in a bottom-sheet picker, enters a description, and may attach images. Submitting
 * checks these inputs, sends them as a multipart request, and on success shows a confirmation,
 * then opens the result screen two seconds later with the returned inhospitalId. patientId and
 * appointmentTime are filled in by callbacks and mean "not chosen" while they are empty.
 * imagePaths and mediaList change together so that their positions stay aligned.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @title 预约住院
 */

public class ReservationForHospitalActivity extends BaseActivity {

    /**
     * A private request code that lets onActivityResult tell the patient picker's result apart
     * from ImagePickerUtils.REQUEST_CODE.
     */
    private static final int REQUEST_SELECT_PATIENT = 0x49;
    private Context context;
    /**
     * One bundle is reused for every navigation, so keys pile up: "title" set for the patient
     * picker is still present when "inhospitalId" is added for the result screen.
     */
    private Bundle bundle = new Bundle();
    @BindView(R.id.editmessage)
    EditText etMessage;
    @BindView(R.id.rv_reservation_hospital_img)
    RecyclerView rv_img;
    @BindView(R.id.tv_select_patient)
    SuperTextView mTvSelectPatient;
    @BindView(R.id.tv_rfh_time)
    SuperTextView tv_Time;
    @BindView(R.id.et_medical_insurance_num)
    EditText mEtMedicalInsuranceNum;
    @BindView(R.id.et_medical_insurance_rate)
    EditText mEtMedicalInsuranceRate;

    /**
     * The empty string means nothing has been chosen yet; submit rejects it through
     * TextUtils.isEmpty.
     */
    private String patientId = "";
    /**
     * Set only by the picker callback, and reset to empty when the chosen hour is rejected, so an
     * earlier valid choice cannot survive a later rejected one.
     */
    private String appointmentTime = "";
    /**
     * The record id from the launching intent's "id" extra, sent as the medical id part.
     */
    private String recordId = "";

    /**
     * Index 0 always holds the "+" add tile, so path i+1 belongs to mediaList entry i; both delete
     * and picker-result handling rely on this offset.
     */
    private List<String> imagePaths = new ArrayList<>();
    private ImageGridAdapter adapter;
    private List<LocalMedia> mediaList = new ArrayList<>();//存放已经选择的图片

    /**
     * Builds and shows a day-and-hour picker as a dialog pinned to the bottom; the chosen value is
     * checked and stored by the callback.
     */
    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // Sets the initial selection to the current date, hour and minute.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

        Calendar start = Calendar.getInstance();

        Calendar end = Calendar.getInstance();
        // The selectable range passed to the picker runs from now until the same date one year
        // ahead.
        end.set(end.get(Calendar.YEAR) + 1, end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));

        // Only year, month, day and hour columns are shown, so any selection is on a whole hour
        // and minutes are written as ":00:00".
        TimePickerView tp = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                // Two times fall on the same day when their date strings match, so only today's
                // selections go through the hour rules.
                String nowTime = DateUtil.toDateString(new Date());
                String selectTime = DateUtil.toDateHourString(date);
                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                // Reads the last two characters of the date-hour string as the hour, which relies
                // on that format ending with a two-digit hour.
                int selectHour = Integer.parseInt(selectTime.substring(selectTime.length() - 2, selectTime.length()));
                // For today, before or at noon only later hours are accepted; e.g. at 10 o'clock,
                // picking 9 or 10 is rejected but 11 is accepted; after noon every hour today is
                // rejected.
                if (TextUtils.equals(nowTime, DateUtil.toDateString(date))) {
                    if (nowHour <= 12 && selectHour <= nowHour) {
                        appointmentTime = "";
                        tv_Time.setRightString("上午已不能预约").setRightTextColor(ContextCompat.getColor(activity, R.color.colorRed));
                    } else if (nowHour > 12) {
                        appointmentTime = "";
                        tv_Time.setRightString("请预约下一个工作日").setRightTextColor(ContextCompat.getColor(activity, R.color.colorRed));
                    } else {
                        // The seconds and minutes are appended to the date-hour string, e.g. a
                        // selection at hour 11 becomes the string plus ":00:00".
                        appointmentTime = selectTime + ":00:00";
                        tv_Time.setRightString(appointmentTime).setRightTextColor(ContextCompat.getColor(activity, R.color.colorMain));
                    }
                } else {
                    // On any day other than today, every hour is accepted.
                    appointmentTime = selectTime + ":00:00";
                    tv_Time.setRightString(appointmentTime).setRightTextColor(ContextCompat.getColor(activity, R.color.colorMain));
                }

            }
        }).setCancelText("取消").setSubmitText("确定").setTitleText("选择预约时间").setContentTextSize(18).setBgColor(Color.WHITE).setCancelColor(ContextCompat.getColor(context, R.color.colorMain))
                .setSubmitColor(ContextCompat.getColor(context, R.color.colorMain))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.colorMain))
                .setLineSpacingMultiplier(1.8f)
                .setDate(calendar).setRangDate(start, end).setType(new boolean[]{true, true, true, true, false, false}).setLabel("年", "月", "日", "时", "分", "秒").setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(context, R.color.colorMain))
                .isDialog(true).build();

        // getDialog is only non-null in dialog mode; the container is stretched to full width,
        // anchored to the bottom, and given a slide animation.
        Dialog dialog = tp.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            tp.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        tp.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reservation_for_hospital;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // Requires the launching intent to carry extras containing "id".
        recordId = getIntent().getExtras().getString("id");
        setNavTitle(getResources().getString(R.string.str_yu_yue_zhu_yuan));
        //图片选择
        imagePaths.add("+");
        rv_img.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_img.setItemAnimator(new DefaultItemAnimator());
        adapter = new ImageGridAdapter(ReservationForHospitalActivity.this, imagePaths, rv_img, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onDeleteClick(int pisition) {
                imagePaths.remove(pisition);
                mediaList.remove(pisition - 1);
                adapter.updateItems(imagePaths);
            }

            @Override
            public void onAddClick() {
                // Opens the picker with a limit of 6 and the current selection; the result comes
                // back through onActivityResult.
                ImagePickerUtils.selectImages(ReservationForHospitalActivity.this, 6, mediaList);
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.tv_select_patient, R.id.tv_rfh_time, R.id.btn_rfh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_patient:
                bundle.putString("title", "选择患者");
                IntentUtils.startActivityForResult(this, MyFamilyMemberActivity.class, bundle, REQUEST_SELECT_PATIENT);
                break;
            case R.id.tv_rfh_time:
                showTimePicker();
                break;
            case R.id.btn_rfh:
                // Checks patient, then time, then description, and shows a toast only for the
                // first one missing; images are optional.
                if (TextUtils.isEmpty(patientId)) {
                    ToastUtils.showToast(this, "请选择患者");
                } else if (TextUtils.isEmpty(appointmentTime)) {
                    ToastUtils.showToast(this, "请选择预约时间");
                } else if (TextUtils.isEmpty(etMessage.getText().toString())) {
                    ToastUtils.showToast(this, "请输入病情描述");
                } else {
                    LoadingDialog.showLoading(this, "正在提交...");
                    // Each text field is sent as its own text/plain part alongside the image
                    // parts.
                    final RequestBody patientIdBody = RequestBody.create(MediaType.parse("text/plain"), patientId);
                    RequestBody medicalIdBody = RequestBody.create(MediaType.parse("text/plain"), recordId);
                    RequestBody descriptionBody = RequestBody.create(MediaType.parse("text/plain"), etMessage.getText().toString());
                    RequestBody timeBody = RequestBody.create(MediaType.parse("text/plain"), appointmentTime);
                    // Starts as an empty array, so a submission with no images sends zero file
                    // parts.
                    MultipartBody.Part[] parts = new MultipartBody.Part[]{};
                    if (mediaList.size() > 0) {
                        List<MultipartBody.Part> list = new ArrayList<>();
                        for (LocalMedia item : mediaList) {
                            // Uploads the compressed file of each selection, using the file name
                            // as both part name and file name.
                            File file = new File(item.getCompressPath());
                            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), body);
                            list.add(part);
                        }
                        parts = list.toArray(parts);
                    }
                    // Runs the request through the shared schedulers and ties the subscription to
                    // this activity's destruction.
                    ApiClient.getInstance().create(ApiService.class)
                            .submitInhospitalDiseaseDesc(patientIdBody, medicalIdBody, timeBody, descriptionBody, parts)
                            .compose(RxSchedulers.applySchedulers())
                            .as(this.<BaseBean<CommonBean>>bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
                                @Override
                                protected void onSuccess(Object data) {
                                    LoadingDialog.dismiss();
                                    // The response data is cast to CommonBean to read the new
                                    // admission id.
                                    final String inhospitalId = ((CommonBean) data).getInhospitalId();
                                    LoadingDialog.showMessage(ReservationForHospitalActivity.this, "您已成功完成住院预约，\n请按时住院！", 0, R.color.black);
                                    // Keeps the confirmation visible for two seconds before
                                    // opening the result screen with the id added to the shared
                                    // bundle.
                                    Observable.timer(2, TimeUnit.SECONDS)
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    bundle.putString("inhospitalId", inhospitalId);
                                                    IntentUtils.startActivity(ReservationForHospitalActivity.this,
                                                            HospitalResultActivity.class, bundle);
                                                }
                                            });
                                }

                                @Override
                                protected void onFailure(String message) {
                                    // Failure only closes the loading dialog, leaving every input
                                    // as it was so the user can resubmit.
                                    LoadingDialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so earlier choices are kept.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SELECT_PATIENT:
                // The patient's display name and id come from "name" and "id" extras; a null
                // intent leaves the previous patient selected.
                if (data != null) {
                    String name = data.getStringExtra("name");
                    patientId = data.getStringExtra("id");
                    mTvSelectPatient.setRightString(name);
                }
                break;
            case ImagePickerUtils.REQUEST_CODE:
                // 图片选择结果回调
                mediaList = MediaResultUtils.getSelectedMedia(data);
                imagePaths.clear();
                imagePaths.add("+");
                for (LocalMedia media : mediaList) {
                    imagePaths.add(media.getCompressPath());
                }
                adapter.updateItems(imagePaths);
                break;
        }
    }
}
