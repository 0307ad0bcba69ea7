/*
 * Loads a fixed web page and runs a five-question health form: disease history, surgery history,
 * long-term medicine, allergy and hospital number. It also collects five groups of pictures and,
 * when the user agrees, sends everything in one multipart request before opening
 * StomachReservationConfirmAfterActivity. Each question has a have/not-have pair of buttons: have
 * opens a dictionary picker, fetched from the server on first use and then kept in an options
 * list, and not-have hides the editor and writes the none string into it. Answers are saved to
 * shared preferences under keys ending in the patient id and are restored by delayed simulated
 * clicks the next time the screen opens. Picker results come back through onActivityResult with
 * request codes 1 to 5, and each code routes the result into its own media list.
 */
package com.obletia.digestionpatient.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DictTypeBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.bean.MedicineTypeBean;
import com.obletia.digestionpatient.bean.SerializableMap;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver;
import com.obletia.digestionpatient.http.MedicineTypeCache;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.image.GlideImageLoader;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationConfirmAfterActivity;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.DictSelectDialog;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.BitmapUtils;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Each question's EditText holds the text that is actually submitted, and its two TextViews act as
 * a toggle shown by swapping solid and stroke backgrounds. fillHistory reads patientUserId, so
 * initData must have run before initViews for the saved answers to be found.
 */
public class AppointmentNoticeActivity extends BaseActivity {


    /**
     * Page content is loaded in initViews with caching turned off, so every visit fetches it
     * again.
     */
    @BindView(R.id.wv_wcj_appointment)
    WebView web;
    /**
     * Holds the hospital number. When not-have is chosen it is hidden and set to the none string,
     * and submission then sends an empty hospitalNo in place of the stored 无.
     */
    @BindView(R.id.et_hospital_no_result)
    EditText etHospitalNoResult;
    @BindView(R.id.tv_hospital_no_have)
    TextView tvHospitalNoHave;
    @BindView(R.id.tv_hospital_no_not_have)
    TextView tvHospitalNoNotHave;
    @BindView(R.id.et_my_disease_history_result)
    EditText etMyDiseaseHistoryResult;
    @BindView(R.id.tv_my_disease_history_have)
    TextView tvMyDiseaseHistoryHave;
    /**
     * The *_des views are bound but never read or written in this class.
     */
    @BindView(R.id.tv_my_disease_history_have_des)
    TextView my_disease_history_have_des;
    @BindView(R.id.tv_my_disease_history_not_have)
    TextView tvMyDiseaseHistoryNotHave;
    @BindView(R.id.et_my_surgery_result)
    EditText etMySurgeryResult;
    @BindView(R.id.tv_my_surgery_have)
    TextView tvMySurgeryHave;
    @BindView(R.id.tv_my_surgery_have_des)
    TextView my_surgery_have_des;
    @BindView(R.id.tv_my_surgery_not_have)
    TextView tvMySurgeryNotHave;
    @BindView(R.id.et_medicine_result)
    EditText etMedicineResult;
    @BindView(R.id.tv_medicine_have)
    TextView tvMedicineHave;
    @BindView(R.id.tv_medicine_have_des)
    TextView medicine_have_des;
    @BindView(R.id.tv_medicine_not_have)
    TextView tvMedicineNotHave;
    @BindView(R.id.tv_allergy_have)
    TextView tvAllergyHave;
    @BindView(R.id.tv_allergy_have_des)
    TextView allergy_have_des;
    @BindView(R.id.tv_allergy_not_have)
    TextView tvAllergyNotHave;
    @BindView(R.id.et_allergy_result)
    EditText etAllergyResult;
    /**
     * Three single-picture slots filled through pickImage with request codes 1, 2 and 3;
     * handleMediaResult shows the picked image and clears the placeholder background.
     */
    @BindView(R.id.iv_one_cardiogram_image)
    ImageView ivElect;
    @BindView(R.id.iv_ColourDopplerUltrasound_image)
    ImageView ivColor;
    @BindView(R.id.iv_Fourinfections_image)
    ImageView ivInfection;
    /**
     * Shows the type extra received at launch.
     */
    @BindView(R.id.tv_appNotice_project)
    TextView tvProject;
    /**
     * Horizontal strip of report pictures; its add tile opens the picker with request code 5.
     */
    @BindView(R.id.rv_report_img)
    RecyclerView rvReportImg;
    /**
     * Horizontal strip of other pictures; its add tile opens the picker with request code 4.
     */
    @BindView(R.id.rv_other_img)
    RecyclerView rvOtherImg;
    private Context context;
    private Bundle bundle = new Bundle();

    /**
     * Appended to every shared-preferences key this screen reads and writes, so each patient keeps
     * separate saved answers; it is also forwarded to the next screen.
     */
    private String patientUserId = "";
    /**
     * Shown in tvProject. If it contains a comma, the success handler also forwards selectedMap
     * and the second comma-separated part of gastroscopyId.
     */
    private String type = "";
    /**
     * Sent as the gastroscopyId request parameter and forwarded on success.
     */
    private String gastroscopyId = "";
    private String descUrl = "";
    private String totalFee = "";
    /**
     * These five answers are read from the editors when agree is tapped. Values assigned here by
     * the dictionary dialog are overwritten at that point, so the editor text is what gets sent
     * and saved.
     */
    private String hospitalNo = "";
    private String diseaseHistory = "";
    private String operationHistory = "";
    private String medicine = "";
    private String allergyHistory = "";
    private String extraText = "";
    private String patient = "";
    private String appointment = "";
    private String appointmentType = "";

    /**
     * Dictionary options for each question. An empty list means no fetch has succeeded yet, so the
     * next have tap loads from the server; a non-empty list opens the dialog directly.
     */
    private ArrayList<DictTypeBean> diseaseHistoryOptions = new ArrayList<>();
    private ArrayList<DictTypeBean> operationHistoryOptions = new ArrayList<>();
    private ArrayList<DictTypeBean> medicineOptions = new ArrayList<>();
    private ArrayList<DictTypeBean> allergyOptions = new ArrayList<>();
    /**
     * Menu items for the allergy list dialog. loadAllergyOptions adds DictTypeBean objects here,
     * and showAllergyDialog casts them back, which compiles only because DictTypeBean is a
     * DialogMenuItem subtype.
     */
    private ArrayList<com.flyco.dialog.entity.DialogMenuItem> dialogOptions = new ArrayList<>();
    private ImageGridAdapter otherImgAdapter;
    /**
     * The first entry is the "+" add tile, so picture i of otherMedia sits at index i + 1 here;
     * onDeleteClick and onActivityResult both rely on this one-slot offset.
     */
    private List<String> otherImgPaths = new ArrayList<>();

    private ImageGridAdapter reportImgAdapter;
    /**
     * Same layout as otherImgPaths: the add tile comes first, followed by the compressed paths of
     * reportMedia.
     */
    private List<String> reportImgPaths = new ArrayList<>();

    /**
     * One list per picture group. At submission they are joined into uploadMedia in the order
     * elect, color, infection, other, report, and that order also fixes the order of the multipart
     * parts and of the fileNames entries.
     */
    private List<LocalMedia> electMedia = new ArrayList<>();
    private List<LocalMedia> colorMedia = new ArrayList<>();
    private List<LocalMedia> infectionMedia = new ArrayList<>();
    /**
     * Cleared at the start of every agree tap and refilled from the five groups, so a repeated tap
     * does not send earlier items twice.
     */
    private List<LocalMedia> uploadMedia = new ArrayList<>();
    private List<LocalMedia> reportMedia = new ArrayList<>();
    private List<LocalMedia> otherMedia = new ArrayList<>();
    /**
     * Carries the delayed restore clicks posted by fillHistory; onPause removes any that have not
     * yet run.
     */
    private Handler delayHandler = new Handler();
    /**
     * Created on each agree tap to post the submit work; onPause removes the work if it has not
     * yet run.
     */
    private Handler mainHandler;
    /**
     * Received at launch and only forwarded, when type contains a comma.
     */
    private SerializableMap selectedMap;

    /**
     * Kept in a field so the close button's listener inside the dialog can reach and hide it.
     */
    private com.flyco.dialog.widget.base.BaseDialog qrDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_notice;
    }

    /**
     * Copies launch extras into fields. Bundle.getString returns null for an absent key, so a
     * missing extra replaces the "" default with null. If the intent has no extras at all,
     * getExtras() returns null and the resulting NullPointerException is not caught by this
     * handler.
     */
    @Override
    protected void initData(Bundle bundle) {
        try {
            context = this;
            setNavTitle(getResources().getString(R.string.str_yu_yue_gao_zhi_shu));
            Bundle b = getIntent().getExtras();
            patient = getIntent().getExtras().getString("patient");
            appointment = getIntent().getExtras().getString("appointment");
            // The key is spelled appoimentType, and the success handler forwards the value under
            // the same spelling.
            appointmentType = getIntent().getExtras().getString("appoimentType");
            patientUserId = b.getString("patientUserId");
            type = b.getString("type");
            gastroscopyId = b.getString("gastroscopyId");
            descUrl = b.getString("descUrl");
            totalFee = b.getString("totalFee");
            selectedMap = (SerializableMap) getIntent().getExtras().get("selectMap");
            // type must be non-null at submit time, because the success handler calls
            // type.contains.
            tvProject.setText(type);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the web page, seeds both picture strips with their add tile, builds their adapters,
     * and then restores saved answers. Each block has its own try, so a failure in one does not
     * stop the following steps.
     */
    @Override
    protected void initViews() {
        try {
            WebSettings webSettings = web.getSettings();
            //设置不使用缓存，总是加载网络数据
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // clearCache(true) also deletes disk-cached files; together with LOAD_NO_CACHE, each
            // visit loads the page from the network.
            web.clearCache(true);
            String host = "http://patient.example/html/patient/gastroscopy/appoinment.html";
            web.loadUrl(host);
            // The add tile is placed in the list before the adapter is created, establishing the
            // index offset between paths and media.
            otherImgPaths.add("+");
            rvOtherImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvOtherImg.setItemAnimator(new DefaultItemAnimator());
            reportImgPaths.add("+");
            rvReportImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rvReportImg.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Delete removes a path and the matching media item, add opens the picker with request
            // code 4, and tapping a picture shows it enlarged in a dialog.
            otherImgAdapter = new ImageGridAdapter(this, otherImgPaths, rvOtherImg, new ImageGridAdapter.OnDrawableClickListener() {
                @Override
                public void onDeleteClick(int position) {
                    otherImgPaths.remove(position);
                    // The media index is one lower because of the add tile. Example: deleting the
                    // first real picture arrives as position 1, which removes path index 1 and
                    // otherMedia index 0.
                    otherMedia.remove(position - 1);
                    otherImgAdapter.updateItems(otherImgPaths);
                }

                @Override
                public void onAddClick() {
                    // Passes the current otherMedia to the picker. onActivityResult case 4 then
                    // replaces otherMedia with the returned list and rebuilds the path list.
                    int requsetType = 4;
                    ImagePickerUtils.openPicker(AppointmentNoticeActivity.this, 3, otherMedia, requsetType);
                }

                @Override
                public void onItemClick(int position, Drawable drawable) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                    // The drawable shown in the tile is converted to a bitmap and displayed in the
                    // enlarge dialog from showQrCode.
                    showQrCode(AppointmentNoticeActivity.this, bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            reportImgAdapter = new ImageGridAdapter(this, reportImgPaths, rvReportImg, new ImageGridAdapter.OnDrawableClickListener() {
                @Override
                public void onDeleteClick(int position) {
                    reportImgPaths.remove(position);
                    // Same one-slot offset as the other strip: path index position matches
                    // reportMedia index position - 1.
                    reportMedia.remove(position - 1);
                    reportImgAdapter.updateItems(reportImgPaths);
                }

                @Override
                public void onAddClick() {
                    // onActivityResult case 5 replaces reportMedia and the report path list with
                    // the result of this pick.
                    int requestType = 5;
                    ImagePickerUtils.openPicker(AppointmentNoticeActivity.this, 3, reportMedia, requestType);
                }

                @Override
                public void onItemClick(int position, Drawable drawable) {
                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                    showQrCode(AppointmentNoticeActivity.this, bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        //region 回填历史数据
        fillHistory();
        //endregion
    }

    /**
     * Restores the last saved answers for this patient. A stored 无 triggers the matching not-have
     * button through a delayed click. Any other non-empty value is put straight into the editor
     * and the have button is styled as selected, without opening the dictionary dialog. A null or
     * empty value changes nothing, so that question keeps its layout default.
     */
    private void fillHistory() {
        InquiryRecordBean inquiryRecordBean = new InquiryRecordBean();
        try {
            // Each key is the field name followed by patientUserId; for example, patientUserId 42
            // gives diseaseHistory42. These are the same keys the agree path writes.
            inquiryRecordBean.setDiseaseHistory(SpUtils.getString(this, "diseaseHistory" + patientUserId));
            inquiryRecordBean.setOperationHistory(SpUtils.getString(this, "operationHistory" + patientUserId));
            inquiryRecordBean.setMedicine(SpUtils.getString(this, "medicine" + patientUserId));
            inquiryRecordBean.setAllergyHistory(SpUtils.getString(this, "allergyHistory" + patientUserId));
            inquiryRecordBean.setHospital(SpUtils.getString(this, "hospitalNo" + patientUserId));

            if ("无".equals(inquiryRecordBean.getDiseaseHistory())) {
                // The clicks go out at 500, 750, 1000, 1250 and 1500 ms as separate posts. Because
                // onPause removes pending posts, leaving the screen within that window drops
                // whichever restores have not run yet.
                delayHandler.postDelayed(() -> tvMyDiseaseHistoryNotHave.callOnClick(), 500);
            } else {
                if (inquiryRecordBean.getDiseaseHistory() != null && !"".equals(inquiryRecordBean.getDiseaseHistory())) {
                    // Direct fill path: the editor is shown with the saved text, and only the have
                    // button's style changes.
                    etMyDiseaseHistoryResult.setVisibility(View.VISIBLE);
                    etMyDiseaseHistoryResult.setText(inquiryRecordBean.getDiseaseHistory());
                    tvMyDiseaseHistoryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMyDiseaseHistoryHave.setTextColor(getResources().getColor(R.color.white));
                }
            }
            if ("无".equals(inquiryRecordBean.getOperationHistory())) {
                delayHandler.postDelayed(() -> tvMySurgeryNotHave.callOnClick(), 750);
            } else {
                if (inquiryRecordBean.getOperationHistory() != null && !"".equals(inquiryRecordBean.getOperationHistory())) {
                    etMySurgeryResult.setVisibility(View.VISIBLE);
                    etMySurgeryResult.setText(inquiryRecordBean.getOperationHistory());
                    tvMySurgeryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMySurgeryHave.setTextColor(getResources().getColor(R.color.white));
                }
            }
            if ("无".equals(inquiryRecordBean.getMedicine())) {
                delayHandler.postDelayed(() -> tvMedicineNotHave.callOnClick(), 1000);
            } else {
                if (inquiryRecordBean.getMedicine() != null && !"".equals(inquiryRecordBean.getMedicine())) {
                    etMedicineResult.setVisibility(View.VISIBLE);
                    etMedicineResult.setText(inquiryRecordBean.getMedicine());
                    tvMedicineHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMedicineHave.setTextColor(getResources().getColor(R.color.white));
                }
            }
            if ("无".equals(inquiryRecordBean.getAllergyHistory())) {
                delayHandler.postDelayed(() -> tvAllergyNotHave.callOnClick(), 1250);
            } else {
                if (inquiryRecordBean.getAllergyHistory() != null && !"".equals(inquiryRecordBean.getAllergyHistory())) {
                    etAllergyResult.setVisibility(View.VISIBLE);
                    etAllergyResult.setText(inquiryRecordBean.getAllergyHistory());
                    tvAllergyHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvAllergyHave.setTextColor(getResources().getColor(R.color.white));
                }
            }
            try {

                // The hospital answer follows the same rule as the other four, with its own inner
                // try so a failure here does not skip the outer catch path.
                if ("无".equals(inquiryRecordBean.getHospital())) {
                    delayHandler.postDelayed(() -> tvHospitalNoNotHave.callOnClick(), 1500);
                } else {
                    if (inquiryRecordBean.getHospital() != null && !"".equals(inquiryRecordBean.getHospital())) {
                        etHospitalNoResult.setVisibility(View.VISIBLE);
                        etHospitalNoResult.setText(inquiryRecordBean.getHospital());
                        tvHospitalNoHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                        tvHospitalNoHave.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every bound click. For a question, have selects itself, opens the dictionary dialog
     * (loading it first if needed), clears a leftover none string and shows the editor; not-have
     * does the reverse and writes the none string. The three image slots start the
     * permission-gated picker, agree runs validation and upload, and disagree leaves.
     */
    @OnClick({R.id.tv_my_disease_history_have, R.id.tv_my_disease_history_not_have, R.id.tv_my_surgery_have, R.id.tv_my_surgery_not_have, R.id.tv_medicine_have, R.id.tv_medicine_not_have, R.id.tv_allergy_have, R.id.tv_allergy_not_have, R.id.tv_hospital_no_have, R.id.tv_hospital_no_not_have, R.id.iv_one_cardiogram_image, R.id.iv_ColourDopplerUltrasound_image, R.id.iv_Fourinfections_image, R.id.btn_appNotice_disagree, R.id.btn_appNotice_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_disease_history_have:
                try {
                    tvMyDiseaseHistoryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMyDiseaseHistoryHave.setTextColor(getResources().getColor(R.color.white));
                    tvMyDiseaseHistoryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMyDiseaseHistoryNotHave.setTextColor(getResources().getColor(R.color.colorMain));
                    // An empty options list means the dictionary was never fetched or the fetch
                    // failed. In that case it is loaded and the dialog opens on success; on
                    // failure only the spinner is hidden, and the next tap tries again.
                    if (diseaseHistoryOptions.size() == 0) {
                        loadDictThenShow("disease_history", diseaseHistoryOptions, etMyDiseaseHistoryResult);
                    } else {
                        showDictDialog("disease_history", diseaseHistoryOptions, etMyDiseaseHistoryResult);
                    }
                    // Runs right after the dialog is requested and before any pick is made.
                    // Switching from not-have to have therefore starts with an empty editor rather
                    // than the none string.
                    if (this.getString(R.string.str_none).equals(etMyDiseaseHistoryResult.getText().toString())) {
                        etMyDiseaseHistoryResult.setText("");
                    }
                    etMyDiseaseHistoryResult.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_my_disease_history_not_have:
                try {
                    tvMyDiseaseHistoryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMyDiseaseHistoryNotHave.setTextColor(getResources().getColor(R.color.white));
                    tvMyDiseaseHistoryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMyDiseaseHistoryHave.setTextColor(getResources().getColor(R.color.colorMain));
                    etMyDiseaseHistoryResult.setVisibility(View.GONE);
                    // Submission reads this text, so the none string must be written here. Only
                    // hiding the editor would leave any earlier answer to be sent.
                    etMyDiseaseHistoryResult.setText(R.string.str_none);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_my_surgery_have:
                try {
                    tvMySurgeryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMySurgeryHave.setTextColor(getResources().getColor(R.color.white));
                    tvMySurgeryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMySurgeryNotHave.setTextColor(getResources().getColor(R.color.colorMain));
                    if (operationHistoryOptions.size() == 0) {
                        // The dictionary type string passed here also selects the matching case in
                        // showDictDialog's selection listener, so both must use the same name.
                        loadDictThenShow("operation_history", operationHistoryOptions, etMySurgeryResult);
                    } else {
                        showDictDialog("operation_history", operationHistoryOptions, etMySurgeryResult);
                    }
                    if (this.getString(R.string.str_none).equals(etMySurgeryResult.getText().toString())) {
                        etMySurgeryResult.setText("");
                    }
                    etMySurgeryResult.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_my_surgery_not_have:
                try {
                    tvMySurgeryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMySurgeryNotHave.setTextColor(getResources().getColor(R.color.white));
                    tvMySurgeryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMySurgeryHave.setTextColor(getResources().getColor(R.color.colorMain));
                    etMySurgeryResult.setVisibility(View.GONE);
                    // Stored later as the operationHistory answer; fillHistory restores it by
                    // clicking this button again when the saved text is 无.
                    etMySurgeryResult.setText(R.string.str_none);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_medicine_have:
                try {
                    tvMedicineHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMedicineHave.setTextColor(getResources().getColor(R.color.white));
                    tvMedicineNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMedicineNotHave.setTextColor(getResources().getColor(R.color.colorMain));
                    if (medicineOptions.size() == 0) {
                        // The medicine dictionary is also what fills MedicineTypeCache on
                        // selection, and the agree path checks answers against it.
                        loadDictThenShow("medicine", medicineOptions, etMedicineResult);
                    } else {
                        showDictDialog("medicine", medicineOptions, etMedicineResult);
                    }
                    if (this.getString(R.string.str_none).equals(etMedicineResult.getText().toString())) {
                        etMedicineResult.setText("");
                    }
                    etMedicineResult.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_medicine_not_have:
                try {
                    tvMedicineNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvMedicineNotHave.setTextColor(getResources().getColor(R.color.white));
                    tvMedicineHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvMedicineHave.setTextColor(getResources().getColor(R.color.colorMain));
                    etMedicineResult.setVisibility(View.GONE);
                    etMedicineResult.setText(R.string.str_none);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_allergy_have:
                try {
                    tvAllergyHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvAllergyHave.setTextColor(getResources().getColor(R.color.white));
                    tvAllergyNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvAllergyNotHave.setTextColor(getResources().getColor(R.color.colorMain));
                    if (allergyOptions.size() == 0) {
                        // The allergy question loads the dictionary named whether, and
                        // showDictDialog handles allergies under that same case name.
                        loadDictThenShow("whether", allergyOptions, etAllergyResult);
                    } else {
                        showDictDialog("whether", allergyOptions, etAllergyResult);
                    }
                    if (this.getString(R.string.str_none).equals(etAllergyResult.getText().toString())) {
                        etAllergyResult.setText("");
                    }
                    etAllergyResult.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_allergy_not_have:
                try {
                    tvAllergyNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvAllergyNotHave.setTextColor(getResources().getColor(R.color.white));
                    tvAllergyHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvAllergyHave.setTextColor(getResources().getColor(R.color.colorMain));
                    etAllergyResult.setVisibility(View.GONE);
                    etAllergyResult.setText(R.string.str_none);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // The hospital number has no dictionary; this only shows the editor for typing and
            // clears a leftover none string.
            case R.id.tv_hospital_no_have:
                try {

                    tvHospitalNoHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvHospitalNoHave.setTextColor(getResources().getColor(R.color.white));
                    tvHospitalNoNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvHospitalNoNotHave.setTextColor(getResources().getColor(R.color.colorMain));
                    if (this.getString(R.string.str_none).equals(etHospitalNoResult.getText().toString())) {
                        etHospitalNoResult.setText("");
                    }
                    etHospitalNoResult.setVisibility(View.VISIBLE);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_hospital_no_not_have:
                try {
                    tvHospitalNoNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvHospitalNoNotHave.setTextColor(getResources().getColor(R.color.white));
                    tvHospitalNoHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                    tvHospitalNoHave.setTextColor(getResources().getColor(R.color.colorMain));
                    etHospitalNoResult.setVisibility(View.GONE);
                    // A 无 hospital number is later sent as an empty string but saved as typed.
                    etHospitalNoResult.setText(R.string.str_none);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // Slot codes 1, 2 and 3 serve as both the picker request codes and the type values
            // handled by handleMediaResult and showImageFile.
            case R.id.iv_one_cardiogram_image:

                pickImage(1);

                break;
            case R.id.iv_ColourDopplerUltrasound_image:
                pickImage(2);
                break;
            case R.id.iv_Fourinfections_image:
                pickImage(3);
                break;
            case R.id.btn_appNotice_agree:
                // The submit is posted to a main-looper handler, so it runs after this click
                // returns; onPause removes it if it is still pending.
                mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> params1 = null;
                        try {
                            uploadMedia.clear();
                            params1 = new HashMap<>();
                            params1.put("gastroscopyId", gastroscopyId);
                            // Every answer is taken from its editor, not from a value chosen in a
                            // dialog; appending "" turns the Editable into a String.
                            hospitalNo = etHospitalNoResult.getText() + "";
                            diseaseHistory = etMyDiseaseHistoryResult.getText() + "";
                            operationHistory = etMySurgeryResult.getText() + "";
                            medicine = etMedicineResult.getText() + "";
                            allergyHistory = etAllergyResult.getText() + "";
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //region 检查
                        try {
                            // Checks run in question order and stop at the first empty answer,
                            // showing a toast. The hospital number is never required.
                            if (TextUtils.isEmpty(diseaseHistory)) {
                                ToastUtils.show(activity, "请选择或输入疾病史");
                                return;
                            }
                            if (TextUtils.isEmpty(operationHistory)) {
                                ToastUtils.show(activity, "请选择或输入手术史");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (TextUtils.isEmpty(medicine)) {
                                ToastUtils.show(activity, "请选择或输入长期使用的药物");
                                return;
                            }
                            // Any medicine answer other than 无 is matched against known medicine
                            // labels, and a match stops submission with a warning toast. Labels
                            // come from medicineOptions when they were loaded during this visit,
                            // otherwise from MedicineTypeCache, which showDictDialog fills.
                            if (medicine != null && !"无".equals(medicine)) {
                                if (medicineOptions.size() == 0) {
                                    //获取缓存中的药物的组
                                    List<MedicineTypeBean> labelBeans = MedicineTypeCache.getInstance(activity).getAll();
                                    String selectedLabel = medicine;
                                    boolean next = false;
                                    // When the text names 青霉素 or 磺胺, commas are removed and the
                                    // first of those names found is stripped. Example: 青霉素,A
                                    // becomes 青霉素A and then A; if A is a known label, submission
                                    // stops.
                                    if (selectedLabel.contains("青霉素") || selectedLabel.contains("磺胺")) {
                                        selectedLabel = selectedLabel.replace(",", "");
                                        if (selectedLabel.contains("青霉素")) {
                                            selectedLabel = selectedLabel.replace("青霉素", "");
                                        } else if (selectedLabel.contains("磺胺")) {
                                            selectedLabel = selectedLabel.replace("磺胺", "");
                                        }
                                    }
                                    // First pass: on a label hit it strips a remaining 青霉素 or 磺胺
                                    // and keeps scanning, so text naming both has the second one
                                    // removed here; a hit on plain text warns, sets next and ends
                                    // the loop.
                                    for (MedicineTypeBean medicine : labelBeans) {
                                        if (selectedLabel.contains(medicine.getLabel())) {
                                            if (selectedLabel.contains("青霉素")) {
                                                selectedLabel = selectedLabel.replace("青霉素", "");
                                            } else if (selectedLabel.contains("磺胺")) {
                                                selectedLabel = selectedLabel.replace("磺胺", "");
                                            } else {
                                                next = true;
                                                ToastUtils.show(activity, "如您正在服用降压药(如:利血平、降压零 号等),抗凝药(如:阿司匹林肠溶片、波利维、华法林)相关药物时,请在医生指导下停服药物。");
                                                break;
                                            }
                                        }
                                    }
                                    // Second pass matches the stripped text against every label
                                    // again. Any hit sets next, and the method then returns
                                    // without sending.
                                    for (MedicineTypeBean medicine : labelBeans) {
                                        if (selectedLabel.contains(medicine.getLabel())) {
                                            ToastUtils.show(activity, "如您正在服用降压药(如:利血平、降压零 号等),抗凝药(如:阿司匹林肠溶片、波利维、华法林)相关药物时,请在医生指导下停服药物。");
                                            next = true;
                                            break;
                                        }
                                    }
                                    if (next) {
                                        return;
                                    }
                                } else {
                                    // Same two-pass check as above, but against the dictionary
                                    // entries fetched on this screen instead of the cache.
                                    String selectedLabel1 = medicine;
                                    boolean next1 = false;
                                    if (selectedLabel1.contains("青霉素") || selectedLabel1.contains("磺胺")) {
                                        selectedLabel1 = selectedLabel1.replace(",", "");
                                        if (selectedLabel1.contains("青霉素")) {
                                            selectedLabel1 = selectedLabel1.replace("青霉素", "");
                                        } else if (selectedLabel1.contains("磺胺")) {
                                            selectedLabel1 = selectedLabel1.replace("磺胺", "");
                                        }
                                    }
                                    try {
                                        for (DictTypeBean medicine : medicineOptions) {
                                            if (selectedLabel1.contains(medicine.getLabel())) {
                                                if (selectedLabel1.contains("青霉素")) {
                                                    selectedLabel1 = selectedLabel1.replace("青霉素", "");
                                                } else if (selectedLabel1.contains("磺胺")) {
                                                    selectedLabel1 = selectedLabel1.replace("磺胺", "");
                                                } else {
                                                    next1 = true;
                                                    ToastUtils.show(activity, "如您正在服用降压药(如:利血平、降压零 号等),抗凝药(如:阿司匹林肠溶片、波利维、华法林)相关药物时,请在医生指导下停服药物。");
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    for (DictTypeBean medicine : medicineOptions) {
                                        if (selectedLabel1.contains(medicine.getLabel())) {
                                            ToastUtils.show(activity, "如您正在服用降压药(如:利血平、降压零 号等),抗凝药(如:阿司匹林肠溶片、波利维、华法林)相关药物时,请在医生指导下停服药物。");
                                            next1 = true;
                                            break;
                                        }

                                    }
                                    if (next1) {
                                        return;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Starts as an empty array, so the request still has a parts argument when
                        // no pictures were picked or building the parts failed.
                        MultipartBody.Part[] parts = new MultipartBody.Part[0];
                        try {
                            if (TextUtils.isEmpty(allergyHistory)) {
                                ToastUtils.show(activity, "请选择或输入过敏史");
                                return;
                            }
                            // A none hospital number is sent as an empty string. The other four
                            // answers are sent exactly as typed, including 无.
                            if (TextUtils.equals(hospitalNo, "无")) {
                                params1.put("hospitalNo", "");
                            } else {
                                params1.put("hospitalNo", hospitalNo);
                            }
                            params1.put("diseaseHistory", diseaseHistory);

                            params1.put("operationHistory", operationHistory);
                            params1.put("medicine", medicine);
                            params1.put("allergyHistory", allergyHistory);

                            // Answers are saved before the upload starts, so fillHistory restores
                            // them next time even if the request fails. hospitalNo is saved as 无
                            // rather than as the empty string that was sent.
                            SpUtils.putString(activity, "diseaseHistory" + patientUserId, diseaseHistory);
                            SpUtils.putString(activity, "operationHistory" + patientUserId, operationHistory);
                            SpUtils.putString(activity, "medicine" + patientUserId, medicine);
                            SpUtils.putString(activity, "allergyHistory" + patientUserId, allergyHistory);
                            SpUtils.putString(activity, "hospitalNo" + patientUserId, hospitalNo);

                            //endregion

                            parts = new MultipartBody.Part[0];
                            // The joining order here decides the part order, and it matches the
                            // order of the fileNames loops below.
                            uploadMedia.addAll(electMedia);
                            uploadMedia.addAll(colorMedia);
                            uploadMedia.addAll(infectionMedia);
                            uploadMedia.addAll(otherMedia);
                            uploadMedia.addAll(reportMedia);
                            if (uploadMedia.size() > 0) {
                                List<MultipartBody.Part> partList = new ArrayList<>();
                                for (LocalMedia uploadFile : uploadMedia) {
                                    // Each part is built from the compressed file path. A null
                                    // compress path makes new File throw, and the catch then
                                    // leaves parts as built so far in the empty array.
                                    File file = new File(uploadFile.getCompressPath());
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                                    // The file name is used as both the form field name and the
                                    // file name, with content type application/octet-stream.
                                    partList.add(MultipartBody.Part.createFormData(file.getName(), file.getName(), requestBody));
                                }
                                // toArray with a zero-length array allocates a new array of
                                // exactly the list's size.
                                parts = partList.toArray(parts);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        StringBuilder sbUploadSuccessfulFiles = null;
                        try {
                            sbUploadSuccessfulFiles = new StringBuilder();
                            // Each item appends its group name plus the group's size, not its
                            // index. Example: one elect picture and two other pictures give
                            // elect1,other2,other2 once the trailing comma is removed.
                            for (LocalMedia localMedia : electMedia) {
                                sbUploadSuccessfulFiles.append("elect" + electMedia.size());
                                sbUploadSuccessfulFiles.append(",");
                            }
                            for (LocalMedia localMedia : colorMedia) {
                                sbUploadSuccessfulFiles.append("color" + colorMedia.size());
                                sbUploadSuccessfulFiles.append(",");
                            }
                            for (LocalMedia localMedia : infectionMedia) {
                                sbUploadSuccessfulFiles.append("infect" + infectionMedia.size());
                                sbUploadSuccessfulFiles.append(",");
                            }
                            for (LocalMedia localMedia : otherMedia) {
                                sbUploadSuccessfulFiles.append("other" + otherMedia.size());
                                sbUploadSuccessfulFiles.append(",");
                            }
                            for (LocalMedia localMedia : reportMedia) {
                                sbUploadSuccessfulFiles.append("report" + reportMedia.size());
                                sbUploadSuccessfulFiles.append(",");
                            }
                            // Removes the comma left after the last entry. With no pictures the
                            // builder is empty and fileNames is sent as an empty string.
                            if (sbUploadSuccessfulFiles.length() > 0) {
                                try {
                                    if (sbUploadSuccessfulFiles.toString().endsWith(",")) {
                                        sbUploadSuccessfulFiles = sbUploadSuccessfulFiles.deleteCharAt(sbUploadSuccessfulFiles.length() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            params1.put("fileNames", sbUploadSuccessfulFiles.toString());
                            // Blocks the screen until one of the request callbacks hides the
                            // loading dialog.
                            LoadingDialog.showLoading(context, false, R.string.hint_loading, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Sends the answers map and all picture parts in a single
                            // uploadGastroscopyItem call, with results handled in the ApiObserver
                            // below.
                            ApiClient.getInstance().create(ApiService.class).uploadGastroscopyItem(params1, parts).compose(RxSchedulers.applySchedulers()).as(AppointmentNoticeActivity.this.bindUntilDestroy()).subscribe(new ApiObserver<BaseBean>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    LoadingDialog.hideLoading();
                                    // Sets the global APPOINTMENT_SUBMITTED flag on Constants
                                    // before moving on, so other code can see that a submission
                                    // succeeded.
                                    Constants.APPOINTMENT_SUBMITTED = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", AppointmentNoticeActivity.this.getString(R.string.title_confirm_after));
                                    bundle.putString("patient", patient);
                                    bundle.putString("appointment", appointment);
                                    bundle.putString("appoimentType", appointmentType);
                                    bundle.putString("totalFee", totalFee);
                                    // Example: type A,B with gastroscopyId 11,22 forwards
                                    // CURRENT_GASTROSCOPY_ID as 22. A comma in type therefore
                                    // requires a comma in gastroscopyId, or index 1 is out of
                                    // range.
                                    if (type.contains(",")) {
                                        bundle.putSerializable("selectMap", selectedMap);
                                        bundle.putString("CURRENT_GASTROSCOPY_ID", gastroscopyId.split(",")[1]);
                                    }
                                    // Each picture group is forwarded under its own key, so the
                                    // next screen receives the same groups that were uploaded.
                                    bundle.putParcelableArrayList("mediaListElect", (ArrayList<? extends Parcelable>) electMedia);
                                    bundle.putParcelableArrayList("mediaListColor", (ArrayList<? extends Parcelable>) colorMedia);
                                    bundle.putParcelableArrayList("mediaListInfection", (ArrayList<? extends Parcelable>) infectionMedia);
                                    bundle.putParcelableArrayList("mediaListOther", (ArrayList<? extends Parcelable>) otherMedia);
                                    bundle.putParcelableArrayList("mediaListReport", (ArrayList<? extends Parcelable>) reportMedia);
                                    bundle.putString("patientUserId", patientUserId);
                                    bundle.putString("gastroscopyId", gastroscopyId);
                                    bundle.putString("type", type);
                                    IntentUtils.startActivity(AppointmentNoticeActivity.this, StomachReservationConfirmAfterActivity.class, bundle);
                                    // Glide's memory cache is cleared after the next screen is
                                    // started, dropping the bitmaps decoded for this form.
                                    com.bumptech.glide.Glide.get(context).clearMemory();
                                }

                                @Override
                                protected void onFailure(String msg) {
                                    // On failure only the spinner is hidden. The user stays on the
                                    // form with every answer and picture still in place, and the
                                    // answers are already saved.
                                    LoadingDialog.hideLoading();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                break;
            case R.id.btn_appNotice_disagree:
                // Nothing is saved on this path; preferences are written only by the agree path.
                IntentUtils.finishCurrentActivity();
                break;
        }
    }

    /**
     * Opens a DictSelectDialog over the given options. On a pick, it writes the label into the
     * editor and updates the field for the question named by dictType. A pick whose label equals
     * the none string also switches that question to not-have. The medicine case also stores the
     * picked labels in MedicineTypeCache for the submit check.
     */
    private void showDictDialog(final String dictType, ArrayList<DictTypeBean> dictTypeBeans, TextView textView) {
        DictSelectDialog dictSelectDialog = null;
        try {
            dictSelectDialog = new DictSelectDialog(this, dictTypeBeans);
            dictSelectDialog.isTitleShow(false);
            dictSelectDialog.setOnSelectListener(new DictSelectDialog.OnSelectListener() {
                @Override
                public void onSelect(List<DictTypeBean> list, String label, String value) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(label);
                    // dictType must be one of the four names used by onViewClicked; any other name
                    // only sets the editor text.
                    switch (dictType) {
                        case "disease_history":
                            if (label.equals(getResources().getString(R.string.str_none))) {
                                tvMyDiseaseHistoryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                                tvMyDiseaseHistoryNotHave.setTextColor(getResources().getColor(R.color.white));
                                tvMyDiseaseHistoryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                                tvMyDiseaseHistoryHave.setTextColor(getResources().getColor(R.color.colorMain));
                                etMyDiseaseHistoryResult.setVisibility(View.GONE);
                                etMyDiseaseHistoryResult.setText(R.string.str_none);
                            }
                            diseaseHistoryOptions.clear();
                            diseaseHistoryOptions.addAll(dictTypeBeans);
                            // This value is replaced by the editor text when agree is tapped.
                            diseaseHistory = value;
                            break;
                        case "operation_history":
                            if (label.equals(getResources().getString(R.string.str_none))) {
                                tvMySurgeryNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                                tvMySurgeryNotHave.setTextColor(getResources().getColor(R.color.white));
                                tvMySurgeryHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                                tvMySurgeryHave.setTextColor(getResources().getColor(R.color.colorMain));
                                etMySurgeryResult.setVisibility(View.GONE);
                                etMySurgeryResult.setText(R.string.str_none);
                            }
                            operationHistoryOptions.clear();
                            operationHistoryOptions.addAll(dictTypeBeans);
                            operationHistory = value;
                            break;
                        case "medicine":
                            if (label.equals(getResources().getString(R.string.str_none))) {
                                tvMedicineNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                                tvMedicineNotHave.setTextColor(getResources().getColor(R.color.white));
                                tvMedicineHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                                tvMedicineHave.setTextColor(getResources().getColor(R.color.colorMain));
                                etMedicineResult.setVisibility(View.GONE);
                                etMedicineResult.setText(R.string.str_none);
                            }
                            medicineOptions.clear();
                            // Uses the list passed to onSelect rather than dictTypeBeans, so the
                            // submit check on this visit matches against exactly these labels.
                            medicineOptions.addAll(list);

                            List<MedicineTypeBean> labels = new ArrayList<>();
                            for (DictTypeBean bean : list) {
                                MedicineTypeBean labelBean = new MedicineTypeBean();
                                labelBean.setLabel(bean.getLabel());
                                labels.add(labelBean);
                            }
                            // Only labels are copied into MedicineTypeBean, which is all the
                            // submit check reads from the cache.
                            MedicineTypeCache.getInstance(activity).saveAll(labels);
                            medicine = value;
                            break;
                        case "whether":
                            if (label.equals(getResources().getString(R.string.str_none))) {
                                tvAllergyNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                                tvAllergyNotHave.setTextColor(getResources().getColor(R.color.white));
                                tvAllergyHave.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                                tvAllergyHave.setTextColor(getResources().getColor(R.color.colorMain));
                                etAllergyResult.setVisibility(View.GONE);
                                etAllergyResult.setText(R.string.str_none);
                            }
                            allergyOptions.clear();
                            allergyOptions.addAll(dictTypeBeans);
                            allergyHistory = value;
                            break;
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        dictSelectDialog.show();
    }

    /**
     * 过敏史选择弹窗
     */
    private void showAllergyDialog(final String dictType, SuperTextView superTextView) {
        // Shows dialogOptions in a styled NormalListDialog. A tap puts the item's menu text into
        // the allergy editor, clears the right-hand text of the given SuperTextView, and records
        // the item's value as allergyHistory.
        try {
            com.flyco.dialog.widget.NormalListDialog dialog = new com.flyco.dialog.widget.NormalListDialog(this, dialogOptions);
            //自定义样式
            dialog.cornerRadius(10f).isTitleShow(false)
                    .dividerColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorDivider)).itemTextSize(15f)
                    .layoutAnimation((LayoutAnimationController) null)
                    .itemTextColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorGray))
                    .itemPressColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorBlueLight)).dividerHeight(0.6f)
                    .setItemExtraPadding(20, 5, 0, 5);

            dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    // mOperName is the menu text shown in the list, and it becomes the visible
                    // allergy answer.
                    etAllergyResult.setText(dialogOptions.get(position).mOperName);
                    etAllergyResult.setVisibility(View.VISIBLE);
                    superTextView.setRightString("");
                    // The cast holds for the entries that loadAllergyOptions adds, all of which
                    // are DictTypeBean.
                    allergyHistory = ((DictTypeBean) dialogOptions.get(position)).getValue();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示加载框加载字典后显示字典选择框
     */
    private void loadDictThenShow(final String dictType, ArrayList<DictTypeBean> dictTypeBeans,
                                  TextView textView) {
        // The loading dialog is shown before the request and hidden in both callbacks.
        LoadingDialog.showLoading(this);

        try {
            ApiClient.getInstance().create(ApiService.class).listDictByType(dictType)
                    .compose(RxSchedulers.applySchedulers()).as(bindUntilDestroy()).subscribe(
                    new ApiObserver<BaseBean<List<DictTypeBean>>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            LoadingDialog.hideLoading();
                            // Clears and refills the caller's list in place, so the field passed
                            // in (for example diseaseHistoryOptions) keeps the fetched options and
                            // the next tap skips the request.
                            dictTypeBeans.clear();
                            dictTypeBeans.addAll((List<DictTypeBean>) o);
                            int size = dictTypeBeans.size();
                            // Removes entries whose label contains 无, decrementing size on each
                            // removal so get(i) stays within the shrinking list; the separate
                            // not-have button covers the none answer.
                            for (int i = 0; i < size; i++) {
                                if (dictTypeBeans.get(i).getLabel().contains("无")) {
                                    dictTypeBeans.remove(i);
                                    size--;
                                }
                            }
                            // The dialog opens only after a successful fetch, on the same list
                            // that was just filled.
                            showDictDialog(dictType, dictTypeBeans, textView);
                        }

                        @Override
                        protected void onFailure(String msg) {
                            LoadingDialog.hideLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 加载过敏史选项后显示选择弹窗
     */
    private void loadAllergyOptions(final String dictType, SuperTextView superTextView) {
        // Fetches the dictionary for dictType, appends its entries to dialogOptions and then opens
        // the allergy list dialog; a failed fetch only hides the spinner.
        LoadingDialog.showLoading(this);
        try {
            ApiClient.getInstance().create(ApiService.class).listDictByType(dictType)
                    .compose(RxSchedulers.applySchedulers()).as(bindUntilDestroy()).subscribe(
                    new ApiObserver<BaseBean<List<DictTypeBean>>>() {
                        @Override
                        protected void onSuccess(Object o) {
                            LoadingDialog.hideLoading();
                            List<DictTypeBean> beans = (List<DictTypeBean>) o;
                            Observer<List<DictTypeBean>>
                                    observer = new Observer<List<DictTypeBean>>() {
                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                }

                                @Override
                                public void onNext(List<DictTypeBean> dictTypeBeans) {
                                    addOptions(dictTypeBeans);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error in this inner stream only shows a retry toast; no
                                    // dialog opens.
                                    ToastUtils.show(AppointmentNoticeActivity.this, "请重试");
                                }

                                @Override
                                public void onComplete() {
                                    showAllergyDialog(dictType, superTextView);
                                }

                                // Copies each entry into a new DictTypeBean with the same label
                                // and value and 0 as the middle argument. dialogOptions is
                                // appended to and is not cleared in this class.
                                public void addOptions(List<DictTypeBean> dictTypeBeans) {
                                    for (DictTypeBean dictTypeBean : dictTypeBeans) {
                                        dialogOptions.add(new DictTypeBean(dictTypeBean.getLabel(), 0, dictTypeBean.getValue()));
                                    }
                                }
                            };
                            // fromArray with a one-element array emits the whole list once on an
                            // io thread and delivers it on the main thread. onNext appends the
                            // options and onComplete then opens the dialog, so the dialog always
                            // opens after the new entries are added.
                            Observable.fromArray((List<DictTypeBean>[]) new List[]{beans}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);

                        }

                        @Override
                        protected void onFailure(String msg) {
                            LoadingDialog.hideLoading();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 显示图片到控件
     *
     * @param file 图片文件
     * @param type 1:心电图 2:彩超 3:四项传染病
     */
    private void showImageFile(File file, int type) {
        // Sets the slot for type 1, 2 or 3 to the file's URI after clearing its placeholder
        // background; any other type changes nothing. The map is created but never filled or read.
        HashMap<String, String> map;
        try {
            map = new HashMap<String, String>();
            if (type == 1) {
                ivElect.setBackgroundResource(0);
                ivElect.setImageURI(Uri.fromFile(file));
            }

            if (type == 2) {
                ivColor.setBackgroundResource(0);
                ivColor.setImageURI(Uri.fromFile(file));
            }

            if (type == 3) {
                ivInfection.setBackgroundResource(0);
                ivInfection.setImageURI(Uri.fromFile(file));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the group for type with the whole picker result and shows the first item's
     * compressed path in its slot, so each slot holds only the latest pick. An empty result makes
     * get(0) throw, and the catch leaves the group and slot unchanged.
     */
    private void handleMediaResult(Intent data, int type) {
        String svrImagePath;
        List<LocalMedia> MediaResults;

        try {
            MediaResults = MediaResultUtils.obtainMediaList(data);
            svrImagePath = MediaResults.get(0).getCompressPath();
            if (type == 1) {
                electMedia.clear();
                electMedia.addAll(MediaResults);
                Uri uri = Uri.parse(svrImagePath);
                ivElect.setBackgroundResource(0);
                // ImageLoader loads from the compressed path string; the parsed Uri above is not
                // used.
                ImageLoader.loadImage(activity, svrImagePath, ivElect);
            }

            if (type == 2) {
                colorMedia.clear();
                colorMedia.addAll(MediaResults);
                ivColor.setBackgroundResource(0);
                Uri uri = Uri.parse(svrImagePath);

                ImageLoader.loadImage(activity, svrImagePath, ivColor);
            }

            if (type == 3) {
                infectionMedia.clear();
                infectionMedia.addAll(MediaResults);
                ivInfection.setBackgroundResource(0);
                // Unlike the other two branches, no Uri is parsed here; the display step is the
                // same.
                ImageLoader.loadImage(activity, svrImagePath, ivInfection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 以RGB_565格式解码图片文件
     */
    public static Bitmap decodeFile(Context context, String fPath) {
        // Decodes a local file with RGB_565, which stores two bytes per pixel instead of the four
        // of ARGB_8888, halving memory at the cost of the alpha channel. If opening the file
        // fails, the stream stays null and is still passed to decodeStream.
        BitmapFactory.Options option = new BitmapFactory.Options();

        option.inPreferredConfig = Bitmap.Config.RGB_565;
        option.inPurgeable = true;
        option.inInputShareable = true;
        Bitmap bitmap = null;
        InputStream mainStream = null;
        File mapFile = new File(fPath);
        try {
            mainStream = context.getContentResolver().openInputStream(Uri.fromFile(mapFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(mainStream, null, option);

        return bitmap;
    }

    /**
     * 申请存储和相机权限后打开图片选择，结果以 type 作为请求码返回
     */
    private void pickImage(int type) {
        // Requests storage and camera permissions together; RxPermissions emits true only when all
        // of them are granted. The picker then starts with a maximum of one item and uses type as
        // its request code, while a denial does nothing.
        try {
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                        if (granted) {
                            com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("标题").showCamera(true).showImage(true)
                                    .showVideo(true).setMaxCount(1).setImageLoader(new GlideImageLoader()).start(this, type);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves every list and slot
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 1 to 3 are single-picture slots, each passed to handleMediaResult with the
                // same number as its type.
                case 1:
                    try {
                        int type = 1;
                        handleMediaResult(data, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        int type = 2;
                        handleMediaResult(data, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int type = 3;
                        handleMediaResult(data, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        // otherMedia is reassigned to the returned list, and the delete callback
                        // and submit read the field, so they see the new selection. Example: two
                        // pictures give the path list "+", p1, p2.
                        otherMedia = MediaResultUtils.obtainMediaList(data);
                        otherImgPaths.clear();
                        otherImgPaths.add("+");
                        for (LocalMedia localMedia : otherMedia) {
                            otherImgPaths.add(localMedia.getCompressPath());
                        }
                        // The add tile is re-added first so the path-to-media offset of one still
                        // holds after the rebuild.
                        otherImgAdapter.updateItems(otherImgPaths);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        // Same replacement as case 4 for the report group: the new selection fully
                        // replaces the old one rather than being added to it.
                        reportMedia = MediaResultUtils.obtainMediaList(data);
                        reportImgPaths.clear();
                        reportImgPaths.add("+");
                        for (LocalMedia localMedia : reportMedia) {
                            reportImgPaths.add(localMedia.getCompressPath());
                        }
                        reportImgAdapter.updateItems(reportImgPaths);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // Removes pending restore clicks and a submit that has not started yet, then hides any
        // loading dialog. A request already sent keeps running, and its callbacks still run while
        // the activity lives.
        super.onPause();
        try {
            if (delayHandler != null) {
                // removeCallbacksAndMessages(null) removes every pending post on that handler.
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.removeCallbacks(null);
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.removeCallbacks(null);
            }
            LoadingDialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在弹窗中显示图片
     */
    private void showQrCode(Activity activity, Bitmap bmp) {
        // Shows the bitmap in a dialog scaled to 0.75 of the width, which closes on back or on an
        // outside touch. The tip text is hidden, and the close icon hides the dialog. Each call
        // creates a new dialog and stores it in qrDialog.
        qrDialog = new com.flyco.dialog.widget.base.BaseDialog(activity, true) {

            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                return View.inflate(activity, R.layout.dialog_personal_qrcode, null);
            }

            @Override
            public void setUiBeforShow() {
                // These view ids come from dialog_personal_qrcode, the layout inflated in
                // onCreateView, which must contain all three.
                ImageView cancle = findViewById(R.id.iv_cancle_pic);
                View tvTip = findViewById(R.id.tv_tips_info);
                tvTip.setVisibility(View.INVISIBLE);
                ImageView ivPUWQRCode = findViewById(R.id.img_bay_number);
                ivPUWQRCode.setImageBitmap(bmp);
                cancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Hides the dialog stored in qrDialog, which is the one being shown
                        // because each call replaces the field before show.
                        qrDialog.hide();
                    }
                });
            }

        };
        qrDialog.show();
    }
}
