/*
 * Shows scored assessment images for a gastroscopy preparation and lets the patient upload a new
 * image to be scored. initData reads the GastroReadyInfoBean and the gastroscopyId from the
 * intent. initViews shows the medicine name and check time, requests the existing assessments and
 * attaches a SlimAdapter to imgDetails. Tapping the evaluation area asks for storage and camera
 * permissions and opens a one-item picker under request code 1; onActivityResult passes the picked
 * file to uploadImage. A successful upload reloads the list, which flattens each score entry's
 * images into imgDetails.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasScoreBean;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.http.interceptor.HeaderInterceptor;
import com.obletia.digestionpatient.ui.activity.image.GlideImageLoader;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述：肠镜评估信息
 */
public class GasEstimateInfoActivity extends BaseActivity {
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.over_orderCheckTime)
    TextView overorderCheckTime;
    @BindView(R.id.ll_evaluation)
    FrameLayout ll_evaluation;
    @BindView(R.id.iv_nav_right)
    ImageView iv_Right;
    /**
     * Supplies the medicine name and check time shown at the top; it comes from the "bean" intent
     * extra.
     */
    private GastroReadyInfoBean readyInfo;
    private String medicineName, gastroscopyId;
    /**
     * A flat list of image rows; each row is stamped with its parent entry's times before it is
     * added.
     */
    private ArrayList<GasScoreBean.ImgDetails> imgDetails = new ArrayList<>();
    private SlimAdapter adapter;
    private AlertDialog alertDialog;
    Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_estimate_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);

        // The right icon gets an upload drawable but stays hidden; if shown, its click starts the
        // same picker as ll_evaluation.
        iv_Right.setVisibility(View.GONE);
        iv_Right.setImageDrawable(getResources().getDrawable(R.drawable.my_upload));
        setNavTitle("肠镜评估");
        context = this;
        readyInfo = (GastroReadyInfoBean) getIntent().getSerializableExtra("bean");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
    }

    @Override
    protected void initViews() {
        // All of the setup shares one try, so a null readyInfo or any other exception skips
        // everything after it, including the adapter.
        try {
            medicineName = readyInfo.getPrepareMedicineName();
            // The request starts before the adapter below exists; onSuccess calls
            // adapter.updateData, so the adapter must be set when the response is delivered.
            loadAssessInfo();
            tvMedicineName.setText(readyInfo.getPrepareMedicineName());

            overorderCheckTime.setText(readyInfo.getCheckTime());
            // Shows only the text before the first "服"; for example "A药服用法" splits into "A药" and
            // "用法", and "A药" is displayed.
            if (medicineName.contains("服")) {
                String[] medicineNames = medicineName.split("服");
                tvMedicineName.setText(medicineNames[0]);
            } else {
                tvMedicineName.setText(medicineName);
            }

            rvCommonList.setLayoutManager(new LinearLayoutManager(this));
            rvCommonList.setItemAnimator(new DefaultItemAnimator());
            adapter = SlimAdapter.create()
                    .register(R.layout.item_gas_score, new SlimInjector<GasScoreBean.ImgDetails>() {
                        @Override
                        public void onInject(GasScoreBean.ImgDetails bean, IViewInjector holder) {
                            try {
                                TextView tv_score = (TextView) holder.findViewById(R.id.tv_score);
                                TextView tvTimes = (TextView) holder.findViewById(R.id.tv_times);
                                ImageView imgImgUrl = (ImageView) holder.findViewById(R.id.img_imgUrl);
                                TextView tvDefecateTime = (TextView) holder.findViewById(R.id.tv_defecate_time);
                                // The score is put into the str_score format and rendered as HTML,
                                // so the resource can style part of the text.
                                tv_score.setText(Html.
                                        fromHtml(String.format(getResources().
                                                        getString(R.string.str_score),
                                                bean.getScore())));

                                tvDefecateTime.setText(bean.getDefecateTime());
                                String imgUrl = bean.getImgUrl();
                                // A null or empty URL shows the placeholder drawable instead of
                                // loading an image.
                                if (TextUtils.isEmpty(imgUrl)) {
                                    imgImgUrl.setImageDrawable(getResources().getDrawable(R.drawable.my_orde_img_record));
                                } else {
                                    ImageLoader.load(mContext, imgUrl,
                                            (ImageView) holder.findViewById(R.id.img_imgUrl));
                                }
                                // The score is parsed as an integer: "59" colours both texts
                                // color_FF5641, and "60" or more uses color_1FCAB8. A non-numeric
                                // score throws, and the catch below skips the rest of that row's
                                // binding.
                                if (Integer.parseInt(bean.getScore()) < 60) {
                                    tvTimes.setTextColor(getResources().getColor(R.color.color_FF5641));
                                    tv_score.setTextColor(getResources().getColor(R.color.color_FF5641));
                                } else {
                                    tvTimes.setTextColor(getResources().getColor(R.color.color_1FCAB8));
                                    tv_score.setTextColor(getResources().getColor(R.color.color_1FCAB8));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    })
                    .attachTo(rvCommonList)
                    .updateData(imgDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both views start the picker with request code 1, which is the only code onActivityResult
     * handles.
     */
    @OnClick({R.id.ll_evaluation, R.id.iv_nav_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_evaluation:
                try {
                    pickImage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_nav_right:
                try {
                    pickImage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void loadAssessInfo() {
        ApiClient.getInstance().create(ApiService.class)
                .listGasAssessInfo(gastroscopyId)
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<List<GasScoreBean>>>() {
                    @Override
                    protected void onSuccess(Object t) {
                        // Flattens the entries, for example times 1 with two images and times 2
                        // with one image gives three rows, the first two stamped with times 1.
                        List<GasScoreBean> gasScore = (List<GasScoreBean>) t;
                        // Cleared first so that a reload after an upload replaces the rows instead
                        // of appending to them.
                        imgDetails.clear();
                        for (GasScoreBean bean : gasScore) {
                            for (GasScoreBean.ImgDetails imgDetail : bean.getImgDetails()) {
                                imgDetail.setTimes(bean.getTimes());
                                imgDetails.add(imgDetail);
                            }
                        }
                        adapter.updateData(imgDetails);
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                    }
                });
    }

    /**
     * A static field, so it is shared by every instance and rebuilt on every upload.
     */
    private static volatile Retrofit retrofit;

    /**
     * Sends one image as a multipart form with an "imgfiles" file part and a "gastroscopyId" text
     * part. The file's media type is "image/" plus service. The loading dialog opened here is
     * closed in both callbacks.
     */
    public void uploadImage(File file, String id, String service) {
        LoadingDialog.show(this, "信息评估中...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody responseBody = RequestBody.create(MediaType.parse("image/" + service), file);
        builder.addFormDataPart("imgfiles", file.getName(), responseBody);
        builder.addFormDataPart("gastroscopyId", id);
        // Only the parts are passed on, so the service method builds the body from them.
        List<MultipartBody.Part> parts = builder.build().parts();
        // A separate client with longer timeouts (100 s to connect, 60 s each to read and write)
        // carries the upload; HeaderInterceptor adds the request headers.
        OkHttpClient.Builder ocBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Uses the same base URL as ApiClient, with Gson conversion and an RxJava2 adapter so
        // saveGasAssessInfo can be composed like the other calls.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiClient.BASE_URL)
                .client(ocBuilder.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofit.create(ApiService.class)
                .saveGasAssessInfo(parts)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object t) {
                        LoadingDialog.dismiss();
                        Toast.makeText(mContext, "评估成功", Toast.LENGTH_SHORT).show();
                        // Reloads after success so that the newly scored image appears in the
                        // list.
                        loadAssessInfo();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.dismiss();
                        Toast.makeText(mContext, "评估失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * The picker opens only when RxPermissions reports all three permissions granted. A denial
     * does nothing, and the chosen request code comes back in onActivityResult.
     */
    private void pickImage(final int requestCode) {
        try {
            new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.CAMERA")
                    .subscribe(granted -> {
                        if (granted) {
                            ImagePicker
                                    .getInstance()
                                    .setTitle("标题")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(true)
                                    .setMaxCount(1)
                                    .setImageLoader(new GlideImageLoader())
                                    .start(GasEstimateInfoActivity.this, requestCode);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only request code 1 reaches the handler.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        handlePickerResult(data, requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    private void handlePickerResult(Intent data, int requestCode) {
        try {
            // Uses the first picked item's compressed path; an empty result makes get(0) throw,
            // and the catch below absorbs that.
            List<LocalMedia> datas = MediaResultUtils.obtainResult(data);
            String path = datas.get(0).getCompressPath();
            datas.get(0).getCompressPath();
            if (requestCode == 1) {
                // The file is uploaded under the current gastroscopyId, and "30" becomes part of
                // its media type.
                uploadImage(new File(path), gastroscopyId, "30");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a content Uri into a File by querying the MediaStore DATA column and reading the first
     * row. loadInBackground runs that query on the calling thread.
     */
    public File getFileFromUri(Uri uri) {
        System.out.println("uri是" + uri);
        String[] data = {MediaStore.Images.Media.DATA};
        //转换成游标
        CursorLoader loader = new CursorLoader(this, uri, data, null, null, null);
        Cursor cursor = loader.loadInBackground();
        //从cursor中得到索引。
        int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        //指向cursor内数据的第一个位置
        cursor.moveToFirst();
        //返回路径
        String filePath = cursor.getString(index);
        File file = new File(filePath);
        return file;
    }

}
