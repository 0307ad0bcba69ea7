/*
 * Shows one doctor's profile from a DoctorBean passed in the launching intent, and lets a
 * logged-in user follow or unfollow, reserve, consult, reward or confirm for payment. initData
 * reads the login flag, the bean and the source page, and initViews fills the screen from that
 * bean, so it relies on initData having run first. The follow state lives in isFollow, where "1"
 * means followed; it is fetched from the server when logged in, fetched again after a login on
 * another screen, and flipped locally after each successful follow request. The introduction
 * collapses to two lines or expands to its full line count, which is captured on the first layout.
 * One Bundle, params, is reused for every screen this activity launches.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.orhanobut.logger.Logger;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.CommonBean;
import com.obletia.digestionpatient.bean.DoctorBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.inquiry.SelectPatientActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.uber.autodispose.ObservableSubscribeProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 医生相关详细信息展示
 */
public class DoctorDetailActivity extends BaseActivity {
	@BindView(R.id.rb_rating)
	RatingBar mRatingBar;
	@BindView(R.id.iv_doctor_detail_avatar)
	CircleImageView iv_Avatar;
	@BindView(R.id.tv_doctor_detail_name)
	TextView tv_Name;
	@BindView(R.id.tv_doctor_detail_EfficacyScore)
	TextView tv_EfficacyScore;
	@BindView(R.id.tv_doctor_detail_jingNum)
	TextView tv_JingNum;
	@BindView(R.id.tv_doctor_detail_resNum)
	TextView tv_ResNum;
	@BindView(R.id.tv_doctor_detail_opNum)
	TextView tv_OpNum;
	@BindView(R.id.tv_doctor_detail_job)
	TextView tv_Job;
	@BindView(R.id.tv_doctor_detail_department)
	TextView tv_Department;
	@BindView(R.id.tv_doctor_detail_hospital)
	TextView tv_Hospital;
	@BindView(R.id.ll_doctor_detail_introduction)
	LinearLayout ll_Introduction;
	@BindView(R.id.tv_doctor_detail_introduction_content)
	TextView tv_IntroductionContent;
	@BindView(R.id.iv_doctor_detail_introduction_content)
	ImageView iv_arrow;
	@BindView(R.id.tv_doctor_detail_follow)
	TextView tv_Follow;
	@BindView(R.id.tv_doctor_detail_reward)
	TextView tv_Reward;
	@BindView(R.id.tv_doctor_detail_reserve)
	TextView tv_Reserve;
	@BindView(R.id.tv_doctor_detail_ask)
	TextView tv_Ask;
	@BindView(R.id.btn_confirm_choose)
	SuperButton mBtnConfirmChoose;
	/**
	 * Fourteen visit-slot images; initViews marks slot n when n appears in the doctor's visitTime
	 * list.
	 */
	@BindView(R.id.imgView_doctor_order_worktime_1)
	ImageView iv_Worktime1;
	@BindView(R.id.imgView_doctor_order_worktime_2)
	ImageView iv_Worktime2;
	@BindView(R.id.imgView_doctor_order_worktime_3)
	ImageView iv_Worktime3;
	@BindView(R.id.imgView_doctor_order_worktime_4)
	ImageView iv_Worktime4;
	@BindView(R.id.imgView_doctor_order_worktime_5)
	ImageView iv_Worktime5;
	@BindView(R.id.imgView_doctor_order_worktime_6)
	ImageView iv_Worktime6;
	@BindView(R.id.imgView_doctor_order_worktime_7)
	ImageView iv_Worktime7;
	@BindView(R.id.imgView_doctor_order_worktime_8)
	ImageView iv_Worktime8;
	@BindView(R.id.imgView_doctor_order_worktime_9)
	ImageView iv_Worktime9;
	@BindView(R.id.imgView_doctor_order_worktime_10)
	ImageView iv_Worktime10;
	@BindView(R.id.imgView_doctor_order_worktime_11)
	ImageView iv_Worktime11;
	@BindView(R.id.imgView_doctor_order_worktime_12)
	ImageView iv_Worktime12;
	@BindView(R.id.imgView_doctor_order_worktime_13)
	ImageView iv_Worktime13;
	@BindView(R.id.imgView_doctor_order_worktime_14)
	ImageView iv_Worktime14;
	@BindView(R.id.ll_sitting_time)
	LinearLayout mLLSittingTime;
	
	private DoctorBean doctor;
	private Context context;
	/**
	 * Stays 0 until the first global layout sets it, so toggleIntroduction does nothing before
	 * then.
	 */
	private int contentLines; // 完整介绍多少行
	/**
	 * Shared by every navigation in this class and never cleared, so keys from earlier clicks
	 * stay, e.g. doctorId put by "ask" is still present when the reward screen opens.
	 */
	private Bundle params = new Bundle();
	/**
	 * 1 shows the visit-time row and 5 shows the confirm button; any other value leaves both as
	 * the layout defines them.
	 */
	private int comeFrom = 1; // 来源页面

	private boolean expanded = false;
	private boolean isLogin = false;
	private String doctorId = ""; // 医生ID
	private String visitTime = ""; // 有空时间
	private String isFollow = "0";

	@Override
	public int getLayoutId() {
		return R.layout.activity_doctor_detail;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		context = this;
		isLogin = SpUtils.getBoolean(this, "is_login");
		doctor = (DoctorBean) getIntent().getSerializableExtra("doctorBean");
		// Defaults to 1 when the extras lack "comeFrom".
		comeFrom = getIntent().getExtras().getInt("comeFrom", 1);
		
		setNavTitle("");

		// 获取介绍的总行数
		tv_IntroductionContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				contentLines = tv_IntroductionContent.getLineCount();
				tv_IntroductionContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// 根据来源,确定显示确认按钮还是出诊时间
		if (comeFrom == 1) {
			mBtnConfirmChoose.setVisibility(View.GONE);
			mLLSittingTime.setVisibility(View.VISIBLE);
		}else if (comeFrom == 5) {
			mBtnConfirmChoose.setVisibility(View.VISIBLE);
			mLLSittingTime.setVisibility(View.GONE);
		}
		
	}

	@Override
	protected void initViews() {
		// doctorId must be set before loadFollowState and recordVisit, because both send it.
		doctorId = doctor.getDoctorId();
		if (isLogin) {
			loadFollowState();
		}
		visitTime = doctor.getVisitTime();
		ImageLoader.loadImage(this, doctor.getAvatar(), iv_Avatar); // 医生头像
		
		iv_Avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				params.putString("imagePath", doctor.getAvatar());
				IntentUtils.startActivity(DoctorDetailActivity.this, PhotoActivity.class, params);
			}
		});
		
		tv_IntroductionContent.setText(doctor.getDesc()); // 医生介绍
		tv_Name.setText(doctor.getName()); // 医生名字
		// Shows "<office>  |  <title>" in one view.
		tv_Department.setText(doctor.getOffice() + "  |  " + doctor.getTitle()); // 科室
		tv_Hospital.setText(doctor.getHospital());
		tv_OpNum.setText("门诊数 " + doctor.getReservationNum());
		
		//评分
		if (TextUtils.isEmpty(doctor.getScore())) {
			mRatingBar.setSelectedNumber(0f);
		}else {
			mRatingBar.setSelectedNumber(Float.parseFloat(doctor.getScore()));
		}

		// 如果有时间才显示
		if (!TextUtils.isEmpty(visitTime)) {
			// visitTime is a comma-separated list of slot numbers, e.g. "2,5,14" marks slots 2, 5
			// and 14 as selected; numbers outside 1–14 match no case, and unmarked slots keep
			// their layout image.
			String[] times = visitTime.split(",");
			for (int i = 0; i < times.length; i++) {
				switch (Integer.parseInt(times[i])) {
					case 1:
						iv_Worktime1.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 2:
						iv_Worktime2.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 3:
						iv_Worktime3.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 4:
						iv_Worktime4.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 5:
						iv_Worktime5.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 6:
						iv_Worktime6.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 7:
						iv_Worktime7.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 8:
						iv_Worktime8.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 9:
						iv_Worktime9.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 10:
						iv_Worktime10.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 11:
						iv_Worktime11.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 12:
						iv_Worktime12.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 13:
						iv_Worktime13.setImageResource(R.drawable.btn_home_calendar_select);
						break;
					case 14:
						iv_Worktime14.setImageResource(R.drawable.btn_home_calendar_select);
						break;
				}
			}
		}

		recordVisit();
	}

	/**
	 * Reports the visit to the server; patientAppId is sent only when logged in, so an anonymous
	 * visit carries just doctorId, and the response is ignored on both success and failure.
	 */
	private void recordVisit() {
		Map<String, Object> params = new HashMap<>();
		if (isLogin) {
			params.put("patientAppId", SpUtils.getString(this, "patientAppId"));
		}
		params.put("doctorId", doctorId);
		// as(bindAutoDispose()) ties the subscription to this activity's lifecycle so it is
		// disposed with the activity.
		ApiClient.getInstance().create(ApiService.class)
				.recordDoctorVisit(params)
				.compose(RxSchedulers.applySchedulers())
				.as(bindAutoDispose())
				.subscribe(new ApiObserver2<BaseBean>() {
					@Override
					protected void onSuccess(Object data) {
					}

					@Override
					protected void onFailure(String msg) {
					}
				});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reacts only to a change from logged out to logged in, e.g. after onViewClicked sent the
		// user to LoginActivity, and then fetches the follow state once; a logout is not tracked
		// here.
		if (!isLogin && SpUtils.getBoolean(this, "is_login")) {
			isLogin = true;
			loadFollowState();
		}
	}

	private void loadFollowState() {
		ApiClient.getInstance().create(ApiService.class)
				.isDoctorFollowed(SpUtils.getString(this, "patientAppId"), doctorId)
				.compose(RxSchedulers.applySchedulers())
				.as(bindAutoDispose())
				.subscribe(new ApiObserver2<BaseBean<CommonBean>>() {
					@Override
					protected void onSuccess(Object data) {
						// ApiObserver2 hands the payload over as Object, so it is cast to
						// CommonBean to read the follow flag.
						isFollow = ((CommonBean) data).getIsFollow();
						updateFollowView();
					}

					@Override
					protected void onFailure(String msg) {
						// On failure the current isFollow value is kept and only redrawn.
						updateFollowView();
					}
				});
	}

	// 更新关注状态
	private void updateFollowView() {
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the heart icon is
		// given its minimum size first.
		if (TextUtils.equals("1", isFollow)) {
			tv_Follow.setText("取消关注");
			tv_Follow.setCompoundDrawables(null, null, null, null);
		} else {
			tv_Follow.setText("关 注");
			Drawable drawable = getResources().getDrawable(R.drawable.icon_doctor_heart01);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			tv_Follow.setCompoundDrawables(drawable, null, null, null);
		}
	}

	@OnClick({R.id.tv_doctor_detail_follow, R.id.tv_doctor_detail_reserve, R.id.tv_doctor_detail_ask, R.id.tv_doctor_detail_reward, R.id.btn_confirm_choose})
	public void onViewClicked(View view) {
		// Reads the stored login flag instead of the isLogin field, so the check matches the state
		// at click time; when logged out, every listed view opens LoginActivity instead.
		if (!SpUtils.getBoolean(this, "is_login")) {
			// 去登录
			IntentUtils.startActivity(this, LoginActivity.class);
		} else {
			switch (view.getId()) {
				case R.id.tv_doctor_detail_follow:
					// 关注
					toggleFollow();
					break;
				case R.id.tv_doctor_detail_reserve: // 预约
					// 显示须知对话框,同意之后才能跳转
					showReservationDialog();
					break;
				case R.id.tv_doctor_detail_ask: //咨询
					params.putString("doctorId", doctorId);
					IntentUtils.startActivity(this, SelectPatientActivity.class, params);
					break;
				case R.id.tv_doctor_detail_reward:
					// 打赏
					params.putString("doctorId", doctorId);
					params.putString("doctorName", doctor.getName());
					IntentUtils.startActivity(this, Reward2DoctorActivity.class, params);
					break;
				case R.id.btn_confirm_choose:
					// 去支付
					params.putString("FROM", "专家复诊");
					// An empty consultation price is passed as "0".
					params.putString("money", TextUtils.isEmpty(doctor.getCommuPrice()) ? "0" : doctor.getCommuPrice());
					params.putString("doctorId", doctor.getDoctorId());
					SpUtils.putString(DoctorDetailActivity.this, "doctorName", doctor.getName());
					IntentUtils.startActivity(this, OnlinePayActivity.class, params);
					break;
			}
		}
	}

	/**
	 * The introduction row needs no login, unlike the views handled above.
	 */
	@OnClick({R.id.ll_doctor_detail_introduction})
	public void onViewClicked() {
		toggleIntroduction();
	}

	// 关注和取消关注
	private void toggleFollow() {
		// The raw Observable type means as() returns an untyped result, hence the cast to
		// ObservableSubscribeProxy before subscribing; the loading dialog is shown only when
		// following.
		Observable observable;
		if (!TextUtils.equals("1", isFollow)) {
			LoadingDialog.show(this, "正在关注...");
			observable = ApiClient.getInstance().create(ApiService.class).followDoctor(SpUtils.getString(this, "patientAppId"), doctorId);
		} else { // 取消关注
			observable = ApiClient.getInstance().create(ApiService.class).unfollowDoctor(SpUtils.getString(this, "patientAppId"), doctorId);
		}
		((ObservableSubscribeProxy) observable.compose(RxSchedulers.applySchedulers())
				.as(bindAutoDispose()))
				.subscribe(new ApiObserver2<BaseBean>() {
					@Override
					protected void onSuccess(Object data) {
						LoadingDialog.dismiss();
						Constants.ORDER_LIST_STALE = true;
						Constants.STATE_FLAG_2 = true;

						// isFollow still holds its value from before the request, so the toggle
						// flips from it: "1" becomes "0", anything else becomes "1".
						if (TextUtils.equals("1", isFollow)) {
							ToastUtils.show3(context, "已取消关注");
							isFollow = "0";
						} else {
							ToastUtils.show3(context, "已关注");
							isFollow = "1";
						}
						updateFollowView();
					}

					@Override
					protected void onFailure(String msg) {
						// On failure isFollow stays unchanged, so the button keeps its old label.
						LoadingDialog.dismiss();
					}
				});
	}

	/**
	 * 显示提示对话框
	 */
	private void showReservationDialog() {
		View dislogView = LayoutInflater.from(this).inflate(R.layout.dialog_reservation_konw, null);
		// Starts at 4/5 of screen width and 3/4 of screen height, e.g. 864×1440 on a 1080×1920
		// screen.
		final CustomDialog dialog = new CustomDialog.Builder(this, R.style.alert_dialog)
				.setView(dislogView)
				.setSize(ScreenUtils.getScreenWidth(this) * 4 / 5, ScreenUtils.getScreenHeight(this) * 3 / 4)
				.create();
		CheckBox checkBox = dialog.getView(R.id.cb_protocol);

		TextView tv_MustKnow = dialog.getView(R.id.tv_must_know);
		tv_MustKnow.setText(doctor.getInstruction());
		final Button btnSure = dialog.getView(R.id.btn_sure);

		// 对话框高度不超过屏幕的3/4
		dislogView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// On each layout the height is clamped, e.g. on a 1920-pixel screen limit =
				// 1920/4*3 = 1440, so a 1600-pixel view gets 1440 while a 900-pixel view stays
				// 900; the width is 1080/5*4 = 864.
				int view_height = v.getHeight();
				int width = DensityUtil.getScreenWidth(DoctorDetailActivity.this) / 5 * 4;
				int limit = DensityUtil.getScreenHeight(DoctorDetailActivity.this) / 4 * 3;
				ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(width, (view_height <= limit ? view_height : limit));
				dislogView.setLayoutParams(lp);
			}
		});


		// 勾选协议后才能确认
		RxCompoundButton.checkedChanges(checkBox)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean check) throws Exception {
						// RxBinding emits the box's current state when subscribed, so the confirm
						// button starts disabled and grey unless the box is already checked.
						btnSure.setEnabled(check);
						if (check) {
							btnSure.setTextColor(getResources().getColor(R.color.colorMain));
						} else {
							btnSure.setTextColor(getResources().getColor(R.color.colorGrayLight));
						}
					}
				});

		// Confirming closes the dialog and opens ReservationActivity with the bean and the doctor
		// source constant added to the shared params.
		dialog.setOnClickListener(R.id.btn_sure, v -> {
			dialog.dismiss();
			params.putSerializable("doctorBean", doctor);
			params.putInt("comeFrom", ReservationActivity.COME_FROM_DOCTOR);
			IntentUtils.startActivity(this, ReservationActivity.class, params);
		});
		dialog.show();
	}
	
	// 展开和收缩view
	private void toggleIntroduction() {
		Logger.d((Object) ("contentLine" + contentLines + "expand" + expanded));
		// 介绍超过两行, 才可以操作
		if (contentLines > 2) {
			// Pivoting at the centre makes the arrow rotate in place.
			iv_arrow.setPivotX(iv_arrow.getWidth() / 2);
			iv_arrow.setPivotY(iv_arrow.getHeight() / 2);
			// When expanded, it collapses to two ellipsized lines with the arrow at 90°; otherwise
			// it shows all contentLines lines with the arrow at 0°.
			if (expanded) {
				iv_arrow.setRotation(90);
				// 内容显示两行
				tv_IntroductionContent.setMaxLines(2);
				tv_IntroductionContent.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				iv_arrow.setRotation(0);
				// 内容显示完整
				tv_IntroductionContent.setMaxLines(contentLines);
				tv_IntroductionContent.setEllipsize(null);
			}
			// The flag is flipped only after the view change, so it always describes what is on
			// screen.
			expanded = !expanded;
		}
	}
}
