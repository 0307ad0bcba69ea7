/*
 * Shows a patient's finished preparation record: patient, check time and medicine details come
 * from intent extras, and the assessed photo list is fetched from the server. initData copies the
 * extras into fields, then initViews fills the header, builds the medicine schedule list, starts
 * loadPrepareRecord and attaches the photo adapter to detailImgList. The request's success path
 * later appends to that list and refreshes the adapter. The report row either opens a report URL
 * already on the detail bean or asks the server for one through openReport, and both paths end in
 * WebActivity. One AlertDialog, created in initData, is reused as the window that hosts the video
 * dialog.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailMentalBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.adapter.PrepareImageAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GastroOverActivity extends BaseActivity {


    /**
     * Each bound field is assigned when GastroOverActivity_ViewBinding is created and set back to
     * null by its unbind; every id must exist in the inflated layout or binding throws.
     */
    @BindView(R.id.tv_patient_name)
    TextView tvOverPatientName;
    @BindView(R.id.tv_check_item)
    TextView tvCheckItem;
    @BindView(R.id.over_orderCheckTime)
    TextView overorderCheckTime;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.ll_over_result)
    LinearLayout llOverResult;
    @BindView(R.id.ll_over_report_see)
    LinearLayout llOverReport;
    @BindView(R.id.rv_common_list)
    RecyclerView rvCommonList;

    @BindView(R.id.tv_patient_info_take_medicine_method)
    TextView tvMedicineMethod;
    /**
     * A plain View whose width initViews derives from the length of the medicine name.
     */
    @BindView(R.id.iv_medicine_name)
    View ivMedicineMethod;
    /**
     * Lists the per-dose medicine schedule; its adapter is built in initMedicineConditions and is
     * not kept in any field.
     */
    @BindView(R.id.rv_medicine_condition)
    RecyclerView rv;
    @BindView(R.id.tv_last_time_medicine)
    TextView tvLastTimeMedicine;
    @BindView(R.id.tv_first_dose_str)
    TextView tvFirstDoseStr;
    @BindView(R.id.tv_second_dose_str)
    TextView tvSecondDoseStr;
    @BindView(R.id.tv_three_dose_str)
    TextView tvThreeDoseStr;
    @BindView(R.id.tv_four_dose_str)
    TextView tvFourDoseStr;
    @BindView(R.id.tv_five_dose_str)
    TextView tvFiveDoseStr;

    /**
     * Filled in initViews and refreshed again from the loadPrepareRecord response.
     */
    private SlimAdapter resultAdapter;
    private PrepareImageAdapter commonAdapter;
    /**
     * Same object as this, kept so anonymous classes can load images and start WebActivity with
     * it.
     */
    Context activityContext;
    /**
     * Only showVideoDialog shows this dialog, placing its own view in the dialog's window.
     */
    private AlertDialog loadingDialog;


    private GastroscopyDetailBean gastroscopyDetail;
    /**
     * Id of the record, sent to getGasPrepare and also passed to openReport as the check id.
     */
    private String gastroscopyId;
    private String medicineName;
    private BiBowelPreparationBean preparationBean;
    /**
     * Detail parsed from the response with its word, image and mental parts attached; stays null
     * when the detail JSON is missing.
     */
    private GasPrepareBean gasPrepare;
    /**
     * Backing list of the photo adapter; an item's position in it also gives that card's box
     * number through indexOf.
     */
    private ArrayList<GasPrepareDetailImgBean> detailImgList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_prepare;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Non-cancelable, so neither the back key nor an outside touch closes it; the close icon
        // in showVideoDialog is the way out.
        loadingDialog = new AlertDialog.Builder(activity).create();
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        setNavTitle(getResources().getString(R.string.title_before_assess_result));
        this.activityContext = this;
        // initViews dereferences this bean and medicineName without null checks, so the starting
        // intent must supply both, and getExtras() is used directly, so it must carry extras at
        // all.
        this.gastroscopyDetail = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");

        this.preparationBean = (BiBowelPreparationBean) getIntent().getSerializableExtra("preparationBean");

        this.gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        this.medicineName = getIntent().getExtras().getString("medicineName");

    }


    @Override
    protected void initViews() {
        try {
            llOverResult.setVisibility(View.GONE);
            // onSuccess calls resultAdapter.updateData, so the adapter must be created further
            // down before a response is handled; an exception thrown in between leaves it null and
            // the update ends in onSuccess's catch.
            loadPrepareRecord();
            // A fixed label that does not consult gastroscopyDetail.getType(), unlike
            // showVideoDialog.
            tvCheckItem.setText("无痛肠镜");
            tvMedicineName.setText(medicineName);
            tvOverPatientName.setText(gastroscopyDetail.getPatientInfo().getName());
            overorderCheckTime.setText(gastroscopyDetail.getCheckTime());

            //药名只显示“服”字之前的部分
            if (medicineName.contains("服")) {
                // split drops the separator, so index 0 is the text before the first 服; a name
                // such as 'X服用' is shown as 'X'.
                String[] split = medicineName.split("服");
                tvMedicineName.setText(split[0]);
            } else {
                tvMedicineName.setText(medicineName);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivMedicineMethod.getLayoutParams();
            // Width is 35 pixels per character of the full, untrimmed name, so a 6-character name
            // gives 210 px even when only the part before 服 is shown.
            layoutParams.width = medicineName.length() * 35;
            ivMedicineMethod.setLayoutParams(layoutParams);

            // Must run after gastroscopyDetail is set, because the schedule rows come from it.
            initMedicineConditions();

            tvMedicineMethod.setText(gastroscopyDetail.getPrepareMedicineName()+"的服用方法：");
            // The format string receives the last medicine date first and the check time second,
            // in that order.
            tvLastTimeMedicine.setText(String.format(getResources().getString(R.string.str_last_time_medicine), gastroscopyDetail.getLastDate(), gastroscopyDetail.getCheckTime()));

            //评估图片列表
            rvCommonList.setLayoutManager(new LinearLayoutManager(this));
            rvCommonList.setItemAnimator(new DefaultItemAnimator());
            // The adapter holds detailImgList itself, so items appended to it later appear after a
            // call to updateData.
            resultAdapter = SlimAdapter.create()
                    .register(R.layout.activity_item_access_result, new SlimInjector<GasPrepareDetailImgBean>() {
                        @Override
                        public void onInject(final GasPrepareDetailImgBean item, IViewInjector viewHolder) {
                            TextView tvStrTitle = ((TextView) viewHolder.findViewById(R.id.tv_str_title));
                            TextView tvStrTime = ((TextView) viewHolder.findViewById(R.id.tv_str_time));
                            TextView tvAccessScore = ((TextView) viewHolder.findViewById(R.id.tv_access_score));
                            //去掉地址末尾的斜杠后拼接图片路径
                            String pathStr = "http://db.clinic.example/".substring(0, "http://db.clinic.example/".length() - 1) + item.getUri();
                            // With the base address's final slash removed, a uri such as
                            // '/img/1.jpg' joins to it with exactly one slash between them.
                            ImageLoader.load(activityContext, pathStr, (ImageView) viewHolder.findViewById(R.id.iv_access_criteria_pic));

                            // indexOf scans detailImgList by equality, so the third card reads
                            // 第3盒(包); when equal items appear twice, both cards show the number of
                            // the first one.
                            tvStrTitle.setText("在第" + (detailImgList.indexOf(item) + 1) + "盒(包)药期间");
                            tvStrTime.setText(item.getCreateTimeStr());
                            // The score is shown in its string form followed by 分; for example, 8
                            // becomes '8分'.
                            tvAccessScore.setText(item.getScore() + "分");
                        }
                    })
                    .attachTo(rvCommonList)
                    .updateData(detailImgList);
        } catch (Exception e) {
            // Any exception is only printed; views already set keep their values and the remaining
            // steps are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Reads the response body as plain text and treats it as the report URL. Being static, it
     * reaches resources and starts activities only through the context passed in.
     */
    private static void openReport(final Context context, String checkInfoId) {
        try {

            ApiClient
                    .getInstance()
                    .create(ApiService.class)
                    .getGastroscopyRecordUrl(checkInfoId)
                    .enqueue(new Callback<ResponseBody>() {

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                String rspStr = response.body().string();
                                // A body of 10 characters or fewer means no report yet, so an
                                // empty body shows the toast; any longer string is passed to
                                // WebActivity as the URL.
                                if (rspStr != null && rspStr.length() > 10) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", context.getResources().getString(R.string.gastro_detail_title));
                                    // The bundle uses the same keys as the direct path in
                                    // onViewClicked: title, share flag and url.
                                    bundle.putBoolean("share", true);
                                    bundle.putString("url", rspStr);
                                    IntentUtils.startActivity(context, WebActivity.class, bundle);
                                } else {
                                    ToastUtils.show(context, "报告尚未生成，请耐心等待!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A network failure only dismisses the loading dialog and shows no
                            // message.
                            LoadingDialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_over_report_see)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_over_report_see:
                try {
                    // A URL already on the detail bean is used directly; the server is asked only
                    // when that URL is null or empty.
                    if (TextUtils.isEmpty(gastroscopyDetail.getGasReportUrlStr())) {
                        openReport(activityContext, gastroscopyId);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", activityContext.getResources().getString(R.string.gastro_detail_title));
                        bundle.putBoolean("share", true);
                        bundle.putString("url", gastroscopyDetail.getGasReportUrlStr());
                        IntentUtils.startActivity(activityContext, WebActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the guide video view and shows it inside loadingDialog; because the dialog is reused,
     * each call replaces its content.
     */
    protected void showVideoDialog() {
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_gastro_ready_video_dialog, null);
        final TextView tvFreeConsultTitle = ((TextView) dialogView.findViewById(R.id.free_consult_title));
        ImageView ivClose = dialogView.findViewById(R.id.img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });

        // A type containing 肠 gets the colonoscopy title; every other type gets the gastroscopy
        // title.
        if (gastroscopyDetail.getType().contains("肠")) {
            tvFreeConsultTitle.setText("肠镜检查前指导视频");
        } else {
            tvFreeConsultTitle.setText("胃镜检查前指导视频");
        }

        VideoView vv = dialogView.findViewById(R.id.vv_ready_voideo);
        vv.setMediaController(new MediaController(this));
        vv.setVideoURI(null);
        vv.start();
        /*
        展示对话框
         */
        loadingDialog.show();
        // setContentView runs after show() because an AlertDialog installs its own layout when it
        // is first shown, which would replace dialogView if it were set earlier.
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(dialogView);
    }


    /**
     * Fetches the preparation record for gastroscopyId and fills the photo list; the subscription
     * is tied to the activity through bindUntilDestroy.
     */
    public void loadPrepareRecord() {
        ApiClient.getInstance().create(ApiService.class)
                .getGasPrepare(gastroscopyId)
                .compose(RxSchedulers.ioMain())
                .as(this.bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        try {
                            // The response carries its parts as JSON strings, each parsed
                            // separately; Gson returns null for a null or empty string, so a
                            // missing part becomes null instead of throwing.
                            GasPrepareBean gasPrepareDetailRsp = (GasPrepareBean) data;

                            gasPrepare = new Gson().fromJson(gasPrepareDetailRsp.getGasPrepareDetailGson(), GasPrepareBean.class);
                            List<GasPrepareDetailWordBean> gasPrepareDetailWordList = new Gson()
                                    .fromJson(gasPrepareDetailRsp.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                                    }.getType());

                            List<GasPrepareDetailImgBean> gasPrepareDetailImgList = new Gson()
                                    .fromJson(gasPrepareDetailRsp.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                                    }.getType());

                            GasPrepareDetailMentalBean gasPrepareDetailMentalBean = new Gson()
                                    .fromJson(gasPrepareDetailRsp.getGasPrepareDetailMentalGson(), GasPrepareDetailMentalBean.class);

                            // The other parts are attached only when the main detail parsed;
                            // otherwise they are dropped.
                            if (gasPrepare != null) {
                                gasPrepare.setWord(gasPrepareDetailWordList);
                                gasPrepare.setDetailImg(gasPrepareDetailImgList);
                                gasPrepare.setMental(gasPrepareDetailMentalBean);
                            }

                            // A null detail hides the result section, matching the state initViews
                            // left it in.
                            if (gasPrepare != null) {
                                llOverResult.setVisibility(View.VISIBLE);
                                // The list is appended to rather than replaced, so a second
                                // success adds the items again. A null image list adds nothing.
                                if (gasPrepare.getDetailImg() != null) {
                                    detailImgList.addAll(gasPrepare.getDetailImg());
                                }
                                resultAdapter.updateData(detailImgList);
                            } else {
                                llOverResult.setVisibility(View.GONE);
                            }
                            // The loading dialog is dismissed here on success and in onError on
                            // failure.
                            LoadingDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        // An error leaves detailImgList and the result section as they were.
                        LoadingDialog.dismiss();
                    }
                });
    }


    /**
     * The adapter is not kept, so the rows are fixed once this returns.
     */
    void initMedicineConditions() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        SlimAdapter.create()
                .register(R.layout.item_medicine_condition, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object item, IViewInjector viewHolder) {
                        try {
                            // The injector is registered for Object, so each item is cast, and a
                            // non-MedicineCondition item throws and leaves its row unfilled. The
                            // first format argument reads 'date  start-end'; for example D, 08:00
                            // and 09:00 give 'D  08:00-09:00'. The second argument is the sequence
                            // number.
                            GastroscopyDetailBean.MedicineCondition model = (GastroscopyDetailBean.MedicineCondition) item;

                            (viewHolder).text(R.id.tv_medicine_dose_str, String.format(getResources().getString(R.string.str_medicine_dose_str),
                                    model.getMedicineDate() + "  " + model.getStartDate() + "-" + model.getEndDate(),
                                    model.getMedicineSeq()));
                            TextView viewById = (TextView) viewHolder.findViewById(R.id.tv_medicine_dose_str);
                            gastroscopyDetail.getMedicineCondition();
                            // Every schedule row gets the same colour, whatever its data.
                            viewById.setTextColor(getResources().getColor(R.color.color_26d3c1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .attachTo(rv)
                .updateData(gastroscopyDetail.getMedicineCondition());
    }
}
