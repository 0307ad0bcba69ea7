/*
 * Shows a photo passed in by the caller beside one of four reference images. The user steps
 * through those images or picks a numeric score, then submits a preparation record and uploads
 * images. initData reads the intent extras and shows the scaled photo. initViews relies on the
 * gastroscopyDetail that initData assigns, because it restores the reference index saved in
 * SpUtils under that gastroscopy id. The submit branch of onViewClicked posts the preparation JSON
 * without waiting for it. It then uploads the media chosen in GasEstimateStep1Activity, and once
 * the upload returns a URI it posts an image record and calls IntentUtils.complete().
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.allen.library.CommonTextView;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 *
 * 胃镜检查进入状态
 */


public class GasEstimateStep2Activity extends BaseActivity {
    /*胃镜详情*/
    private GastroscopyDetailBean gastroscopyDetail;
    /*药品名称*/
    private String medicineName;


    /*胃镜Id*/
    private String gastroscopyId;

    @BindView(R.id.scroll_gas_step2_compare_area)
    ScrollView scroll_gas_area;

    @BindView(R.id.scroll_exist_pic)
    ImageView right_show_pic;

    /*初始图片id*/
    private int[] scorePicResIds = {R.drawable.gas_difference, R.drawable.gas_poor, R.drawable.gas_preferably, R.drawable.gas_good};
    /**
     * Indexes scorePicResIds and selects one of the four score strings. The wrap-around in
     * onViewClicked keeps it between 0 and maxScoreIndex, and it is stored per gastroscopy id.
     */
    private int currentScoreIndex = 0;
    /**
     * This is the last valid index of scorePicResIds: four entries give 3. It must change whenever
     * that array changes length, or scorePicResIds[currentScoreIndex] goes out of bounds.
     */
    private int maxScoreIndex = 3;

    @BindView(R.id.gas_step2_pesonally_pic)
    ImageView showPic;

    @BindView(R.id.dialog_refresh_info)
    LinearLayout layout_dailog_info;

    @BindView(R.id.gas_step2_score)
    EditText intoScore;
    @BindView(R.id.gas_step2_next_pic)
    CommonTextView nextPic;
    @BindView(R.id.lv_gas_step2_score)
    LinearLayout lvGasStep2Score;
    /**
     * Filled from the "currentdosetime" extra and sent as the times value of the uploaded image
     * record.
     */
    private int doseTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_estimate_step2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            setNavTitle(getResources().getString(R.string.str_gas_estimate_step1_prepare_title));

            Intent intent = getIntent();
            // If the extra is absent, the default passed in is the field's current value, which is
            // 0 at this point.
            doseTime = intent.getExtras().getInt("currentdosetime", doseTime);
            gastroscopyId = intent.getExtras().getString("gastroscopyId");
            medicineName = intent.getExtras().getString("medicineName");
            gastroscopyDetail = (GastroscopyDetailBean) intent.getSerializableExtra("bean");
            // Placeholder only: initViews replaces it with the score text for the restored index.
            intoScore.setText(getResources().getString(R.string.str_gas_estimate_step3_score1));
            // The caller must pass the "picture" as JPEG bytes; if they are missing, decoding throws
            // a NullPointerException that the NotFoundException catch does not handle.
            byte[] jpeg = intent.getByteArrayExtra("picture");
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            Matrix matrix = new Matrix();
            // Scales both axes by 1.5, so for example a 400×300 photo is shown as 600×450. The
            // true flag below enables filtering to smooth the enlarged pixels.
            matrix.postScale(1.5f, 1.5f);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            showPic.setImageBitmap(bitmap);
            /*show pre picture*/
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        try {
            /*get pre score index Id*/
            currentScoreIndex = SpUtils.getInt(activity, gastroscopyDetail.getGastroscopyId());
            if (currentScoreIndex == -1) {
                currentScoreIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            /*select picture */
            right_show_pic.setImageResource(scorePicResIds[currentScoreIndex]);
            // The nested conditional maps index 0, 1 and 2 to the score1, score2 and score3
            // strings, and any other index to score4. For example, index 2 shows score3 next to
            // gas_preferably.
            String currentDoseId = currentScoreIndex == 0 ? getResources().getString(R.string.str_gas_estimate_step3_score1) : currentScoreIndex == 1 ? getResources().getString(R.string.str_gas_estimate_step3_score2) : currentScoreIndex == 2 ? getResources().getString(R.string.str_gas_estimate_step3_score3) : getResources().getString(R.string.str_gas_estimate_step3_score4);
            intoScore.setText(currentDoseId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            /*禁止键盘输入，点击弹出分数选择*/
            intoScore.setInputType(InputType.TYPE_NULL);
            intoScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hides any open soft keyboard first so it does not cover the picker dialog.
                    hideKeyboard(view);
                    showScorePicker();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            intoScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showScorePicker() {
        List<String> szOption1 = null;
        try {
            szOption1 = new ArrayList<String>();
            // i runs from 9 to 20, giving 12 options in steps of 5: 9×5=45 up to 20×5=100.
            for (int i = 9; i <= 20; i++) {
                szOption1.add(i * 5 + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SinglePicker<String> picker = new SinglePicker<String>(this, szOption1);
            picker.setCanceledOnTouchOutside(false);
            // The wheel always starts on the first option (45), whatever score is currently shown.
            picker.setSelectedIndex(0);
            picker.setCycleDisable(false);
            picker.setTextSize(21);
            picker.setTopPadding(36);
            picker.setTopHeight(40);
            picker.setTextPadding(0);
            picker.setDividerConfig((WheelView.DividerConfig) null);
            picker.setCancelTextColor(Color.parseColor("#959595"));
            picker.setTitleText("请选择分数");
            picker.setTitleTextSize(18);
            picker.setSubmitTextSize(18);
            picker.setCancelTextSize(18);
            picker.setTopLineColor(Color.parseColor("#E1E1E1"));
            picker.setTopBackgroundColor(Color.parseColor("#E1E1E1"));
            picker.setTextColor(Color.parseColor("#222222"), Color.parseColor("#959595"));
            picker.setDividerColor(Color.parseColor("#E1E1E1"));
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // Only the text changes. currentScoreIndex, the reference image and the
                    // SpUtils value stay as they were, but this text is what submit sends as the
                    // score.
                    intoScore.setText(item);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            IBinder windowToken = v.getWindowToken();
            // The token is null when the view is not attached to a window; in that case there is
            // nothing to hide.
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.gas_step2_next_pic, R.id.gas_step2_previous_pic,R.id.lv_gas_step2_score,R.id.btn_gas_estimate_step2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*上一张图片*/
            case R.id.gas_step2_previous_pic:
                try {
                    // Steps backward with wrap-around: 0 becomes maxScoreIndex (3), and for
                    // example 2 becomes 1.
                    if (currentScoreIndex == 0) {
                        currentScoreIndex = maxScoreIndex;
                    } else {
                        currentScoreIndex = currentScoreIndex - 1;
                    }
                    String currentDoseId = currentScoreIndex == 0 ? getResources().getString(R.string.str_gas_estimate_step3_score1) : currentScoreIndex == 1 ? getResources().getString(R.string.str_gas_estimate_step3_score2) : currentScoreIndex == 2 ? getResources().getString(R.string.str_gas_estimate_step3_score3) : getResources().getString(R.string.str_gas_estimate_step3_score4);
                    intoScore.setText(currentDoseId);
                    right_show_pic.setImageResource(scorePicResIds[currentScoreIndex]);
                    // Saving the index under the gastroscopy id lets initViews show the same
                    // reference image when the screen reopens.
                    SpUtils.putInt(activity, gastroscopyDetail.getGastroscopyId(), currentScoreIndex);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            /*下一张图片*/
            case R.id.gas_step2_next_pic:
                try {
                    // Steps forward with wrap-around: 3 becomes 0, and for example 1 becomes 2.
                    if (currentScoreIndex == maxScoreIndex) {
                        currentScoreIndex = 0;
                    } else {
                        currentScoreIndex = currentScoreIndex + 1;
                    }
                    String currentDoseId = currentScoreIndex == 0 ? getResources().getString(R.string.str_gas_estimate_step3_score1) : currentScoreIndex == 1 ? getResources().getString(R.string.str_gas_estimate_step3_score2) : currentScoreIndex == 2 ? getResources().getString(R.string.str_gas_estimate_step3_score3) : getResources().getString(R.string.str_gas_estimate_step3_score4);
                    intoScore.setText(currentDoseId);
                    SpUtils.putInt(activity, gastroscopyDetail.getGastroscopyId(), currentScoreIndex);
                    right_show_pic.setImageResource(scorePicResIds[currentScoreIndex]);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // Tapping the score row opens the same picker as tapping the score field.
            case R.id.lv_gas_step2_score:
                showScorePicker();
                break;

            /*提交数据*/
            case R.id.btn_gas_estimate_step2:
                //新建准备数据
                String result = null;
                try {
                    // Both the id and the gastroscopyId of the record are set to gastroscopyId.
                    // The patient id is read from SpUtils under "patientAppId".
                    GasPrepareBean gasPrepareModel = new GasPrepareBean();
                    gasPrepareModel.setId(gastroscopyId);
                    gasPrepareModel.setPatientid(SpUtils.getString(this, "patientAppId"));
                    gasPrepareModel.setGastroscopyId(gastroscopyId);
                    gasPrepareModel.setMedicalName(medicineName);
                    gasPrepareModel.setInspectionName(gastroscopyDetail.getType());
                    gasPrepareModel.setInspectionState(gastroscopyDetail.getStatus());
                    Gson gson = new Gson();
                    // If building the record throws, result stays null and the post below still
                    // runs with it.
                    result = gson.toJson(gasPrepareModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //同步数据
                try {
                    // Neither callback does anything, and the image upload below starts without
                    // waiting for this request. bindUntilDestroy ties the subscription to the
                    // activity's lifetime.
                    ApiClient.getInstance().create(ApiService.class)
                            .postGasPrepare(result)
                            .compose(RxSchedulers.applySchedulers())
                            .as(this.bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean>() {
                                @Override
                                protected void onSuccess(Object data) {
                                }

                                @Override
                                protected void onError(String description) {
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //上传图片
                try {
                    //构建准备图片数据
                    final GasPrepareDetailImgBean gasPrepareImgModel = new GasPrepareDetailImgBean();
                    // The id joins gastroscopyId, an underscore and the formatted current time.
                    // sortNo is a compact integer form of the time, so later records get larger
                    // values.
                    gasPrepareImgModel.setId(gastroscopyId + "_" + DateUtil.formatDateTime(new Date()));
                    gasPrepareImgModel.setPrepareId(gastroscopyId);
                    gasPrepareImgModel.setSortNo(DateUtil.toCompactDateTimeInt(new Date()));
                    gasPrepareImgModel.setTimes(doseTime);
                    gasPrepareImgModel.setDiscribe("排泄");
                    // Sends whatever the field shows: a reference-image score string or a picked
                    // number such as "70".
                    gasPrepareImgModel.setScore(intoScore.getText() + "");
                    // The plain-text description part carries the current date and hour formatted
                    // by DateUtil.
                    RequestBody description = RequestBody.create(MediaType.parse("text/plain"), DateUtil.formatDateHour(new Date()));
                    // 获取文件列表
                    MultipartBody.Part[] files = {};
                    try {
                        List<MultipartBody.Part> bs = new ArrayList<MultipartBody.Part>();
                        // Reads the static selectedMedia list filled by GasEstimateStep1Activity,
                        // using each item's compressed file. The file name serves as both the form
                        // field name and the filename. An empty list yields an empty parts array.
                        for (LocalMedia item : com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GasEstimateStep1Activity.selectedMedia) {
                            File file = new File(item.getCompressPath());
                            RequestBody multiFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                            MultipartBody.Part part = MultipartBody.Part.createFormData(file.getName(), file.getName(), multiFile);
                            bs.add(part);

                        }
                        // If any file fails, the catch reports the failure and returns before
                        // the request is sent.
                        files = bs.toArray(files);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /*上传图片*/
                    LoadingDialog.show(this, false, R.string.hint_upload_img, false);
                    ApiClient.getInstance().create(ApiService.class)
                            .uploadImage(description, files)
                            .compose(RxSchedulers.applySchedulers())
                            .as(this.bindUntilDestroy())
                            .subscribe(new ApiObserver2<BaseBean>() {
                                @Override
                                protected void onSuccess(Object data) {

                                    try {
                                        Toast.makeText(activity, "图片上传成功", Toast.LENGTH_SHORT).show();
                                        // The upload response data is taken as the stored image's
                                        // URI. A non-String value throws ClassCastException, which
                                        // the catch below handles.
                                        String uri = (String) data;
                                        gasPrepareImgModel.setUri(uri);
                                        Gson gson = new Gson();
                                        String result = gson.toJson(gasPrepareImgModel);
                                        // Second step of the chain: the image record, now carrying
                                        // the URI, is posted as JSON. Only its success dismisses
                                        // the dialog and calls IntentUtils.complete().
                                        ApiClient.getInstance().create(ApiService.class)
                                                .postGasPrepareImage(result)
                                                .compose(RxSchedulers.applySchedulers())
                                                .as(bindUntilDestroy())
                                                .subscribe(new ApiObserver2<BaseBean>() {
                                                    @Override
                                                    protected void onSuccess(Object data) {
                                                        LoadingDialog.dismiss();
                                                        IntentUtils.complete();
                                                    }

                                                    @Override
                                                    protected void onError(String description) {
                                                        try {
                                                            LoadingDialog.dismiss();
                                                            Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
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
                                protected void onError(String description) {
                                    try {
                                        LoadingDialog.dismiss();
                                        // Reached when the multipart upload itself fails, so no
                                        // image record is posted.
                                        Toast.makeText(activity, "上传图片信息失败", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }
}
