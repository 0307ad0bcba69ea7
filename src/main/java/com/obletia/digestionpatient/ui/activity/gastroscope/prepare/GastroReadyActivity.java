/*
 * Drives the preparation screen for one gastroscopy or colonoscopy appointment. Every section
 * switches between an intestine layout and a stomach layout according to whether the type text
 * contains 肠 or the intestines string resource. initData reads the detail bean, bowel preparation
 * bean, gastroscopyId and medicineName from the launching Intent, and initViews reads those
 * fields, so it must run afterwards. initViews fills the notes web view and banner, then a switch
 * on currentStatus picks which panels show. onResume starts two Handler loops, one for dose
 * windows and one polling for the report, and onPause removes both.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import com.umeng.analytics.MobclickAgent;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.classic.common.MultipleStatusView;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.MedicalRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiListSubscriber;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.model.BannerImageList;
import com.obletia.digestionpatient.remote.RemoteApi;
import com.obletia.digestionpatient.service.BroadcastDialogService;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DoseSchedule;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.GuideView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ServiceUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Description:胃肠就诊准备页面
 */

public class GastroReadyActivity extends BaseActivity implements OnClickListener, BGABanner.Adapter, BGABanner.Delegate {

    /**
     * Set to this in initData; showDoseDialog inflates its layout through it.
     */
    Context context;
    /**
     * showDoseDialog calls create() on this builder, so it has to be assigned before that method
     * is called.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Parsed from the detail bean's status in initViews with Integer.valueOf; the same text also
     * feeds currentStatus.
     */
    private int statusValue;
    /**
     * Parsed in initData. It selects the branch of the status switch in initViews and decides
     * whether the bay number panel appears in updateMedicineProgress and updateFinalDoseStatus. In
     * medicineRunnable it also decides whether progress is redrawn: status 21 skips the redraw.
     */
    private int currentStatus;
    //图片是否播放过
    private boolean animPlayed = false;
    /**
     * Chooses between two first-cup animations in updateDrinkProgress. While false, the gif
     * variant shows and the flag flips to true, so later ticks in the first quarter show the other
     * drawable. The fourth quarter resets it to false, so the next window starts with the gif
     * again.
     */
    private boolean drinkAnimFlag = false;
    /**
     * Panel state for the bowel notes; it starts Off, so the first tap on img_order_icon shows
     * lvBowelNotes and the next tap hides it.
     */
    private ToggleState bowelNotesState = ToggleState.Off;


    /**
     * Two-valued toggle used only for the bowel notes panel.
     */
    enum ToggleState {On, Off}

    /**
     * Starts at -1; refreshDoseSchedule compares it with 0 before switching from the doctor panel
     * to the drink instructions and then stores 0, so that switch runs at most once per screen
     * instance.
     */
    private int dosePosition = -1;
    /**
     * Text of the current dose step, built by the doseIndex switch in refreshDoseSchedule for
     * indexes 0 to 3. uploadPrepareRecord sends it as the content of the word record; it stays
     * empty until one of those cases runs.
     */
    private String prepareText = "";
    /**
     * Records which top-level key (0, 1 or 2) of the dose status map refreshDoseSchedule handled
     * last.
     */
    private int doseStep = -1;
    /**
     * Static, so every instance of this screen shares the value. -1 means no dose yet or an empty
     * dose map, 0 to 3 a dose step, and 999 all doses finished. uploadPrepareRecord sends it with
     * the word record.
     */
    public static int doseTime = -1;

    /**
     * Result of DoseSchedule.findDoseIndexForBean: -1 or below means before the first dose, 0 to
     * 998 a dose position and 999 all done. showDoseTime and showDoseDialog read it to grey
     * finished rows and to build the taken and remaining counts.
     */
    public int doseIndex = -1;
    /**
     * Cup number 1 to 4 inside the current hour. refreshDoseSchedule picks it from the clock's
     * minute, and showDoseTime and the recommended-time text print it.
     */
    public int cupIndex = -1;

    /**
     * Filled by fetchReportUrl or fetchReportUrlById only when the response body is longer than 10
     * characters; the ll_report click opens it in WebActivity.
     */
    private String reportUrl = "";
    //报告是否获取过
    private boolean reportFetched = false;
    /**
     * Set by the archive checks when the response body contains 归档. The ll_report click opens the
     * report only while this is true and otherwise shows the wait-patiently toast.
     */
    private boolean reportReady = false;


    /**
     * Created during construction, so it posts to the looper of the thread that built the
     * activity; it carries only pollRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself every 5000 ms while reportFetched is false. onResume posts the first run 5 s
     * after the screen resumes, and onPause removes pending runs. The chain therefore lives only
     * while the screen is resumed and ends once a report URL is stored.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The rescheduling sits inside this check, so the first run after reportFetched
                // turns true ends the chain.
                if (!reportFetched) {
                    if (reportId != null && !"".equals(reportId)) {
                    }
                    // 5000 ms is the gap between polls, matching the first delay posted in
                    // onResume.
                    handler.postDelayed(pollRunnable, 5000);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    /**
     * reportId, idcardNo, checkDate and typeId are copied from the detail bean in initViews when
     * patient info exists; otherwise they keep these empty defaults.
     */
    private String reportId = "";
    private String idcardNo = "";
    private String emptyText = "";
    private String checkDate = "";
    private String typeId = "";
    /**
     * Looked up again on each onResume and made visible there.
     */
    ImageView navRightIcon;


    /**
     * Two first-run overlays: stomachGuide points at the preparation guide icon and
     * intestinalGuide at the drink timetable. onWindowFocusChanged hides any that are showing
     * before creating a new one, so repeated focus changes do not stack overlays.
     */
    private GuideView stomachGuide, intestinalGuide;
    /**
     * Read from the Intent extra "bean" in initData and dereferenced there without a null check,
     * so the launching Intent must carry it; nearly every method here reads it.
     */
    private GastroscopyDetailBean detailBean;
    /**
     * Built once in initData as non-cancelable, so the back key and outside taps leave it open;
     * showGuideVideo reuses it and the img_close button dismisses it.
     */
    private AlertDialog videoDialog;
    /**
     * Last preparation detail parsed by loadPrepareDetail. Each successful response replaces it,
     * and it becomes null when the detail JSON yields nothing.
     */
    private GasPrepareBean prepareBean;
    private RemoteApi api;
    /**
     * Obtained only in the intestine branch of initViews, so it stays null for stomach
     * appointments; onCountdownAlert uses it inside a try block.
     */
    private Vibrator vibrator;
    /**
     * Created lazily by showAlarmDialog and kept, so later alarms reuse the same dialog.
     */
    private BaseDialog alarmDialog = null;

    /**
     * BGABanner adapter callback. The model is one of the image URL strings that fillBanner passed
     * to setData, and each page view is the ImageView handed to loadBannerImage.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int position) {
        loadBannerImage(banner, (ImageView) itemView, (String) model, position);
    }

    /**
     * BGABanner delegate callback; position is the page index, which openCommonQuestion uses
     * directly as an index into the common question list.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
        openCommonQuestion(banner, (ImageView) itemView, (String) model, position);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready;
    }

    /**
     * Reads the Intent extras and sets the title and header image. The status text must parse as
     * an integer or parseInt throws NumberFormatException, and getExtras() must be non-null for
     * the gastroscopyId and medicineName lookups.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Retrofit client with a Gson converter, built against a fixed base address; Retrofit
        // requires that base address to end with a slash.
        api = new Retrofit.Builder()
                .baseUrl("http://db.app.example/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(RemoteApi.class);
        // Analytics setup for this screen; onResume and onPause later report page start, resume,
        // end and pause to the same agent.
        MobclickAgent.setSessionContinueMillis(1000L);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Built once here so showGuideVideo can reuse it. setCancelable(false) and
        // setCanceledOnTouchOutside(false) leave img_close as the way to close it.
        videoDialog = new AlertDialog.Builder(activity).create();
        videoDialog.setCancelable(false);
        videoDialog.setCanceledOnTouchOutside(false);
        context = this;
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        //Type
        if (detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
            // The title and header image follow the same intestines-resource check used in
            // showGuideVideo, onWindowFocusChanged and medicineRunnable, so they all agree on the
            // screen mode.
            setNavTitle(getResources().getString(R.string.str_intestines_ready));
            imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_intestinal));
        } else {
            setNavTitle(getResources().getString(R.string.str_gastroscope_order));
            imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_stomach));
        }
        //status
        currentStatus = Integer.parseInt(detailBean.getStatus());
        // Hidden by default; within initViews only status 4 shows it again.
        lvKnowledge.setVisibility(View.GONE);
        // Dose schedule source for DoseSchedule in refreshDoseSchedule; its dose strings are later
        // cut at their last '-' to get a start date-time.
        bowelPreparationBean = (BiBowelPreparationBean) getIntent().getSerializableExtra("preparationBean");
        // gastroscopyId keys every request and is forwarded in each Bundle; medicineName decides
        // units and schedule variants.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        // The right nav icon opens MyScanActivity through onClick, which matches iv_nav_right.
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_code));
        navRightView.setOnClickListener(this);
        // Both tab markers start invisible; the evaluation click or a successful detail click
        // makes one of them visible.
        imgEvaluation.setVisibility(View.INVISIBLE);
        imgDetail.setVisibility(View.INVISIBLE);
        // The four cup-time labels start invisible; showDoseTime and refreshDoseSchedule reveal
        // the one for the current cup.
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the guide banner from the detail bean's common questions.
     */
    private void setupBanner() {
        fillBanner(mBannerGuideBackground, 5);

    }

    /**
     * Collects the first four question images in list order, each prefixed with the fixed base
     * address, so banner page n matches list index n. Autoplay runs only when more than one image
     * exists. Six questions give four rotating pages, one question gives a single still page, and
     * an empty list gives no pages. The question list must be non-null for the loop.
     */
    private void fillBanner(BGABanner banner, int count) {
        BannerImageList bannerImageList = new BannerImageList();
        List<GastroscopyDetailBean.CommonQuestionList> list = detailBean.getCommonQuestionList();
        for (GastroscopyDetailBean.CommonQuestionList commonQuestionList : list) {
            String questionImg = commonQuestionList.getQuestionImg();
            String questionUrl = commonQuestionList.getQuestionUrl();
            String img = "http://db.app.example/" + questionImg;
            // The cap of four keeps the page count at most four while staying aligned with the
            // first four questions.
            if (bannerImageList.images.size() < 4) {
                bannerImageList.images.add(img);
            }
        }
        // A single page has nothing to rotate to, so autoplay is switched off for it.
        banner.setAutoPlayAble(bannerImageList.images.size() > 1);
        banner.setAdapter(this);
        banner.setData(bannerImageList.images, bannerImageList.tips);
    }


    /**
     * Opens CommonProblemActivity with the whole question list, the detail bean and gastroscopyId.
     * The cast to ArrayList lets the Bundle carry the list as Serializable, which needs the bean
     * to return an ArrayList at runtime. position stays inside the list because fillBanner adds
     * pages in list order.
     */
    public void openCommonQuestion(BGABanner view, ImageView img, String url, int position) {


        ArrayList<GastroscopyDetailBean.CommonQuestionList> commonQuestionList = (ArrayList<GastroscopyDetailBean.CommonQuestionList>) detailBean.getCommonQuestionList();
        GastroscopyDetailBean.CommonQuestionList list = commonQuestionList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.str_common_problem));
        bundle.putBoolean("share", true);
        bundle.putSerializable("bean", detailBean);
        bundle.putSerializable("CommonQuestionList", commonQuestionList);
        bundle.putSerializable("gastroscopyId", gastroscopyId);
        IntentUtils.startActivity(activity, CommonProblemActivity.class, bundle);

    }

    /**
     * Registers the banner delegate before the banner gets data, then configures the notes web
     * view. When patient info exists, it lays out the intestine or stomach sections and applies
     * the status switch; otherwise it shows the empty state.
     */
    @Override
    protected void initViews() {
        setBannerDelegate();
        setupBanner();
        // Tapping the bay number image starts BroadcastDialogService with isMsg set to true.
        imgBayNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the running check, a tap while the service already runs sends no new
                // start intent.
                if (!ServiceUtils.isServiceRunning(activity, BroadcastDialogService.class.getName())) {
                    //开启service
                    Intent intent = new Intent(activity, BroadcastDialogService.class);
                    intent.putExtra("isMsg", true);
                    startService(intent);
                }
            }
        });
        tvBayNumber.setText(detailBean.getBayNumber());
        // Settings for the notes page: JavaScript on, no cache so the page is fetched fresh each
        // time, wide viewport with overview mode so images fit the view width, and zoom with
        // built-in controls.
        WebSettings webSettings = webBowelNotes.getSettings();
        // setMixedContentMode exists from API 21; compatibility mode lets some plain-HTTP content
        // load inside an HTTPS page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // The report tab starts with the normal background; the archive status callbacks switch it
        // to the pressed background once a report is archived.
        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));

        // Patient info gates the whole layout; without it the else branch shows the empty state of
        // the status view instead of the scroll content.
        if (detailBean.getPatientInfo() != null) {
            if (detailBean.getType().contains("肠")) {
                // loadUrl runs inside try, so an exception from the notes URL is printed and the
                // rest of initViews continues.
                try {
                    webBowelNotes.loadUrl(detailBean.getBowelNotes());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_gut));
                // The name goes through Html.fromHtml because the format string can carry markup.
                tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), detailBean.getPatientInfo().getName())));
            } else {
                try {
                    webBowelNotes.loadUrl(detailBean.getStomachNotes());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_stomach));
                tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), detailBean.getPatientInfo().getName())));
            }
            String type = detailBean.getType();
            // Intestine layout: the gut guide, detail tab, process images and evaluation tab
            // become visible and the stomach taboo list is hidden; the stomach branch below does
            // the reverse.
            if (type.contains("肠")) {
                tvReminderHint.setText(getResources().getString(R.string.str_reminder_gut_hint));
                llGutGuide.setVisibility(View.VISIBLE);
                llStomachTaboo.setVisibility(View.GONE);
                llDetail.setVisibility(View.VISIBLE);
                llGutReadyHint.setVisibility(View.VISIBLE);
                //display intestinalProcess
                ll_intestinal_process.setVisibility(View.VISIBLE);
                imgIntestinalProcess.setVisibility(View.VISIBLE);
                tvIntestinalProcess.setVisibility(View.VISIBLE);
                imgGutPreparation03.setVisibility(View.VISIBLE);
                imgGutPreparation02.setVisibility(View.VISIBLE);
                llEvaluation.setVisibility(View.VISIBLE);
                // These steps share one try, so an exception in any of them skips the rest of this
                // block but not the rest of initViews. Failures in medicineName splitting or in
                // initMedicineList, which attaches the condition list and creates medicineAdapter,
                // are examples.
                try {
                    vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
                    // set Data
                    orderCheckTime.setText(detailBean.getCheckTime());
                    // String.split treats the str_eat text as a regular expression, and the part
                    // before its first match becomes the displayed name. A name "X" followed by
                    // that text and more yields "X的服用方法：", while a name starting with it yields an
                    // empty prefix.
                    if (!TextUtils.isEmpty(medicineName)) {
                        if (medicineName.contains(getResources().getString(R.string.str_eat))) {
                            String[] split = medicineName.split(getResources().getString(R.string.str_eat));
                            tvMedicineName.setText(split[0] + "的服用方法：");
                        } else {
                            tvMedicineName.setText(medicineName + "的服用方法：");
                        }
                    }
                    List<GastroscopyDetailBean.MedicineCondition> medicineConditionList = detailBean.getMedicineCondition();
                    //服药条件
                    initMedicineList();
                    tvLastTimeMedicine.setText(String.format(getResources().getString(R.string.str_last_time_medicine), detailBean.getLastDate(), detailBean.getFastingWaterTime()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    // Only Resources.NotFoundException is caught here; any other exception leaves
                    // initViews.
                    llDetail.setVisibility(View.GONE);
                    orderCheckTime.setText(detailBean.getCheckTime());
                    llEvaluation.setVisibility(View.GONE);
                    tvReminderHint.setText(getResources().getString(R.string.str_reminder_stomach_hint));
                    llGutGuide.setVisibility(View.GONE);
                    llStomachTaboo.setVisibility(View.VISIBLE);
                    llGutReadyHint.setVisibility(View.GONE);
                    ll_intestinal_process.setVisibility(View.GONE);
                    imgIntestinalProcess.setVisibility(View.GONE);
                    tvIntestinalProcess.setVisibility(View.GONE);
                    imgGutPreparation03.setVisibility(View.GONE);
                    imgGutPreparation02.setVisibility(View.GONE);
                } catch (Resources.NotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            // The fields copied here are read by the report and upload calls; idcardNo needs
            // patient info, which the enclosing check guarantees.
            statusValue = Integer.valueOf(detailBean.getStatus());
            typeId = detailBean.getTypeId();
            reportId = detailBean.getReportId();
            checkDate = detailBean.getDate();
            idcardNo = detailBean.getPatientInfo().getIdcardNo();
            if (reportId != null && !"".equals(reportId)) {
            }
            // Passing false only caches prepareBean; nothing is opened or toasted on this path.
            loadPrepareDetail(false);
            if (type.contains("肠")) {
                tvLastTimeMedicine.setVisibility(View.VISIBLE);
                llReport.setVisibility(View.VISIBLE);
                llGutReadyHint.setVisibility(View.GONE);
            } else {
                tvLastTimeMedicine.setVisibility(View.VISIBLE);
                llReport.setVisibility(View.VISIBLE);
                llGutReadyHint.setVisibility(View.GONE);
            }
            //设置显示隐藏控件
            if (type.contains("肠")) {
                llStomachTaboo.setVisibility(View.GONE);
                lvGastroReady.setVisibility(View.VISIBLE);
                llDetail.setVisibility(View.VISIBLE);
            } else {
                llStomachTaboo.setVisibility(View.VISIBLE);
                lvGastroReady.setVisibility(View.GONE);
                llDetail.setVisibility(View.GONE);
            }
            // These defaults override visibilities set above; llReport ends up gone here for
            // either type. The status switch below then adjusts panels per status.
            tvCheckInfo.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
            lvWarmPrompt.setVisibility(View.VISIBLE);
            // Size 14 is the default; status 21 enlarges it to 17 when it shows the medicine name.
            tvCurrentDrinkTime.setTextSize(14);
            tvEvaluationHint.setVisibility(View.VISIBLE);
            tvEvaluationScore.setVisibility(View.GONE);
            tvEvaluationScoreHint.setVisibility(View.GONE);
            lvBiopsyNote.setVisibility(View.GONE);
            lvBayNumber.setVisibility(View.GONE);
            imgBayNumber.setBackgroundResource(R.drawable.my_orde_img_queue);
            // Check info shows only when at least one of examination room, operation doctor or
            // check duration is non-empty.
            if (TextUtils.isEmpty(detailBean.getExaminationRoom()) && TextUtils.isEmpty(detailBean.getOperationDoctor()) && TextUtils.isEmpty(detailBean.getCheckDuration())) {
                tvCheckInfo.setVisibility(View.GONE);
            } else {
                tvCheckInfo.setVisibility(View.VISIBLE);
            }
            // For status -1 the 无痛 check decides visibility instead, overriding the result just
            // computed.
            if (currentStatus == -1) {
                if (type.contains("无痛")) {
                    tvCheckInfo.setVisibility(View.VISIBLE);
                } else {
                    tvCheckInfo.setVisibility(View.GONE);
                }
            }
            // The media divider shows by default; statuses 2 and 21 hide it for intestine types.
            findViewById(R.id.v_media_line).setVisibility(View.VISIBLE);
            // Handled statuses are -1, 1, 2, 4, 5, 21, 22 and 23; any other value keeps the
            // defaults above. Each handled case sets the nav title again, using the colonoscopy or
            // gastroscope ready text by type.
            switch (currentStatus) {
                // For intestine types the evaluation hint gives way to the score text 86 and its
                // hint. For stomach types the bay number panel appears with the bay number in the
                // tips. In both, check info appears only for 无痛 types and carries the
                // bay-number-ready hint.
                case -1:
                    //intestinal
                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        tvEvaluationScore.setText("86");
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), "86"));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                        if (type.contains("无痛")) {
                            tvCheckInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckInfo.setVisibility(View.GONE);
                        }
                        tvCheckInfo.setText(getString(R.string.str_bay_number_ready_hint));

                    } else {
                        lvBayNumber.setVisibility(View.VISIBLE);
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                        if (type.contains("无痛")) {
                            tvCheckInfo.setVisibility(View.VISIBLE);
                        } else {
                            tvCheckInfo.setVisibility(View.GONE);
                        }
                        tvCheckInfo.setText(getString(R.string.str_bay_number_ready_hint));
                        tvTipsInfo.setText(String.format(getResources().getString(R.string.str_bay_number_hint), detailBean.getBayNumber()));
                    }
                    break;

                // ImageLoader decodes the bean's biopsy image value into the biopsy note image,
                // and the bay number panel is hidden.
                case 1:
                    lvBiopsyNote.setVisibility(View.VISIBLE);
                    Bitmap biopsyBitmap = ImageLoader.decodeBitmap(detailBean.getBiopsyImg());
                    imgBiopsyNote.setImageBitmap(biopsyBitmap);
                    lvBayNumber.setVisibility(View.GONE);
                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        tvEvaluationScore.setText("86");
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), "86"));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    break;

                // Shows the inspection image and the waiting-for-result tips with the bay panel;
                // intestine types also hide the media divider and show the score.
                case 2:
                    imgBayNumber.setBackgroundResource(R.drawable.my_orde_popup_inspection);
                    tvTipsInfo.setText(getResources().getString(R.string.str_order_ready_wait_result));
                    tvCheckInfo.setVisibility(View.GONE);
                    lvBayNumber.setVisibility(View.VISIBLE);
                    if (type.contains("肠")) {
                        findViewById(R.id.v_media_line).setVisibility(View.GONE);
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        tvEvaluationScore.setText("86");
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), "86"));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));

                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    break;
                // Shows the bay panel with its image and the knowledge list; intestine types also
                // show the score and the ready list.
                case 4:
                    lvBayNumber.setVisibility(View.VISIBLE);
                    imgBayNumber.setBackgroundResource(R.drawable.my_orde_img_content_sunshine);
                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        tvEvaluationScore.setText("86");
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), "86"));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                        tvCheckInfo.setVisibility(View.GONE);
                        lvKnowledge.setVisibility(View.VISIBLE);
                        lvGastroReady.setVisibility(View.VISIBLE);
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                        lvKnowledge.setVisibility(View.VISIBLE);
                        tvCheckInfo.setVisibility(View.GONE);
                    }
                    break;
                // The warm prompt is hidden. Check info lists patient name, room, operation
                // doctor, assistant and duration, formatted through Html.fromHtml.
                case 5:
                    if (type.contains("肠")) {
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    lvWarmPrompt.setVisibility(View.GONE);
                    tvTipsInfo.setText("已经开始检查，请耐心等待...");
                    tvCheckInfo.setVisibility(View.VISIBLE);
                    imgBayNumber.setBackgroundResource(R.drawable.my_orde_img_examine);
                    tvCheckInfo.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_check_info), detailBean.getPatientInfo().getName(), detailBean.getExaminationRoom(),
                            detailBean.getOperationDoctor(), detailBean.getAssistant(), detailBean.getCheckDuration())));
                    break;
                // Shows the recommended medicine way and name with the warm hint. For intestine
                // types the drink explanation icon appears, and the cup view shows the medicine
                // image decoded by ImageLoader. medicineRunnable skips progress updates for status
                // 21, so these texts stay in place.
                case 21:
                    lvBayNumber.setVisibility(View.GONE);
                    tvFirstDoseStr.setVisibility(View.VISIBLE);
                    tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
                    tvFirstDoseStr.setText(detailBean.getMedicineWay());
                    tvMedicineName.setText("推荐服药方法：");
                    tvWarmHint.setVisibility(View.VISIBLE);
                    tvWarmHint.setText(getString(R.string.str_warm_hint));
                    tvLastTimeMedicine.setVisibility(View.GONE);
                    llReport.setVisibility(View.GONE);
                    llGutReadyHint.setVisibility(View.GONE);
                    tvCurrentDrinkTime.setText(detailBean.getPrepareMedicineName());
                    tvCurrentDrinkTime.setTextSize(17);
                    if (type.contains("肠")) {
                        ImageView viewById = findViewById(R.id.iv_drink_explain);
                        viewById.setVisibility(View.VISIBLE);
                        findViewById(R.id.v_media_line).setVisibility(View.GONE);
                        Bitmap bitmap = ImageLoader.decodeBitmap(detailBean.getMedicineImg());
                        ivCupDrinkProgress.setImageBitmap(bitmap);
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    tvItemReminderInfo.setText(getString(R.string.str_important_notice));

                    break;
                // Starts the doctor frame animation on the bay image. The cast needs
                // anim_prepare_doctor to be an animation-list drawable; otherwise a
                // ClassCastException leaves initViews.
                case 22:
                    lvWarmPrompt.setVisibility(View.GONE);
                    lvBayNumber.setVisibility(View.GONE);
                    if (type.contains("肠")) {
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    imgBayNumber.setBackgroundResource(R.drawable.anim_prepare_doctor);
                    final AnimationDrawable animationDrawable22 = (AnimationDrawable) imgBayNumber.getBackground();
                    tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
                    animationDrawable22.start();
                    llReport.setVisibility(View.GONE);
                    llGutReadyHint.setVisibility(View.GONE);

                    break;
                // Like status 22, except that stomach types keep the bay panel visible while
                // intestine types hide it.
                case 23:
                    if (type.contains("肠")) {
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                        lvBayNumber.setVisibility(View.GONE);
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                        tvCheckInfo.setVisibility(View.GONE);
                        lvBayNumber.setVisibility(View.VISIBLE);
                    }
                    llReport.setVisibility(View.GONE);
                    llGutReadyHint.setVisibility(View.GONE);
                    imgBayNumber.setBackgroundResource(R.drawable.anim_prepare_doctor);
                    final AnimationDrawable animationDrawable23 = (AnimationDrawable) imgBayNumber.getBackground();
                    animationDrawable23.start();
                    tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
                    break;
                default:
                    break;
            }
        } else {
            // Passing null switches the status view to its empty state.
            setEmptyState(detailBean.getPatientInfo());
        }
    }

    /**
     * Handles clicks registered with setOnClickListener in initData, which targets only the right
     * nav icon; ButterKnife-bound clicks go to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_right:
                //二维码点击事件
                try {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", detailBean);
                    IntentUtils.startActivity(this, MyScanActivity.class, bundle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * ButterKnife routes the listed ids here. image_button_medicine and iv_nav_back are listed but
     * reach only the default branch, which does nothing.
     */
    @OnClick({R.id.ll_evaluation, R.id.ll_mental, R.id.ll_detail, R.id.st_prapare_guide,
            R.id.img_inspect_tv, R.id.dialog_test, R.id.iv_drink_explain,
            R.id.ll_report, R.id.img_order_icon, R.id.image_button_medicine, R.id.iv_nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //评估页
            case R.id.ll_evaluation:
                // Marks the evaluation tab and opens GasEstimateStep1Activity with currentdosetime
                // -2, the gastroscopyId, the detail bean and the medicine name.
                imgEvaluation.setVisibility(View.VISIBLE);
                imgDetail.setVisibility(View.INVISIBLE);
                Bundle bundle = new Bundle();
                bundle.putInt("currentdosetime", -2);
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GasEstimateStep1Activity.class, bundle);
                break;
            case R.id.ll_mental:
                // Opens GastroMentalActivity with the same id, bean and name.
                Bundle detailBundle = new Bundle();
                detailBundle.putString("gastroscopyId", gastroscopyId);
                detailBundle.putSerializable("bean", detailBean);
                detailBundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroMentalActivity.class, detailBundle);
                break;
            case R.id.ll_detail://准备详情
                // Fetches preparation data on each tap and parses three embedded JSON strings:
                // detail, image list and word list. If both lists are null, or both are empty, the
                // drink-and-assess toast shows. Any exception while parsing or checking ends in
                // the catch, which shows the same toast. Otherwise GasPrepareDetailActivity opens
                // with the parsed detail bean, not the appointment bean.
                ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId).compose(RxSchedulers.applySchedulers()).as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            GasPrepareBean gasPrepareBean = (GasPrepareBean) o;
                            // Gson returns null for null or empty JSON text, which the null check
                            // below allows for.
                            GasPrepareBean detailPrepareBean = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailGson(), GasPrepareBean.class);
                            List<GasPrepareDetailImgBean> imgBeans = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                            }.getType());
                            List<GasPrepareDetailWordBean> wordBeans = new Gson().fromJson(gasPrepareBean.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                            }.getType());
                            if (detailPrepareBean != null) {
                                detailPrepareBean.setWord(wordBeans);
                                detailPrepareBean.setDetailImg(imgBeans);
                            }
                            if (wordBeans == null && imgBeans == null) {
                                Toast.makeText(GastroReadyActivity.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (wordBeans.size() == 0 && imgBeans.size() == 0) {
                                Toast.makeText(GastroReadyActivity.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The detail marker replaces the evaluation marker only when there is
                            // something to show.
                            imgEvaluation.setVisibility(View.INVISIBLE);
                            imgDetail.setVisibility(View.VISIBLE);
                            Bundle bundle = new Bundle();
                            bundle.putString("gastroscopyId", gastroscopyId);
                            bundle.putSerializable("bean", detailPrepareBean);
                            bundle.putSerializable("medicineName", medicineName);
                            IntentUtils.startActivity(activity, GasPrepareDetailActivity.class, bundle);
                        } catch (Exception e) {
                            Toast.makeText(GastroReadyActivity.this, "请先喝药并做肠道评估", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    // Only hides the loading dialog; no toast is shown on failure.
                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.hideLoading();
                    }
                });
                break;
            case R.id.st_prapare_guide:
                // Opens the guide URL in WebActivity with sharing off; without a detail bean a
                // no-data toast shows instead.
                if (detailBean == null) {
                    ToastUtils.show2(activity, R.string.str_toast_no_data);
                } else {
                    Bundle bundle_share = new Bundle();
                    bundle_share.putString("title", getResources().getString(R.string.str_prapare));
                    bundle_share.putBoolean("share", false);
                    bundle_share.putString("url", detailBean.getGuideUrl());
                    IntentUtils.startActivity(this, WebActivity.class, bundle_share);
                }
                break;
            case R.id.img_inspect_tv:
                // Opens the guide video dialog.
                showGuideVideo();
                break;
            case R.id.dialog_test:
                // Starts the broadcast service with the hot-water push message unless it is
                // already running.
                if (!ServiceUtils.isServiceRunning(activity, BroadcastDialogService.class.getName())) {
                    //开启service
                    Intent intent_ready = new Intent(activity, BroadcastDialogService.class);
                    intent_ready.putExtra("pushMessage", getString(R.string.str_ready_hot_water));
                    intent_ready.putExtra("isMsg", true);
                    startService(intent_ready);
                }
                break;
            case R.id.iv_drink_explain:
                // Same guide page as st_prapare_guide, reached from the drink explanation icon
                // that status 21 shows.
                if (detailBean == null) {
                    ToastUtils.show2(activity, R.string.str_toast_no_data);
                } else {
                    Bundle bundle_drink = new Bundle();
                    bundle_drink.putString("title", getResources().getString(R.string.str_prapare));
                    bundle_drink.putBoolean("share", false);
                    bundle_drink.putString("url", detailBean.getGuideUrl());
                    IntentUtils.startActivity(this, WebActivity.class, bundle_drink);
                }
                break;
            case R.id.ll_report:
                // reportReady comes from the archive check, while reportUrl arrives from a later
                // request. A tap in between, or with a URL of 10 characters or fewer such as
                // "abc", gets the network-error toast instead of WebActivity.
                if (reportReady) {
                    try {
                        if (reportUrl == null || "".equals(reportUrl) || reportUrl.length() <= 10) {
                            Toast.makeText(activity, R.string.hint_net_error, Toast.LENGTH_SHORT).show();
                        } else {
                            Bundle bundle_report = new Bundle();
                            bundle_report.putString("title", getResources().getString(R.string.gastro_detail_title));
                            bundle_report.putBoolean("share", true);
                            bundle_report.putString("url", reportUrl);
                            IntentUtils.startActivity(activity, WebActivity.class, bundle_report);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    ToastUtils.show3(activity, getResources().getString(R.string.str_toast_wait_patiently));
                }

                break;
            case R.id.img_order_icon:
                // Flips the notes panel: from Off it shows the panel and turns On; from On it
                // hides the panel and turns Off.
                if (bowelNotesState != ToggleState.On) {
                    bowelNotesState = ToggleState.On;
                    lvBowelNotes.setVisibility(View.VISIBLE);
                } else if (bowelNotesState != ToggleState.Off) {
                    bowelNotesState = ToggleState.Off;
                    lvBowelNotes.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Requests preparation data for gastroscopyId and stores the parsed detail in prepareBean with
     * its word and image lists attached. With openOver true, it goes through openOverActivity, or
     * shows the assess toast when parsing gives nothing or throws. With openOver false, as
     * initViews passes, it shows nothing. The result arrives asynchronously, bound to the
     * activity's lifetime.
     */
    private void loadPrepareDetail(boolean openOver) {
        ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId).compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
            @Override
            protected void onSuccess(Object data) {
                try {
                    GasPrepareBean prepareBeanGson = (GasPrepareBean) data;
                    prepareBean = new Gson().fromJson(prepareBeanGson.getGasPrepareDetailGson(), GasPrepareBean.class);
                    List<GasPrepareDetailImgBean> detailImgList = new Gson().fromJson(prepareBeanGson.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
                    }.getType());
                    List<GasPrepareDetailWordBean> detailList = new Gson().fromJson(prepareBeanGson.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
                    }.getType());
                    if (prepareBean != null) {
                        prepareBean.setWord(detailList);
                        prepareBean.setDetailImg(detailImgList);
                        if (openOver) {
                            openOverActivity(prepareBean);
                        }
                    } else {
                        if (openOver) {
                            Toast.makeText(GastroReadyActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    if (openOver) {
                        Toast.makeText(GastroReadyActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
                    }
                    ex.printStackTrace();
                }
            }

            // Failure only hides the loading dialog; prepareBean keeps its previous value.
            @Override
            protected void onError(String message) {
                LoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Both lists null, or both empty, show the assess toast; otherwise GastroOverActivity opens
     * with the appointment bean. It is called only inside loadPrepareDetail's try block. An
     * exception here, such as one list null while the other is not, therefore ends in that catch,
     * which toasts because openOver is true there.
     */
    private void openOverActivity(GasPrepareBean prepareBean) {
        if (prepareBean.getWord() == null && prepareBean.getDetailImg() == null) {
            Toast.makeText(this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
        } else {
            if (prepareBean.getWord().size() == 0 && prepareBean.getDetailImg().size() == 0) {
                Toast.makeText(this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
            } else {
                imgEvaluation.setVisibility(View.INVISIBLE);
                imgDetail.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("gastroscopyId", gastroscopyId);
                bundle.putSerializable("bean", detailBean);
                bundle.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroOverActivity.class, bundle);
            }
        }
    }

    /**
     * Shows a CustomDialog with the video layout, starts its VideoView with a media controller,
     * and closes it on the bt_preparation_know button; any exception is printed and swallowed.
     */
    private void showVideoDialog() {
        try {
            CustomDialog readyDialog = new CustomDialog.Builder(this, R.style.Theme_dialog)
                    .setLayout(R.layout.activity_gastro_ready_video_dialog).show();
            if (detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
            }
            VideoView voideo = readyDialog.getView(R.id.vv_ready_voideo);
            voideo.setMediaController(new MediaController(this));
            voideo.setVideoURI(null);
            voideo.start();
            readyDialog.setOnClickListener(R.id.bt_preparation_know, view -> {
                readyDialog.dismiss();
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates the video layout with no parent, titles it by type, and plays the bean's notes MP4
     * URI with a media controller inside the reusable videoDialog. Both types read getNotesMp4, so
     * only the title differs between them.
     */
    protected void showGuideVideo() {
        //加载视频布局文件
        LinearLayout ly = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_gastro_ready_video_dialog, null);
        TextView tv = ly.findViewById(R.id.free_consult_title);
        ImageView imgClose = ly.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoDialog.dismiss();
            }
        });
        Uri uri = null;

        if (detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
            tv.setText("肠镜检查前指导视频");
            uri = Uri.parse(detailBean.getNotesMp4());
        } else {

            tv.setText("胃镜检查前指导视频");
            uri = Uri.parse(detailBean.getNotesMp4());
        }
        VideoView voideo = ly.findViewById(R.id.vv_ready_voideo);
        voideo.setMediaController(new MediaController(this));
        voideo.setVideoURI(uri);
        voideo.start();
        // show() runs before setContentView because an AlertDialog builds its own content when
        // first shown; setting the layout afterwards replaces that content with this view.
        // ColorDrawable(0) is fully transparent, so the layout's own background shows.
        videoDialog.show();
        Window window = videoDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(ly);
    }


    /**
     * Picks the dialog text from doseIndex. 999 gives the finished text with 3包 for 聚乙二醇电
     * medicines and 4盒 otherwise. Other values fill the frequency hint from currentDoseTime and
     * doseIndex + 1 plus the unit, so doseIndex 1 with time 2 gives "2", "2包" or "2盒", and "2".
     * medicineName must be non-null here.
     */
    protected void showDoseDialog(int currentDoseTime) {
        LayoutInflater.from(activity);
        LayoutInflater li = LayoutInflater.from(context);
        View view = li.inflate(R.layout.activity_medicine_frequency_dialog, null);
        TextView tvMedicine = view.findViewById(R.id.tv_medicine);
        tvMedicine.setTextSize(20f);
        if (doseIndex == -1) {
            tvMedicine.setText("2131296956");
        } else if (doseIndex == 999) {
            if (medicineName.contains("聚乙二醇电")) {
                tvMedicine.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "3包"));
            } else {
                tvMedicine.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "4盒"));
            }
        } else {
            tvMedicine.setText(Html.fromHtml(String.format(
                    activity.getResources().getString(R.string.str_medicine_frequency_hint),
                    "" + currentDoseTime, (doseIndex + 1) + (medicineName.contains("聚乙二醇电") ? "包" : "盒"), "" + currentDoseTime)));
        }
        // Like showGuideVideo, the dialog is shown first and then gets a transparent background
        // and this view as its content.
        AlertDialog customDialog = dialogBuilder.create();
        customDialog.show();
        Window window = customDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(view);

    }


    /**
     * On each focus gain, shows the first-run guide until its SpUtils flag is stored. Intestine
     * types use is_pic_intestinal_open and need the drink instruction panel visible; stomach types
     * use is_pic_stomach_open. Existing guides are hidden first, so regaining focus after a dialog
     * closes does not stack overlays. The flags are stored only when the user taps the guides, so
     * every earlier focus gain shows them again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
                if (!SpUtils.getBoolean(this, "is_pic_intestinal_open")) {
                    if (llDrinkInstruction.getVisibility() == View.VISIBLE) {
                        if (stomachGuide != null && stomachGuide.isShowing()) {
                            stomachGuide.hide();
                        }
                        if (intestinalGuide != null && intestinalGuide.isShowing()) {
                            intestinalGuide.hide();
                        }
                        showPrepareGuide();
                    }
                }
            } else {
                if (!SpUtils.getBoolean(this, "is_pic_stomach_open")) {
                    if (stomachGuide != null && stomachGuide.isShowing()) {
                        stomachGuide.hide();
                    }
                    if (intestinalGuide != null && intestinalGuide.isShowing()) {
                        intestinalGuide.hide();
                    }
                    showPrepareGuide();
                }
            }
        }
    }

    /**
     * Restarts both loops: medicineRunnable runs at once and pollRunnable after 5000 ms, both only
     * when patient info exists; without it the empty state shows. onPause removes both, so each
     * resume begins one chain of each.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navRightIcon = findViewById(R.id.iv_nav_right);
        navRightIcon.setVisibility(View.VISIBLE);
        if (detailBean.getPatientInfo() != null) {
            medicineHandler.post(medicineRunnable);
            handler.postDelayed(pollRunnable, 5000);
        } else {
            setEmptyState(detailBean.getPatientInfo());
        }
        try {
            MobclickAgent.onPageStart("GastroReadyActivity"); //统计页面
            MobclickAgent.onResume(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removing both callbacks stops the dose and report loops while the screen is paused; onResume
     * posts them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        medicineHandler.removeCallbacks(medicineRunnable);
        handler.removeCallbacks(pollRunnable);
        MobclickAgent.onPageEnd("肠道准备");
        MobclickAgent.onPause(this);
    }

    /**
     * Handler for medicineRunnable, bound to the constructing thread's looper like handler.
     */
    private Handler medicineHandler = new Handler();
    /**
     * Runs every 4800 ms while resumed. Without patient info, it passes bowelPreparationBean to
     * setEmptyState and stops. For non-intestine types it returns without re-posting. Status 21
     * keeps the loop running but skips updateMedicineProgress.
     */
    private Runnable medicineRunnable = new Runnable() {
        @Override
        public void run() {
            if (detailBean.getPatientInfo() == null) {
                if (detailBean.getPatientInfo() != null) {
                    setEmptyState(detailBean.getPatientInfo());
                } else {
                    setEmptyState(bowelPreparationBean);
                }
            } else {

                // Returning here skips the postDelayed below, so stomach appointments get at most
                // one run per resume.
                if (!detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
                    return;
                }
                if (currentStatus != 21) {
                    updateMedicineProgress();
                }
                // 1000 * 60 * 80 / 1000 evaluates to 4800, so the next tick comes 4.8 s later.
                medicineHandler.postDelayed(medicineRunnable, 1000 * 60 * 80 / 1000);
            }
        }


    };

    /**
     * Number of dose windows treated as done. updateMedicineProgress and updateFinalDoseStatus
     * write it, and the list injector greys every row whose index is below it: takenCount 2 greys
     * rows 0 and 1.
     */
    int takenCount = 0;

    /**
     * Walks the medicine condition windows in list order against the current time. Inside a
     * window, takenCount becomes that window's medicineSeq and updateDrinkProgress draws the
     * quarter-hour cup. A started-but-ended window adds to a running count. The first window not
     * yet started sets takenCount to that count and previews its start. Example: three windows,
     * now between the end of the first and the start of the second, gives takenCount 1.
     */
    private void updateMedicineProgress() {
        lvWarmPrompt.setVisibility(View.GONE);
        // The bay panel shows for every status except -1, 1, 21 and 22.
        if (currentStatus != -1 && currentStatus != 1 && currentStatus != 21 && currentStatus != 22) {
            lvBayNumber.setVisibility(View.VISIBLE);
        }
        // Reset first, so a tick that matches no window starts from zero.
        takenCount = 0;
        List<GastroscopyDetailBean.MedicineCondition> medicineCondition = detailBean.getMedicineCondition();
        long now = System.currentTimeMillis();
        int count = 0;
        for (GastroscopyDetailBean.MedicineCondition condition : medicineCondition) {
            String dateStart = condition.getMedicineDate() + " " + condition.getStartDate();
            String dateEnd = condition.getMedicineDate() + " " + condition.getEndDate();
            // Each date text must match yyyy-MM-dd HH:mm; on a ParseException the value stays 0. A
            // failed start therefore counts as already started, and a failed end never contains
            // now.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long endTime = 0;
            // An end of 00:00 is treated as the start moved one day forward: start 22:00 with end
            // 00:00 gives an end at 22:00 the next day.
            if (condition.getEndDate().equals("00:00")) {
                try {
                    Date currentDate = sdf.parse(dateStart);
                    Calendar c = Calendar.getInstance();
                    c.setTime(currentDate);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    currentDate = c.getTime();
                    endTime = currentDate.getTime();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            } else {
                String windowEnd = condition.getMedicineDate() + " " + condition.getEndDate();
                try {
                    endTime = sdf.parse(windowEnd).getTime();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
            long startTime = 0;
            try {
                startTime = sdf.parse(dateStart).getTime();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            // Both bounds are strict: now equal to the start is not inside, and it falls to the
            // count branch below.
            if (now > startTime && now < endTime) {
                // medicineSeq must be an integer string, otherwise parseInt throws out of this
                // method.
                takenCount = Integer.parseInt(condition.getMedicineSeq());
                updateDrinkProgress(now, condition);
                String dateStartEnd = condition.getMedicineDate() + " " + condition.getStartDate() + "~" + condition.getEndDate();
                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time),
                        dateStartEnd, "4"));
                break;
            } else {
                // Past the start but outside the window means the window is over, so it is counted
                // and the loop moves on.
                if (now >= startTime) {
                    count++;
                } else {
                    // First window in the future: the count of finished windows becomes
                    // takenCount, and the texts preview this window's first cup.
                    takenCount = count;
                    tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_no_already_lactitol_drk), condition.getMedicineSeq() + "g"));
                    String firstCupTime = condition.getMedicineDate() + " " + condition.getStartDate() + ":00";
                    tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "1", firstCupTime));
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                    String str = condition.getMedicineDate() + " " + condition.getStartDate() + "~" + condition.getEndDate();
                    tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time),
                            str, "4"));
                    break;
                }
            }
        }
        // medicineAdapter exists only for intestine types; rebinding recolours rows against the
        // new takenCount.
        if (medicineAdapter != null) {
            medicineAdapter.notifyDataSetChanged();
        }
        // With an empty list nothing more is drawn. When all windows are over, the loop leaves
        // takenCount at 0 and the no-drink text is set first. updateFinalDoseStatus then overrides
        // that text and sets takenCount to the full size.
        if (medicineCondition.size() != 0) {
            int j = takenCount;
            if (takenCount == 0) {
                tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                j = j + 1;
                GastroscopyDetailBean.MedicineCondition condition = medicineCondition.get(0);
                String str = condition.getMedicineDate() + " " + condition.getStartDate() + ":00";
                tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "1", str));
                ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
            }
            GastroscopyDetailBean.MedicineCondition condition = medicineCondition.get(j - 1);
            updateFinalDoseStatus(medicineCondition);
        }

    }

    /**
     * Looks only at the last window; the caller ensures the list is non-empty, which get(size - 1)
     * needs. Its end is worked out as in updateMedicineProgress. Once now passes that end, all
     * windows count as taken, and the texts show the last cup at the end minus 15 minutes: an end
     * of 21:00 gives 20:45:00.
     */
    private void updateFinalDoseStatus(List<GastroscopyDetailBean.MedicineCondition> medicineCondition) {
        GastroscopyDetailBean.MedicineCondition condition = medicineCondition.get(medicineCondition.size() - 1);
        String dateStart = condition.getMedicineDate() + " " + condition.getStartDate();
        String dateEnd = condition.getMedicineDate() + " " + condition.getEndDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        long triggerAtMillis = 0;
        if (medicineCondition.size() != 0) {

            // Same 00:00 rule as updateMedicineProgress: the end becomes the start plus one day.
            if (condition.getEndDate().equals("00:00")) {
                try {
                    Date currentDate = simpleDateFormat.parse(dateStart);
                    Calendar c = Calendar.getInstance();
                    c.setTime(currentDate);
                    c.add(Calendar.DAY_OF_MONTH, 1);
                    currentDate = c.getTime();
                    triggerAtMillis = currentDate.getTime();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            } else {
                String dateEndT = condition.getMedicineDate() + " " + condition.getEndDate();
                try {
                    triggerAtMillis = simpleDateFormat.parse(dateEndT).getTime();
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }

            // A ParseException leaves triggerAtMillis at 0, which any current time passes, so the
            // finished state shows.
            if (now > triggerAtMillis) {
                takenCount = medicineCondition.size();
                tvAlreadyDrk.setText("您已经喝完最后一盒药了");
                Date currentDate = null;
                currentDate = new Date();
                // 1000 * 60 * 15 is 900000 ms, fifteen minutes before the end of the last window.
                currentDate.setTime(triggerAtMillis - 1000 * 60 * 15);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                String times = sdf.format(currentDate);
                tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "4", times));
                ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                String str = condition.getMedicineDate() + " " + condition.getStartDate()
                        + "~" + condition.getEndDate();
                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time),
                        str, "4"));
                // Here the bay panel shows for every status except 1 and 21.
                if (currentStatus != 1 && currentStatus != 21) {
                    lvBayNumber.setVisibility(View.VISIBLE);
                }
                lvWarmPrompt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the hour after the window's start into four 15-minute quarters. Quarter q shows cup
     * q, cup time start + (q-1) * 15 minutes, the taken and remaining counts, and its own
     * animation. Start 20:00 and now 20:20 give cup 2 at 20:15:00. Bounds are strict, so exactly
     * 20:15 matches no branch and keeps the previous drawing; after 60 minutes nothing changes
     * either.
     */
    private void updateDrinkProgress(long now, GastroscopyDetailBean.MedicineCondition condition) {
        List<GastroscopyDetailBean.MedicineCondition> medicineCondition = detailBean.getMedicineCondition();
        String date = condition.getMedicineDate() + " " + condition.getStartDate();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long startTime = simpleDateFormat.parse(date).getTime();
            // Each quarter is 900000 ms. The remaining count is the list size minus takenCount, so
            // 4 windows with takenCount 1 show 3盒.
            if (now > startTime && now < startTime + 1000 * 60 * 15) {
                tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), takenCount + "盒", "1", medicineCondition.size() - takenCount + "盒"));
                String firstCupTime = condition.getMedicineDate() + " " + condition.getStartDate() + ":00";
                tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "1", firstCupTime));
                // The first tick in the first quarter uses the gif variant; later ticks use the
                // other first-cup drawable.
                if (!drinkAnimFlag) {
                    drinkAnimFlag = true;
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_gif_00001));
                } else {
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_00001));
                }
                ((Animatable) ivCupDrinkProgress.getDrawable()).start();
            } else {
                if (now > startTime + 1000 * 60 * 15 && now < startTime + 1000 * 60 * 30) {
                    tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), takenCount + "盒", "2", medicineCondition.size() - takenCount + "盒"));
                    Date currentDate = null;
                    currentDate = new Date();
                    currentDate.setTime(startTime + 1000 * 60 * 15);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String times = sdf.format(currentDate);
                    tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "2", times));
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_0001));
                    ((Animatable) ivCupDrinkProgress.getDrawable()).start();
                } else if (now > (startTime + 1000 * 60 * 30) && now < startTime + 1000 * 60 * 45) {
                    tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), takenCount + "盒", "3", medicineCondition.size() - takenCount + "盒"));
                    Date currentDate = null;
                    currentDate = new Date();
                    currentDate.setTime(startTime + 1000 * 60 * 30);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String times = sdf.format(currentDate);
                    tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "3", times));
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_001));
                    ((Animatable) ivCupDrinkProgress.getDrawable()).start();
                } else if (now > startTime + 1000 * 60 * 45 && now < startTime + 1000 * 60 * 60) {
                    tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), takenCount + "盒", "4", medicineCondition.size() - takenCount + "盒"));
                    Date currentDate = null;
                    currentDate = new Date();
                    currentDate.setTime(startTime + 1000 * 60 * 45);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String times = sdf.format(currentDate);
                    tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), "4", times));
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_01));
                    // Reset so the next window's first quarter starts with the gif variant again.
                    drinkAnimFlag = false;
                    ((Animatable) ivCupDrinkProgress.getDrawable()).start();
                }
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks the server to synchronise the report for resultId. A body containing 归档 starts
     * fetchReportUrlById, marks reportReady and switches the report tab to the pressed background;
     * any other body marks it not ready. A null body changes nothing, failures are ignored, and
     * the loading dialog is hidden after any response.
     */
    private void syncReportStatus(String resultId) {
        try {
            ApiClient.getInstance().create(ApiService.class).automaticSynchronizeGastroscopy(resultId)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    if (result != null && result.length() > 0 && result.contains("归档")) {
                                        fetchReportUrlById(resultId);
                                        // reportReady turns true before the URL request answers,
                                        // so a tap in that gap finds reportUrl still empty.
                                        reportReady = true;
                                        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_pressed));
                                    } else {
                                        reportReady = false;
                                        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            LoadingDialog.hideLoading();
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same archive check as syncReportStatus, keyed by hospital, patient, id number and check
     * date. It only updates reportReady and the tab background and does not fetch a URL.
     */
    private void queryArchivedStatus(String hospitalId, String patientId, String idNo, String checkDate) {
        try {
            ApiClient.getInstance().create(ApiService.class).getRecordState(hospitalId, patientId, idNo, checkDate)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String result = response.body().string();
                                    if (result != null && result.length() > 0 && result.contains("归档")) {

                                        reportReady = true;
                                        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_pressed));
                                    } else {
                                        reportReady = false;
                                        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            LoadingDialog.hideLoading();
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the report URL by hospital, patient, id number and date. A body longer than 10
     * characters becomes reportUrl, is uploaded with uploadReportRecord, and sets reportFetched,
     * which stops pollRunnable. Shorter bodies are ignored and the poll keeps running.
     */
    private void fetchReportUrl(String hospitalId, String patientId, String idNo, String checkDate) {
        try {
            ApiClient.getInstance().create(ApiService.class).getRecordUrlByHospital(hospitalId, patientId, idNo, checkDate)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String result = response.body().string();

                                    if (result != null && result.length() > 10) {
                                        reportUrl = result;
                                        if (reportUrl != null && !"".equals(reportUrl) && reportUrl.length() > 10) {
                                            uploadReportRecord(reportUrl);
                                        }
                                        reportFetched = true;

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Same as fetchReportUrl but keyed by report id; here a failure also hides the loading dialog.
     */
    private void fetchReportUrlById(String reportId) {
        try {
            ApiClient.getInstance().create(ApiService.class).getGastroscopyRecordUrl(reportId)
                    .enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.body() != null) {
                                    String result = response.body().string();

                                    if (result != null && result.length() > 10) {
                                        reportUrl = result;
                                        if (reportUrl != null && !"".equals(reportUrl) && reportUrl.length() > 10) {
                                            uploadReportRecord(reportUrl);
                                        }
                                        reportFetched = true;

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
                            LoadingDialog.hideLoading();
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the medical record for the report URL from hospital info, patient info, gastroscopyId
     * and doctor id, then posts it as JSON; the result is not used. Hospital info and patient info
     * must both be non-null. patientAppId is set twice, and the later call passes the patient info
     * value.
     */
    private void uploadReportRecord(String url) {
        MedicalRecordBean medicalRecord = new MedicalRecordBean();
        medicalRecord.setHospitalId(detailBean.getHospitalInfo().getHospitalID());
        medicalRecord.setPatientAppId(SpUtils.getString(activity, "patientUserId"));
        medicalRecord.setHospital(detailBean.getHospitalInfo().getHospitalName());
        medicalRecord.setIdcardNo(detailBean.getPatientInfo().getIdcardNo());
        medicalRecord.setPatientAppId(detailBean.getPatientInfo().getPatientAppId());
        medicalRecord.setGastroscopyId(gastroscopyId);
        medicalRecord.setGastroscopyReportUrl(url);
        medicalRecord.setDoctorId(detailBean.getDoctorId());
        String json = new Gson().toJson(medicalRecord);
        ApiClient.getInstance().create(ApiService.class).uploadAppGastroscopy(json)
                .compose(RxSchedulers.ioMain()).as(bindUntilDestroy())
                .subscribe(new ApiListSubscriber<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onError(String message) {
                    }
                });
    }

    /**
     * Resets the cup labels and dose colours, then asks DoseSchedule.buildDoseStatus for a map
     * keyed 0, 1 or 2 whose inner entries carry dose texts. For each inner entry it finds
     * doseIndex and chooses live cup progress, a recommended start time, or the finished doctor
     * panel. It also sets doseTime and prepareText for the upload. The bean's date must parse
     * through DateUtil.parseDateTime.
     */
    private void refreshDoseSchedule() {
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);

        tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));
        tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_26d3c1));

        // Local value; it hides the checkDate field inside this method.
        Date checkDate = DateUtil.parseDateTime(detailBean.getDate());

        Map<Integer, Map<Integer, String>> doseStatus = DoseSchedule.buildDoseStatus(new Date(), checkDate,
                medicineName, detailBean.getCheckTime(), false, bowelPreparationBean);

        //反应到界面
        for (Map.Entry<Integer, Map<Integer, String>> v : doseStatus.entrySet()) {
            switch (v.getKey()) {
                // Key 0 switches to the drink instructions and shows the first window's range with
                // the number of windows and the not-yet-drunk text.
                case 0:
                    llPrepareDoctor.setVisibility(View.GONE);
                    llDrinkInstruction.setVisibility(View.VISIBLE);
                    doseStep = 0;
                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                    List<String> currentSchedule = new ArrayList<>();
                    if (medicineName.contains("聚乙二醇电")) {
                        try {
                            List<GastroscopyDetailBean.MedicineCondition> medicineCondition = detailBean.getMedicineCondition();
                            if (medicineCondition.size() != 0) {
                                GastroscopyDetailBean.MedicineCondition condition = medicineCondition.get(0);
                                String dateStartEnd = condition.getMedicineDate() + " " + condition.getStartDate()
                                        + "~" + condition.getEndDate();
                                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time),
                                        dateStartEnd, medicineCondition.size() + ""));
                            }
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                            ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            List<GastroscopyDetailBean.MedicineCondition> medicineCondition = detailBean.getMedicineCondition();
                            if (medicineCondition.size() != 0) {
                                GastroscopyDetailBean.MedicineCondition condition = medicineCondition.get(0);
                                String dateStartEnd = condition.getMedicineDate() + " " + condition.getStartDate()
                                        + "~" + condition.getEndDate();
                                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time),
                                        dateStartEnd, medicineCondition.size() + ""));
                            }
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                            ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                case 1:
                    doseStep = 1;
                    break;
                case 2:
                    doseStep = 2;
                    break;
                default:
                    break;
            }
            // An empty inner map means there is no dose to show, so doseTime goes back to -1.
            if (v.getValue().size() == 0) {
                doseTime = -1;
            }
            for (Map.Entry<Integer, String> ds : v.getValue().entrySet()) {
                //剂实际为doseIndex+1
                doseIndex = DoseSchedule.findDoseIndexForBean(new Date(), medicineName, ds.getValue(), detailBean.getCheckTime(), bowelPreparationBean);
                // 0 to 998 is an active dose. For key 1, the current time is compared with the
                // first dose start to choose between live progress and the recommended time.
                if (doseIndex > -1 && doseIndex < 999) {
                    if (v.getKey() == 1) {
                        llPrepareDoctor.setVisibility(View.GONE);
                        llDrinkInstruction.setVisibility(View.VISIBLE);
                        Date beginDate = new Date();
                        // The dose string is cut at its last '-'. A value with a '-'-separated
                        // date and a range such as 08:00-09:00 keeps the date and 08:00, which is
                        // then parsed as the start.
                        String startTime = bowelPreparationBean.getFirstDoseStr();
                        String substring = startTime.substring(0, startTime.lastIndexOf("-"));
                        Date endDate = DateUtil.parseDateTime(substring);
                        if (beginDate.getTime() > endDate.getTime()) {
                            Calendar c = Calendar.getInstance();
                            // The minute of the current hour picks the cup: 0–15 cup 1, 16–30 cup
                            // 2, 31–45 cup 3, 46–59 cup 4. At 10:37 the minute is 37, giving cup
                            // 3, and showDoseTime(30) prints 10:30:00.
                            int minuteValue = Integer.valueOf(c.get(Calendar.MINUTE) + "").intValue();
                            //0-15分
                            if (minuteValue <= 15) {
                                cupIndex = 1;
                                showDoseTime(0, tvMedicineTime1);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0001));
                                // animPlayed works like drinkAnimFlag: the gif variant plays once
                                // at the start of cup 1, and cup 4 resets it for the next hour.
                                if (!animPlayed) {
                                    animPlayed = true;
                                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_gif_00001));
                                } else {
                                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_00001));
                                }
                                //15~30分
                            } else if (minuteValue > 15 && minuteValue <= 30) {
                                cupIndex = 2;
                                showDoseTime(15, tvMedicineTime2);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0002));
                                ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_0001));
                                //30~45分
                            } else if (minuteValue > 30 && minuteValue <= 45) {
                                cupIndex = 3;
                                showDoseTime(30, tvMedicineTime3);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0003));
                                ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_001));
                                //45~60分
                            } else if (minuteValue > 45 && minuteValue <= 60) {
                                cupIndex = 4;
                                showDoseTime(45, tvMedicineTime4);
                                ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink_0004));
                                ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_01));
                                animPlayed = false;
                            }
                            if (pendingDose == 4 && doseIndex != -1 && doseIndex == 999) {
                            }
                            ((Animatable) ivCupDrinkProgress.getDrawable()).start();
                        } else {
                            //没到服药时间，显示推荐时间
                            llPrepareDoctor.setVisibility(View.GONE);
                            llDrinkInstruction.setVisibility(View.VISIBLE);
                            String startTimeStr = bowelPreparationBean.getFirstDoseStr();
                            String[] startTimeStr2 = startTimeStr.split(" ");
                            String substring2 = startTimeStr.substring(0, startTimeStr.lastIndexOf("-"));
                            tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time),
                                    cupIndex + "", substring2));
                            String dateStartEnd = substring2.replace(" ", "\n");
                            tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                            tvMedicineTime1.setVisibility(View.VISIBLE);
                            tvMedicineTime1.setText(dateStartEnd);
                            ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                            ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));

                        }

                    }
                } else if (doseIndex < 999) {
                    // Before the first dose. For 聚乙二醇电 medicines the detail is filled only when
                    // the first dose falls on a different day from the check. The starts of the
                    // first three doses decide which start to recommend, and earlier doses are
                    // greyed.
                    if (doseIndex <= -1) {
                        try {
                            llPrepareDoctor.setVisibility(View.GONE);
                            llDrinkInstruction.setVisibility(View.VISIBLE);
                            List<String> currentSchedule21 = new ArrayList<>();
                            String prapareDate = (medicineName.contains("聚乙二醇电")
                                    ? DoseSchedule.listDoseSlots(null, bowelPreparationBean)
                                    : DoseSchedule.listDoseSlotsAlt(null, bowelPreparationBean)).get(0);
                            if (medicineName.contains("聚乙二醇电")) {
                                String[] currentDates = bowelPreparationBean.getFirstDoseStr().split(" ");
                                String[] checkDates = detailBean.getCheckTime().split(" ");
                                if (!currentDates[0].equals(checkDates[0])) {
                                    try {
                                        Date currentTime = new Date();
                                        String startTime = bowelPreparationBean.getFirstDoseStr();
                                        String substring = startTime.substring(0, startTime.lastIndexOf("-"));
                                        String startTime2 = bowelPreparationBean.getSecondDoseStr();
                                        String substring2 = startTime2.substring(0, startTime2.lastIndexOf("-"));
                                        String startTime3 = bowelPreparationBean.getThreeDoseStr();
                                        String substring3 = startTime3.substring(0, startTime3.lastIndexOf("-"));
                                        Date startDate = DateUtil.parseDateTime(substring);
                                        Date startDate2 = DateUtil.parseDateTime(substring2);
                                        Date startDate3 = DateUtil.parseDateTime(substring3);
                                        long nowTime = currentTime.getTime();
                                        long startTimes = startDate.getTime();
                                        long startTimes2 = startDate2.getTime();
                                        long startTimes3 = startDate3.getTime();
                                        String[] startDateStr2 = substring2.split(" ");
                                        String date = DateUtil.formatDate(currentTime);
                                        // Both dates lose their '-' and are compared as numbers,
                                        // so for equal-width year-month-day strings a later day
                                        // gives a larger value.
                                        long nowDateTime = Long.valueOf(date.replaceAll("-", ""));
                                        long beginDateTime = Long.valueOf(startDateStr2[0].replaceAll("-", ""));
                                        tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_no_already_lactitol_drk), "1"));
                                        // Before all three starts, the first dose's start is
                                        // recommended.
                                        if (nowTime < startTimes && nowTime < startTimes2 && nowTime < startTimes3) {
                                            String startTimeStr3 = bowelPreparationBean.getFirstDoseStr();
                                            String[] startTimeStr4 = startTimeStr3.split(" ");
                                            String substring4 = startTimeStr3.substring(0, startTimeStr3.lastIndexOf("-"));
                                            tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                    .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                            String dateStartEnd = substring4.replace(" ", "\n");
                                            tvMedicineTime1.setText(dateStartEnd);
                                        } else if (nowTime > startTimes && nowTime < startTimes2) {
                                            // Between the first and second start: if today is not
                                            // after the second dose's day, only the first row
                                            // greys and the count text shows 2. Otherwise the
                                            // first two rows grey and the second dose's start is
                                            // recommended.
                                            if (nowDateTime <= beginDateTime) {
                                                tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                                tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_no_already_lactitol_drk), "2"));
                                            } else {
                                                tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                                tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                                String startTimeStr3 = bowelPreparationBean.getSecondDoseStr();
                                                String[] startTimeStr4 = startTimeStr3.split(" ");
                                                String substring4 = startTimeStr3.substring(0, startTimeStr3.lastIndexOf("-"));
                                                tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                        .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                                String dateStartEnd = substring4.replace(" ", "\n");
                                                tvMedicineTime1.setText(dateStartEnd);
                                            }
                                        } else if (nowTime > startTimes && nowTime < startTimes3) {
                                            // Before the third start with the first one past: the
                                            // first two rows grey and the third dose's start is
                                            // recommended.
                                            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                            String startTimeStr3 = bowelPreparationBean.getThreeDoseStr();
                                            String[] startTimeStr4 = startTimeStr3.split(" ");
                                            String substring4 = startTimeStr3.substring(0, startTimeStr3.lastIndexOf("-"));
                                            tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                    .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                            String dateStartEnd = substring4.replace(" ", "\n");
                                            tvMedicineTime1.setText(dateStartEnd);
                                        }
                                        tvMedicineTime1.setVisibility(View.VISIBLE);
                                        ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                        ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));

                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }

                            } else {
                                // Other medicines follow the same three comparisons without the
                                // day check.
                                try {
                                    Date currentTime = new Date();
                                    String startTime = bowelPreparationBean.getFirstDoseStr();
                                    String substring = startTime.substring(0, startTime.lastIndexOf("-"));
                                    String startTime2 = bowelPreparationBean.getSecondDoseStr();
                                    String substring2 = startTime2.substring(0, startTime2.lastIndexOf("-"));
                                    String startTime3 = bowelPreparationBean.getThreeDoseStr();
                                    String substring3 = startTime3.substring(0, startTime3.lastIndexOf("-"));
                                    Date startDate = DateUtil.parseDateTime(substring);
                                    Date startDate2 = DateUtil.parseDateTime(substring2);
                                    Date startDate3 = DateUtil.parseDateTime(substring3);
                                    long nowTime = currentTime.getTime();
                                    long startTimes = startDate.getTime();
                                    long startTimes2 = startDate2.getTime();
                                    long startTimes3 = startDate3.getTime();
                                    tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_no_already_lactitol_drk), "1"));
                                    if (nowTime < startTimes && nowTime < startTimes2 && nowTime < startTimes3) {
                                        String startTimeStr = bowelPreparationBean.getFirstDoseStr();
                                        String[] startTimeStr2 = startTimeStr.split(" ");
                                        String substring4 = startTimeStr.substring(0, startTimeStr.lastIndexOf("-"));
                                        tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                        String dateStartEnd = substring4.replace(" ", "\n");
                                        tvMedicineTime1.setText(dateStartEnd);
                                    } else if (nowTime > startTimes && nowTime < startTimes2) {
                                        String startTimeStr = bowelPreparationBean.getSecondDoseStr();
                                        String[] startTimeStr2 = startTimeStr.split(" ");

                                        String substring4 = startTimeStr.substring(0, startTimeStr.lastIndexOf("-"));
                                        tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                        String dateStartEnd = substring4.replace(" ", "\n");
                                        tvMedicineTime1.setText(dateStartEnd);
                                    } else if (nowTime > startTimes && nowTime < startTimes3) {
                                        tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                        tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                                        String startTimeStr = bowelPreparationBean.getThreeDoseStr();
                                        String[] startTimeStr2 = startTimeStr.split(" ");

                                        String substring4 = startTimeStr.substring(0, startTimeStr.lastIndexOf("-"));
                                        tvCurrentDrinkCupTime.setText(String.format(getResources()
                                                .getString(R.string.str_current_drink_cup_time), "1", substring4));
                                        String dateStartEnd = substring4.replace(" ", "\n");
                                        tvMedicineTime1.setText(dateStartEnd);
                                        // In this branch the count text shows 3.
                                        tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_no_already_lactitol_drk), "3"));
                                    }
                                    tvMedicineTime1.setVisibility(View.VISIBLE);

                                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            if (dosePosition != 0) {
                                dosePosition = 0;
                                llPrepareDoctor.setVisibility(View.GONE);
                                llDrinkInstruction.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Maps doseIndex to doseTime and the upload text. Cases 0 to 3 choose the step
                // string with 包 for 聚乙二醇电 medicines and 盒 otherwise, plus the cup hint. doseIndex
                // 2 with such a medicine gives the third-step text with 包.
                switch (doseIndex) {
                    // -1 clears doseTime. For 聚乙二醇电 medicines whose first dose falls on the check
                    // day, it also shows the first dose start as the recommended time.
                    case -1:
                        doseTime = -1;
                        List<String> firstSchedule = new ArrayList<>();
                        String firstSlot = (medicineName.contains("聚乙二醇电")
                                ? DoseSchedule.listDoseSlots(null, bowelPreparationBean)
                                : DoseSchedule.listDoseSlotsAlt(null, bowelPreparationBean)).get(0);
                        if (medicineName.contains("聚乙二醇电")) {
                            String[] firstDates = bowelPreparationBean.getFirstDoseStr().split(" ");
                            String[] checkTimes = detailBean.getCheckTime().split(" ");
                            if (firstDates[0].equals(checkTimes[0])) {
                                try {
                                    String startTimeStr = bowelPreparationBean.getFirstDoseStr();
                                    String[] startTimeStr2 = startTimeStr.split(" ");
                                    String substring = startTimeStr.substring(0, startTimeStr.lastIndexOf("-"));
                                    tvCurrentDrinkCupTime.setText(String.format(getResources()
                                            .getString(R.string.str_current_drink_cup_time), "1", substring));
                                    String dateStartEnd = substring.replace(" ", "\n");
                                    tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                                    tvMedicineTime1.setVisibility(View.VISIBLE);
                                    tvMedicineTime1.setText(dateStartEnd);
                                    ivCupNewProgress.setImageDrawable(getResources().getDrawable(R.drawable.pic_animation_cup_1001));
                                    ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.gif_00001));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        break;
                    case 0:
                        doseTime = 0;
                        prepareText = String.format(getResources().getString(R.string.str_prepare_step1_drink_1), medicineName.contains("聚乙二醇电") ? "包" : "盒") + " ，" + getString(R.string.str_prepare_step1_cup);
                        break;

                    case 1:
                        doseTime = 1;
                        prepareText = String.format(getResources().getString(R.string.str_prepare_step1_drink_2), medicineName.contains("聚乙二醇电") ? "包" : "盒") + " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 2:
                        doseTime = 2;
                        prepareText = String.format(getResources().getString(R.string.str_prepare_step1_drink_3), medicineName.contains("聚乙二醇电") ? "包" : "盒") + " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 3:
                        doseTime = 3;
                        prepareText = String.format(getResources().getString(R.string.str_prepare_step1_drink_4), medicineName.contains("聚乙二醇电") ? "包" : "盒") + " ，" + getString(R.string.str_prepare_step1_cup);
                        break;
                    case 999:
                        //全部喝完
                        doseTime = 999;
                        // All rows grey, and the doctor panel with its frame animation replaces
                        // the drink instructions. The countdown shows the final check time text.
                        // The cast needs anim_prepare_doctor to be an animation-list drawable.
                        tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
                        llPrepareDoctor.setVisibility(View.VISIBLE);
                        ivDrinkWater.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_doctor));
                        AnimationDrawable frameAnimation = (AnimationDrawable) ivDrinkWater.getDrawable();
                        frameAnimation.start();
                        llDrinkInstruction.setVisibility(View.GONE);
                        tvDrinkCountdown.setText(String.format(getResources().getString(R.string.str_ready_check_time),
                                bowelPreparationBean.getUltimateCheckStr()));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Greys dose rows up to doseIndex (doseIndex 2 greys the first three) and prints the cup time
     * as the current hour at the given minute with seconds 0. It also counts taken and remaining
     * doses: four slots with doseIndex 1 give 2 taken and 2 remaining, in 包 or 盒. The schedule
     * must hold more than doseIndex entries for get(doseIndex); values outside 0 to 4 leave the
     * colours unchanged.
     */
    private void showDoseTime(int minutes, TextView tv) {
        List<String> currentSchedule = new ArrayList<>();
        if (medicineName.contains("聚乙二醇电")) {
            currentSchedule = DoseSchedule.listDoseSlots(null, bowelPreparationBean);
        } else {
            currentSchedule = DoseSchedule.listDoseSlotsAlt(null, bowelPreparationBean);
        }
        if (doseIndex == 0) {
            String startTimeStr0 = currentSchedule.get(0);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 1) {
            String startTimeStr0 = currentSchedule.get(1);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 2) {
            String startTimeStr0 = currentSchedule.get(2);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 3) {
            String startTimeStr0 = currentSchedule.get(3);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        } else if (doseIndex == 4) {
            String startTimeStr0 = currentSchedule.get(4);
            tvFirstDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvSecondDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvThreeDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFourDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
            tvFiveDoseStr.setTextColor(getResources().getColor(R.color.color_cecece));
        }
        Calendar c = Calendar.getInstance();
        // Only minute and second change, so 10:37 with minutes 15 gives 10:15:00 of the same hour.
        c.set(Calendar.MINUTE, minutes);
        c.set(Calendar.SECOND, 0);
        String slotTime = DateUtil.formatDateTime(c.getTime());
        tvCurrentDrinkCupTime.setText(String.format(getResources().getString(R.string.str_current_drink_cup_time), cupIndex + "", slotTime));

        // The space between date and time becomes a line break, giving a two-line label.
        String dateStartEnd = slotTime.replace(" ", "\n");
        int restDays = currentSchedule.size() - (doseIndex + 1);

        if (medicineName.contains("聚乙二醇电")) {
            tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), (doseIndex + 1) + "包", cupIndex + "", restDays + "包"));
        } else {
            tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_already_drk), (doseIndex + 1) + "盒", cupIndex + "", restDays + "盒"));

        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(dateStartEnd);
    }

    /**
     * Top of the current hour plus minutes, plus one more hour when hour is true: at 14:37,
     * minutes 15 with true gives 15:15. The label shows date and time on two lines.
     */
    private void showTimeSlot(int minutes, TextView tv, boolean hour) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.parseDateTime(DateUtil.formatDateHour(new Date()) + ":00:00"));
        c.add(Calendar.MINUTE, minutes);
        if (hour) {
            c.add(Calendar.HOUR_OF_DAY, 1);
        }
        String slotTime = DateUtil.formatDateTimeDot(c.getTime()) + ":00";
        String[] dateAndTime = slotTime.split(" ");
        String dateStartEnd = dateAndTime[0] + "\n" + dateAndTime[1];
        tv.setVisibility(View.VISIBLE);
        tv.setText(dateStartEnd);
    }

    /**
     * Same as showTimeSlot without the extra hour: at 14:37, minutes 45 gives 14:45.
     */
    private void showNextTimeSlot(int minutes, TextView tv) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.parseDateTime(DateUtil.formatDateHour(new Date()) + ":00:00"));
        c.add(Calendar.MINUTE, minutes);
        String slotTime = DateUtil.formatDateTimeDot(c.getTime()) + ":00";
        String[] dateAndTime = slotTime.split(" ");
        String dateStartEnd = dateAndTime[0] + "\n" + dateAndTime[1];
        tv.setVisibility(View.VISIBLE);
        tv.setText(dateStartEnd);
    }


    /**
     * Only delegates; onPause has already removed the Handler loops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts the preparation record for gastroscopyId, then a 喝药 word record carrying prepareText
     * and doseTime from refreshDoseSchedule. The two requests run independently and can finish in
     * either order. Only the word request hides the loading dialog or shows the failure toast.
     */
    private void uploadPrepareRecord() {

        if (detailBean == null) {
            ToastUtils.show3(this, "暂时没有内容");
            return;
        }
        if (detailBean == null) {
            ToastUtils.show3(this, "暂时没有内容");
            return;
        }
        // The loading dialog stays until the word request reports success or error.
        LoadingDialog.showLoading(this);
        GasPrepareBean gasPrepare = new GasPrepareBean();
        gasPrepare.setId(gastroscopyId);
        gasPrepare.setPatientid(SpUtils.getString(this, "patientAppId"));
        gasPrepare.setGastroscopyId(gastroscopyId);
        gasPrepare.setMedicalName(medicineName);
        gasPrepare.setInspectionName(detailBean.getType());
        gasPrepare.setInspectionState(detailBean.getStatus());
        String json = new Gson().toJson(gasPrepare);
        ApiClient.getInstance().create(ApiService.class).postGasPrepare(json)
                .compose(RxSchedulers.ioMain()).as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }

                    @Override
                    protected void onError(String message) {

                    }
                });
        GasPrepareDetailWordBean bean1 = new GasPrepareDetailWordBean();
        // The id joins gastroscopyId and the formatted current time with '_', so uploads at
        // different formatted times get different ids; sortNo orders records by time.
        bean1.setId(gastroscopyId + "_" + DateUtil.formatDateTime(new Date()));
        bean1.setPrepareId(gastroscopyId);
        bean1.setWordType("喝药");
        bean1.setSortNo(DateUtil.toCompactDateTimeInt(new Date()));
        bean1.setContent(prepareText);
        bean1.setDoseTime(doseTime);
        String json1 = new Gson().toJson(bean1);
        ApiClient.getInstance().create(ApiService.class).postGasPrepareWord(json1)
                .compose(RxSchedulers.ioMain()).as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object data) {
                        LoadingDialog.hideLoading();
                    }

                    @Override
                    protected void onError(String message) {
                        LoadingDialog.hideLoading();
                        Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Alerts only for type 0 with 2 or fewer minutes left. The pattern waits 100 ms, vibrates 10
     * ms, pauses 100 ms and vibrates 1000 ms; -1 plays it once. vibrator is assigned only for
     * intestine types. When it is null, the call throws, the catch prints it, and the alarm dialog
     * is not shown.
     */
    public void onCountdownAlert(int type, int minutesLeft) {
        if (type == 0 && minutesLeft <= 2) {
            try {
                vibrator.vibrate(
                        new long[]{100, 10, 100, 1000}, -1);
                showAlarm();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Builds the alarm dialog once at 0.75 width, cancelable by the back key and outside taps;
     * both buttons only dismiss it. Later calls dismiss the existing dialog and show it again, so
     * repeated alarms reuse one instance.
     */
    public BaseDialog showAlarmDialog() {
        if (alarmDialog == null) {
            alarmDialog = new BaseDialog(activity, true) {
                @Override
                public View onCreateView() {
                    widthScale(0.75f);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    return View.inflate(mContext, R.layout.dialog_alarm_layout, null);
                }

                @Override
                public void setUiBeforShow() {
                    TextView tv_left = findViewById(R.id.tv_alarm_left);

                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    findViewById(R.id.tv_alarm_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            };
        } else {
            alarmDialog.dismiss();
        }
        alarmDialog.show();
        return alarmDialog;
    }

    /**
     * Entry point used by onCountdownAlert.
     */
    public void showAlarm() {
        showAlarmDialog();
    }

    /**
     * Only whether the argument is null matters: null hides the scroll content and shows the empty
     * view, anything else shows the content.
     */
    private void setEmptyState(Object patientInfo) {
        if (patientInfo == null) {
            svGastroReadyInfo.setVisibility(View.GONE);
            msv.showEmpty();
        } else {
            svGastroReadyInfo.setVisibility(View.VISIBLE);
            msv.showContent();
        }
    }


    /**
     * Second first-run guide for intestine types. It scrolls the content to y 300 so the drink
     * timetable is in view, then points at it. Tapping stores is_pic_intestinal_open, which stops
     * onWindowFocusChanged from showing the guides again.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            svGastroReadyInfo.scrollTo(0, 300);
            View intestinalView = View.inflate(GastroReadyActivity.this, R.layout.guideview2, null);
            intestinalGuide = new GuideView.Builder(GastroReadyActivity.this)
                    .setTargetView(llDrinkTimeTable).setCustomGuideView(intestinalView).setOffset(30).setDirection(1)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intestinalGuide.hide();
                            SpUtils.putBoolean(activity, "is_pic_intestinal_open", true);
                        }
                    }).build();
            intestinalGuide.show();
        }
    };

    /**
     * First guide, pointing at the preparation guide icon. For intestine types, tapping it posts
     * guideRunnable 200 ms later on mainHandler, and the flag is stored only after the second
     * guide is tapped. Stomach types store is_pic_stomach_open at once.
     */
    private void showPrepareGuide() {
        View stomachView = View.inflate(GastroReadyActivity.this, R.layout.guideview, null);
        stomachGuide = new GuideView.Builder(this)
                .setTargetView(stPrapareGuide).setCustomGuideView(stomachView).setOffset(30).setDirection(2)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stomachGuide.hide();
                        if (detailBean.getType().contains(getResources().getString(R.string.str_intestines))) {
                            mainHandler.postDelayed(guideRunnable, 200);
                        } else {
                            SpUtils.putBoolean(activity, "is_pic_stomach_open", true);
                        }
                    }
                }).build();
        stomachGuide.show();
    }

    /**
     * Main-looper handler used only to chain the second guide.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());


    int pendingDose = -1;

    /**
     * Read from the Intent extra preparationBean. It supplies dose strings to DoseSchedule and
     * refreshDoseSchedule, and medicineRunnable passes it to setEmptyState.
     */
    private BiBowelPreparationBean bowelPreparationBean;
    /**
     * Appointment id from the Intent extras; it keys every request and travels in each Bundle.
     */
    private String gastroscopyId;
    /**
     * From the Intent extras. Containing 聚乙二醇电 switches units to 包 and the schedule to
     * listDoseSlots; otherwise the unit is 盒 and the schedule comes from listDoseSlotsAlt.
     */
    private String medicineName;

    /**
     * Created by initMedicineList, which runs only in the intestine branch of initViews, so it
     * stays null for stomach appointments.
     */
    private SlimAdapter medicineAdapter;

    /**
     * Binds one item_medicine_condition row per medicine condition, showing the date, the
     * start-end range and the sequence. indexOf finds the first equal element, so the index
     * compared with takenCount is that of the first match.
     */
    void initMedicineList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());

        medicineAdapter = SlimAdapter.create().register(R.layout.item_medicine_condition, new SlimInjector<Object>() {
            @Override
            public void onInject(Object o, IViewInjector holder) {
                try {
                    GastroscopyDetailBean.MedicineCondition medicineCondition = (GastroscopyDetailBean.MedicineCondition) o;
                    holder.text(R.id.tv_medicine_dose_str, String.format(getResources().getString(R.string.str_medicine_dose_str),
                            medicineCondition.getMedicineDate() + "  " + medicineCondition.getStartDate() + "-" + medicineCondition.getEndDate(),
                            medicineCondition.getMedicineSeq()));
                    TextView viewById = (TextView) holder.findViewById(R.id.tv_medicine_dose_str);
                    // Rows before takenCount are greyed as done; the rest use color_26d3c1.
                    if (detailBean.getMedicineCondition().indexOf(o) < takenCount) {
                        viewById.setTextColor(getResources().getColor(R.color.color_cecece));
                    } else {
                        viewById.setTextColor(getResources().getColor(R.color.color_26d3c1));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).attachTo(rv).updateData(detailBean.getMedicineCondition());
    }

    /**
     * Glide loads the URL into the page with btn_gut_evaluation as placeholder and error image,
     * center-cropped and without the fade animation.
     */
    public void loadBannerImage(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        com.bumptech.glide.Glide.with(itemView.getContext())
                .load(model)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.btn_gut_evaluation)
                        .error(R.drawable.btn_gut_evaluation).dontAnimate().centerCrop())
                .into(itemView);

    }

    /**
     * Registers this activity so page taps reach onBannerItemClick; initViews calls it before
     * setupBanner.
     */
    private void setBannerDelegate() {
        mBannerGuideBackground.setDelegate(this);
    }

    /**
     * Views below are bound by ButterKnife by id, so each id must exist in activity_gastro_ready;
     * msv swaps between empty and content states in setEmptyState.
     */
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;
    @BindView(R.id.tv_nav_title)
    TextView tv_Title;
    @BindView(R.id.sv_gastro_ready_info)
    ScrollView svGastroReadyInfo;
    @BindView(R.id.img_bay_number)
    ImageView imgBayNumber;
    @BindView(R.id.ll_report)
    View llReport;
    @BindView(R.id.ll_evaluation)
    View llEvaluation;
    @BindView(R.id.ll_mental)
    View llMental;
    @BindView(R.id.tv_check_look_matter)
    TextView tvCheckLookMatter;
    @BindView(R.id.tv_bay_number)
    TextView tvBayNumber;
    @BindView(R.id.img_order_icon)
    ImageView imgOrderIcon;
    @BindView(R.id.ll_detail)
    View llDetail;
    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.img_evaluation)
    ImageView imgEvaluation;


    /**
     * Target of the first guide overlay in showPrepareGuide.
     */
    @BindView(R.id.st_prapare_guide)//服用指南
            ImageView stPrapareGuide;
    @BindView(R.id.tv_check_info)
    TextView tvCheckInfo;

    @BindView(R.id.ll_gut_guide)
    View llGutGuide;
    @BindView(R.id.ll_stomach_taboo)
    LinearLayout llStomachTaboo;
    @BindView(R.id.ll_prepare_doctor)
    LinearLayout llPrepareDoctor;
    /**
     * Target of the second guide overlay in guideRunnable.
     */
    @BindView(R.id.ll_drink_time_table)
    LinearLayout llDrinkTimeTable;
    @BindView(R.id.tv_reminder_hint)
    TextView tvReminderHint;
    @BindView(R.id.ll_drink_instruction)
    LinearLayout llDrinkInstruction;

    @BindView(R.id.lv_gastro_ready)
    View lvGastroReady;
    /**
     * Banner filled by fillBanner, with this activity as both adapter and delegate.
     */
    @BindView(R.id.banner_gastro_ready)
    BGABanner mBannerGuideBackground;
    @BindView(R.id.lv_knowledge)
    View lvKnowledge;
    @BindView(R.id.tv_item_reminder_info)
    TextView tvItemReminderInfo;
    @BindView(R.id.lv_warm_prompt)
    View lvWarmPrompt;
    @BindView(R.id.lv_biopsy_note)
    View lvBiopsyNote;
    @BindView(R.id.img_biopsy_note)
    ImageView imgBiopsyNote;
    @BindView(R.id.tv_evaluation_hint)
    TextView tvEvaluationHint;
    @BindView(R.id.tv_evaluation_score)
    TextView tvEvaluationScore;
    @BindView(R.id.tv_evaluation_score_hint)
    TextView tvEvaluationScoreHint;
    @BindView(R.id.tv_warm_hint)
    TextView tvWarmHint;
    @BindView(R.id.img_inspect_tv)
    ImageView imgInspectTV;


    /**
     * Shows the bowel or stomach notes URL; initViews applies its settings before loading.
     */
    @BindView(R.id.web_bowel_Notes)
    WebView webBowelNotes;
    /**
     * Panel toggled by img_order_icon.
     */
    @BindView(R.id.lv_bowel_Notes)
    View lvBowelNotes;
    @BindView(R.id.tv_tips_info)
    TextView tvTipsInfo;
    @BindView(R.id.lv_bay_number)
    View lvBayNumber;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;

    @BindView(R.id.tv_first_dose_str)
    TextView tvFirstDoseStr;
    @BindView(R.id.tv_second_dose_str)
    TextView tvSecondDoseStr;
    @BindView(R.id.tv_last_time_medicine)
    TextView tvLastTimeMedicine;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.tv_four_dose_str)
    TextView tvFourDoseStr;
    @BindView(R.id.orderCheckTime)
    TextView orderCheckTime;
    @BindView(R.id.tv_medicine_time1)
    TextView tvMedicineTime1;
    @BindView(R.id.tv_medicine_time2)
    TextView tvMedicineTime2;
    @BindView(R.id.tv_medicine_time3)
    TextView tvMedicineTime3;
    @BindView(R.id.tv_medicine_time4)
    TextView tvMedicineTime4;
    @BindView(R.id.tv_five_dose_str)
    TextView tvFiveDoseStr;
    @BindView(R.id.iv_drink_water)
    ImageView ivDrinkWater;
    @BindView(R.id.iv_cup_drink_progress)
    ImageView ivCupDrinkProgress;
    @BindView(R.id.tv_current_drink_time)
    TextView tvCurrentDrinkTime;
    @BindView(R.id.iv_cup_new_progress)
    ImageView ivCupNewProgress;
    /**
     * Cup time label rewritten by every progress path: updateMedicineProgress,
     * updateDrinkProgress, updateFinalDoseStatus and showDoseTime.
     */
    @BindView(R.id.tv_current_drink_cup_time)
    TextView tvCurrentDrinkCupTime;
    @BindView(R.id.tv_drink_countdown)
    TextView tvDrinkCountdown;
    @BindView(R.id.iv_drink_explain)
    View iv_drink_explain;

    /**
     * RecyclerView backing the medicine condition list built in initMedicineList.
     */
    @BindView(R.id.rv_medicine_condition)
    RecyclerView rv;


    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_already_drk)
    TextView tvAlreadyDrk;

    @BindView(R.id.tv_three_dose_str)
    TextView tvThreeDoseStr;
    @BindView(R.id.ll_gut_ready_hint)
    LinearLayout llGutReadyHint;

    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;
    @BindView(R.id.ll_intestinal_process)
    View ll_intestinal_process;
    @BindView(R.id.img_intestinal_process)
    ImageView imgIntestinalProcess;

    @BindView(R.id.image_button_medicine)
    ImageButton imgButtonMedicine;
    @BindView(R.id.tv_imgintestinal_process_title)
    View tvIntestinalProcess;
    @BindView(R.id.img_gut_preparation_02)
    ImageView imgGutPreparation02;
    @BindView(R.id.img_gut_preparation_03)
    ImageView imgGutPreparation03;

}
