/*
 * Shows one examination order and its report. The title, id and status arrive in the intent
 * extras. initView picks one of three panels from that status. initData fetches the detail,
 * replaces the status with the server's value and calls updateView to fill the panel for it.
 * Status 3 shows the empty panel, 5 and 77 show a horizontal strip of report images that open in
 * an ImageWatcher viewer, and any other status shows a scrolling order summary. The report button
 * opens the comment screen for a result and is hidden when that screen returns RESULT_OK; the back
 * key first closes an open image viewer.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.allen.library.SuperButton;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.CommentHospitalActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.CircleTransform;
import com.obletia.digestionpatient.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 报告
 */
public class GastroDetailActivity extends BaseActivity {
    @BindView(R.id.ll_my_report_null)
    LinearLayout ll_Null;
    @BindView(R.id.rv_my_report)
    RecyclerView rv;
    @BindView(R.id.ll_my_report_report)
    LinearLayout ll_Report;
    @BindView(R.id.btn_my_report)
    SuperButton btn;

    /**
     * Overwritten from the extras in initView, where Bundle.getString gives null if the key is
     * absent; it is the id for both the detail request and the comment screen.
     */
    private String gastroscopyId = "";
    /**
     * Null until the detail request succeeds. The report branch of updateView checks it, but the
     * summary branch reads it directly, so updateView is called only from onSuccess.
     */
    private GastroscopyDetailBean detail;
    @BindView(R.id.tv_my_report_status)
    TextView tvStatus;
    @BindView(R.id.tv_my_report_price)
    TextView tvMyReportPrice;
    @BindView(R.id.tv_my_report_content)
    TextView tvMyReportContent;
    @BindView(R.id.tv_my_report_refuse)
    TextView tvMyReportRefuse;
    @BindView(R.id.tv_my_report_suggest)
    TextView tvMyReportSuggest;
    @BindView(R.id.sv_my_report)
    ScrollView svMyReport;
    /**
     * Starts as the status passed in the intent, so a panel shows before the network answers, then
     * is replaced by the server's status in onSuccess.
     */
    private int status;

    private String title = "";

    /**
     * Backing list of the image adapter, filled with the report URLs; its positions line up with
     * imageUris and imageViews.
     */
    private List<String> reportImages = new ArrayList<>();

    /**
     * Created in initView; onBackPressed calls it, so it must exist before the user can press
     * back.
     */
    private ImageWatcher imageRequest;
    /**
     * One Uri per report URL, in the same order as reportImages, passed whole to the viewer.
     */
    private List<Uri> imageUris = new ArrayList<>();
    /**
     * Keyed by image position. Each slot holds a placeholder ImageView until that thumbnail is
     * clicked, and then it holds the real thumbnail view.
     */
    private SparseArray<ImageView> imageViews = new SparseArray<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title = getIntent().getExtras().getString("title");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        // getInt gives 0 when the key is missing, which falls through to the summary panel.
        status = getIntent().getExtras().getInt("status");
        setNavTitle(title);
        // Same status-to-panel mapping as updateView, applied early so the screen is not blank
        // while the request runs.
        if (status == 3) {
            ll_Null.setVisibility(View.VISIBLE);
            ll_Report.setVisibility(View.GONE);
            svMyReport.setVisibility(View.GONE);
        } else if (status == 5 || status == 77) {    //  状态5和77显示报告内容
            svMyReport.setVisibility(View.GONE);
            ll_Null.setVisibility(View.GONE);
            ll_Report.setVisibility(View.VISIBLE);
        } else {
            svMyReport.setVisibility(View.VISIBLE);
            ll_Null.setVisibility(View.GONE);
            ll_Report.setVisibility(View.GONE);
        }
        // The viewer is told the status bar is 25dp high, converted to pixels for this screen, and
        // shows error_picture for images that fail to load.
        imageRequest = ImageWatcherHelper.with(this).setTranslucentStatus(DensityUtil.dp2px(this, 25.0F)).setErrorImageRes(R.mipmap.error_picture).setLoader(new CircleTransform()).create();
    }

    @Override
    protected void initData() {
        // Shown before the request and dismissed in both callbacks.
        LoadingDialog.show(this);
        ApiClient.getInstance().create(ApiService.class).getGastroenteroscopyDetail(gastroscopyId)
                .compose(RxSchedulers.applySchedulers())
                .as(bindToLifecycle())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.dismiss();
                        detail = (GastroscopyDetailBean) data;
                        // The server sends status as a string; a value such as "5" becomes 5 and
                        // selects the report panel, while a non-numeric value throws here.
                        status = Integer.valueOf(detail.getStatus());
                        updateView();
                    }

                    @Override
                    protected void onFailure(String message) {
                        // On failure the panel chosen from the intent status stays, with no data
                        // filled in.
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Re-applies the panel choice for the current status and fills the visible panel: the report
     * images for 5 and 77, or the formatted order summary for any other status.
     */
    private void updateView() {
        if (status == 3) {
            ll_Null.setVisibility(View.VISIBLE);
            ll_Report.setVisibility(View.GONE);
            svMyReport.setVisibility(View.GONE);
        } else if (status == 5 || status == 77) {  //  状态5和77显示报告内容
            svMyReport.setVisibility(View.GONE);
            ll_Null.setVisibility(View.GONE);
            ll_Report.setVisibility(View.VISIBLE);
            // Horizontal list, so the report thumbnails scroll sideways in a single row.
            rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            rv.setItemAnimator(new DefaultItemAnimator());
            // 创建Adapter
            SlimAdapter adapter = SlimAdapter.create()
                    .register(R.layout.item_one_img, new SlimInjector<String>() {
                        @Override
                        public void onInject(final String item, IViewInjector holder) {
                            ImageLoader.load(GastroDetailActivity.this, item, R.drawable.pic_doctor_default01,
                                    (ImageView) holder.findViewById(R.id.iv_one_img));
                            holder.clicked(R.id.iv_one_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // indexOf returns the first match, so with duplicate URLs such
                                    // as [a, b, a] a click on the third image stores its view at
                                    // index 0.
                                    imageViews.put(reportImages.indexOf(item), (ImageView) v);

                                    // The viewer gets the clicked view as the starting image, plus
                                    // all positions' views and Uris, so it can page through every
                                    // report image.
                                    imageRequest.show((ImageView) v, imageViews, imageUris);

                                }
                            });
                        }
                    })
                    .attachTo(new RecyclerView[]{rv})
                    .updateData(reportImages);

            // The adapter is attached with the still-empty list, then refilled here once the
            // server's report URLs are appended.
            if (detail != null) {  //  从服务器获取的图片
                reportImages.addAll(detail.getReport());
                adapter.updateData(reportImages);

                //  设置ImageView和Uri.保存起来
                for (int i = 0; i < reportImages.size(); i++) {
                    imageUris.add(Uri.parse(reportImages.get(i)));
                    // Placeholder views give the viewer an entry for every position before any
                    // thumbnail has been clicked.
                    imageViews.put(i, new ImageView(activity));
                }
            }

            //  订单完成后.提示保证金已退还
            if (status == 5) {
                // Only status 5 shows the deposit-refunded message; 77 shows the same panel
                // without it.
                LoadingDialog.showMessage(this, "您已成功完成检查,保证金已退还,请注意查收!", 0, R.color.colorBlackText);
            }
            if (status == 77) {
                // For 77 the comment button is hidden.
                btn.setVisibility(View.GONE);
            }
        } else {
            svMyReport.setVisibility(View.VISIBLE);
            ll_Null.setVisibility(View.GONE);
            ll_Report.setVisibility(View.GONE);
            // A status name containing 爽约 picks the break-appointment price text; every other name
            // uses the general one. Both are formatted with the deposit.
            if (detail.getStatusName().contains("爽约")) {
                tvMyReportPrice.setText(String.format(getResources().getString(R.string.gastro_price_break_an_appointment), detail.getDeposit()));
            } else {
                tvMyReportPrice.setText(String.format(getResources().getString(R.string.gastro_price_other_status), detail.getDeposit()));
            }
            tvStatus.setText(detail.getStatusName());
            // Only status 21 fills the refusal text with the reject reason; for other statuses the
            // view keeps its layout text.
            if (status == 21) {  //  订单已被拒绝
                tvMyReportRefuse.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_refuse), detail.getRejectReason())));
            }
            // The patient part joins the name, a sex label (男 for sex "1", 女 for any other value)
            // and the age with 岁 if one is present. For example, name A, sex "1" and age "30" give
            // "A    男   30岁".
            tvMyReportContent.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_detail), detail.getDate(), detail.getType(),
                    detail.getHospitalInfo().getHospitalName(),
                    detail.getHospitalInfo().getOfficeName(),
                    detail.getPatientInfo().getName() + (TextUtils.equals("1", detail.getPatientInfo().getSex()) ? "    男   " : "   女  ")
                            + (TextUtils.isEmpty(detail.getPatientInfo().getAge()) ? "" : detail.getPatientInfo().getAge() + "岁")
            )));

        }
    }


    /**
     * Passes the order id and a fixed title to the comment screen, under request code 9999.
     */
    @OnClick(R.id.btn_my_report)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("id", gastroscopyId);
        bundle.putString("title", "用户评价");
        IntentUtils.startActivityForResult(this, CommentHospitalActivity.class, bundle, 9999);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result hides the button, whatever the request code.
        if (resultCode == RESULT_OK) {
            //  代表评价成功
            btn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // handleBackPressed returns true when the viewer was open and closed itself, so the back
        // press is consumed and the activity stays.
        if (imageRequest.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
