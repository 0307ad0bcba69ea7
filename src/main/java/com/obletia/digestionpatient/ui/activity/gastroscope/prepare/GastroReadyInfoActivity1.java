/*
 * Shows a patient's gastroscopy or colonoscopy preparation screen, built from a
 * GastroReadyInfoBean passed in the launching Intent along with an id, a medicine name and a
 * hospital phone. initData reads these extras and creates the video dialog. initViews, which needs
 * readyInfo from initData, fills the views and picks the bowel or stomach layout by whether the
 * type contains "肠", then adjusts them for the numeric order status. While the activity is resumed
 * and patient info exists, refreshTask re-runs refreshDrinkProgress on a fixed delay; this updates
 * drankCount and drinkComplete, which the medicine list colours and the evaluation click both
 * read. Clicks open guide pages, assessment screens or a video dialog, or toggle the bowel notes
 * panel, and a picked image comes back through onActivityResult to be uploaded as an assessment.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ag;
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

import c.b.a.a.d_2;
import c.b.a.a.f;
import c.b.a.a.c.c_2;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailImgBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;
import com.obletia.digestionpatient.config.ApiObserver2;
import com.obletia.digestionpatient.config.ApiClient;
import com.obletia.digestionpatient.config.RxSchedulers;
import com.obletia.digestionpatient.config.api.ApiService;
import com.obletia.digestionpatient.model.BannerImageList;
import com.obletia.digestionpatient.remote.RemoteApiService;
import com.obletia.digestionpatient.service.BroadcastDialogService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.image.GlideImageLoader;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.GuideView;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ServiceUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.MediaResultUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.lcw.library.imagepicker.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.ad;
import okhttp3.x;
import okhttp3.y;

import retrofit2.m;

/**
 * The activity is its own banner adapter and delegate: setupBanner passes this to setAdapter and
 * bindBannerDelegate passes it to setDelegate, and the two callbacks a and b forward to
 * loadBannerImage and onBannerPage.
 */
public class GastroReadyInfoActivity1 extends BaseActivity implements BGABanner.a_2<ImageView, String>,
		BGABanner.c_2<ImageView, String> {
	@BindView(R.id.sv_gastro_ready_info)
	ScrollView svGastroReadyInfo;
	@BindView(R.id.banner_gastro_ready)
	BGABanner mBannerGuideBackground;
	@BindView(R.id.iv_nav_back)
	ImageView iv_Back;
	@BindView(R.id.actionbar_plus)
	TextView toolbar_Plus;
	@BindView(R.id.tv_nav_title)
	TextView tv_Title;

	@BindView(R.id.tv_reminder_hint)
	TextView tvReminderHint;
	@BindView(R.id.tv_patient_name)
	TextView tvPatientName;
	@BindView(R.id.tv_tips_info)
	TextView tvTipsInfo;
	@BindView(R.id.lv_bay_number)
	View lvBayNumber;
	@BindView(R.id.tv_bay_number)
	TextView tvBayNumber;
	@BindView(R.id.tv_medicine_name)
	TextView tvMedicineName;
	@BindView(R.id.tishi_tel)
	TextView tishiTel;
	//肠道预约须知
	@BindView(R.id.lv_bowel_Notes)
	View lvBowelNotes;
	@BindView(R.id.web_bowel_Notes)
	WebView webBowelNotes;
	@BindView(R.id.tv_medicine_method)
	TextView tvMedicineMethod;
	@BindView(R.id.img_guide_url)
	ImageView imgGuideUrl;

	//温馨提示
	@BindView(R.id.lv_warm_prompt)
	View lvWarmPrompt;
	@BindView(R.id.ll_mental)
	View llMental;
	@BindView(R.id.iv_cup_drink_progress)
	ImageView ivCupDrinkProgress;
	@BindView(R.id.tv_current_drink_time)
	TextView tvCurrentDrinkTime;
	@BindView(R.id.tv_already_drk)
	TextView tvAlreadyDrk;
	@BindView(R.id.tv_warm_hint)
	TextView tvWarmHint;
	@BindView(R.id.tv_last_time_medicine)
	TextView tvLastTimeMedicine;
	@BindView(R.id.orderCheckTime)
	TextView orderCheckTime;
	@BindView(R.id.ll_prepare_doctor)
	LinearLayout llPrepareDoctor;
	@BindView(R.id.ll_report)
	View llReport;
	@BindView(R.id.tv_current_drink_cup_time)
	TextView tvCurrentDrinkCupTime;
	@BindView(R.id.tv_drink_countdown)
	TextView tvDrinkCountdown;
	@BindView(R.id.ll_drink_time_table)
	LinearLayout llDrinkTimeTable;
	@BindView(R.id.ll_drink_instruction)
	LinearLayout llDrinkInstruction;
	@BindView(R.id.iv_drink_water)
	ImageView ivDrinkWater;
	@BindView(R.id.iv_cup_new_progress)
	ImageView ivCupNewProgress;
	@BindView(R.id.iv_medicine_item_hk)
	ImageView ivMedicineItemHk;
	@BindView(R.id.ll_gut_ready_hint)
	LinearLayout llGutReadyHint;
	@BindView(R.id.img_gut_preparation_02)
	ImageView imgGutPreparation02;
	@BindView(R.id.img_gut_preparation_03)
	ImageView imgGutPreparation03;
	@BindView(R.id.img_detail)
	ImageView imgDetail;
	@BindView(R.id.tv_evaluation_hint)
	TextView tvEvaluationHint;
	@BindView(R.id.tv_evaluation_score)
	TextView tvEvaluationScore;
	@BindView(R.id.tv_evaluation_score_hint)
	TextView tvEvaluationScoreHint;

	@BindView(R.id.tv_check_look_matter)
	TextView tvCheckLookMatter;
	@BindView(R.id.ll_gut_guide)
	View llGutGuide;
	@BindView(R.id.ll_evaluation)
	View llEvaluation;
	@BindView(R.id.img_biopsy_note)
	ImageView imgBiopsyNote;
	@BindView(R.id.lv_biopsy_note)
	View lvBiopsyNote;
	@BindView(R.id.ll_detail)
	View llDetail;

	/**
	 * Not bound by annotation; onResume looks this view up again on every resume and hides it.
	 */
	ImageView navRightIcon;

	@BindView(R.id.tishi)
	TextView tishi;
	@BindView(R.id.st_prapare_guide)
	ImageView stPrapareGuide;
	@BindView(R.id.ll_stomach_taboo)
	LinearLayout llStomachTaboo;
	@BindView(R.id.lv_gastro_ready)
	View lvGastroReady;
	@BindView(R.id.tv_check_info)
	TextView tvCheckInfo;
	@BindView(R.id.iv_drink_explain)
	View iv_drink_explain;
	@BindView(R.id.vv_ready_voideo)
	VideoView videoView;
	@BindView(R.id.fl_medicine_pic_all)
	View flMedicinePicAll;
	@BindView(R.id.tv_medicine_time1)
	TextView tvMedicineTime1;
	@BindView(R.id.tv_medicine_time2)
	TextView tvMedicineTime2;
	@BindView(R.id.tv_medicine_time3)
	TextView tvMedicineTime3;
	@BindView(R.id.tv_medicine_time4)
	TextView tvMedicineTime4;
	@BindView(R.id.img_order_icon)
	ImageView imgOrderIcon;
	@BindView(R.id.image_button_medicine)
	ImageButton imgButtonMedicine;
	@BindView(R.id.rv_medicine_condition)
	RecyclerView rv;

	@BindView(R.id.tv_item_reminder_info)
	TextView tvItemReminderInfo;
	@BindView(R.id.msv_common_list)
	MultipleStatusView msv;
	@BindView(R.id.img_bay_number)
	ImageView imgBayNumber;
	@BindView(R.id.img_intestinal_process)
	ImageView imgIntestinalProcess;
	@BindView(R.id.ll_intestinal_process)
	View ll_intestinal_process;
	@BindView(R.id.img_inspect_tv)
	ImageView imgInspectTV;
	@BindView(R.id.lv_knowledge)
	View lvKnowledge;

	@BindView(R.id.img_evaluation)
	ImageView imgEvaluation;
	@BindView(R.id.tv_imgintestinal_process_title)
	View tvIntestinalProcess;
	private BiBowelPreparationBean preparationBean;
	private String medicineName;
	private String gastroscopyId;
	/**
	 * Read from the "bean" extra in initData; later methods dereference it without checking, so
	 * the activity relies on that extra being present.
	 */
	private GastroReadyInfoBean readyInfo;
	private GasPrepareBean prepareBean;
	/**
	 * Parsed once from readyInfo's status string; the switch in initViews branches on it to choose
	 * which sections and icons to show.
	 */
	private int orderStatus;
	/**
	 * Created once in initData and reused by every initToolbar call. It is non-cancelable, so only
	 * the close image inside its content dismisses it.
	 */
	private AlertDialog videoDialog;
	private boolean isPendingLoad = false;

	private boolean isDetailExpanded = false;

	//肠道预约须知状态处理
	private BowelNotesState bowelNotesState = BowelNotesState.Off;
	public int selectedIndex = -1;
	public int lastIndex = -1;
	/**
	 * Held in fields so the guide click listeners can dismiss the guide they belong to.
	 */
	private GuideView stomachGuideView;
	private GuideView intestinalGuideView;
	public AlertDialog.Builder dialogBuilder;

	@Override
	public int getLayoutId() {
		return R.layout.activity_gastro_ready_info;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The phone number is optional; when the extra is missing or empty, tishiTel keeps its
		// layout text.
		String telNumber = getIntent().getStringExtra("hospitalPhone");
		// Red warning text, then grey consult text and a phone label. The number itself goes into
		// the separate tishiTel view below.
		tishi.setText(Html.fromHtml("<font color=\"#ff0000\">检查时，请一定携带卫生纸、心电图、身份证以及陪护,最后一次喝药后，禁食水2小时到院检查！<br></font>" +
				"<font color=\"#BABABA\">如有问题不清楚的请来电咨询。<br></font>" +
				"<font color=\"#BABABA\">电话：</font>" +
				"<font color=\"#2E9AFF\"></font>"));
		if (!TextUtils.isEmpty(telNumber)) {
			tishiTel.setText(telNumber);
		}
		apiService = new m.a_2()
				.a("http://server.example/")
				.a(retrofit2.a.a.a_2.a())
				.c().a(RemoteApiService.class);
		com.umeng.analytics.d_2.b(1000L);
		//友盟
		com.umeng.analytics.d_2.a(this, com.umeng.analytics.d_2.a_2.E_UM_NORMAL);
		// Building the dialog here, not at click time, lets initToolbar just replace its window
		// content and show it.
		videoDialog = new AlertDialog.Builder(activity).create();
		videoDialog.setCancelable(false);
		videoDialog.setCanceledOnTouchOutside(false);
		context = this;

		// Must come before any use of readyInfo below; a missing extra makes the getType call on
		// the next line throw.
		readyInfo = (GastroReadyInfoBean) getIntent().getSerializableExtra("bean");
		//设置肠镜和胃镜
		if (readyInfo.getType().contains(getResources().getString(R.string.str_intestines))) {
			// Types containing the intestines string get the bowel title and icon; every other
			// type falls back to the stomach ones.
			setNavTitle(getResources().getString(R.string.str_intestines_ready));
			imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_intestinal));
		} else {
			setNavTitle(getResources().getString(R.string.str_gastroscope_order));
			imgInspectTV.setImageDrawable(activity.getResources().getDrawable(R.drawable.my_order_img_stomach));
		}
		// A non-numeric status string throws NumberFormatException here, because initData has no
		// guard around it.
		orderStatus = Integer.parseInt(readyInfo.getStatus());

		lvKnowledge.setVisibility(View.GONE);
		preparationBean = (BiBowelPreparationBean) getIntent().getSerializableExtra("preparationBean");
		// Both values may be null when the extras lack them; later code checks medicineName for
		// emptiness but passes gastroscopyId straight into requests.
		gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
		medicineName = getIntent().getExtras().getString("medicineName");

		navRightView.setVisibility(View.VISIBLE);
		navRightView.setImageDrawable(getResources().getDrawable(R.drawable.btn_home_code));
		//评分成绩隐藏
		imgEvaluation.setVisibility(View.INVISIBLE);
		// The evaluation and detail markers start INVISIBLE and not GONE, so they keep their
		// space. The evaluation click and openOverActivity later switch between them.
		imgDetail.setVisibility(View.INVISIBLE);
		tvMedicineTime1.setVisibility(View.INVISIBLE);
		tvMedicineTime2.setVisibility(View.INVISIBLE);
		tvMedicineTime3.setVisibility(View.INVISIBLE);
		tvMedicineTime4.setVisibility(View.INVISIBLE);
	}

	/**
	 * Wrapper that fixes the interval argument at 5 for the guide banner.
	 */
	private void initBanner() {
		setupBanner(mBannerGuideBackground, 5);
	}

	/**
	 * Builds the banner's URL list from readyInfo's common questions by prefixing each question
	 * image path with the server base.
	 */
	private void setupBanner(BGABanner guideBannerBg, int interval) {
		BannerImageList bannerImageList = new BannerImageList();
		for (GastroReadyInfoBean.CommonQuestionList commonQuestionList : readyInfo.getCommonQuestionList()) {
			String questionImg = commonQuestionList.getQuestionImg();
			String questionUrl = commonQuestionList.getQuestionUrl();

			String imgUrl = "http://server.example/" + questionImg;
			// Caps the banner at four images: once four URLs are collected, later questions are
			// skipped. With six questions, only the first four appear.
			if (bannerImageList.urls.size() < 4) {
				bannerImageList.urls.add(imgUrl);
			}
		}

		// 设置banner填充的数据
		guideBannerBg.setAutoPlayAble(bannerImageList.urls.size() > 1);
		// Auto-play is switched on only when there are at least two images, so a single image
		// stays still.
		guideBannerBg.setAdapter(this);

		guideBannerBg.a(bannerImageList.urls, bannerImageList.tips);
	}

	/**
	 * Fills all views from readyInfo. It first runs refreshDrinkProgress so drankCount and
	 * drinkComplete hold values before the medicine list and the click handlers read them.
	 */
	@Override
	protected void initViews() {
		refreshDrinkProgress();
		videoView.setMediaController(new MediaController(this));
		String prepareMedicineMp4 = readyInfo.getPrepareMedicineMp4();
		//加载视频
		if (!TextUtils.isEmpty(prepareMedicineMp4)) {
			// The video URI is set only when a URL exists; fl_medicine_pic_all's click checks the
			// same field before it starts playback.
			Uri uri = Uri.parse(prepareMedicineMp4);
			videoView.setVideoURI(uri);
		}
		tvMedicineMethod.setText(readyInfo.getPrepareMedicineName() + "服药方法：");
		ImageLoader.display(activity, readyInfo.getPrepareMedicineImg(),
				R.drawable.pic_home_default2, ivMedicineItemHk);
		//第一个时间
		if (!readyInfo.getMedicineCondition().isEmpty()) {
		// Only the first medicine condition is shown in the header, always labelled as cup "1", as
		// its date and time joined by a space.
		GastroReadyInfoBean.MedicineCondition medicineCondition = readyInfo.getMedicineCondition().get(0);
		String 	medicineDate = medicineCondition.getMedicineDate();
		String 	medicineTime = medicineCondition.getMedicineTime();
		String s = medicineDate + " " + medicineTime;
		tvCurrentDrinkCupTime.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_current_drink_cup_time), "1", s)));
		}

		// The delegate is set before initBanner fills the banner, so click callbacks are in place
		// before pages exist.
		bindBannerDelegate();
		initBanner();

		imgBayNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the dialog service only when it isn't already running, so repeated taps
				// do not start it twice.
				if (!ServiceUtils.isServiceRunning(activity, BroadcastDialogService.class.getName())) {
					Intent intent = new Intent(activity, BroadcastDialogService.class);
					intent.putExtra("isMsg", true);
					startService(intent);
				}
			}
		});

		// Sets up the bowel notes WebView before the URL is loaded further down. JavaScript is on,
		// the cache is off, and the page is sized to the screen with zoom allowed.
		WebSettings setting = webBowelNotes.getSettings();
		if (Build.VERSION.SDK_INT >= 21) {
			//5.0以上开启混合模式加载
			setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		//开启JavaScript支持
		setting.setPluginState(WebSettings.PluginState.ON);
		setting.setJavaScriptEnabled(true);
		//设置缓存模式
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		//设置自适应屏幕，两者合用
		setting.setUseWideViewPort(true); //将图片调整到适合WebView的大小

		// 此方法可解决自适应屏幕
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		setting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		//缩放操作
		setting.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
		setting.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

		llReport.setBackground(getResources().getDrawable(R.drawable.rectangle_check_report_normal));
		// Without patient info nothing below runs; the else branch hands the null to
		// updateContentState instead, which hides the scroll view.
		if (readyInfo.getPatientInfo() != null) {
			if (readyInfo.getType().contains("肠")) {
				try {
					// Wrapped in try so that a failing bowel notes URL only prints a trace and the
					// rest of the layout still fills.
					webBowelNotes.loadUrl(readyInfo.getBowelNotes());
				} catch (Exception e) {
					e.printStackTrace();
				}
				tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_gut));
				tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), readyInfo.getPatientInfo().getName())));
			} else {
				tvCheckLookMatter.setText(getResources().getString(R.string.str_check_look_matter_stomach));
				tvPatientName.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_order_check_time), readyInfo.getPatientInfo().getName())));
			}
			String type = readyInfo.getType();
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
					// When the name contains the str_eat string, only the text before its first
					// occurrence is shown. For example, a name of the form "A" + str_eat + "B"
					// shows "A的服用方法：".
					if (!TextUtils.isEmpty(medicineName)) {
						if (medicineName.contains(getResources().getString(R.string.str_eat))) {
							String[] split = medicineName.split(getResources().getString(R.string.str_eat));
							tvMedicineName.setText(split[0] + "的服用方法：");
						} else {
							tvMedicineName.setText(medicineName + "的服用方法：");
						}
					}

					// The medicine list is built only for bowel types; stomach types never create
					// medicineAdapter, so refreshDrinkProgress skips the notify step for them.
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
			// Copies order details from readyInfo into fields; as with orderStatus, a non-numeric
			// status throws here.
			status = Integer.valueOf(readyInfo.getStatus());
			orderTypeId = readyInfo.getTypeId();
			orderDate = readyInfo.getDate();
			patientIdCard = readyInfo.getPatientInfo().getIdcardNo();
			if (previousTip != null && !"".equals(previousTip)) {
			}
			// Passes false, so the response only fills prepareBean and never navigates or shows a
			// toast.
			fetchPrepareDetail(false);

			//最后服药不显示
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


			// Sets a baseline visibility for the status sections, so each switch case below only
			// needs to change what differs from it.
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
			//无痛时显示
			if (orderStatus == -1) {
				if (type.contains("无痛")) {
					tvCheckInfo.setVisibility(View.VISIBLE);
				} else {
					tvCheckInfo.setVisibility(View.GONE);
				}
			}
			//显示默认灰线
			findViewById(R.id.v_media_line).setVisibility(View.VISIBLE);
			// Each known status sets its own title, tip text and bay-number icon; any status not
			// listed keeps the baseline above unchanged.
			switch (orderStatus) {
				case -1:
					if (type.contains("肠")) {
						//隐藏提示，显示评分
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
					}
					break;
				case 1:
					lvBiopsyNote.setVisibility(View.VISIBLE);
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
						((ImageView) findViewById(R.id.iv_drink_explain)).setVisibility(View.VISIBLE);
						findViewById(R.id.v_media_line).setVisibility(View.GONE);
						setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
					} else {
						setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
					}
					tvItemReminderInfo.setText(getString(R.string.str_important_notice));
					break;
				case 22:
					lvWarmPrompt.setVisibility(View.GONE);
					lvBayNumber.setVisibility(View.GONE);
					if (type.contains("肠")) {
						setNavTitle(getResources().getString(R.string.str_colonoscopy_order_ready));
					} else {
						setNavTitle(getResources().getString(R.string.str_gastroscope_order_ready));
					}
					imgBayNumber.setBackgroundResource(R.drawable.anim_prepare_doctor);
					// The cast needs anim_prepare_doctor to be an animation-list drawable, or this
					// line throws ClassCastException. Case 23 makes the same cast.
					final AnimationDrawable animationDrawable = (AnimationDrawable) imgBayNumber.getBackground();  //获得动画对象
					tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
					animationDrawable.start();  //开启动画
					llReport.setVisibility(View.GONE);
					llGutReadyHint.setVisibility(View.GONE);
					break;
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
					final AnimationDrawable animationDrawable1 = (AnimationDrawable) imgBayNumber.getBackground();  //获得动画对象
					animationDrawable1.start();  //开启动画
					tvTipsInfo.setText(getResources().getString(R.string.str_to_hospital_hint));
					break;
				default:
					break;
			}
		} else {
			updateContentState(readyInfo.getPatientInfo());
		}
	}

	/**
	 * Restarts the cup animation, then walks the medicine times in order. For each time already
	 * passed it sets drankCount to its position plus one and updates the texts. Example: with
	 * three times and now between the second and third, the loop ends with drankCount 2 and "2" in
	 * the box text. If now is before the first time, drinkComplete becomes false, drankCount 0,
	 * and the loop stops at once.
	 */
	private void refreshDrinkProgress() {
		ivCupDrinkProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_pic_prepare_drink_00001));
		Animatable anim = (Animatable) ivCupDrinkProgress.getDrawable();
		anim.start();
		drinkComplete = true;
		//服药时间
		List<GastroReadyInfoBean.MedicineCondition> list = readyInfo.getMedicineCondition();
		// With an empty list, drinkComplete stays true and drankCount keeps its previous value.
		if (list.size() == 0 || list == null) {
			return;
		}
		// Uses indexOf, which matches by equals, so two conditions that compare equal both get the
		// first one's position.
		for (GastroReadyInfoBean.MedicineCondition condition : list) {
			//预设服药时间
			String actualMedicineTime = condition.getActualMedicineTime();
			//毫秒级
			long preTime = DateUtil.parseDateTimeMinute(actualMedicineTime).getTime();
			//当前时间
			long currentTime = System.currentTimeMillis();
			//第几遍
			int currentDrinkTimes = list.indexOf(condition);
			//如果当前时间比预设时间小
			if (currentDrinkTimes == 0 && currentTime < preTime) {
				// This is the only place drinkComplete turns false; the evaluation click reads it
				// to block assessment before the first dose time.
				drinkComplete = false;
				tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), actualMedicineTime, "四"));
				tvAlreadyDrk.setText(getResources().getString(R.string.str_no_already_drk));
				drankCount = 0;
				break;
			}
			//当前时间大于预设时间
			if (currentTime > preTime) {
				tvCurrentDrinkTime.setText(String.format(getResources().getString(R.string.str_current_drink_time), actualMedicineTime, "四"));
			} else {
				continue;
			}
			if (list.size() == 0 || list == null) {
				break;
			}
			//最后一次服完药时
			drankCount = currentDrinkTimes + 1;
			// The last condition gets the finished message; earlier ones show how many doses have
			// been taken so far.
			if (currentDrinkTimes == list.size() - 1) {
				tvAlreadyDrk.setText("已喝完药物请到院检查");
			} else {
				tvAlreadyDrk.setText(String.format(getResources().getString(R.string.str_current_drink_time_box), drankCount + ""));
			}
		}
		// Redraws the list so rows whose position is below the new drankCount turn grey.
		if (medicineAdapter != null) {
			medicineAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Starts true and is reset to true on every refresh; only the before-first-dose case in
	 * refreshDrinkProgress sets it false.
	 */
	boolean drinkComplete = true;

	/**
	 * Count of doses whose time has passed, as found by the latest refreshDrinkProgress;
	 * initMedicineList colours rows by comparing their position with it.
	 */
	int drankCount = 0;

	/**
	 * Scrolls the page to y=300 before showing the bowel guide over the drink time table.
	 * Dismissing it stores the "is_pic_intestinal_open" flag.
	 */
	private Runnable guideTask = new Runnable() {
		@Override
		public void run() {
			// 按照代码编写顺序，执行滑动到指定坐标
			svGastroReadyInfo.scrollTo(0, 300);
			View view = View.inflate(GastroReadyInfoActivity1.this, R.layout.guideview2, null);
			intestinalGuideView = new GuideView.Builder(GastroReadyInfoActivity1.this)
					.setTargetView(llDrinkTimeTable)
					.setCustomView(view)
					.setPadding(30)
					.setShape(1)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							intestinalGuideView.dismiss();
							SpUtils.put(activity, "is_pic_intestinal_open", true);
						}
					})
					.build();

			intestinalGuideView.show();

		}
	};

	/**
	 * Main-looper handler; showGuide uses it to show the bowel guide 200 ms after the stomach
	 * guide is dismissed.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	private Handler delayHandler = new Handler();
	/**
	 * Re-posts itself before each refresh, so it repeats every 3 * 1600 = 4800 ms until onPause
	 * removes it.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			delayHandler.postDelayed(refreshTask, 3 * 1600);

			refreshDrinkProgress();
		}
	};

	/**
	 * Handles the bound clicks. The guide entries open WebActivity with readyInfo's guide URL,
	 * st_prapare_guide and iv_drink_explain first checking readyInfo for null. The other entries
	 * start assessment screens, show the video dialog, play the inline video or toggle the bowel
	 * notes panel.
	 */
	@OnClick({R.id.ll_evaluation, R.id.ll_mental, R.id.ll_report, R.id.ll_detail,
			R.id.ll_prepare_doctor, R.id.st_prapare_guide,
			R.id.img_inspect_tv, R.id.iv_drink_explain,
			R.id.img_guide_url,
			R.id.fl_medicine_pic_all,
			R.id.img_order_icon})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			//信息评估
			case R.id.ll_evaluation:
				// Opens assessment only once the first dose time has passed, according to the
				// latest refresh. It also switches the marker from detail to evaluation.
				if (drinkComplete) {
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
			//心理评估
			case R.id.ll_mental:
				Bundle bundle2 = new Bundle();
				bundle2.putString("gastroscopyId", gastroscopyId);
				bundle2.putSerializable("medicineName", medicineName);
				IntentUtils.startActivity(activity, GastroMentalActivity.class, bundle2);
				break;
			case R.id.st_prapare_guide:
				if (readyInfo == null) {
					ToastUtils.show2(activity, R.string.str_toast_no_data);
					return;
				}
				Bundle bundlePrepare = new Bundle();
				bundlePrepare.putString("title", getResources().getString(R.string.str_prapare));
				bundlePrepare.putBoolean("share", false);
				bundlePrepare.putString("url", readyInfo.getGuideUrl());
				IntentUtils.startActivity(this, WebActivity.class, bundlePrepare);
				break;
			case R.id.img_inspect_tv:
				initToolbar();
				break;
			//指南
			case R.id.iv_drink_explain:
				if (readyInfo == null) {
					ToastUtils.show2(activity, R.string.str_toast_no_data);
					return;
				}
				Bundle bundleprepare = new Bundle();
				bundleprepare.putString("title", getResources().getString(R.string.str_prapare));
				bundleprepare.putBoolean("share", false);
				bundleprepare.putString("url", readyInfo.getGuideUrl());
				IntentUtils.startActivity(this, WebActivity.class, bundleprepare);
				break;
			//指南
			case R.id.img_guide_url:
				Bundle bundlePrepared = new Bundle();
				bundlePrepared.putString("title", getResources().getString(R.string.str_prapare));
				bundlePrepared.putBoolean("share", false);
				bundlePrepared.putString("url", readyInfo.getGuideUrl());
				IntentUtils.startActivity(this, WebActivity.class, bundlePrepared);
				break;
			case R.id.fl_medicine_pic_all:
				if (!TextUtils.isEmpty(readyInfo.getPrepareMedicineMp4())) {
					flMedicinePicAll.setVisibility(View.GONE);
					videoView.start();
				}
				break;
			// The two-state enum makes this a toggle: Off or unset goes to On and shows the panel,
			// and On goes back to Off and hides it.
			case R.id.img_order_icon:
				if (bowelNotesState != BowelNotesState.On) {
					bowelNotesState = BowelNotesState.On;
					lvBowelNotes.setVisibility(View.VISIBLE);
				} else if (bowelNotesState != BowelNotesState.Off) {
					bowelNotesState = BowelNotesState.Off;
					lvBowelNotes.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Fetches the preparation detail for gastroscopyId. The response carries three JSON strings,
	 * parsed into prepareBean and its word and image lists. navigate decides whether a successful
	 * parse also opens GastroOverActivity or a failure shows a toast.
	 */
	private void fetchPrepareDetail(final boolean navigate) {
		ApiClient.getInstance().create(ApiService.class).getGasPrepare(gastroscopyId)
				.a(RxSchedulers.ioMain())
				.a(bindUntilDestroy())
				.a(new ApiObserver2<BaseBean<GasPrepareBean>>() {
					@Override
					protected void onSuccess(Object data) {
						try {
							final GasPrepareBean preparebaseBean = (GasPrepareBean) data;
							// The detail JSON is parsed as a second GasPrepareBean, and the
							// separately parsed word and image lists are then set on it.
							prepareBean = new Gson().fromJson(preparebaseBean.getGasPrepareDetailGson(), GasPrepareBean.class);
							List<GasPrepareDetailImgBean> detailImgBean = new Gson().fromJson(preparebaseBean.getGasPrepareDetailImgGson(), new TypeToken<List<GasPrepareDetailImgBean>>() {
							}.getType());
							List<GasPrepareDetailWordBean> detailWordBean = new Gson().fromJson(preparebaseBean.getGasPrepareDetailWordGson(), new TypeToken<List<GasPrepareDetailWordBean>>() {
							}.getType());
							if (prepareBean != null) {
								prepareBean.setWord(detailWordBean);
								prepareBean.setDetailImg(detailImgBean);
								if (navigate) {
									openOverActivity(prepareBean);
								}
							} else {
								if (navigate) {
									Toast.makeText(GastroReadyInfoActivity1.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
								}
							}
						} catch (Exception e) {
							if (navigate) {
								Toast.makeText(GastroReadyInfoActivity1.this, getResources().getString(R.string.str_toast_intestines_assess), Toast.LENGTH_SHORT).show();
							}
							e.printStackTrace();
						}
					}

					// Only dismisses the loading dialog; prepareBean keeps whatever value it had
					// before.
					@Override
					protected void onFailure(String message) {
						LoadingDialog.dismiss();
					}


				});
	}


	/**
	 * Asks for the storage and camera permissions; only when they are granted does it open the
	 * single-image picker with the given request code. Any exception is printed and ignored.
	 */
	private void inflateContent(int requestCode) {
		try {
			new com.d.b.b_2(this)
					.d("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
							"android.permission.CAMERA")
					.j(granted -> {
						if (granted) {
							com.lcw.library.imagepicker.b_2.a()
									.a("标题")
									.a(true)
									.b(true)
									.c(true)
									.a(1)
									.a(new GlideImageLoader())
									.a(this, requestCode);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 启动活动
	 *
	 * @param prepareBean
	 */
	private void openOverActivity(GasPrepareBean prepareBean) {
		// Shows the assessment toast when both lists are null or both are empty. Otherwise it
		// marks detail as viewed and opens GastroOverActivity with the id and medicine name.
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
				bundle.putSerializable("medicineName", medicineName);
				IntentUtils.startActivity(activity, GastroOverActivity.class, bundle);
			}
		}
	}

	/**
	 * Only a successful result with request code 1 is handled, and it is passed on as an image
	 * pick; other codes and canceled results are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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

	private void handlePickResult(Intent data, int requestCode) {
		try {
			List<LocalMedia> selectList = MediaResultUtils.obtainResult(data);
			String PICTURE_PATH;
			// Takes the path of the first selected item; an empty selection throws, which the
			// surrounding catch prints.
			PICTURE_PATH = selectList.get(0).c();
			selectList.get(0).c();
			if (requestCode == 1) {
				File file = new File(PICTURE_PATH);
				uploadEvaluationImage(file, gastroscopyId, "30");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uploads one image file with gastroscopyId as form parts and shows a loading dialog until
	 * either callback dismisses it. Each outcome then shows its own toast.
	 */
	public void uploadEvaluationImage(File file, String gastroscopyId, String status) {
		LoadingDialog.show(this, "信息评估中...");
		y.a_2 builder = new y.a_2()
				.a(y.e);

		// The media type is built from the status argument, so handlePickResult's "30" gives
		// "image/30".
		ad body = ad.a(x.a("image/" + status), file);
		builder.a("imgfiles", file.getName(), body);
		builder.a("gastroscopyId", gastroscopyId);
		List parts = builder.a().f();
		ApiClient.getInstance().create(ApiService.class).saveGasAssessInfo(parts)
				.a(RxSchedulers.ioMain()).a(bindUntilDestroy())
				.a(new ApiObserver2<BaseBean>() {

					@Override
					protected void onSuccess(Object data) {
						LoadingDialog.dismiss();
						Toast.makeText(activity, "评估成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					protected void onFailure(String s) {
						LoadingDialog.dismiss();
						Toast.makeText(activity, "评估失败", Toast.LENGTH_SHORT).show();
					}
				});
	}


	/**
	 * Fills the shared videoDialog with a fresh video layout each time. Both branches load
	 * readyInfo's notes video, and only the title changes with the type.
	 */
	protected void initToolbar() {
		// initialize LinearLayout as ContentView
		LinearLayout contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_gastro_ready_video_dialog, null);
		TextView videoTitle = (TextView) contentView.findViewById(R.id.free_consult_title);
		ImageView imgClose = (ImageView) contentView.findViewById(R.id.img_close);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoDialog.dismiss();
			}
		});

		Uri uri;
		if (readyInfo.getType().contains(getResources().getString(R.string.str_intestines))) {
			videoTitle.setText("肠镜检查前指导视频");
			uri = Uri.parse(readyInfo.getNotesMp4());
		} else {
			videoTitle.setText("胃镜检查前指导视频");
			uri = Uri.parse(readyInfo.getNotesMp4());
		}
		VideoView videoView = (VideoView) contentView.findViewById(R.id.vv_ready_voideo);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(uri);
		// Shown before setContentView so the custom layout replaces the content the dialog sets up
		// on first show. The window background is made transparent.
		videoDialog.show();
		Window window = videoDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(contentView);

	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	private boolean isReady = false;

	/**
	 * Checked in initViews only in an empty if block; it is never assigned anywhere here, so it
	 * stays "".
	 */
	private String previousTip = "";
	Context context;
	private int status;
	private String patientIdCard = "";
	private String extraText = "";
	private String orderDate = "";
	private String orderTypeId = "";

	/**
	 * Pairs with onPause. With patient info it starts the repeating refresh at once; without it,
	 * it hides the content through updateContentState.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		navRightIcon = (ImageView) findViewById(R.id.iv_nav_right);
		navRightIcon.setVisibility(View.GONE);
		if (readyInfo.getPatientInfo() != null) {
			delayHandler.post(refreshTask);
		} else {
			updateContentState(readyInfo.getPatientInfo());
		}
		try {
			//友盟统计
			com.umeng.analytics.d_2.a("GastroReadyActivity");
			com.umeng.analytics.d_2.b(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the repeating refresh so refreshDrinkProgress does not keep running while the
		// activity is paused.
		delayHandler.removeCallbacks(refreshTask);
		com.umeng.analytics.d_2.b("肠道准备");
		com.umeng.analytics.d_2.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Two-state flag for the bowel notes panel, starting at Off and flipped by the img_order_icon
	 * click.
	 */
	enum BowelNotesState {
		On, Off
	}

	private com.flyco.dialog.d.a.a_2 alarmDialog = null;

	/**
	 * Creates the alarm dialog once and reuses it. On later calls it dismisses the existing
	 * instance before showing it again, so the same dialog object is returned each time.
	 */
	public com.flyco.dialog.d.a.a_2 initNavViews() {
		if (alarmDialog == null) {
			alarmDialog = new com.flyco.dialog.d.a.a_2(activity, true) {
				@Override
				public View a() {
					h(0.75f);
					setCancelable(true);
					setCanceledOnTouchOutside(true);
					return View.inflate(d, R.layout.dialog_alarm_layout, null);
				}

				@Override
				public void b() {
					TextView tvAlarmLeft = (TextView) findViewById(R.id.tv_alarm_left);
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
	 * Null until initMedicineList runs, which happens only for bowel types; refreshDrinkProgress
	 * checks for null before notifying.
	 */
	d_2 medicineAdapter;

	/**
	 * A null argument hides the scroll view and a non-null one shows it, with a matching call on
	 * msv in each case.
	 */
	private void updateContentState(Object object) {
		if (object == null) {
			svGastroReadyInfo.setVisibility(View.GONE);
			msv.a();
		} else {
			svGastroReadyInfo.setVisibility(View.VISIBLE);
			msv.e();
		}
	}

	/**
	 * Shows the stomach guide over stPrapareGuide. On dismiss, bowel types chain to guideTask
	 * after 200 ms, and other types store "is_pic_stomach_open".
	 */
	private void showGuide() {
		View view = View.inflate(this, R.layout.guideview, null);
		stomachGuideView = new GuideView.Builder(this)
				.setTargetView(stPrapareGuide)
				.setCustomView(view)
				.setPadding(30)
				.setShape(2)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stomachGuideView.dismiss();
						if (readyInfo.getType().contains(getResources().getString(R.string.str_intestines))) {
							mainHandler.postDelayed(guideTask, 200);
						} else {
							SpUtils.put(activity, "is_pic_stomach_open", true);
						}
					}
				})
				.build();

		stomachGuideView.show();
	}

	@Override
	public void a(BGABanner banner, ImageView itemView, @ag String model, int position) {
		loadBannerImage(banner, itemView, model, position);

	}

	@Override
	public void b(BGABanner bgaBanner, ImageView itemView, @ag String model, int position) {
		onBannerPage(bgaBanner, itemView, model, position);

	}

	/**
	 * Left empty, so this banner callback has no effect.
	 */
	public void onBannerPage(BGABanner banner, ImageView imageLable, String imagePath, int position) {

	}

	/**
	 * Loads the banner URL into the item view through Glide, with btn_gut_evaluation passed as a
	 * drawable to the request options.
	 */
	public void loadBannerImage(BGABanner banner, ImageView imageLable, @ag String imagePath, int position) {
		com.bumptech.glide.d_2.c(imageLable.getContext())
				.b(imagePath)
				.a(new com.bumptech.glide.g.g().f(R.drawable.btn_gut_evaluation)
						.h(R.drawable.btn_gut_evaluation)
						.u()
						.m()
				)
				.a(imageLable);
	}


	/**
	 * 设置banner的事件代理
	 */
	private void bindBannerDelegate() {
		mBannerGuideBackground.setDelegate(this);
	}

	private RemoteApiService apiService;

	private boolean needDetail = false;


	/**
	 * Binds readyInfo's medicine conditions to rv. Each row shows date and time joined by two
	 * spaces, plus the dose sequence, and its colour is set from drankCount.
	 */
	void initMedicineList() {
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setItemAnimator(new DefaultItemAnimator());
		medicineAdapter = d_2.a()
				.b(R.layout.item_medicine_condition, new f<Object>() {
					@Override
					public void a(Object s, c_2 holder) {
						try {
							GastroReadyInfoBean.MedicineCondition medicineCondition = (GastroReadyInfoBean.MedicineCondition) s;
							String medicineDate = medicineCondition.getMedicineDate();
							String medicineTime = medicineCondition.getMedicineTime();
							String medicineSeq = medicineCondition.getMedicineSeq();
							holder.a(R.id.tv_medicine_dose_str, String.format(getResources().getString(R.string.str_medicine_dose_str),
									medicineDate + "  " + medicineTime, medicineSeq));
							TextView tv = (TextView) holder.g(R.id.tv_medicine_dose_str);
							// Rows whose position is below drankCount are drawn in color_cecece
							// and the rest in color_26d3c1. With drankCount 2, rows 0 and 1 get
							// the first colour.
							if (readyInfo.getMedicineCondition().indexOf(s) < drankCount) {
								tv.setTextColor(getResources().getColor(R.color.color_cecece));
							} else {
								tv.setTextColor(getResources().getColor(R.color.color_26d3c1));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				})
				.a(rv)//绑定rv
				.b(readyInfo.getMedicineCondition());
	}
}
