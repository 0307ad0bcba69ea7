/*
 * Shows a patient's preparation page for a stomach or bowel scope appointment, built from a
 * GastroReadyInfoBean passed in the launching intent under "bean". initData reads the intent
 * extras, sets the title and hides several views; initViews then reads the readyInfo that initData
 * stored and builds the page: medicine video, common-question banner, bowel-notes web view,
 * medicine schedule list, and a switch on the appointment status that decides which panels show.
 * While the activity is resumed, a handler reruns refreshDrinkProgress every 4 seconds to find the
 * current dose step, and the list adapter uses that shared step index to grey out doses already
 * taken. Click handlers open follow-up screens, the guide-video dialog and the notes toggle, and
 * two methods call the server through ApiClient.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import com.bumptech.glide.Glide;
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
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.model.BannerImageList;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.remote.RemoteApi;
import com.obletia.digestionpatient.service.BroadcastDialogService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.image.GlideImageLoader;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.GuideView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.ServiceUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * 功能: 胃肠检查日程信息
 */
public class GastroReadyInfoActivity extends BaseActivity implements BGABanner.Adapter, BGABanner.Delegate {
    public AlertDialog.Builder dialogBuilder;
    private GuideView guideViewBackup;
    /**
     * Created and shown by guideRunnable; its own click listener hides it, so the field must be
     * assigned before that listener can run.
     */
    private GuideView guideView;
    Context context;
    ImageView navRightIcon;
    /**
     * Created only by initMedicineList, which runs only for bowel-type appointments, so it stays
     * null for stomach types; refreshDrinkProgress checks for null before notifying it.
     */
    SlimAdapter medicineAdapter;
    /**
     * Switched between its empty and content states by updateStatusView, in step with the
     * visibility of the scroll view.
     */
    @BindView(R.id.msv_common_list)
    MultipleStatusView msv;

    @BindView(R.id.sv_gastro_ready_info)
    ScrollView svGastroReadyInfo;

    @BindView(R.id.tv_warm_hint)
    TextView tvWarmHint;

    @BindView(R.id.iv_nav_back)
    ImageView iv_Back;

    @BindView(R.id.tv_nav_title)
    TextView tv_Title;

    @BindView(R.id.iv_drink_explain)
    View iv_drink_explain;

    @BindView(R.id.ll_evaluation)
    View llEvaluation;

    @BindView(R.id.ll_mental)
    View llMental;

    @BindView(R.id.st_prapare_guide)
    ImageView stPrapareGuide;

    @BindView(R.id.ll_report)
    View llReport;

    @BindView(R.id.lv_gastro_ready)
    View lvGastroReady;

    @BindView(R.id.lv_warm_prompt)
    View lvWarmPrompt;

    @BindView(R.id.tv_tips_info)
    TextView tvTipsInfo;
    @BindView(R.id.tishi)
    TextView tishi;
    @BindView(R.id.tishi_tel)
    TextView tishiTel;

    @BindView(R.id.img_biopsy_note) //活检注意事项
            ImageView imgBiopsyNote;
    @BindView(R.id.img_gut_preparation_02)
    ImageView imgGutPreparation02;
    @BindView(R.id.img_gut_preparation_03)
    ImageView imgGutPreparation03;
    @BindView(R.id.img_intestinal_process)
    ImageView imgIntestinalProcess;
    @BindView(R.id.img_inspect_tv)
    ImageView imgInspectTV;
    @BindView(R.id.img_guide_url)
    ImageView imgGuideUrl;
    @BindView(R.id.tv_medicine_method)
    TextView tvMedicineMethod;
    @BindView(R.id.iv_medicine_item_hk)
    ImageView ivMedicineItemHk;
    @BindView(R.id.fl_medicine_pic_all)
    View flMedicinePicAll;
    @BindView(R.id.rv_medicine_condition)
    RecyclerView rv;
    @BindView(R.id.iv_drink_water)
    ImageView ivDrinkWater;

    @BindView(R.id.tv_last_time_medicine)
    TextView tvLastTimeMedicine;
    @BindView(R.id.tv_medicine_time1)
    TextView tvMedicineTime1;
    @BindView(R.id.tv_medicine_time2)
    TextView tvMedicineTime2;
    @BindView(R.id.tv_medicine_time3)
    TextView tvMedicineTime3;
    @BindView(R.id.tv_medicine_time4)
    TextView tvMedicineTime4;
    @BindView(R.id.tv_current_drink_time)
    TextView tvCurrentDrinkTime;
    @BindView(R.id.tv_check_info)
    TextView tvCheckInfo;
    @BindView(R.id.tv_current_drink_cup_time)
    TextView tvCurrentDrinkCupTime;
    @BindView(R.id.iv_cup_drink_progress)
    ImageView ivCupDrinkProgress;
    @BindView(R.id.tv_drink_countdown)
    TextView tvDrinkCountdown;
    @BindView(R.id.actionbar_plus)
    TextView toolbar_Plus;
    @BindView(R.id.iv_cup_new_progress)
    ImageView ivCupNewProgress;
    @BindView(R.id.tv_bay_number)
    TextView tvBayNumber;
    @BindView(R.id.orderCheckTime)
    TextView orderCheckTime;
    @BindView(R.id.ll_detail)
    View llDetail;
    @BindView(R.id.img_evaluation)
    ImageView imgEvaluation;
    @BindView(R.id.img_detail)
    ImageView imgDetail;
    @BindView(R.id.ll_drink_instruction)
    LinearLayout llDrinkInstruction;
    @BindView(R.id.ll_stomach_taboo)
    LinearLayout llStomachTaboo;
    @BindView(R.id.tv_no_medication)
    TextView tvNoMedication;
    @BindView(R.id.tv_check_look_matter)
    TextView tvCheckLookMatter;
    @BindView(R.id.ll_drink_time_table)
    LinearLayout llDrinkTimeTable;
    @BindView(R.id.ll_gut_ready_hint)
    LinearLayout llGutReadyHint;
    @BindView(R.id.lv_bay_number)
    View lvBayNumber;
    @BindView(R.id.tv_already_drk)
    TextView tvAlreadyDrk;
    @BindView(R.id.ll_gut_guide)
    View llGutGuide;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.lv_biopsy_note)
    View lvBiopsyNote;
    @BindView(R.id.lv_bowel_Notes)
    View lvBowelNotes;
    /**
     * Plays the medicine video from getPrepareMedicineMp4; the cover view flMedicinePicAll hides
     * itself and starts this video when tapped.
     */
    @BindView(R.id.vv_ready_voideo)
    VideoView videoView;

    @BindView(R.id.tv_item_reminder_info)
    TextView tvItemReminderInfo;
    @BindView(R.id.tv_reminder_hint)
    TextView tvReminderHint;
    @BindView(R.id.tv_evaluation_hint)
    TextView tvEvaluationHint;
    @BindView(R.id.tv_evaluation_score)
    TextView tvEvaluationScore;
    @BindView(R.id.tv_evaluation_score_hint)
    TextView tvEvaluationScoreHint;
    @BindView(R.id.img_order_icon)
    ImageView imgOrderIcon;
    /**
     * Loads the URL from getBowelNotes for bowel-type appointments; the settings applied in
     * initViews enable JavaScript, zoom and fit-to-width layout.
     */
    @BindView(R.id.web_bowel_Notes)
    WebView webBowelNotes;
    @BindView(R.id.img_bay_number)
    ImageView imgBayNumber;

    @BindView(R.id.ll_prepare_doctor)
    LinearLayout llPrepareDoctor;
    @BindView(R.id.tv_imgintestinal_process_title)
    View tvIntestinalProcess;
    @BindView(R.id.ll_intestinal_process)
    View ll_intestinal_process;
    @BindView(R.id.lv_knowledge)
    View lvKnowledge;

    @BindView(R.id.image_button_medicine)
    ImageButton imgButtonMedicine;


    private BiBowelPreparationBean bowelPreparation;
    /**
     * Read from the intent extras. It is the id for both server calls and is passed on to the
     * evaluation, mental, and over screens.
     */
    private String gastroscopyId;
    /**
     * Read from the intent extras; initViews shows the part before the str_eat resource text, and
     * it is passed on to the mental and over screens.
     */
    private String medicineName;
    /**
     * The page's main data, from the "bean" extra. Most methods dereference it without a null
     * check, so the launching intent must supply it.
     */
    private GastroReadyInfoBean readyInfo;

    private boolean hasLoaded = false;
    private boolean isDismissed = false;
    private AlertDialog alertDialog;

    /**
     * Two-state toggle for the bowel-notes panel; each tap on img_order_icon flips it and shows or
     * hides lvBowelNotes to match.
     */
    private NotesToggleState notesToggleState = NotesToggleState.Off;

    public int selectedIndex = -1;
    public int previousIndex = -1;
    /**
     * Numeric appointment status parsed from readyInfo; initViews switches on it to choose panels,
     * titles and images.
     */
    private int status;
    private boolean isRefreshing = false;
    private String pendingTitle = "";
    private String idCardNo = "";
    private String pendingHint = "";
    private String date = "";
    private String typeId = "";
    /**
     * Filled by fetchPrepareDetail from the detail JSON, with the image and word lists attached;
     * stays null until a response parses.
     */
    private GasPrepareBean prepareBean;
    private boolean hasPlayedVideo = false;

    /**
     * On means the bowel-notes panel is visible, Off means it is hidden; the field starts Off to
     * match a hidden panel.
     */
    enum NotesToggleState {
        On,
        Off
    }

    /**
     * Scrolls the page and then overlays a GuideView that highlights the drink time table with
     * radius 30 and shape 1. Tapping the overlay hides it and stores true under the preference key
     * is_pic_intestinal_open.
     */
    private Runnable guideRunnable = new Runnable() {
        @Override
        public void run() {
            // 先滚动到服药时间表，再在其上显示引导层
            svGastroReadyInfo.scrollTo(0, 300);
            View view = View.inflate(GastroReadyInfoActivity.this, R.layout.guideview2, null);
            guideView = new GuideView.Builder(GastroReadyInfoActivity.this)
                    .setTargetView(llDrinkTimeTable)
                    .setCustomGuideView(view)
                    .setRadius(30)
                    .setShape(1)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            guideView.hide();
                            SpUtils.put(activity, "is_pic_intestinal_open", true);
                        }
                    })
                    .build();
            guideView.show();
        }
    };


    /**
     * Handler bound to the main looper, so anything posted to it runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private RemoteApi apiService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_ready_info;
    }

    /**
     * Reads the intent extras and sets up the parts of the page that depend only on them. It fills
     * readyInfo, status, gastroscopyId and medicineName, which initViews and the click handlers
     * then read.
     */
    @Override
    protected void initData(Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty phone
        // both hide the hint.
        String phone = getIntent().getStringExtra("hospitalPhone");
        if (!TextUtils.isEmpty(phone)) {
            tishiTel.setVisibility(View.VISIBLE);
            String string = getResources().getString(R.string.str_tel_hint);
            // The phone is put into the str_tel_hint format string, and the result is rendered as
            // HTML so markup in the resource shows as styled text.
            String strWarm = String.format(string, phone);
            tishiTel.setText(Html.fromHtml(strWarm));
        } else {
            tishiTel.setVisibility(View.GONE);
        }


        // Builds a Retrofit client with a Gson converter for RemoteApi; Retrofit requires the base
        // URL to end with "/", which this one does.
        apiService = new Retrofit.Builder()
                .baseUrl("http://server.example/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .build()
                .create(RemoteApi.class);
        // Umeng analytics: a return within 1000 ms counts as part of the same session, and the
        // normal scenario type is selected.
        MobclickAgent.setSessionContinueMillis(1000L);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // A single reusable dialog for the guide video. Making it non-cancelable means only the
        // close button in showGuideVideo dismisses it.
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false); // 用户不能通过点击屏幕或按返回键取消对话框
        alertDialog.setCanceledOnTouchOutside(false);

        // Kept as a Context for the Toast in the evaluation click handler.
        context = GastroReadyInfoActivity.this;
        // The intent must carry a GastroReadyInfoBean under "bean"; the next line calls getType on
        // it directly.
        readyInfo = (GastroReadyInfoBean) this.getIntent().getSerializableExtra("bean");
        // Types that contain the str_intestines resource text get the bowel title and image; every
        // other type gets the stomach ones.
        if (readyInfo.getType().contains(getResources().getString(R.string.str_intestines))) {
            setNavTitle(getResources().getString(R.string.str_intestines_ready));
            imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_intestinal));
        } else {
            setNavTitle(getResources().getString(R.string.str_gastroscope_order));
            imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_stomach));
        }
        // Integer.parseInt throws NumberFormatException if the status is null or not a whole
        // number, so the server must send a numeric string.
        status = Integer.parseInt(readyInfo.getStatus());

        // Hidden by default; only status 4 in initViews makes it visible.
        lvKnowledge.setVisibility(View.GONE);
        bowelPreparation = (BiBowelPreparationBean) this.getIntent().getSerializableExtra("preparationBean");
        // getExtras must be non-null here, which already holds when the "bean" extra above was
        // read.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        navRightView.setVisibility(View.VISIBLE);
        navRightView.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_code));
        // Both markers start hidden; tapping the evaluation row reveals imgEvaluation, and
        // openOverPage reveals imgDetail while hiding imgEvaluation.
        imgEvaluation.setVisibility(View.INVISIBLE);
        imgDetail.setVisibility(View.INVISIBLE);

        // The four dose-time labels start hidden.
        tvMedicineTime1.setVisibility(View.INVISIBLE);
        tvMedicineTime2.setVisibility(View.INVISIBLE);
        tvMedicineTime3.setVisibility(View.INVISIBLE);
        tvMedicineTime4.setVisibility(View.INVISIBLE);

    }

    /**
     * Fills the guide banner from readyInfo's common questions.
     */
    private void initGuideBanner() {
        loadBannerImages(mBannerGuideBackground, 5);
    }

    /**
     * 加载轮播图片
     */
    private void loadBannerImages(BGABanner banner, int viewCount) {
        // Builds one URL per question by prefixing the server root to its image path, keeping only
        // the first four. For example, six questions give four banner pages, and an empty list
        // gives no pages.
        BannerImageList httpBanner = new BannerImageList();
        List<GastroReadyInfoBean.CommonQuestionList> commonQuestionList = readyInfo.getCommonQuestionList();
        for (GastroReadyInfoBean.CommonQuestionList item : commonQuestionList) {
            String questionImg = item.getQuestionImg();
            item.getQuestionUrl();
            String requestUrl = "http://server.example/" + questionImg;
            if (httpBanner.imageUrls.size() < 4) {
                httpBanner.imageUrls.add(requestUrl);
            }
        }
        // Auto-play is on only when there is more than one image, since a single page has nothing
        // to cycle to.
        banner.setAutoPlayAble(httpBanner.imageUrls.size() > 1);
        // With this activity as adapter, BGABanner calls fillBannerItem for each page with the URL
        // string passed to setData as the model.
        banner.setAdapter(this);
        banner.setData(httpBanner.imageUrls, httpBanner.titles);
    }

    public void bindBannerItem(BGABanner banner, ImageView itemView, String model, int index) {
    }

    /**
     * The model is one of the URL strings from loadBannerImages, and the item view is an
     * ImageView, so both casts hold for this banner; loading is passed to loadBannerImage.
     */
    @Override
    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object model, int index) {
        ImageView imageView = (ImageView) itemView;
        String imageUrl = (String) model;
        loadBannerImage(banner, imageView, imageUrl, index);


    }

    /**
     * Banner clicks arrive here because bindBannerDelegate registers this activity as the
     * delegate; the model is cast to the URL string as in fillBannerItem.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, Object model, int index) {
        bindBannerItem(banner, (ImageView) itemView, (String) model, index);
    }


    /**
     * Builds the page from readyInfo, which initData must already have set. It first computes the
     * dose step so the medicine list renders with the right colours. It then sets up the video,
     * banner, service button and web view. Last, when patient info exists, it applies a type
     * branch (bowel or stomach), a baseline visibility reset and the status switch, in that order,
     * each overriding the one before.
     */
    @Override
    protected void initViews() {

        // Sets medicineStepIndex and drinkTimeReached before initMedicineList builds the list, so
        // the first render already greys the doses that have passed.
        refreshDrinkProgress();
        videoView.setMediaController(new MediaController(this));

        // The URI is set only for a non-empty URL; the cover click handler checks the same
        // condition before calling start.
        String prepareMedicineMp4 = readyInfo.getPrepareMedicineMp4();
        if (!TextUtils.isEmpty(prepareMedicineMp4)) {
            Uri uri = Uri.parse(prepareMedicineMp4);
            videoView.setVideoURI(uri);
        }
        tvMedicineMethod.setText(readyInfo.getPrepareMedicineName() + "服药方法：");
        ImageLoader.display(activity, readyInfo.getPrepareMedicineImg(), R.drawable.pic_home_default2, ivMedicineItemHk);
        List<GastroReadyInfoBean.MedicineCondition> medicineCondition = readyInfo.getMedicineCondition();
        // A null or empty schedule shows the "no medication" text; refreshDrinkProgress returns
        // early in the same case.
        if (medicineCondition == null || medicineCondition.size() == 0) {
            tvNoMedication.setVisibility(View.VISIBLE);

        } else {
            tvNoMedication.setVisibility(View.GONE);
        }
        // The delegate is set here for clicks, and initGuideBanner then sets the adapter and data,
        // so pages render and respond to taps.
        bindBannerDelegate();
        initGuideBanner();
        imgBayNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is started only when it is not already running, so repeated taps on
                // the image do not deliver extra start commands to a live service.
                boolean serviceRunning = ServiceUtils.isServiceRunning(activity, BroadcastDialogService.class.getName());
                if (!serviceRunning) {
                    Intent intent = new Intent(activity, BroadcastDialogService.class);
                    intent.putExtra("isMsg", true);
                    startService(intent);
                }
            }
        });

        // Mixed-content mode exists only from API 21, hence the version check. Wide viewport
        // together with overview mode fits the page to the screen width, and LOAD_NO_CACHE fetches
        // the notes fresh each time.
        WebSettings settings = webBowelNotes.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // This background is set even though the baseline reset below hides llReport.
        llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
        // With patient info the full page is built; without it only the empty state is shown
        // through updateStatusView.
        if (readyInfo.getPatientInfo() != null) {

            // A type containing "肠" marks a bowel appointment; any exception from loading the
            // notes URL is printed and the page continues.
            if (readyInfo.getType().contains("肠")) {
                try {
                    webBowelNotes.loadUrl(readyInfo.getBowelNotes());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_gut));
                // Both branches put the patient's name into the str_order_check_time format and
                // render it as HTML.
                tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), readyInfo.getPatientInfo().getName())));
            } else {
                tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_stomach));
                tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), readyInfo.getPatientInfo().getName())));
            }

            String type = readyInfo.getType();
            // Shows the bowel-only sections (gut guide, preparation images, evaluation row) and
            // hides the stomach taboo list; the stomach branch does the reverse.
            if (type.contains("肠")) {
                tvReminderHint.setText(getResources().getString(R.string.str_reminder_gut_hint));
                llGutGuide.setVisibility(View.VISIBLE);
                llStomachTaboo.setVisibility(View.GONE);
                llGutReadyHint.setVisibility(View.VISIBLE);
                ll_intestinal_process.setVisibility(View.GONE);
                imgIntestinalProcess.setVisibility(View.VISIBLE);
                tvIntestinalProcess.setVisibility(View.VISIBLE);
                imgGutPreparation03.setVisibility(View.VISIBLE);
                imgGutPreparation02.setVisibility(View.VISIBLE);
                llEvaluation.setVisibility(View.VISIBLE);
                try {
                    orderCheckTime.setText(readyInfo.getCheckTime());
                    // If the name contains the str_eat resource text, only the part before its
                    // first occurrence is shown. For example "X" + eat + "Y" becomes "X的服用方法：",
                    // while a name without it is shown whole.
                    if (!TextUtils.isEmpty(medicineName)) {
                        if (medicineName.contains(getResources().getString(R.string.str_eat))) {
                            String[] names = medicineName.split(getResources().getString(R.string.str_eat));
                            tvMedicineName.setText(names[0] + "的服用方法：");
                        } else {
                            tvMedicineName.setText(medicineName + "的服用方法：");
                        }
                    }
                    // Built only in the bowel branch, so stomach types never get a medicine
                    // adapter.
                    initMedicineList();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    orderCheckTime.setText(readyInfo.getCheckTime());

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
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Integer.valueOf parses and auto-unboxes into the int field; like parseInt it throws
            // for a non-numeric status.
            currentStatus = Integer.valueOf(readyInfo.getStatus());
            typeId = readyInfo.getTypeId();
            date = readyInfo.getDate();
            idCardNo = readyInfo.getPatientInfo().getIdcardNo();
            // Fetches prepareBean in advance; passing false suppresses both the toasts and the
            // navigation to the over page.
            fetchPrepareDetail(false);


            // Baseline visibility before the status switch. Some of it overrides the type branch
            // above: llGutReadyHint and llReport end hidden for both types, and no later case
            // shows them again.
            tvLastTimeMedicine.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
            llGutReadyHint.setVisibility(View.GONE);
            if (type.contains("肠")) {
                llStomachTaboo.setVisibility(View.GONE);
                lvGastroReady.setVisibility(View.VISIBLE);
            } else {
                llStomachTaboo.setVisibility(View.VISIBLE);
                lvGastroReady.setVisibility(View.GONE);
            }
            tvCheckInfo.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
            lvWarmPrompt.setVisibility(View.GONE);
            tvCurrentDrinkTime.setTextSize(14);
            tvEvaluationHint.setVisibility(View.VISIBLE);
            tvEvaluationScore.setVisibility(View.GONE);
            tvEvaluationScoreHint.setVisibility(View.GONE);
            lvBiopsyNote.setVisibility(View.GONE);

            lvBayNumber.setVisibility(View.GONE);
            imgBayNumber.setBackgroundResource(R.drawable.my_orde_img_queue);
            // For status -1 a painless type (contains "无痛") shows the check-info text; case -1
            // below sets it again together with its text.
            if (status == -1) {
                if (type.contains("无痛")) {
                    tvCheckInfo.setVisibility(View.VISIBLE);
                } else {
                    tvCheckInfo.setVisibility(View.GONE);
                }
            }


            // The media divider starts visible; statuses 2 and 21 hide it for bowel types.
            View view = findViewById(R.id.v_media_line);
            view.setVisibility(View.VISIBLE);

            // 按预约状态调整页面显示
            switch (status) {
                // Status -1: bowel types show the score "86", put into the
                // str_evaluation_score_hint format, in place of the evaluation hint. Stomach types
                // show the bay-number panel. Painless types of either kind also show the check
                // info with the bay-number-ready hint.
                case -1:
                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        String s = "86";
                        tvEvaluationScore.setText(s);
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), s));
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
                    }
                    break;
                // Status 1: shows biopsy notes and hides the bay-number panel; bowel types show
                // the same score block as status -1.
                case 1:
                    lvBiopsyNote.setVisibility(View.VISIBLE);
                    lvBayNumber.setVisibility(View.GONE);

                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        String score = "86";
                        tvEvaluationScore.setText(score);
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), score));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));

                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    break;
                // Status 2: inspection image and a waiting-for-result message in the bay panel;
                // bowel types also hide the media divider and show the score block.
                case 2:
                    imgBayNumber.setBackgroundResource(R.drawable.my_orde_popup_inspection);
                    tvTipsInfo.setText(getResources().getString(R.string.str_order_ready_wait_result));
                    tvCheckInfo.setVisibility(View.GONE);
                    lvBayNumber.setVisibility(View.VISIBLE);
                    if (type.contains("肠")) {
                        View view1 = findViewById(R.id.v_media_line);
                        view1.setVisibility(View.GONE);
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        String score = "86";
                        tvEvaluationScore.setText(score);
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), score));
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));


                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    break;
                // Status 4: shows the bay panel with its image and the knowledge section; bowel
                // types also show the score block and re-show lvGastroReady.
                case 4:
                    lvBayNumber.setVisibility(View.VISIBLE);
                    imgBayNumber.setBackgroundResource(R.drawable.my_orde_img_content_sunshine);
                    if (type.contains("肠")) {
                        tvEvaluationHint.setVisibility(View.GONE);
                        tvEvaluationScore.setVisibility(View.VISIBLE);
                        String score = "86";
                        tvEvaluationScore.setText(score);
                        tvEvaluationScoreHint.setVisibility(View.VISIBLE);
                        tvEvaluationScoreHint.setText(String.format(getResources().getString(R.string.str_evaluation_score_hint), score));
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
                // Status 5: the examination has started, so the check info is shown along with the
                // examining image and text.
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
                    break;

                // Status 21: switches to the recommended-method layout with the warm hint. The
                // drink-time line shows the medicine name at 17sp instead of the baseline 14sp,
                // but the 4-second refresh overwrites that text once a dose time has passed or
                // when the first dose is still ahead.
                case 21:
                    lvBayNumber.setVisibility(View.GONE);
                    tvMedicineName.setText("推荐服药方法：");
                    tvWarmHint.setVisibility(View.VISIBLE);
                    tvWarmHint.setText(getString(R.string.str_warm_hint));
                    tvLastTimeMedicine.setVisibility(View.GONE);
                    llReport.setVisibility(View.GONE);
                    llGutReadyHint.setVisibility(View.GONE);
                    tvCurrentDrinkTime.setText(readyInfo.getPrepareMedicineName());
                    tvCurrentDrinkTime.setTextSize(17);
                    if (type.contains("肠")) {
                        ImageView imageView = findViewById(R.id.iv_drink_explain);
                        imageView.setVisibility(View.VISIBLE);
                        View view1 = findViewById(R.id.v_media_line);
                        view1.setVisibility(View.GONE);
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }

                    tvItemReminderInfo.setText(getString(R.string.str_important_notice));
                    break;

                // Status 22: the background must be set before getBackground, and the cast holds
                // only if anim_prepare_doctor is an animation-list drawable; start then runs its
                // frames.
                case 22:
                    lvWarmPrompt.setVisibility(View.GONE);
                    lvBayNumber.setVisibility(View.GONE);
                    if (type.contains("肠")) {
                        setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
                    } else {
                        setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
                    }
                    imgBayNumber.setBackgroundResource(R.drawable.anim_prepare_doctor);
                    AnimationDrawable anim = (AnimationDrawable) imgBayNumber.getBackground();
                    tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
                    anim.start();
                    llReport.setVisibility(View.GONE);
                    llGutReadyHint.setVisibility(View.GONE);

                    break;
                // Status 23: uses the same animated background as 22; bowel types hide the bay
                // panel, stomach types show it and hide the check info.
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
                    AnimationDrawable anim1 = (AnimationDrawable) imgBayNumber.getBackground();
                    tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
                    anim1.start();
                    break;
                // Any other status keeps the baseline visibility set above.
                default:
                    break;
            }

        } else {
            // No patient info: hides the scroll view and shows the empty state.
            updateStatusView(readyInfo.getPatientInfo());
        }

    }

    /**
     * Created once by showAlarmDialog and then reused.
     */
    private BaseDialog alarmDialog = null;

    /**
     * ButterKnife binds the listed view ids to this method. The switch dispatches by R.id
     * constant, and a bound id with no matching case does nothing.
     */
    @OnClick({2131755640, 2131755574, 2131756406, 2131755575, 2131755576, 2131755583, 2131755673, 2131756633,
            2131755698, 2131755729, 2131755726})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Gated by drinkTimeReached, which refreshDrinkProgress sets false only while the
            // first dose time lies in the future. For example, with a first dose at 08:00 a tap at
            // 07:30 shows the toast, and a tap at 08:05 opens the evaluation screen.
            case R.id.ll_evaluation:
                if (drinkTimeReached) {
                    imgEvaluation.setVisibility(View.VISIBLE);
                    imgDetail.setVisibility(View.INVISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("gastroscopyId", gastroscopyId);
                    bundle.putSerializable("bean", readyInfo);
                    IntentUtils.startActivity(activity, GasEstimateInfoActivity.class, bundle);
                } else {
                    Toast.makeText(context, "未到喝药时间", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_mental:
                // The String name is stored with putSerializable, which works because String is
                // Serializable; openOverPage passes it the same way.
                Bundle bundleMental = new Bundle();
                bundleMental.putString("gastroscopyId", gastroscopyId);
                bundleMental.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GastroMentalActivity.class, bundleMental);
                break;

            // Opens the preparation guide URL in WebActivity with sharing off; iv_drink_explain
            // and img_guide_url open the same page.
            case R.id.st_prapare_guide:
                if (readyInfo == null) {
                    ToastUtils.show2(activity, R.string.str_toast_no_data);
                } else {
                    Bundle bundleGuide = new Bundle();
                    bundleGuide.putString("title", getResources().getString(R.string.str_prapare));
                    bundleGuide.putBoolean("share", false);
                    bundleGuide.putString("url", readyInfo.getGuideUrl());
                    IntentUtils.startActivity(GastroReadyInfoActivity.this, WebActivity.class, bundleGuide);
                }
                break;
            case R.id.img_inspect_tv:
                showGuideVideo();
                break;
            case R.id.iv_drink_explain:
                if (readyInfo == null) {
                    ToastUtils.show2(activity, R.string.str_toast_no_data);
                } else {
                    Bundle bundleGuide = new Bundle();
                    bundleGuide.putString("title", getResources().getString(R.string.str_prapare));
                    bundleGuide.putBoolean("share", false);
                    bundleGuide.putString("url", readyInfo.getGuideUrl());
                    IntentUtils.startActivity(GastroReadyInfoActivity.this, WebActivity.class, bundleGuide);
                }
                break;
            case R.id.img_guide_url:
                Bundle bundleGuide = new Bundle();
                bundleGuide.putString("title", getResources().getString(R.string.str_prapare));
                bundleGuide.putBoolean("share", false);
                bundleGuide.putString("url", readyInfo.getGuideUrl());
                IntentUtils.startActivity(GastroReadyInfoActivity.this, WebActivity.class, bundleGuide);
                break;
            // The cover is hidden and playback started only when a video URL exists, matching the
            // condition under which initViews set the URI.
            case R.id.fl_medicine_pic_all:
                if (!TextUtils.isEmpty(readyInfo.getPrepareMedicineMp4())) {
                    flMedicinePicAll.setVisibility(View.GONE);
                    videoView.start();
                }

                break;
            // Flips between the two toggle states and shows or hides the bowel notes to match.
            case R.id.img_order_icon:
                if (notesToggleState != NotesToggleState.On) {
                    notesToggleState = NotesToggleState.On;
                    lvBowelNotes.setVisibility(View.VISIBLE);

                } else if (notesToggleState != NotesToggleState.Off) {
                    notesToggleState = NotesToggleState.Off;
                    lvBowelNotes.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Loads the preparation detail for gastroscopyId and keeps it in prepareBean. The response
     * carries three JSON strings: the detail object, an image list and a word list, each parsed
     * with Gson. bindUntilDestroy ties the request to the activity lifecycle. When openOver is
     * true the method also opens the over page on success or toasts when nothing usable came back;
     * when false it only stores the data.
     */
    private void fetchPrepareDetail(final boolean openOver) {
        ApiClient.getInstance().create(ApiService.class)
                .getGasPrepare(gastroscopyId)
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GasPrepareBean>>() {
                    @Override
                    protected void onSuccess(Object t) {
                        try {
                            // A payload that is not a GasPrepareBean throws ClassCastException
                            // here, which lands in the catch below.
                            GasPrepareBean bean = (GasPrepareBean) t;
                            Gson gson = new Gson();
                            // Gson returns null for null or empty JSON, which leaves prepareBean
                            // null and takes the else branch.
                            prepareBean = gson.fromJson(bean.getGasPrepareDetailGson(), GasPrepareBean.class);
                            // TypeToken keeps the generic element type, so Gson builds typed lists
                            // instead of lists of maps.
                            List<GasPrepareDetailImgBean> detailImg = gson.fromJson(bean.getGasPrepareDetailImgGson(),
                                    new TypeToken<List<GasPrepareDetailImgBean>>() {
                                    }.getType());
                            List<GasPrepareDetailWordBean> detailWord = gson.fromJson(bean.getGasPrepareDetailWordGson(),
                                    new TypeToken<List<GasPrepareDetailWordBean>>() {
                                    }.getType());

                            if (prepareBean != null) {
                                prepareBean.setWord(detailWord);
                                prepareBean.setDetailImg(detailImg);
                                if (openOver) {
                                    openOverPage(prepareBean);
                                }
                            } else {
                                if (openOver) {
                                    Toast.makeText(GastroReadyInfoActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            if (openOver) {
                                Toast.makeText(GastroReadyInfoActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
                            }
                            e.printStackTrace();
                        }

                    }

                    // Only the loading dialog is dismissed on failure; prepareBean keeps whatever
                    // value it had.
                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.dismiss();
                    }
                });
    }


    /**
     * Asks for storage and camera permissions together; RxPermissions emits true only when all
     * three are granted. The picker then allows one photo or video and returns it under
     * requestCode, which onActivityResult handles only for code 1.
     */
    private void pickImage(final int requestCode) {
        try {
            new com.tbruyelle.rxpermissions2.RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                        if (granted) {
                            com.lcw.library.imagepicker.ImagePicker.getInstance()
                                    .setTitle("标题")
                                    .showCamera(true)
                                    .showImage(true)
                                    .showVideo(true)
                                    .setMaxCount(1)
                                    .setImageLoader(new GlideImageLoader())
                                    .start(this, requestCode);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Opens the over page only when the bean has words or images. When both lists are null, or
     * both are empty, the assessment toast is shown instead.
     */
    private void openOverPage(GasPrepareBean bean) {
        if (bean.getWord() == null && bean.getDetailImg() == null) {
            Toast.makeText(GastroReadyInfoActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
        } else if (bean.getWord().size() == 0 && bean.getDetailImg().size() == 0) {
            Toast.makeText(GastroReadyInfoActivity.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
        } else {
            imgEvaluation.setVisibility(View.INVISIBLE);
            imgDetail.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("gastroscopyId", gastroscopyId);
            bundle.putSerializable("medicineName", medicineName);
            IntentUtils.startActivity(activity, GastroOverActivity.class, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. It must match the code passed to pickImage.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    try {
                        handlePickResult(data, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Uses the compressed path of the first selected item; an empty selection throws
     * IndexOutOfBoundsException, which is caught and printed. Only request code 1 triggers an
     * upload, with "30" as the image type.
     */
    private void handlePickResult(Intent data, int requestCode) {
        try {
            List<LocalMedia> mSelectList = MediaResultUtils.getSelectedMedia(data);
            String path = mSelectList.get(0).getCompressPath();
            mSelectList.get(0).getCompressPath();
            if (requestCode == 1) {
                uploadEvaluationImage(new File(path), gastroscopyId, "30");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a loading dialog and sends a multipart form: the file as part "imgfiles" with content
     * type "image/" + imgType (for example "image/30"), plus the gastroscopyId field. Both
     * callbacks dismiss the dialog and toast the outcome.
     */
    public void uploadEvaluationImage(File file, String id, String imgType) {
        LoadingDialog.show(this, "信息评估中...");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("image/" + imgType), file);
        builder.addFormDataPart("imgfiles", file.getName(), body);
        builder.addFormDataPart("gastroscopyId", id);
        // Only the parts list is passed, and saveGasAssessInfo receives them as separate multipart
        // parts.
        List<MultipartBody.Part> parts = builder.build().parts();
        ApiClient.getInstance().create(ApiService.class)
                .saveGasAssessInfo(parts)
                .compose(RxSchedulers.ioToMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object t) {
                        LoadingDialog.dismiss();
                        Toast.makeText(activity, "评估成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFailure(String errorMsg) {
                        LoadingDialog.dismiss();
                        Toast.makeText(activity, "评估失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Inflates a fresh layout on each call and sets its title from the appointment type; both
     * types play getNotesMp4. It reuses the single alertDialog from initData, so only the close
     * button dismisses it.
     */
    protected void showGuideVideo() {
        LinearLayout linear = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_gastro_ready_video_dialog, null);
        TextView title = linear.findViewById(R.id.free_consult_title);
        ImageView ivClose = linear.findViewById(R.id.img_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        Uri uri;
        if (readyInfo.getType().contains(getResources().getString(R.string.str_intestines))) {
            title.setText("肠镜检查前指导视频");
            uri = Uri.parse(readyInfo.getNotesMp4());
        } else {
            title.setText("胃镜检查前指导视频");
            uri = Uri.parse(readyInfo.getNotesMp4());
        }
        VideoView videoView = linear.findViewById(R.id.vv_ready_voideo);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);

        // The content view is set after show because AlertDialog installs its own layout on first
        // show, which would replace content set earlier. The transparent ColorDrawable lets the
        // custom layout's corners show through.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setContentView(linear);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Hides the nav right icon. With patient info it starts the 4-second dose refresh loop;
     * without it, it shows the empty state. It also starts Umeng page tracking.
     */
    @Override
    protected void onResume() {
        super.onResume();
        navRightIcon = findViewById(R.id.iv_nav_right);
        navRightIcon.setVisibility(View.GONE);
        if (readyInfo.getPatientInfo() != null) {
            timerHandler.post(refreshRunnable);
        } else {
            updateStatusView(readyInfo.getPatientInfo());
        }

        try {
            MobclickAgent.onPageStart("GastroReadyActivity");
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created with no looper argument during construction on the main thread, so it posts to the
     * main thread.
     */
    private Handler timerHandler = new Handler();

    /**
     * Schedules its next run before refreshing, so the loop repeats every 4000 ms until onPause
     * removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            timerHandler.postDelayed(refreshRunnable, 4000);
            refreshDrinkProgress();
        }
    };

    /**
     * Removing the callback stops the refresh loop while the page is not visible; onResume posts
     * it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.removeCallbacks(refreshRunnable);
        MobclickAgent.onPageEnd("肠道准备");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parsed from readyInfo's status in initViews.
     */
    private int currentStatus;
    /**
     * Starts true and is reset to true at the start of each refresh; it becomes false only while
     * the first dose is still ahead.
     */
    boolean drinkTimeReached = true;


    /**
     * Restarts the cup animation and works out how far the dose schedule has progressed. Each dose
     * time is parsed to the minute, and a dose counts as passed once now is after its time. The
     * last dose also has a window of one hour (3600 * 1000 ms). The loop sets medicineStepIndex
     * and the texts, then notifies the adapter so past doses turn grey.
     */
    private void refreshDrinkProgress() {

        ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_gif_intestines));
        Animatable iv = (Animatable) ivCupDrinkProgress.getDrawable();
        iv.start();
        drinkTimeReached = true;
        List<GastroReadyInfoBean.MedicineCondition> medicineCondition = readyInfo.getMedicineCondition();
        if (medicineCondition == null || medicineCondition.size() == 0) {
            return;
        }
        for (GastroReadyInfoBean.MedicineCondition item : medicineCondition) {
            String actualMedicineTime = item.getActualMedicineTime();
            Date date = DateUtil.parseDateTimeMinute(actualMedicineTime);
            long time = date.getTime();
            long endTime = date.getTime() + 3600 * 1000;
            long currentTimeMillis = System.currentTimeMillis();

            // indexOf returns the first element equal to item, so if the list holds equal entries,
            // later ones receive the earlier index.
            int indexOf = medicineCondition.indexOf(item);
            // First dose still ahead: marks the drink time as not reached, sets step 0 and stops
            // the loop. For example, doses at 08:00, 09:00 and 10:00 with now at 07:30 end here
            // with nothing greyed.
            if (indexOf == 0 && currentTimeMillis < time) {
                drinkTimeReached = false;
                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), actualMedicineTime, "四"));
                tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
                medicineStepIndex = 0;
                break;
            }

            // Each passed dose moves the step past itself. With doses at 08:00, 09:00 and 10:00
            // and now at 09:20, the first two give steps 1 and 2, the third is skipped, and the
            // result is step 2 with the first two items greyed.
            if (currentTimeMillis > time) {//超过了服药时间
                //属于第几组的时间里和该组进行时间进行比对
                tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), actualMedicineTime, "四"));
                if (currentTimeMillis < time) {
                    break;
                }
                if (medicineCondition.size() != 0 && medicineCondition != null) {
                    // Last dose: within its hour the step stays on it and the box shows its
                    // 1-based number, for example 10:30 gives step 2 and shows "3". After the
                    // hour, for example 11:10, the step becomes 3, every item greys and the
                    // finished message appears.
                    if (indexOf == medicineCondition.size() - 1) {
                        if (currentTimeMillis > endTime) {
                            tvAlreadyDrk.setText("您已完成肠道准备，请按时到医院检查");
                            medicineStepIndex = indexOf + 1;
                        } else {
                            medicineStepIndex = indexOf;
                            tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_current_drink_time_box), (medicineStepIndex + 1) + ""));
                        }

                    } else {
                        medicineStepIndex = indexOf + 1;
                        tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_current_drink_time_box), medicineStepIndex + ""));
                    }
                }

            }


        }

        // Notifying re-runs onInject for each row, which re-reads medicineStepIndex to pick each
        // row's colour.
        if (medicineAdapter != null) {
            medicineAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 加载轮播图
     */
    public void loadBannerImage(BGABanner banner, ImageView itemView, @Nullable String model, int index) {
        // Loads the URL into the page view with the same drawable as placeholder and error image,
        // and uses center crop with no fade animation.
        Glide.with(itemView.getContext())
                .load(model)
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.btn_gut_evaluation)
                        .error(R.drawable.btn_gut_evaluation)
                        .dontAnimate().centerCrop())
                .into(itemView);
    }

    /**
     * Builds the dialog once, at 75% of screen width and cancelable by back or outside tap. Later
     * calls dismiss it first and then show it again. Both buttons only dismiss.
     */
    public BaseDialog showAlarmDialog() {
        if (alarmDialog == null) {
            alarmDialog = new BaseDialog(activity, true) {
                @Override
                public View onCreateView() {
                    widthScale(0.75F);
                    setCancelable(true);
                    setCanceledOnTouchOutside(true);
                    return View.inflate(mContext, R.layout.dialog_alarm_layout, null);
                }

                @Override
                public void setUiBeforShow() {
                    TextView tvAlarmLeft = findViewById(R.id.tv_alarm_left);
                    tvAlarmLeft.setVisibility(View.VISIBLE);
                    tvAlarmLeft.setOnClickListener(new View.OnClickListener() {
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
     * A null patient hides the page content and shows the empty state; any other value shows the
     * content.
     */
    private void updateStatusView(Object patient) {
        if (patient == null) {
            svGastroReadyInfo.setVisibility(View.GONE);
            msv.showEmpty();
        } else {
            svGastroReadyInfo.setVisibility(View.VISIBLE);
            msv.showContent();
        }
    }

    /**
     * Registers this activity for banner clicks, which arrive in onBannerItemClick.
     */
    private void bindBannerDelegate() {
        mBannerGuideBackground.setDelegate(this);

    }

    @BindView(R.id.banner_gastro_ready)
    BGABanner mBannerGuideBackground;

    /**
     * Shared dose step: written by refreshDrinkProgress and read by the list injector, which greys
     * every row whose index is below it.
     */
    int medicineStepIndex = 0;

    /**
     * Sets up the medicine schedule list with one layout per MedicineCondition. Each row shows the
     * dose time and instructions through str_medicine_dose_str. Its colour depends on the row's
     * position relative to medicineStepIndex, so the list must be refreshed whenever that index
     * changes.
     */
    void initMedicineList() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        medicineAdapter = SlimAdapter.create()
                .register(R.layout.item_medicine_condition, new SlimInjector<Object>() {
                    @Override
                    public void onInject(Object item, IViewInjector holder) {
                        try {
                            GastroReadyInfoBean.MedicineCondition data = (GastroReadyInfoBean.MedicineCondition) item;
                            String string = getResources().getString(R.string.str_medicine_dose_str);
                            String strFormat = String.format(string, data.getActualMedicineTime(), data.getOperContent());
                            holder.text(R.id.tv_medicine_dose_str, strFormat);
                            TextView textView = (TextView) holder.findViewById(R.id.tv_medicine_dose_str);
                            // Position comes from indexOf on readyInfo's list, the same list given
                            // to updateData, so it matches the index refreshDrinkProgress used.
                            int indexOf = readyInfo.getMedicineCondition().indexOf(item);
                            // 已过的服药时间置灰
                            if (indexOf < medicineStepIndex) {
                                textView.setTextColor(getResources().getColor(R.color.color_cecece));
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.color_26d3c1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .attachTo(new RecyclerView[]{rv})
                .updateData(readyInfo.getMedicineCondition());
    }
}
