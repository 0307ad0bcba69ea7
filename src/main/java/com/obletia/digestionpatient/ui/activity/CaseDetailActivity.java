/*
 * Shows one case record passed in the launching intent: the stay dates, up to three sections
 * (admission, discharge, imaging), and a button that opens a report page. Each section has a
 * result text and a horizontal row of images. initData reads the record and initViews depends on
 * it, so that call order is required; initViews then reveals only the sections that have content.
 * setupImageList builds each row along with the per-section Uri list and ImageView map that the
 * full-screen viewer needs. Tapping an image opens imageViewer on that section's set, and back
 * first lets the viewer close.
 */
package com.obletia.digestionpatient.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.CaseRecordBean;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.CircleTransform;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailActivity extends BaseActivity{
    @BindView(R.id.tv_case_detail_time)
    TextView tv_Time;

    @BindView(R.id.tv_case_detail_admissionResult)
    TextView tv_AdmissionResult;
    @BindView(R.id.rv_case_detail_admissionResult)
    RecyclerView rv_AdmissionResult;

    @BindView(R.id.tv_case_detail_DischargeResult)
    TextView tv_DischargeResult;
    @BindView(R.id.rv_case_detail_DischargeResult)
    RecyclerView rv_DischargeResult;

    @BindView(R.id.tv_case_detail_imageResult)
    TextView tv_ImageResult;
    @BindView(R.id.rv_case_detail_imageResult)
    RecyclerView rv_ImageResult;

    @BindView(R.id.btn_show_report)
    TextView btnShowReport;

    @BindView(R.id.fl_hospital_in_hint)
    FrameLayout flHospitalInHint;
    @BindView(R.id.fl_hospital_in)
    FrameLayout flHospitalIn;

    @BindView(R.id.fl_hospital_out_hint)
    FrameLayout flHospitalOutHint;
    @BindView(R.id.fl_hospital_out)
    FrameLayout flHospitalOut;

    @BindView(R.id.fl_visual_hint)
    FrameLayout flVisualHint;
    @BindView(R.id.fl_visual)
    FrameLayout flVisual;
    /**
     * Set in initData and read by every later step.
     */
    private CaseRecordBean caseRecordBean;
    /**
     * Each section has a Uri list and a position-keyed ImageView map, both filled by
     * setupImageList and passed together to imageViewer.show. Index i in the list matches key i in
     * the map.
     */
    private List<Uri> admissionImageUris = new ArrayList<>();
    private List<Uri> dischargeImageUris = new ArrayList<>();
    private List<Uri> imageResultUris = new ArrayList<>();
    private SparseArray<ImageView> admissionImageViews = new SparseArray<>();
    private SparseArray<ImageView> dischargeImageViews = new SparseArray<>();
    private SparseArray<ImageView> imageResultViews = new SparseArray<>();
    /**
     * Created at the end of initViews; onBackPressed calls it, so it has to exist before back is
     * pressed.
     */
    private ImageWatcher imageViewer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The launching intent must carry a CaseRecordBean under this key, because every later
        // step dereferences it.
        caseRecordBean = (CaseRecordBean) this.getIntent().getSerializableExtra("CaseRecordBean");
        setNavTitle(caseRecordBean.getHospital());
    }

    @Override
    protected void initViews() {

        // The two dates are joined with " - " and put into the resource's format slot. The result
        // is then parsed as HTML, so the resource may contain markup.
        tv_Time.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_bing_li_xing_qing), caseRecordBean.getInhospitalStartDate() + " - " + caseRecordBean.getInhospitalEndDate())));
        // A section is shown when its text is non-empty or its image list has items. For example,
        // empty text with two images still shows the section, with a blank result text. A section
        // that fails the test keeps the visibility set in the layout.
        if((caseRecordBean.getDiagnosisAdmissionResult() != null && !"".equals(caseRecordBean.getDiagnosisAdmissionResult())) ||
                (caseRecordBean.getDiagnosisAdmissionImage() != null && caseRecordBean.getDiagnosisAdmissionImage().size() > 0)) {
            tv_AdmissionResult.setText(caseRecordBean.getDiagnosisAdmissionResult());
            setupImageList(rv_AdmissionResult,caseRecordBean.getDiagnosisAdmissionImage());
            flHospitalInHint.setVisibility(View.VISIBLE);
            flHospitalIn.setVisibility(View.VISIBLE);
        }
        if((caseRecordBean.getDiagnosisDischargeResult() != null && !"".equals(caseRecordBean.getDiagnosisDischargeResult())) ||
                (caseRecordBean.getDiagnosisDischargeImage() != null && caseRecordBean.getDiagnosisDischargeImage().size() > 0)){
            tv_DischargeResult.setText(caseRecordBean.getDiagnosisDischargeResult());
            setupImageList(rv_DischargeResult,caseRecordBean.getDiagnosisDischargeImage());
            flHospitalOutHint.setVisibility(View.VISIBLE);
            flHospitalOut.setVisibility(View.VISIBLE);
        }
        if((caseRecordBean.getImageResult() != null && !"".equals(caseRecordBean.getImageResult())) ||
                (caseRecordBean.getImage() != null && caseRecordBean.getImage().size() > 0)){
            tv_ImageResult.setText(caseRecordBean.getImageResult());
            setupImageList(rv_ImageResult,caseRecordBean.getImage());
            flVisualHint.setVisibility(View.VISIBLE);
            flVisual.setVisibility(View.VISIBLE);
        }

        // The button is shown only for a URL longer than 10 characters; otherwise its visibility
        // and listener are left as they are.
        if (caseRecordBean.getGastroscopyReportUrl() != null &&
                !"".equals(caseRecordBean.getGastroscopyReportUrl()) &&
                caseRecordBean.getGastroscopyReportUrl().length() > 10) {
            btnShowReport.setVisibility(View.VISIBLE);
            btnShowReport.setOnClickListener(view -> openReport(caseRecordBean.getGastroscopyReportUrl()));
        }

        // The status-bar inset is 25 dp converted to pixels, failed loads show the error picture,
        // and images are loaded through CircleTransform.
        imageViewer = ImageWatcherHelper.with(this)
                .setTranslucentStatus(DensityUtil.dpToPx(this, 25.0F))
                .setErrorImageRes(R.mipmap.error_picture)
                .setLoader(new CircleTransform())
                .create();

    }

    /**
     * Opens WebActivity with the bundle keys title, share (true) and url.
     */
    private void openReport(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.gastro_detail_title));
        bundle.putBoolean("share", true);
        bundle.putString("url", url);
        IntentUtils.startActivity(activity, WebActivity.class, bundle);
    }

    /**
     * Fills the section's Uri list and placeholder ImageView map, then attaches an adapter with
     * one image item per path. The section is chosen by comparing recyclerView to the three bound
     * lists by reference; any other list gets an adapter but no viewer data.
     */
    private void setupImageList(RecyclerView recyclerView, List<String> paths) {
        // the result text alone may be present without any images
        if (paths == null) {
            return;
        }

        // Placeholders at keys 0..n-1 give the viewer an entry for every position. For example,
        // three paths give keys 0, 1 and 2, with three Uris in the same order.
        if (recyclerView == rv_AdmissionResult) {
            for (int i = 0; i < paths.size(); i++) {
                admissionImageUris.add(Uri.parse(paths.get(i)));
                admissionImageViews.put(i, new ImageView(activity));
            }
        }

        if (recyclerView == rv_DischargeResult) {
            for (int i = 0; i < paths.size(); i++) {
                dischargeImageUris.add(Uri.parse(paths.get(i)));
                dischargeImageViews.put(i, new ImageView(activity));
            }
        }

        if (recyclerView == rv_ImageResult) {
            for (int i = 0; i < paths.size(); i++) {
                imageResultUris.add(Uri.parse(paths.get(i)));
                imageResultViews.put(i, new ImageView(activity));
            }
        }

        // Horizontal layout, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
       SlimAdapter.create()
                .register(R.layout.item_one_img, new SlimInjector<String>() {
                    @Override
                    public void onInject(String path, IViewInjector holder) {
                        // Each item loads its path into iv_one_img, with pic_doctor_default01
                        // shown as the placeholder.
                        ImageLoader.loadImage(CaseDetailActivity.this, path, R.drawable.pic_doctor_default01,  (ImageView)holder.findViewById(R.id.iv_one_img));
                        holder.clicked(R.id.iv_one_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The placeholder at the tapped path's position is replaced by the
                                // real tapped view, so the viewer starts from it. indexOf returns
                                // the first match, so if paths repeat, the first of the equal
                                // positions is updated.
                                if (recyclerView == rv_AdmissionResult) {
                                    //记录开始浏览的位置
                                    admissionImageViews.put(paths.indexOf(path), (ImageView) view);
                                    imageViewer.show((ImageView) view, admissionImageViews, admissionImageUris);
                                }

                                if (recyclerView == rv_DischargeResult) {
                                    //记录开始浏览的位置
                                    dischargeImageViews.put(paths.indexOf(path), (ImageView) view);
                                    imageViewer.show((ImageView) view, dischargeImageViews, dischargeImageUris);
                                }

                                if (recyclerView == rv_ImageResult) {
                                    //记录开始浏览的位置
                                    imageResultViews.put(paths.indexOf(path), (ImageView) view);
                                    imageViewer.show((ImageView) view, imageResultViews, imageResultUris);
                                }
                            }
                        });

                    }
                })
                .attachTo(recyclerView)
                .updateData(paths);

    }

    @Override
    public void onBackPressed() {
        // If the viewer is open, back closes it; the activity closes only when the viewer did not
        // consume the event.
        if(!imageViewer.handleBackPressed()) super.onBackPressed();
    }

}
