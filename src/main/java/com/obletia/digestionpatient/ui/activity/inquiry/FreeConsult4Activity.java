/*
 * Runs one step of a multi-step free consultation: it gathers medical history, allergy records, a
 * chief complaint and optional photos into the shared consultParams map, then opens the next step.
 * Medical-history entries come back from AddMedicalHistoryActivity through onActivityResult and
 * are saved with type 40. Allergy entries are listed, saved and deleted on the server with type 50
 * and drawn as rows in mLlGuoMinContainer. allergyBuilder holds the shown allergy rows as text,
 * each followed by two spaces, and picturePaths stays index-aligned with pictures. The two allergy
 * tabs set selectedTab, which onViewClicked requires before it writes the map and moves on.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DiseaseDescBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.AddMedicalHistoryActivity;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseFreeConsult;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeConsult4Activity extends BaseFreeConsult implements View.OnClickListener {
    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    @BindView(R.id.ll_sick_info_container)
    LinearLayout mLlSickInfoContainer;
    @BindView(R.id.tv_sick_info)
    TextView mTvSickInfo;
    @BindView(R.id.ll_guo_min_container)
    LinearLayout mLlGuoMinContainer;
    @BindView(R.id.tv_guo_min)
    TextView mTvGuoMin;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.tv_picture_upload)
    TextView mTvPictureUpload;
    @BindView(R.id.tv_disease_desc)
    TextView mTvDiseaseDesc;
    @BindView(R.id.tv_guomin)
    TextView mTvGuoMinHis;
    @BindView(R.id.tv_not_guomin)
    TextView mTvNotGuomin;
    @BindView(R.id.et_disease_desc_subjective)
    EditText mDiseaseDescSubjective;


    /**
     * Request code for AddMedicalHistoryActivity, which onActivityResult tells apart from
     * ImagePickerUtils.REQUEST_CODE.
     */
    private static final int REQUEST_SICK_INFO = 0xb;
    /**
     * Accumulates every returned medical-history result, so a second visit appends to the earlier
     * text rather than replacing it.
     */
    private StringBuilder diseaseHistoryBuilder;
    /**
     * Text copy of the allergy rows with two spaces after each entry; removeAllergy depends on
     * that separator.
     */
    private StringBuilder allergyBuilder;
    private ImageGridAdapter pictureAdapter;
    /**
     * Compressed paths shown by pictureAdapter; index i here matches index i in pictures, which
     * the delete handler relies on.
     */
    private List<String> picturePaths = new ArrayList<>();
    /**
     * Null until the image picker first returns; it is handed back to the picker and uploaded on
     * the next step.
     */
    private List<LocalMedia> pictures;
    /**
     * Null until a tab is tapped, then either mTvGuoMinHis or mTvNotGuomin.
     */
    private TextView selectedTab = null;
    /**
     * The consultation fields shared by the steps and submitted at the end.
     */
    private Map<String, Object> consultParams = globalData;

    @Override
    public int getLayoutId() {
        return R.layout.layout_free_consult_4;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(SpUtils.getString(this, "title"));
        showUploadHint();
        // Loads the existing type 50 allergy entries without a loading dialog; initViews shows one
        // for its own type 40 load.
        loadDiseaseDesc(FreeConsult4Activity.this, 50, false);

        // The chosen history comes back to onActivityResult under REQUEST_SICK_INFO.
        mTvSickInfo.setOnClickListener(v -> IntentUtils.startActivityForResult(this, AddMedicalHistoryActivity.class, REQUEST_SICK_INFO));

        mRvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPicture.setItemAnimator(new DefaultItemAnimator());
        pictureAdapter = new ImageGridAdapter(this, picturePaths, mRvPicture, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onDeleteClick(int position) {
                // Both lists drop the same position so they stay aligned, and the adapter is then
                // refreshed from picturePaths.
                picturePaths.remove(position);
                pictures.remove(position);
                pictureAdapter.updateItems(picturePaths);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so the earlier history and pictures stay as
        // they were.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_SICK_INFO == requestCode) {
                String surgery = data.getStringExtra("surgery");
                String bigDisesase = data.getStringExtra("bigDisesase");
                String whichDisease = data.getStringExtra("whichDisease");

                // Clears the history rows; getDiseaseContainer hands this same container to the
                // base class.
                mLlSickInfoContainer.removeAllViews();


                // Only non-empty fields are saved, each with its own bracketed label prefix and
                // type 40.
                if (!TextUtils.isEmpty(surgery)) {
                    saveDisease((Activity) this, 40, "【手术/放化疗】" + surgery);
                }
                if (!TextUtils.isEmpty(bigDisesase)) {
                    saveDisease((Activity) this, 40, "【重大疾病】" + bigDisesase);
                }
                if (!TextUtils.isEmpty(whichDisease)) {
                    saveDisease((Activity) this, 40, "【慢性病】" + whichDisease);
                }

                // Appends all three values joined by spaces, empty ones included, then rewrites
                // diseasehisRecord with the whole builder. For example, surgery "A" with the other
                // two empty adds "A" followed by three spaces.
                diseaseHistoryBuilder.append(surgery + " " + bigDisesase + " " + whichDisease + " ");
                consultParams.put("diseasehisRecord", diseaseHistoryBuilder.toString());
            }


            // result of the image picker
            if (ImagePickerUtils.REQUEST_CODE == requestCode) {
                // The picker result replaces the whole selection, and picturePaths is rebuilt from
                // each item's compressed path.
                pictures = MediaResultUtils.obtainMultipleResult(data);
                picturePaths.clear();
                for (LocalMedia picture : pictures) {
                    picturePaths.add(picture.getCompressPath());
                    pictureAdapter.updateItems(picturePaths);
                }
            }
        }
    }

    private void showUploadHint() {

        String prefixText = "填写太麻烦？也可以将诊断结果'拍照上传'";
        SpannableString spannableString = new SpannableString(prefixText);
        PictureSpan picture = new PictureSpan("https://www.baidu.com");


        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Index 14 is where the quoted part starts in this 20-character text, so both the colour
        // and the click cover its last six characters.
        spannableString.setSpan(colorSpan, 14, prefixText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(picture, 14, prefixText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the highlight is a
        // translucent grey shown while the span is pressed.
        mTvPictureUpload.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPictureUpload.setHighlightColor(Color.parseColor("#36969696"));
        mTvPictureUpload.setText(spannableString);
    }

    /**
     * Saving with empty text only shows a toast and leaves the dialog open; cancel just dismisses
     * it.
     */
    private void showAddGuoMinDialog() {
        CustomDialog dialog = new CustomDialog.Builder(this, R.style.Theme_dialog)
                .setLayout(R.layout.dialog_add_guo_min)
                .show();
        EditText diseaseDesc = dialog.getView(R.id.et_disease_desc);
        dialog.setOnClickListener(R.id.btn_save, v -> {
            String descContent = diseaseDesc.getText().toString();
            if (TextUtils.isEmpty(descContent)) {
                Toast.makeText(activity, "请输入过敏记录", Toast.LENGTH_SHORT).show();
            } else {
                // The rows are cleared because saveDiseaseDesc draws one row for each item in the
                // list its response returns.
                mLlGuoMinContainer.removeAllViews();
                saveDiseaseDesc(FreeConsult4Activity.this, 50, descContent);

                // The contains check stops an entry already in the builder from being appended
                // twice; as in loadDiseaseDesc, two spaces separate the entries.
                if (!allergyBuilder.toString().contains(descContent)) {
                    allergyBuilder.append(descContent + "  ");
                }
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.btn_cancel, v -> dialog.dismiss());
    }

    /**
     * Posts one entry with the patientUserId that loadDiseaseDesc stored, then draws a row per
     * returned item. A failure only hides the loading dialog.
     */
    private void saveDiseaseDesc(FreeConsult4Activity activity, int type, String content) {
        LoadingDialog.showLoading(this, "正在保存...");
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("patientUserId", patientUserId);
        params.put("type", type);

        ApiClient.getInstance().create(ApiService.class)
                .submitDiseaseDescription(params)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DiseaseDescBean>>>() {

                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.hideLoading();
                        // ApiObserver2 hands over the payload as Object, so it is cast back to the
                        // list type.
                        List<DiseaseDescBean> list = (List<DiseaseDescBean>) data;
                        for (DiseaseDescBean item : list) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.layout_disease_kind, mLlGuoMinContainer, false);
                            TextView mTvDiseaseName = view.findViewById(R.id.tv_disease_name);
                            mTvDiseaseName.setText(item.getContent());

                            TextView mTvDelete = view.findViewById(R.id.tv_delete);
                            // Delete removes the server record, the entry's text in allergyBuilder
                            // and the row. The row is the delete view's grandparent in the
                            // inflated layout.
                            mTvDelete.setOnClickListener(v -> {
                                deleteDisease(item.getId());
                                removeAllergy(item.getContent());
                                mLlGuoMinContainer.removeView((View) v.getParent().getParent());
                            });

                            mLlGuoMinContainer.addView(view);
                        }
                        list.clear();
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        LoadingDialog.hideLoading();
                    }
                });
    }

    private void removeAllergy(String content) {
        // Prefixing two spaces lets the first entry match like the rest, and the match index in
        // the padded text equals the entry's start in the builder. Example: builder "dust  pollen
        // " and content "pollen" give index 6, and delete(6, 14) removes "pollen  ". With no match
        // the builder is unchanged.
        int index = ("  " + allergyBuilder).indexOf("  " + content + "  ");
        if (index >= 0) {
            allergyBuilder.delete(index, index + content.length() + 2);
        }
    }

    @Override
    protected void initViews() {
        mTvGuoMinHis.setOnClickListener(this);
        mTvNotGuomin.setOnClickListener(this);

        diseaseHistoryBuilder = new StringBuilder();
        // Both builders are created here and must exist before any load or save result arrives.
        allergyBuilder = new StringBuilder();

        // Loads the type 40 medical-history entries with a loading dialog.
        loadDiseases((Activity) this, 40, true);
    }

    private void loadDiseaseDesc(FreeConsult4Activity activity, int type, boolean withLoading) {
        if (withLoading) {
            LoadingDialog.showLoading(this, "正在获取数据...");
        }

        // Stored in the inherited field that saveDiseaseDesc later sends.
        patientUserId = SpUtils.getString(this, "patientUserId");

        ApiClient.getInstance().create(ApiService.class)
                .listDiseaseDescriptions(patientUserId, type)
                .compose(RxSchedulers.applySchedulers())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<DiseaseDescBean>>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.hideLoading();
                        List<DiseaseDescBean> list = (List<DiseaseDescBean>) data;

                        for (DiseaseDescBean item : list) {
                            View view = LayoutInflater.from(activity).inflate(R.layout.layout_disease_kind, mLlGuoMinContainer, false);
                            TextView mTvDiseaseName = view.findViewById(R.id.tv_disease_name);
                            TextView mTvDelete = view.findViewById(R.id.tv_delete);

                            mTvDiseaseName.setText(item.getContent());

                            mTvDelete.setOnClickListener(v -> {
                                deleteDisease(item.getId());
                                removeAllergy(item.getContent());
                                mLlGuoMinContainer.removeView((View) v.getParent().getParent());
                            });

                            mLlGuoMinContainer.addView(view);

                            // A substring test on the builder text, so an entry that is already
                            // present, or contained in an earlier entry, is not appended again.
                            // Reloads therefore do not duplicate text.
                            if (!allergyBuilder.toString().contains(mTvDiseaseName.getText())) {
                                allergyBuilder.append(mTvDiseaseName.getText() + "  ");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String errorMessage) {
                        LoadingDialog.hideLoading();
                    }
                });
    }


    @Override
    protected LinearLayout getDiseaseContainer() {
        return mLlSickInfoContainer;
    }


    /**
     * The next step requires an allergy choice and a non-empty chief complaint; the allergy record
     * is sent only when the allergic option is chosen and the builder has text.
     */
    @OnClick(R.id.btn_next_step)
    public void onViewClicked() {
        if (selectedTab == null) {
            Toast.makeText(activity, "请选择过敏情况", Toast.LENGTH_SHORT).show();
        } else {
            if (selectedTab == mTvGuoMinHis && !TextUtils.isEmpty(allergyBuilder.toString())) {
                consultParams.put("allergyRecord", allergyBuilder.toString());
            } else {
                // Removing the key clears a value left in the shared map by an earlier pass
                // through this step.
                consultParams.remove("allergyRecord");
            }
            String diseaseDesc = mDiseaseDescSubjective.getText().toString();
            if (!TextUtils.isEmpty(diseaseDesc)) {
                consultParams.put("chiefComplaint", diseaseDesc);

                // Images are uploaded only when the picker has returned at least one.
                if(pictures!=null&&pictures.size()>0){
                    uploadImages(pictures,"20");
                }
                IntentUtils.startActivity(FreeConsult4Activity.this, FreeConsult5Activity.class);
            } else {
                Toast.makeText(activity, "请填写病情主诉", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Resets the previous tab to the outlined style so that at most one tab looks filled.
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.colorMain));
            selectedTab.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
        }
        switch (v.getId()) {
            case R.id.tv_guomin:
                // Choosing the allergic tab opens the add dialog every time, even if that tab was
                // already selected.
                showAddGuoMinDialog();
                selectedTab = mTvGuoMinHis;
                // Rows are cleared before the reload because loadDiseaseDesc appends one row per
                // entry.
                mLlGuoMinContainer.removeAllViews();;
                mLlGuoMinContainer.setVisibility(View.VISIBLE);
                mTvGuoMinHis.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvGuoMinHis.setTextColor(getResources().getColor(R.color.white));

                loadDiseaseDesc(FreeConsult4Activity.this, 50, false);
                break;
            case R.id.tv_not_guomin:
                selectedTab = mTvNotGuomin;
                // The container is hidden, not cleared, so its rows and allergyBuilder remain if
                // the user switches back. onViewClicked still drops the allergy record while this
                // tab is selected.
                mLlGuoMinContainer.setVisibility(View.GONE);
                mTvNotGuomin.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvNotGuomin.setTextColor(getResources().getColor(R.color.white));

                mLlGuoMinContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clickable span over the upload hint; tapping it opens the image picker with the current
     * selection.
     */
    class PictureSpan extends ClickableSpan {
        private String url;

        public PictureSpan(String url) {
            this.url = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the linked words free of an underline; their colour comes from the separate
            // ForegroundColorSpan.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            ImagePickerUtils.openPicker(FreeConsult4Activity.this, 6, pictures);
        }
    }
}
