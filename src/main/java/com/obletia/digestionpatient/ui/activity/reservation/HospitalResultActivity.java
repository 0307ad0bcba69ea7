/*
 * Shows the result of an inpatient reservation request. It loads the request detail by the
 * "inhospitalId" intent extra and fills in the patient, status and disease fields. Disease images
 * appear in a horizontal list, and a tap opens a full-screen viewer. Depending on the status, it
 * also shows a refusal reason or requests a QR code. The QR bitmap comes back asynchronously
 * through EventBus in getQRCode, which stores it for the zoom click. Registration with EventBus
 * happens in initData and is undone in onDestroy, and back presses go to the image viewer first.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.CircleTransform;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.QrCodeGenerator;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description :住院预约申请结果通知
 */
public class HospitalResultActivity extends BaseActivity {
    @BindView(R.id.iv_reservation_avatar)
    ImageView iv_Avatar;
    @BindView(R.id.iv_reservation_qrCode)
    ImageView iv_QrCode;
    @BindView(R.id.tv_reservation_patient_name)
    TextView tv_Name;
    @BindView(R.id.tv_reservation_patient_age)
    TextView tv_Age;
    @BindView(R.id.tv_reservation_patient_gender)
    TextView tv_Gender;
    @BindView(R.id.ll_reservation_qrCode)
    LinearLayout ll_QrCode;
    @BindView(R.id.ll_reservation_inHospital_refuse)
    LinearLayout ll_refuse;
    @BindView(R.id.tv_reservation_inHospital_refuse)
    TextView tv_refuse;
    @BindView(R.id.tv_reservation_inHospital_type)
    TextView tv_Type;
    @BindView(R.id.tv_reservation_inHospital_state)
    TextView tv_State;
    @BindView(R.id.tv_reservation_inHospital_disease)
    TextView tv_Disease;
    @BindView(R.id.rv_reservation_inHospital_img)
    RecyclerView rv_Img;

    /**
     * Set only after a successful response; the thumbnail click listeners read it later to find an
     * image's position.
     */
    private GastroscopyDetailBean detailBean;
    /**
     * Stays null until the QR event arrives, so tapping the QR image before then does nothing.
     */
    private Bitmap qrCodeBitmap;
    private String inhospitalId = "";
    private ImageWatcher imageViewer;
    /**
     * Index i here and in imageViews both refer to the i-th disease image, which is how the viewer
     * pairs a thumbnail with its source.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private SparseArray<ImageView> imageViews = new SparseArray<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the request starts, so the QR event that follows a successful response
        // can reach getQRCode; it must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        inhospitalId = getIntent().getExtras().getString("inhospitalId");
        setNavTitle(getResources().getString(R.string.str_yu_yue_zhu_yuan));

        // One viewer is built here and reused for every thumbnail tap and by onBackPressed.
        imageViewer = ImageWatcherHelper.with(this).setTranslucentStatus(DensityUtil.dp2px(this, 25.0F))
                .setErrorImageRes(R.mipmap.error_picture)
                .setLoader(new CircleTransform())
                .create();
    }

    @Override
    protected void initViews() {
        // The loading dialog is closed in both onSuccess and onFailure.
        LoadingDialog.showLoadingMessage(this, "请稍候...");
        ApiClient.createRetrofit().create(ApiService.class)
                .getInhospitalDetail(inhospitalId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {

                    @Override
                    protected void onSuccess(Object data) {
                        // The dialog is dismissed first, so it closes even if a later step throws.
                        // Any exception is printed and swallowed, which leaves the screen partly
                        // filled.
                        try {
                            LoadingDialog.dismissProgress();
                            detailBean = (GastroscopyDetailBean) data;

                            tv_Name.setText(detailBean.getPatientInfo().getName());
                            tv_Age.setText(detailBean.getPatientInfo().getAge() + "岁");
                            // Only the exact string "1" gives the first label; any other value,
                            // null included, gives the second.
                            tv_Gender.setText(TextUtils.equals(detailBean.getPatientInfo().getSex(), "1") ? "男" : "女");
                            tv_State.setText(detailBean.getStatusName());
                            tv_Disease.setText(detailBean.getDiseaseDesc());
                            // The refusal row is made visible only when status equals "12";
                            // otherwise its visibility stays as the layout sets it.
                            if (TextUtils.equals("12", detailBean.getStatus())) {
                                ll_refuse.setVisibility(View.VISIBLE);
                                tv_refuse.setText(detailBean.getRejectReason());
                            }

                            // Placeholder ImageViews give every index an entry before any tap; a
                            // later tap replaces its index with the real thumbnail.
                            for (int index = 0; index < detailBean.getDiseaseImage().size(); index++) {
                                imageUris.add(Uri.parse(detailBean.getDiseaseImage().get(index)));
                                imageViews.put(index, new ImageView(activity));
                            }
                            rv_Img.setLayoutManager(new LinearLayoutManager(HospitalResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rv_Img.setItemAnimator(new DefaultItemAnimator());
                            //加载头像
                            ImageLoader.loadImage(HospitalResultActivity.this, detailBean.getPatientInfo().getAvatar(), iv_Avatar);

                            SlimAdapter.create().register(R.layout.item_one_img, new SlimInjector<String>() {
                                @Override
                                public void onInject(final String discussTopicBean, IViewInjector holder) {
                                    // The drawable passed alongside the URL is the loader's
                                    // default when the image cannot be shown.
                                    ImageLoader.loadImage(HospitalResultActivity.this, discussTopicBean, R.drawable.pic_doctor_default01, (ImageView) holder.findViewById(R.id.iv_one_img));

                                    holder.clicked(R.id.iv_one_img, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The position comes from indexOf, so if the same URL
                                            // appears twice, both thumbnails map to the first
                                            // index.
                                            imageViews.put(detailBean.getDiseaseImage().indexOf(discussTopicBean), (ImageView) v);
                                            imageViewer.show((ImageView) v, imageViews, imageUris);
                                        }
                                    });
                                }
                            }).attachTo(rv_Img).updateData(detailBean.getDiseaseImage());

                            // A QR code is requested only when status is "1". The 2 passed here is
                            // the index getQRCode filters on. The encoded text is "id=" followed
                            // by the request id; for example, inhospitalId "42" gives "id=42".
                            if (TextUtils.equals("1", detailBean.getStatus())) {
                                QrCodeGenerator.postQrCodeAsync(activity, 2, "id=" + inhospitalId);

                                //点击查看二维码大图
                                iv_QrCode.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (qrCodeBitmap != null) {
                                            LoadingDialog.showZoomImage(activity, qrCodeBitmap);
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent event) {
        // Only index 2 is handled; events with any other index are ignored.
        if (event.getIndex() == 2) {
            Constants.ORDER_LIST_STALE = true;
            qrCodeBitmap = event.getBitmap();
            iv_QrCode.setImageBitmap(qrCodeBitmap);
            ll_QrCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The viewer gets the first chance to consume the press; the activity goes back only when
        // it does not.
        if (!imageViewer.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
