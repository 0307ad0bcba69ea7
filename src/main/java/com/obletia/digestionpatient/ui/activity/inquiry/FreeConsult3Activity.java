/*
 * Third step of the form: the user says whether they take medication. They may add drug entries
 * with a name and a dosage picked from a fixed list, and attach pictures chosen through a tappable
 * part of a hint text. The tabs work like the previous step: onClick restyles them and writes
 * "medicined" as 1 or 0 to globalData. For "have" it also reloads entries through loadDiseases
 * with 30. Saving passes a named drug to saveDisease with the same 30, appends it to
 * treatmentRecord and stores the whole record under "medicineRecord". Any chosen pictures go to
 * uploadImages. The next button opens FreeConsult4Activity once a tab is chosen.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.adapter.ImageGridAdapter;
import com.obletia.digestionpatient.ui.base.BaseFreeConsult;
import com.obletia.digestionpatient.utils.ImagePickerUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @usage 免费体验 Page3
 */
public class FreeConsult3Activity extends BaseFreeConsult implements View.OnClickListener {


    @BindView(R.id.tv_have)
    TextView mTvHave;
    @BindView(R.id.tv_not_have)
    TextView mTvNotHave;
    @BindView(R.id.btn_next_step)
    SuperButton mBtnNextStep;
    @BindView(R.id.tv_add_drugs)
    TextView mTvAddDrugs;
    @BindView(R.id.ll_drag_container)
    LinearLayout mLlDragContainer;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.ll_way_dose_container)
    LinearLayout mLlWayDoseContainer;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.btn_save)
    SuperButton mBtnSave;
    @BindView(R.id.et_drag_name)
    EditText mEtDragName;
    @BindView(R.id.tv_way_dose)
    SuperTextView mTvWayDose;
    @BindView(R.id.tv_picture_upload)
    TextView mTvPictureUpload;
    @BindView(R.id.ll_way_dose)
    LinearLayout mLlWayDose;

    /**
     * Shows pictureNames as one horizontal row; its delete callback removes the same index from
     * pictureNames and selectedMedia, so both lists must keep the same order.
     */
    private ImageGridAdapter pictureAdapter;
    /**
     * Compressed file paths of the chosen media, one per item of selectedMedia and in the same
     * order.
     */
    private List<String> pictureNames = new ArrayList<>();
    /**
     * The dialog's tapped position indexes this array directly, so the dialog and the array share
     * one order.
     */
    private String[] dosageOptions = {"一天一次", "一天两次", "一天三次"};


    private TextView selectedTab = null;

    /**
     * Null until the picker returns, which is why the save handler checks it before uploading.
     */
    private List<LocalMedia> selectedMedia;

    /**
     * Accumulates drug entries as "name dosage", comma separated, for the life of the activity.
     */
    private StringBuilder treatmentRecord;


    @Override
    public int getLayoutId() {
        return R.layout.layout_free_consult_3;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(SpUtils.getString(this, "title"));

        showUploadHint();

        mRvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvPicture.setItemAnimator(new DefaultItemAnimator());

        mTvHave.setOnClickListener(this);
        mTvNotHave.setOnClickListener(this);

        // Opens a blank entry form by clearing the name and showing the name and dosage row; the
        // dosage text is not reset, so the last picked dosage carries over.
        mTvAddDrugs.setOnClickListener(v -> {
            mEtDragName.setText("");
            mLlWayDoseContainer.setVisibility(View.VISIBLE);
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String diseaseName = mEtDragName.getText().toString();
                String dosage = mTvWayDose.getRightString();

                // Pictures are uploaded on every save that has a selection, even when no drug name
                // was typed.
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    uploadImages(selectedMedia, "10");
                }

                if (!TextUtils.isEmpty(diseaseName)) {
                    mContainer.removeAllViews();
                    // Example: name "X" with dosage "D" is shown as "X  D" (two spaces) but
                    // recorded below as "X D".
                    saveDisease(FreeConsult3Activity.this, 30, diseaseName + "  " + dosage);

                    if (treatmentRecord.length() > 0) {
                        treatmentRecord.append(",");
                    }
                    treatmentRecord.append(diseaseName + " " + dosage);
                }

                // Runs on every save, so with no entries yet an empty string is stored under
                // "medicineRecord".
                globalData.put("medicineRecord", treatmentRecord.toString());

                // Returns to the state before the add link was tapped: the link shows and the
                // entry form hides.
                mTvAddDrugs.setVisibility(View.VISIBLE);
                mLlWayDoseContainer.setVisibility(View.GONE);

            }
        });


        pictureAdapter = new ImageGridAdapter(this, pictureNames, mRvPicture, new ImageGridAdapter.OnAddDeleteListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the picture at that index from both lists and refreshes the row with the
                // shortened names.
                pictureNames.remove(position);
                selectedMedia.remove(position);
                pictureAdapter.updateItems(pictureNames);
            }
        });


    }

    /**
     * Colours and makes tappable the tail of the hint, from offset 13 to its end; both spans share
     * that range, so the coloured part is exactly the clickable part. LinkMovementMethod lets the
     * ClickableSpan receive taps, and the highlight colour tints it while pressed.
     */
    private void showUploadHint() {
        SpannableString spannableString = new SpannableString("填写太麻烦？也可以将处方单'拍照上传'");
        LinkSpan clickSpan = new LinkSpan("https://www.baidu.com");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 13, "填写太麻烦？也可以将处方单'拍照上传'".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickSpan, 13, "填写太麻烦？也可以将处方单'拍照上传'".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPictureUpload.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPictureUpload.setHighlightColor(Color.parseColor("#36969696"));
        mTvPictureUpload.setText(spannableString);
    }


    /**
     * Span whose tap opens the image picker; the chosen media come back through onActivityResult.
     */
    class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        /**
         * Skipping the superclass call also leaves out the default link colour, so the text keeps
         * the colour set by the ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // opens the image picker with up to 6 pictures
            ImagePickerUtils.openPicker(FreeConsult3Activity.this, 6, selectedMedia);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the picker's request code counts; the new selection
        // replaces the old one and pictureNames is rebuilt from each item's compressed path.
        if (resultCode == RESULT_OK && requestCode == ImagePickerUtils.REQUEST_CODE) {
            selectedMedia = MediaResultUtils.getSelectedMedia(data);

            pictureNames.clear();
            for (LocalMedia localMedia : selectedMedia) {
                pictureNames.add(localMedia.getCompressPath());
                pictureAdapter.updateItems(pictureNames);
            }

        }

    }


    @Override
    protected void initViews() {
        treatmentRecord = new StringBuilder();
    }

    @Override
    protected LinearLayout getDiseaseContainer() {
        return mContainer;
    }

    @Override
    public void onClick(View v) {

        // The old tab goes back to its outlined look before the tapped one turns solid, as in the
        // previous step.
        if (selectedTab != null) {
            selectedTab.setTextColor(getResources().getColor(R.color.colorMain));
            selectedTab.setBackgroundResource(R.drawable.rectangle_ova_blue_stroke);
        }

        switch (v.getId()) {
            case R.id.tv_have:
                // Only this branch empties and reloads the entry list; "not have" just hides it
                // and leaves its views in place.
                mContainer.removeAllViews();
                selectedTab = mTvHave;
                mTvHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);
                mTvHave.setTextColor(getResources().getColor(R.color.white));
                mLlDragContainer.setVisibility(View.VISIBLE);
                loadDiseases(this, 30, false);

                globalData.put("medicined", 1);

                break;
            case R.id.tv_not_have:
                selectedTab = mTvNotHave;
                mLlDragContainer.setVisibility(View.GONE);
                mTvNotHave.setTextColor(getResources().getColor(R.color.white));
                mTvNotHave.setBackgroundResource(R.drawable.rectangle_ova_blue_solid);

                globalData.put("medicined", 0);

                break;
        }
    }


    @OnClick({R.id.btn_next_step, R.id.tv_way_dose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Without a chosen tab the page stays and a short toast asks the user to choose.
                if (selectedTab != null) {
                    IntentUtils.startActivity(this, FreeConsult4Activity.class);
                } else {
                    Toast.makeText(activity, "请选择是否正在服用药物", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_way_dose:
                showDosageDialog();
                break;
        }
    }


    /**
     * Lists dosageOptions in a dialog without a title; tapping an item writes that option to the
     * right-hand text of mTvWayDose, where the save handler reads it, and closes the dialog.
     */
    private void showDosageDialog() {
        final NormalListDialog dialog = new NormalListDialog(FreeConsult3Activity.this, dosageOptions);

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvWayDose.setRightString(dosageOptions[position]);
                dialog.dismiss();
            }
        });

        // Passing null as the layout animation leaves the list with no entry animation.
        dialog.cornerRadius(4f).isTitleShow(false).layoutAnimation((LayoutAnimationController) null).titleTextSize_SP(16f).dividerColor(getResources().getColor(R.color.colorGrayLight)).show();
    }


}
