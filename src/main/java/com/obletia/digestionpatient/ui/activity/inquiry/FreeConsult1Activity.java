/*
 * Collects the first part of a consultation request: how long the illness has lasted, whether a
 * report with a written result exists, the list of illnesses, optional images, and a gastroscopy
 * report shown in a web view. Each choice is written into the inherited ConsultRequest map as it
 * is made, and goNextStep checks the collected values before opening FreeConsult2Activity. The
 * highlight state for the period and report options lives in selectedPeriodView and
 * selectedReportView, which each click handler resets before it marks the new choice. Picked
 * images come back through onActivityResult into two lists that must stay index-aligned. The web
 * view follows whatever getReportUrl returns each time the screen resumes.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.inquiry.base.ConsultBase;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FreeConsult1Activity extends ConsultBase implements View.OnClickListener {

    @BindView(R.id.tv_one_week)
    TextView               mTvOneWeek;
    @BindView(R.id.tv_one_month)
    TextView               mTvOneMonth;
    @BindView(R.id.tv_half_year)
    TextView               mTvHalfYear;
    @BindView(R.id.tv_more_half_year)
    TextView               mTvMoreHalfYear;
    @BindView(R.id.ll_consult_1)
    LinearLayout           mLlConsult1;
    @BindView(R.id.ll_ill_container)
    LinearLayout           mLlIllContainer;
    @BindView(R.id.tv_disease_report_have)
    TextView               tvDiseaseReportHave;
    @BindView(R.id.tv_disease_report_not_have)
    TextView               tvDiseaseReportNotHave;
    @BindView(R.id.btn_next_step)
    SuperButton            mBtnNextStep;
    @BindView(R.id.et_check_desc)
    EditText               mCheckDesc;
    @BindView(R.id.tv_add_new_disease)
    TextView               mTvAddNewDisease;
    @BindView(R.id.tv_picture_upload)
    TextView               mTvPictureUpload;
    @BindView(R.id.rv_picture)
    RecyclerView           mRvPicture;
    @BindView(R.id.tv_select_gastroscope_id)
    TextView tvSelectGastroscopeId;
    @BindView(R.id.tv_select_gastroscope_warn)
    TextView               tvselect_gastroscope_warn;
    @BindView(R.id.wv_gastroscope)
    WebView wvGastroscope;

    /**
     * Adapter over picPaths; its delete callback removes the same position from picPaths and
     * selectedMedia.
     */
    private ImageGridAdapter     picAdapter;
    /**
     * Compressed file paths of the picked images, in the same order as selectedMedia.
     */
    private List<String>         picPaths      = new ArrayList<>();
    /**
     * Accumulates disease text: each entry saved from the dialog plus two spaces, and in
     * goNextStep the getDiseaseRecord text if it is not already contained; it is sent as
     * diseaseRecord.
     */
    private StringBuilder        diseaseRecord = new StringBuilder();
    /**
     * Null until a period is tapped; goNextStep treats null as no period chosen.
     */
    private TextView             selectedPeriodView = null; // 患病时长选择控件
    /**
     * Null until either report option is tapped; goNextStep compares it with
     * tvDiseaseReportNotHave to decide whether examResults is blanked.
     */
    private TextView             selectedReportView = null; // 是否有疾病相关报告选择控件
    /**
     * Null until the picker returns a result; each successful pick replaces it as a whole.
     */
    private List<LocalMedia>     selectedMedia;
    /**
     * Set true by the have-report tap when text is already present, and by goNextStep once its
     * first check passes.
     */
    private boolean              hasReport = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_consult;
    }

    @Override
    protected void initData(Bundle save) {
        super.initData(save);

        // The title comes from the value SpUtils holds under the key "title".
        setTitleText(SpUtils.readString(this,"title"));
        setupUploadLink();
        // These five views route through onClick below, which switches on the view id; the four
        // period views are wired to onViewClicked by the binding class instead.
        tvDiseaseReportHave.setOnClickListener(this);
        tvDiseaseReportNotHave.setOnClickListener(this);
        tvSelectGastroscopeId.setOnClickListener(this);
        mBtnNextStep.setOnClickListener(this);
        mTvAddNewDisease.setOnClickListener(this);
        mRvPicture.setLayoutManager(new LinearLayoutManager(FreeConsult1Activity.this, LinearLayoutManager
                .HORIZONTAL, false));
        mRvPicture.setItemAnimator(new DefaultItemAnimator());
        // Hidden until the have-report option is tapped, which shows it again.
        mCheckDesc.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 初始化 报告、图片 布局

        picAdapter = new ImageGridAdapter(this, picPaths, mRvPicture, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onDeleteClick(int p) {
                // Removing the same index from both lists keeps the shown paths and the media
                // later passed to uploadImages in step.
                picPaths.remove(p);
                selectedMedia.remove(p);
                picAdapter.updateItems(picPaths);
            }
        });

        // Loads the existing diseases into the container returned by getDiseaseContainer; 10 is
        // the same value saveDisease receives from the add dialog.
        loadDiseases(this, 10, true);
    }

    @Override
    protected void onResume() {
        // 每次回到该页面都刷新胃镜详情
        super.onResume();
        // Runs on every resume so the web view matches the current report URL, and is hidden when
        // that URL is empty.
        showGastroscope();
    }

    private void showGastroscope(){
        String url = getReportUrl();
        // An empty URL, such as the one set by the gastroscopy selector, hides the view and skips
        // the setup below.
        if(TextUtils.isEmpty(url)){
            wvGastroscope.setVisibility(View.GONE);
            return;
        }
        wvGastroscope.setVisibility(View.VISIBLE);
        WebSettings webSettings = wvGastroscope.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
        // JavaScript is enabled before loadUrl so the report page's scripts run on the first load.
        wvGastroscope.getSettings().setJavaScriptEnabled(true);
        // The progress callback only defers to the default and adds no loading UI.
        wvGastroscope.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) { // 进度改变
                super.onProgressChanged(view, newProgress);
            }
        });

        wvGastroscope.loadUrl(url);
    }

    // 添加患病症状
    private void showAddDiseaseDialog() {
        try {
            final CustomDialog customDialog = new CustomDialog.Builder(this, R.style.Theme_dialog)
                    .setLayout(R.layout.dialog_add_disease)
                    .show();
            final EditText etDiseaseDesc = customDialog.getView(R.id.et_disease_desc);
            // Save keeps the dialog open on empty input. Otherwise it clears the listed diseases,
            // passes the text to saveDisease with the same 10 used by loadDiseases, and appends it
            // to diseaseRecord; entering "reflux" and then "bloating" leaves "reflux  bloating  ".
            customDialog.setOnClickListener(R.id.btn_save, v -> {
                String diseaseDesc = etDiseaseDesc.getText().toString();
                if (TextUtils.isEmpty(diseaseDesc)) {
                    Toast.makeText(mContext, R.string.consult_disease_null_hint, Toast.LENGTH_SHORT).show();
                    return;
                }
                mLlIllContainer.removeAllViews();
                saveDisease(this, 10, diseaseDesc);
                diseaseRecord.append(diseaseDesc + "  ");
                customDialog.dismiss();
            });
            customDialog.setOnClickListener(R.id.btn_cancel, v -> customDialog.dismiss());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected LinearLayout getDiseaseContainer() {
        return mLlIllContainer;
    }

    /**
     * The four views form a single-choice group: the previous choice goes back to the outline
     * style, the tapped one is filled, and its period label is stored as diseasePeriod, so the
     * request holds the label of the last tapped period.
     */
    @OnClick({R.id.tv_one_week, R.id.tv_one_month, R.id.tv_half_year, R.id.tv_more_half_year})
    public void onViewClicked(View view) {
        // 取消上次选中患病时长UI
        if (selectedPeriodView != null) {
            selectedPeriodView.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
            selectedPeriodView.setTextColor(getResources().getColor(R.color.colorMain));
        }

        switch (view.getId()) {
            case R.id.tv_one_week:
                selectedPeriodView = mTvOneWeek;
                mTvOneWeek.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvOneWeek.setTextColor(getResources().getColor(R.color.white));
                ConsultRequest.put("diseasePeriod", "一周内"); // 疾病症状时长
                break;
            case R.id.tv_one_month:
                selectedPeriodView = mTvOneMonth;
                mTvOneMonth.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvOneMonth.setTextColor(getResources().getColor(R.color.white));
                ConsultRequest.put("diseasePeriod", "一月内");
                break;
            case R.id.tv_half_year:
                selectedPeriodView = mTvHalfYear;
                mTvHalfYear.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvHalfYear.setTextColor(getResources().getColor(R.color.white));
                ConsultRequest.put("diseasePeriod", "半年内");
                break;
            case R.id.tv_more_half_year:
                selectedPeriodView = mTvMoreHalfYear;
                mTvMoreHalfYear.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvMoreHalfYear.setTextColor(getResources().getColor(R.color.white));
                ConsultRequest.put("diseasePeriod", "大于半年");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_next_step: // 下一步
                    goNextStep();
                    break;
                // Clears the chosen report from both the local URL and the request, hides the web
                // view through showGastroscope, then calls loadBookings; onResume shows whatever
                // URL is set after that.
                case R.id.tv_select_gastroscope_id:
                    setReportUrl("");
                    ConsultRequest.put("gastroscopyId", "");
                    ConsultRequest.put("gastroscopyReportUrl", "");
                    showGastroscope();
                    loadBookings();
                    break;
                case R.id.tv_add_new_disease: // 点击‘添加新疾病’
                    showAddDiseaseDialog();
                    break;
                // Highlights have-report and shows the description box; examResults and hasReport
                // are set here only if text was already typed, so text typed after this tap is
                // read by goNextStep instead.
                case R.id.tv_disease_report_have:
                    // 取消上次选中有无上传报告UI
                    if (selectedReportView != null) {
                        selectedReportView.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                        selectedReportView.setTextColor(getResources().getColor(R.color.colorMain));
                    }

                    selectedReportView = tvDiseaseReportHave;
                    tvDiseaseReportHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvDiseaseReportHave.setTextColor(getResources().getColor(R.color.white));
                    // 检查结果描述
                    mCheckDesc.setVisibility(View.VISIBLE);
                    String checkDescStr = mCheckDesc.getText().toString().trim();
                    if (!TextUtils.isEmpty(checkDescStr)) { // 如果输入有报告 但文字描述为空不算有报告
                        hasReport = true;
                        ConsultRequest.put("examResults", checkDescStr);
                    }
                    break;
                // Hides the description but keeps its text; goNextStep then sends examResults as
                // empty because this view is selected.
                case R.id.tv_disease_report_not_have:
                    // 取消上次选中有无上传报告UI
                    if (selectedReportView != null) {
                        selectedReportView.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
                        selectedReportView.setTextColor(getResources().getColor(R.color.colorMain));
                    }
                    selectedReportView = tvDiseaseReportNotHave;
                    tvDiseaseReportNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                    tvDiseaseReportNotHave.setTextColor(getResources().getColor(R.color.white));
                    mCheckDesc.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in order for a report or result, then a chosen period, then a report or result again
     * after applying the have or not-have choice, then at least one listed illness. It shows a
     * message and returns at the first failure; otherwise it uploads any picked images and opens
     * FreeConsult2Activity.
     */
    private void goNextStep() {
        String checkDescStr = mCheckDesc.getText().toString().trim();
        String gastroscopyUrl = getReportUrl();
        // 检查是否有胃镜报告或检查结果
        if (TextUtils.isEmpty(checkDescStr)) {
            if (TextUtils.isEmpty(gastroscopyUrl) && TextUtils.isEmpty((String) ConsultRequest.get("examResults"))) {
                ToastUtils.show3(mContext, getResources().getString(R.string.consult_online_exists_reports_info));
                return;
            }
            hasReport = true;
        } else { // 有文字描述时，下方按所选项决定是否传检查结果
            hasReport = true;
        }
        if (hasReport) {

            // A period must be chosen; otherwise the else branch asks the user to pick one.
            if (selectedPeriodView != null) {
                // Example: the text "ulcer" is typed, not-have is selected and there is no
                // gastroscopy URL, so examResults becomes empty and the next check stops with the
                // reports message even though text exists.
                if (selectedReportView == tvDiseaseReportNotHave || selectedPeriodView == null) {
                    ConsultRequest.put("examResults", "");// 无报告时不传检查结果
                } else {
                    ConsultRequest.put("examResults", checkDescStr);
                }

                // 既无胃镜报告也无检查结果时提示
                if (TextUtils.isEmpty(gastroscopyUrl) && TextUtils.isEmpty((String) ConsultRequest.get("examResults"))) {
                    ToastUtils.show3(mContext, getResources().getString(R.string.consult_online_exists_reports_info));
                    return;
                }

                // getDiseaseRecord comes from the base class; the contains test keeps its text
                // from being appended again when next is tapped a second time.
                String et = getDiseaseRecord();
                if (!diseaseRecord.toString().contains(et))
                    diseaseRecord.append(et);

                // 确保请求的疾病描述字段有值
                ConsultRequest.put("diseaseRecord", diseaseRecord.toString());

                // This check runs after the request fields are written, so a failure here still
                // leaves diseaseRecord and examResults updated.
                if (mLlIllContainer.getChildCount() <= 0) {
                    Toast.makeText(mContext, "请添加新疾病", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    // Images are uploaded only when some were picked; "30" is passed to
                    // uploadImages as it stands.
                    uploadImages(selectedMedia, "30");
                }

                IntentUtils.startActivity(FreeConsult1Activity.this, FreeConsult2Activity.class);
            } else {
                Toast.makeText(FreeConsult1Activity.this, "请选择患病时长", Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtils.show3(mContext, getResources().getString(R.string.consult_online_exists_reports_info));
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传图片
        if (RESULT_OK == resultCode) {
            if (ImagePickerUtils.REQUEST_CODE == requestCode) {
                selectedMedia = MediaResultUtils.obtainMediaResult(data);
                picPaths.clear();
                for (LocalMedia localMedia : selectedMedia) {
                    picPaths.add(localMedia.getCompressPath());
                    picAdapter.updateItems(picPaths);
                }
            }
        }
    }

    // 链接跳转
    private void setupUploadLink() {
        // Colours the text from index 11 to the end and makes it clickable, so the string resource
        // must have at least 11 characters or setSpan throws.
        String tvText = getString(R.string.consult_online_pic_upload_tv);
        SpannableString s = new SpannableString(tvText);
        PictureLinkSpan clickableSpan = new PictureLinkSpan("https://www.baidu.com");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 11, tvText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        s.setSpan(clickableSpan, 11, tvText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the highlight colour is
        // the background shown while the span is pressed.
        mTvPictureUpload.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPictureUpload.setHighlightColor(Color.parseColor("#36969696"));
        mTvPictureUpload.setText(s);

    }

    /**
     * The clickable part of the upload prompt: it is drawn without an underline and opens the
     * image picker.
     */
    class PictureLinkSpan extends ClickableSpan {

        public PictureLinkSpan(String uploadLink) {
        }

        @Override
        public void updateDrawState(TextPaint ps) { // 去除下划线
            ps.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Calls the picker with 6 and the current selection, which is null before the first
            // pick; the result arrives in onActivityResult.
            ImagePickerUtils.selectImages(FreeConsult1Activity.this, 6, selectedMedia);
        }
    }
}
