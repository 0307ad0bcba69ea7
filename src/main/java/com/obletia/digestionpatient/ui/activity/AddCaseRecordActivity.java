/*
 * Collects a medical record for a chosen family member and uploads it as one multipart request:
 * hospital, stay dates, three diagnosis texts and three groups of images. initData builds three
 * horizontal image strips whose path lists start with a "+" add tile. Picked images come back
 * through onActivityResult on request codes 300 to 302, and the patient on code 1234. The date
 * fields open a day-only picker instead of the keyboard. On submit, uploadCaseRecord checks
 * patient and hospital, builds text and file parts on an IO thread, then posts them and finishes
 * with RESULT_OK on success.
 */
package com.obletia.digestionpatient.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 新增病历记录
 */
public class AddCaseRecordActivity extends BaseActivity {

    @BindView(R.id.tv_add_case_patient)
    SuperTextView tv_Patient;
    @BindView(R.id.et_add_case_hospital)
    EditText et_Hospital;
    @BindView(R.id.et_add_case_timeFrom)
    EditText et_TimeFrom;
    @BindView(R.id.et_add_case_timeEnd)
    EditText et_TimeEnd;
    @BindView(R.id.et_add_case_in)
    EditText et_In;
    @BindView(R.id.rv_add_case_in)
    RecyclerView rv_In;
    @BindView(R.id.et_add_case_out)
    EditText et_Out;
    @BindView(R.id.rv_add_case_out)
    RecyclerView rv_Out;
    @BindView(R.id.et_add_case_result)
    EditText et_Result;
    @BindView(R.id.rv_add_case_result)
    RecyclerView rv_Result;

    /**
     * Reused for every patient-picker launch; it carries the title and the currently selected id.
     */
    private Bundle extras = new Bundle();
    /**
     * Empty until a patient comes back from the picker on request code 1234; uploadCaseRecord will
     * not send while it is empty.
     */
    private String patientId = "";
    private String hospital = "";
    private String timeFrom = "";
    private String timeEnd;
    private String admissionResult, dischargeResult, result; //入院诊断记录,出院诊断记录, 影像检查结果
    /**
     * Null until the picker returns for that group, so the upload code checks for null. Each list
     * lines up with its paths list shifted by one because of the add tile.
     */
    private List<LocalMedia> inMedia, outMedia, resultMedia; //入院影像，出院影像, 影像结果
    private ImageGridAdapter inAdapter, outAdapter, resultAdapter;
    /**
     * Each paths list holds "+" at index 0 as the add tile, then one compressed-image path per
     * selected media item, e.g. ["+", a.jpg, b.jpg].
     */
    private List<String> inPaths = new ArrayList<>();
    private List<String> outPaths = new ArrayList<>();
    private List<String> resultPaths = new ArrayList<>();
    /**
     * Rebuilt inside uploadCaseRecord on each submit and read by the request that follows; an
     * empty array means no files for that group.
     */
    private MultipartBody.Part[] inParts = new MultipartBody.Part[0];
    private MultipartBody.Part[] outParts = new MultipartBody.Part[0];
    private MultipartBody.Part[] resultParts = new MultipartBody.Part[0];

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_case_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("添加病历");

        // The request code picks which adapter and media list the strip uses, and onActivityResult
        // matches on it later.
        setupRecycler(rv_In, inPaths, 300);
        setupRecycler(rv_Out, outPaths, 301);
        setupRecycler(rv_Result, resultPaths, 302);
    }

    /**
     * Adds the "+" tile, lays the strip out horizontally and builds an adapter whose delete and
     * add callbacks act on the field lists for that code. A code other than 300 to 302 leaves the
     * view without an adapter.
     */
    private void setupRecycler(RecyclerView view, List<String> paths, final int requestCode) {
        paths.add("+");
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        view.setItemAnimator(new DefaultItemAnimator());
        switch (requestCode) {
            case 300:
                inAdapter = new ImageGridAdapter(this, 0, paths, view, new ImageGridAdapter.OnAddDeleteListener() {
                    @Override
                    public void onDeleteClick(int pos) {
                        inPaths.remove(pos);
                        // Adapter positions count the "+" tile, so the media index is pos - 1:
                        // deleting position 2 in ["+", a, b] removes b from both lists.
                        inMedia.remove(pos - 1);
                        inAdapter.updateItems(inPaths);
                    }

                    @Override
                    public void onAddClick() {
                        // Opens the image picker with a limit of 6, the current selection and the
                        // request code that onActivityResult will receive.
                        ImagePickerUtils.openPicker(AddCaseRecordActivity.this, 6, inMedia, requestCode);
                    }
                });
                break;
            case 301:
                outAdapter = new ImageGridAdapter(this, 0, paths, view, new ImageGridAdapter.OnAddDeleteListener() {
                    @Override
                    public void onDeleteClick(int pos) {
                        outPaths.remove(pos);
                        // Same pos - 1 offset as the admission strip.
                        outMedia.remove(pos - 1);
                        outAdapter.updateItems(outPaths);
                    }

                    @Override
                    public void onAddClick() {
                        ImagePickerUtils.openPicker(AddCaseRecordActivity.this, 6, outMedia, requestCode);
                    }
                });
                break;
            case 302:
                resultAdapter = new ImageGridAdapter(this, 0, paths, view, new ImageGridAdapter.OnAddDeleteListener() {
                    @Override
                    public void onDeleteClick(int pos) {
                        resultPaths.remove(pos);
                        // Same pos - 1 offset as the admission strip.
                        resultMedia.remove(pos - 1);
                        resultAdapter.updateItems(resultPaths);
                    }

                    @Override
                    public void onAddClick() {
                        ImagePickerUtils.openPicker(AddCaseRecordActivity.this, 6, resultMedia, requestCode);
                    }
                });
                break;
        }
    }

    @Override
    protected void initViews() {
        // TYPE_NULL keeps the soft keyboard away from the date fields; their text only arrives
        // from the picker callback.
        et_TimeFrom.setInputType(InputType.TYPE_NULL);    //禁止弹出系统键盘
        et_TimeEnd.setInputType(InputType.TYPE_NULL);    //禁止弹出系统键盘

        // Both a click listener and a focus listener are set because the first tap on an unfocused
        // EditText usually only gives it focus. This way the picker opens on either event.
        et_TimeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                // Layout 0 makes the picker write into the start field; the end field uses 1.
                showDatePicker(0);
            }
        });
        et_TimeFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard(v);
                    showDatePicker(0);
                }
            }
        });
        et_TimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                showDatePicker(1);
            }
        });
        et_TimeEnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideKeyboard(v);
                    showDatePicker(1);
                }
            }
        });
    }

    // 隐藏键盘
    private void hideKeyboard(View v) {
        // Any failure while hiding the keyboard is swallowed. Nothing is done when the view has no
        // window token, i.e. it is not attached.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            IBinder windowToken = v.getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.tv_add_case_patient, R.id.btn_add_case})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_case_patient:  //选择患者
                // The picker screen gets a title and the current patient id under "isSelect". It
                // answers with "name" and "id" on request code 1234.
                extras.putString("title", "选择患者");
                extras.putString("isSelect", patientId);
                IntentUtils.startForResult(this, MyFamilyMemberActivity.class, extras, 1234);
                break;
            case R.id.btn_add_case:     //提交修改
                uploadCaseRecord();
                break;
        }
    }

    //上传病历记录
    private void uploadCaseRecord() {
        // The loading dialog opens before validation, so every exit path below dismisses it,
        // including the failed checks.
        LoadingDialog.show(this);
        final Map<String, RequestBody> requestParts = new HashMap<>();

        //获取当前选择
        hospital = et_Hospital.getText().toString();
        // All fields are read here on the main thread before the work moves to the IO thread,
        // which then reads only these copied strings.
        timeEnd = et_TimeEnd.getText().toString();
        timeFrom = et_TimeFrom.getText().toString();
        admissionResult = et_In.getText().toString();
        dischargeResult = et_Out.getText().toString();
        result = et_Result.getText().toString();

        // Only patient and hospital are required; dates, diagnosis texts and images are optional.
        if (TextUtils.isEmpty(patientId)) {
            LoadingDialog.dismiss();
            ToastUtils.show3(this, "请选择患者");
        } else if (TextUtils.isEmpty(hospital)) {
            LoadingDialog.dismiss();
            ToastUtils.show3(this, "请输入医院");
        } else {
            // The parts are built on an IO scheduler because this step wraps image files. The map
            // is handed back on the main thread, where submit starts the request.
            Observable
                    .create(new ObservableOnSubscribe<Map<String, RequestBody>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, RequestBody>> e) throws Exception {
                            requestParts.put("patientUserId", RequestBody.create(MediaType.parse("text/plain"), patientId));
                            requestParts.put("hospital", RequestBody.create(MediaType.parse("text/plain"), hospital));
                            // Optional text fields become parts only when non-empty, so blank
                            // fields are left out of the request instead of being sent as empty
                            // strings.
                            if (!TextUtils.isEmpty(timeFrom))
                                requestParts.put("inhospitalStartDate", RequestBody.create(MediaType.parse("text/plain"), timeFrom));
                            if (!TextUtils.isEmpty(timeEnd))
                                requestParts.put("inhospitalEndDate", RequestBody.create(MediaType.parse("text/plain"), timeEnd));
                            if (!TextUtils.isEmpty(admissionResult))
                                requestParts.put("diagnosisAdmissionResult", RequestBody.create(MediaType.parse("text/plain"), admissionResult));
                            if (!TextUtils.isEmpty(dischargeResult))
                                requestParts.put("diagnosisDischargeResult", RequestBody.create(MediaType.parse("text/plain"), dischargeResult));
                            if (!TextUtils.isEmpty(result))
                                requestParts.put("imageResult", RequestBody.create(MediaType.parse("text/plain"), result));
                            // Reset before rebuilding, so files from an earlier submit do not
                            // linger when a group has since become empty.
                            inParts = new MultipartBody.Part[0];
                            outParts = new MultipartBody.Part[0];
                            resultParts = new MultipartBody.Part[0];
                            if (inMedia != null && inMedia.size() > 0) {
                                List<MultipartBody.Part> parts = new ArrayList<>();
                                for (LocalMedia media : inMedia) {
                                    // Each upload uses the compressed path. Every image in the
                                    // group goes under the same form field name, here
                                    // "admissions".
                                    File file = new File(media.getCompressPath());
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                    parts.add(MultipartBody.Part.createFormData("admissions", file.getName(), requestBody));
                                }
                                // Given the empty array, toArray returns a new array sized to the
                                // list.
                                inParts = parts.toArray(inParts);
                            }
                            if (outMedia != null && outMedia.size() > 0) {
                                List<MultipartBody.Part> parts = new ArrayList<>();
                                for (LocalMedia media : outMedia) {
                                    File file = new File(media.getCompressPath());
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                    parts.add(MultipartBody.Part.createFormData("discharges", file.getName(), requestBody));
                                }
                                outParts = parts.toArray(outParts);
                            }
                            if (resultMedia != null && resultMedia.size() > 0) {
                                List<MultipartBody.Part> parts = new ArrayList<>();
                                for (LocalMedia media : resultMedia) {
                                    File file = new File(media.getCompressPath());
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                    parts.add(MultipartBody.Part.createFormData("images", file.getName(), requestBody));
                                }
                                resultParts = parts.toArray(resultParts);
                            }
                            // Emits once and never completes; the subscriber needs only the single
                            // map.
                            e.onNext(requestParts);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Map<String, RequestBody>>() {

                        @Override
                        public void accept(Map<String, RequestBody> parts) throws Exception {
                            submit(parts);
                        }

                        public void submit(Map<String, RequestBody> parts) throws Exception {
                            // The text map and the three file arrays go out together in one
                            // multipart call.
                            ApiClient.createRetrofit()
                                    .create(ApiService.class)
                                    .uploadMedicalRecord(parts, inParts, outParts, resultParts)
                                    .compose(RxSchedulers.getSchedulerTransformer())
                                    .as(bindUntilDestroy())
                                    .subscribe(new ApiObserver2<BaseBean>() {
                                        @Override
                                        protected void onSuccess(Object data) {
                                            LoadingDialog.dismiss();
                                            ToastUtils.show3(AddCaseRecordActivity.this, "病历上传成功!");
                                            // RESULT_OK tells the calling screen that a record was
                                            // added before this screen closes.
                                            setResult(Activity.RESULT_OK);
                                            IntentUtils.finishCurrent();
                                        }

                                        @Override
                                        protected void onFailure(String errorCode) {
                                            // On failure only the dialog is closed; the form stays
                                            // filled so the user can submit again.
                                            LoadingDialog.dismiss();
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which keeps the previous selection in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:   //入院影像
                    // The new selection replaces the old one entirely. The paths list is rebuilt
                    // as "+" followed by each compressed path, so two images give ["+", p1, p2].
                    inMedia = MediaResultUtils.getSelectedMedia(data);
                    inPaths.clear();
                    inPaths.add("+");
                    for (LocalMedia media : inMedia) {
                        inPaths.add(media.getCompressPath());
                    }
                    inAdapter.updateItems(inPaths);
                    break;
                case 301:   //出院影像
                    outMedia = MediaResultUtils.getSelectedMedia(data);
                    outPaths.clear();
                    outPaths.add("+");
                    for (LocalMedia media : outMedia) {
                        outPaths.add(media.getCompressPath());
                    }
                    outAdapter.updateItems(outPaths);
                    break;
                case 302:
                    resultMedia = MediaResultUtils.getSelectedMedia(data);
                    resultPaths.clear();
                    resultPaths.add("+");
                    for (LocalMedia media : resultMedia) {
                        resultPaths.add(media.getCompressPath());
                    }
                    resultAdapter.updateItems(resultPaths);
                    break;
                case 1234:
                    // The patient picker may return no intent; the current patient then stays
                    // selected.
                    if (data != null) {
                        String patientName = data.getStringExtra("name");
                        patientId = data.getStringExtra("id");

                        tv_Patient.setRightString(patientName);
                    }
                    break;
            }
        }
    }

    /**
     * With layout 0 the chosen day goes into the start field and with 1 into the end field,
     * formatted by DateUtil.formatDate.
     */
    private void showDatePicker(final int layout) {

        // startDate and selectedDate both hold the current moment. The first sets where the wheels
        // start, the second is the latest date that can be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        //时间选择器
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 1, endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        //时间选择器
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = DateUtil.formatDate(date);
                switch (layout) {
                    case 0:
                        //选择住院时间 起始
                        et_TimeFrom.setText(time);
                        break;
                    case 1:
                        //选择住院时间 截止
                        et_TimeEnd.setText(time);
                        break;
                }
            }
        }).setCancelText("取消").setSubmitText("确定").setTitleText("选择住院时间")
                .setContentTextSize(18).setBgColor(0xFFFFFFFF).setCancelColor(ContextCompat.getColor(activity, R.color.colorMain)).setSubmitColor(ContextCompat.getColor(activity, R.color.colorMain))
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.colorMain)).setLineSpacingMultiplier(1.8f)
                .setDate(startDate)
                .setCyclic(false)
                .setRangDate(null, selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true)
                .setDividerColor(ContextCompat.getColor(activity, R.color.colorMain))
                .isDialog(true)
                .build();
        // In dialog mode the picker's container is made full width and the window is pinned to the
        // bottom with a slide animation. Both steps are skipped if there is no dialog or no
        // window.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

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
    }

    /**
     * 隐藏系统键盘
     **/
    public static void hideKeyboardFrom(Context context, View view) {
        // Does nothing when the view or the input method service is null.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
