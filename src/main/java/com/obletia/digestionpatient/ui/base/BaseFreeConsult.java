/*
 * Calls ApiService through ApiClient for listing, saving and deleting disease descriptions and for
 * uploading images. Each call runs through RxSchedulers, is tied to the activity lifecycle with
 * bindLifecycle, and dismisses LoadingDialog in its callbacks. loadDiseases reads the patient id
 * from SpUtils and adds one row per returned entry. It also publishes the joined entry names into
 * globalData. saveDisease sends whatever patientUserId holds, which is the value loadDiseases last
 * read unless a subclass sets it. Every row's delete button calls deleteDisease and removes that
 * row, and uploadImages stores the server's result in globalData under a key chosen by type.
 */
package com.obletia.digestionpatient.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.DiseaseDescBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.SpUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base for consultation screens that show disease entries as removable rows in the layout returned
 * by getDiseaseContainer(), and that upload images and keep the results in globalData.
 */
public abstract class BaseFreeConsult extends BaseActivity {

    /**
     * Rows are added to and removed from whatever this returns, and it is called again on every
     * add and remove, so each call must yield the same layout.
     */
    protected abstract LinearLayout getDiseaseContainer();

    // 病历
    private String diseaseRecord;

    /**
     * Set from shared preferences on each loadDiseases call and sent as a field by saveDisease.
     */
    protected String patientUserId;

    /**
     * Reused buffer for the names joined during one successful load; it is emptied after each load
     * so names do not pile up across calls.
     */
    private StringBuilder diseaseNames = new StringBuilder();

    /**
     * 获取疾病
     */
    protected void loadDiseases(final Activity mActivity, final int type, boolean isShowDialog) {
        if (isShowDialog) {
            LoadingDialog.show(this, "正在获取数据...");
        }

        // Reread on every load, so a changed preference value takes effect on the next call and on
        // any later saveDisease.
        patientUserId = SpUtils.getString(this, "patientUserId");

        ApiClient.getInstance()
                .create(ApiService.class)
                .listDiseaseDescriptions(patientUserId, type)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<List<DiseaseDescBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        LoadingDialog.dismiss();

                        // The observer hands over the payload as a plain Object, so it is cast to
                        // the list type declared on the observer.
                        List<DiseaseDescBean> dataBeen = (List<DiseaseDescBean>) o;

                        for (final DiseaseDescBean data : dataBeen) {
                            // Inflated with attachToRoot false so the container's layout params
                            // apply; the row is added to the container at the end of this
                            // iteration.
                            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_disease_kind, getDiseaseContainer(), false);
                            // 疾病名称
                            TextView tvName = inflate.findViewById(R.id.tv_disease_name);
                            TextView tvDelete = inflate.findViewById(R.id.tv_delete);
                            tvName.setText(data.getContent());
                            // 疾病删除
                            tvDelete.setOnClickListener((View v) -> {
                                // The server delete and the row removal both start at once; the
                                // row is removed without waiting for the server's reply.
                                deleteDisease(data.getId());
                                // The delete view's grandparent is taken to be the inflated row,
                                // so tv_delete must sit exactly two levels below the root of
                                // layout_disease_kind.
                                getDiseaseContainer().removeView((View) v.getParent().getParent());

                            });
                            // Each name is followed by two spaces, so entries "A" and "B" give "A
                            // B  ", with trailing spaces.
                            diseaseNames.append(tvName.getText() + "  ");

                            getDiseaseContainer().addView(inflate);
                        }

                        // Only types 10 and 40 publish the joined names; for any other type the
                        // rows are added and nothing is stored. Type 10 also updates
                        // diseaseRecord.
                        switch (type) {
                            case 10:
                                globalData.put("diseaseRecord", diseaseNames.toString());
                                setDiseaseRecord(diseaseNames.toString());
                                break;
                            case 40:
                                globalData.put("diseasehisRecord", diseaseNames.toString());
                                break;

                        }
                        diseaseNames.setLength(0);
                    }

                    @Override
                    protected void onError(String s) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadImages(final List<LocalMedia> images, final String type) {
        // 组装文本类型
        RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"), type);

        // A zero-length array serves as both the default and the toArray target; with an empty
        // list the request still goes out with only the type part.
        MultipartBody.Part[] imageData = new MultipartBody.Part[0];
        if (images.size() > 0) {
            List<MultipartBody.Part> imageList = new ArrayList<>();

            for (LocalMedia image : images) {
                // Each file is built from the compressed path, not the original path of the media.
                File file = new File(image.getCompressPath());

                // 组装文件类型
                RequestBody photoType = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The file name is used both as the form field name and as the file name of each
                // part.
                MultipartBody.Part imageBody = MultipartBody.Part.createFormData(file.getName(), file.getName(), photoType);
                imageList.add(imageBody);
            }

            imageData = imageList.toArray(imageData);
        }

        LoadingDialog.show(this, "正在上传图片...");

        ApiClient.getInstance()
                .create(ApiService.class)
                .uploadImage(fileType, imageData)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean>() {

                    @Override
                    protected void onSuccess(Object o) {
                        LoadingDialog.dismiss();

                        Toast.makeText(activity, "图片上传成功", Toast.LENGTH_SHORT).show();

                        // The server result is taken as a String and stored unchanged.
                        String mPhoto = (String)o;

                        // Only the codes "10", "20" and "30" store the result; any other type
                        // still shows the success toast but stores nothing.
                        switch (type) {
                            case "10":
                                globalData.put("medicineImages", mPhoto);
                                break;
                            case "30":
                                globalData.put("examResultImages", mPhoto);
                                break;
                            case "20":
                                globalData.put("diseasehisImages", mPhoto);
                                break;
                        }

                    }

                    @Override
                    protected void onError(String s) {
                        LoadingDialog.dismiss();
                        Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 保存疾病描述
     *
     * @param content 疾病描述的内容
     */
    protected void saveDisease(final Activity mActivity,final int type, final String content) {

        LoadingDialog.show(this, "正在保存...");

        Map<String, Object> map = new HashMap<>();
        // The body fields are the content, the stored patient id and the integer type code.
        map.put("content", content);
        map.put("patientUserId", patientUserId);
        map.put("type", type);

        ApiClient.getInstance()
                .create(ApiService.class)
                .submitDiseaseDescription(map)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<List<DiseaseDescBean>>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        LoadingDialog.dismiss();

                        List<DiseaseDescBean> dataBeen = (List<DiseaseDescBean>) o;

                        // A row is appended for every returned entry and existing rows stay in
                        // place; unlike loadDiseases, neither diseaseNames nor globalData is
                        // touched.
                        for (final DiseaseDescBean data : dataBeen) {

                            View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_disease_kind, getDiseaseContainer(), false);
                            // 疾病名称
                            TextView tvName = inflate.findViewById(R.id.tv_disease_name);
                            TextView tvDelete = inflate.findViewById(R.id.tv_delete);
                            tvName.setText(data.getContent());
                            // 疾病删除
                            tvDelete.setOnClickListener((View v) -> {
                                deleteDisease(data.getId());
                                getDiseaseContainer().removeView((View) v.getParent().getParent());
                            });

                            getDiseaseContainer().addView(inflate);
                        }
                        // Only the list is emptied; each row's delete listener keeps its own
                        // reference to its entry, so deletion still has the id.
                        dataBeen.clear();
                    }

                    @Override
                    protected void onError(String s) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * 删除疾病描述
     *
     * @param id 疾病描述的id
     */
    protected void deleteDisease(String id) {

        // Runs without a loading dialog; only success gives feedback, as a toast, while the error
        // callback does nothing.
        ApiClient.getInstance()
                .create(ApiService.class)
                .deleteDiseaseDescription(id)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object o) {
                        Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onError(String s) {
                    }
                });
    }

    public void setDiseaseRecord(String diseaseRecord) {
        this.diseaseRecord = diseaseRecord;
    }

    /**
     * Holds the names joined by the last type-10 load, or null if none has finished.
     */
    public String getDiseaseRecord() {
        return diseaseRecord;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

}
