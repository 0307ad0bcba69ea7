/*
 * Runs an endoscopy appointment form for one hospital office. It reads the hospital, the office id
 * and the list of bookable dates from the launching intent, then draws a seven-day
 * Monday-to-Sunday strip with a status icon for each day. The user picks a date and a patient and
 * submits. Week paging shifts the shared currentDate by seven days, while refreshCalendar always
 * snaps back to the current week. onResume runs loadAppointDates, which rebuilds the slot lists
 * that all three calendar methods index. The date and patient come from a dialog or from child
 * screens through onActivityResult, and submitOrder posts them with officeId and shows a success
 * or failure dialog.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.HospitalInfo;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.calendar.CalendarUtils;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.OrderInfoActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationOrderActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.ui.view.dialog.CalendarDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReservationOrderFormActivity extends BaseActivity {

    @BindView(R.id.actionbar_tv_plus)
    TextView toolbar_Plus;

    //胃肠镜服务链接
    @BindView(R.id.iv_gastroscopy)
    ImageView ivGastroscopy;
    @BindView(R.id.iv_colonoscopy)
    ImageView ivColonoscopy;
    @BindView(R.id.iv_endoscopy)
    ImageView ivEndoscopy;
    @BindView(R.id.iv_ordinary_gastrocopy)
    ImageView ivOrdinaryGastrocopy;
    @BindView(R.id.iv_ordinary_enteroscopy)
    ImageView ivOrdinaryEnteroscopy;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.tv_pervious_date)
    TextView    tvPerviousDate;
    @BindView(R.id.tv_selecte_time)
    TextView    tvSelecteTime;
    @BindView(R.id.tv_more_time)
    TextView    tvMoreTime;

    //日历
    @BindView(R.id.tv_order_worktime_1)
    TextView tv_order_worktime_1;   //第1天
    @BindView(R.id.img_order_worktime_1)
    ImageView img_order_worktime_1;
    @BindView(R.id.tv_order_worktime_2)
    TextView tv_order_worktime_2;  //第2天
    @BindView(R.id.img_order_worktime_2)
    ImageView img_order_worktime_2;
    @BindView(R.id.tv_order_worktime_3)
    TextView tv_order_worktime_3;  //第3天
    @BindView(R.id.img_order_worktime_3)
    ImageView img_order_worktime_3;
    @BindView(R.id.tv_order_worktime_4)
    TextView tv_order_worktime_4;  //第4天
    @BindView(R.id.img_order_worktime_4)
    ImageView img_order_worktime_4;
    @BindView(R.id.tv_order_worktime_5)
    TextView tv_order_worktime_5;  //第5天
    @BindView(R.id.img_order_worktime_5)
    ImageView img_order_worktime_5;
    @BindView(R.id.tv_order_worktime_6)
    TextView tv_order_worktime_6;  //第6天
    @BindView(R.id.img_order_worktime_6)
    ImageView img_order_worktime_6;
    @BindView(R.id.tv_order_worktime_7)
    TextView tv_order_worktime_7;  //第7天
    @BindView(R.id.img_order_worktime_7)
    ImageView img_order_worktime_7;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;     //工作时间
    /**
     * Bookable dates handed in by the launching screen under "AppointDateList";
     * CalendarUtils.getMonthStates reads them for each day's status, and the same list is passed
     * on to CalendarDialog and SeeOrderTimeActivity.
     */
    private ArrayList<AppointDateList> appointDates = new ArrayList<>();
    /**
     * Shows the year and month of the strip's last day (Sunday), so a week that crosses into a new
     * month shows the new month.
     */
    @BindView(R.id.tv_schedule_duration)
    TextView     tv_Duration;     //几年几月
    @BindView(R.id.tv_select_patient)//选择患者
            SuperTextView mTvSelectPatient;

    /**
     * Empty means no day chosen. The calendar methods highlight a slot only when this equals their
     * yyyy-MM-dd string, and btn_confirm refuses to submit while it is empty.
     */
    private String selectedDate       = "";//选中的时间
    /**
     * Filled from the "id" extra returned by MyFamilyMemberActivity; sent as the first argument of
     * confirmAppointment and passed back to that screen as "isSelect".
     */
    private String patientId          = "";
    String         officeId           = "";
    /**
     * Request codes that onActivityResult uses to tell a returned date from a returned patient.
     */
    private static final int REQUEST_SELECT_DATE    = 19;
    private static final int REQUEST_SELECT_PATIENT = 20;

    /**
     * Main-looper handler for the delayed navigation after a successful booking; onPause clears
     * everything queued on it, so leaving the screen within that delay drops the navigation.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private String patientName = "";
    private String officeName  = "";
    private DateTime firstDate, lastDate;
    private int    weekOffset;
    /**
     * Reference day for week paging. showNextWeek and showPreviousWeek shift it by seven days
     * after drawing, and refreshCalendar resets it to now, so paging restarts from the current
     * week after every refresh.
     */
    private DateTime    currentDate = new DateTime();// 设置当前时间

    /**
     * Static, so the debounce window is shared by every instance of this activity in the process
     * rather than kept per screen.
     */
    private static long lastClickTime = 0;    // 快速连点判断
    private final int clickInterval = 2000;    // 时间间隔 2000毫秒（防快速连点）
    private int selectedIndex;
    private HospitalInfo  hospitalInfo;

    private List<String> morningSlots   = new ArrayList<>();
    private List<String> afternoonSlots = new ArrayList<>();
    private List<String> eveningSlots   = new ArrayList<>();
    private List<String> nightSlots     = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_form;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon("胃肠镜预约申请单", 0);
    }

    @Override
    protected void initViews() {
        // Preconditions: the intent must carry extras and a HospitalInfo under "hospitalInfo",
        // since both are dereferenced here without checks.
        hospitalInfo = (HospitalInfo) getIntent().getSerializableExtra("hospitalInfo");
        Bundle extras = getIntent().getExtras();
        officeId = extras.getString("officeId");
        appointDates = (ArrayList<AppointDateList>) extras.getSerializable("AppointDateList");
        tv_work_time.setText("工作时间：" + hospitalInfo.getWork_time());
        // Starts with today's year and month; refreshCalendar later overwrites it with the month
        // of the current week's Sunday.
        tv_Duration.setText(currentDate.getYear() + "年" + currentDate.getMonthOfYear() + "月");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including right after onActivityResult, so a date
        // chosen in SeeOrderTimeActivity gets highlighted by this redraw and the strip returns to
        // the current week.
        loadAppointDates();
    }

    @OnClick({R.id.tv_select_patient,
            R.id.iv_gastroscopy,
            R.id.iv_colonoscopy,
            R.id.iv_endoscopy,
            R.id.iv_ordinary_gastrocopy,
            R.id.iv_ordinary_enteroscopy,
            R.id.tv_selecte_time,
            R.id.tv_more_time,
            R.id.tv_pervious_date,
            R.id.tv_schedule_later,
            R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Any exception in a branch is printed and the click is dropped, so a failing branch does
        // not close the screen.
        try {
            long now = System.currentTimeMillis();
            long l = now - lastClickTime;
            // Debounce across all listed views: with lastClickTime at 0 the first click passes, a
            // second click 1500 ms later is dropped, and one at 2100 ms passes. Dropped clicks do
            // not move lastClickTime, so they do not extend the window; week paging is limited to
            // one step per two seconds too.
            if (l > clickInterval) {
                lastClickTime = now;
            } else {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_selecte_time://日历选中时间
                    CalendarDialog calendarDialog;
                    // The dialog gets the bookable dates; on a pick the date is stored, shown in
                    // tvSelecteTime, and refreshCalendar redraws the current week with the new
                    // highlight.
                    calendarDialog = new CalendarDialog(activity, appointDates, null, null);
                    calendarDialog.setOnDateSelectedListener(new CalendarDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String date) {
                            selectedDate = date;
                            tvSelecteTime.setText(selectedDate);
                            refreshCalendar();

                        }
                    });
                    calendarDialog.show();
                    break;
                case R.id.btn_confirm:
                    // Date is checked before patient, so with both missing only the date prompt
                    // appears.
                    if (TextUtils.isEmpty(selectedDate)) {
                        Toast.makeText(activity, "请选择预约时间", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(patientId)) {
                        ToastUtils.show2(this, R.string.str_select_patient);
                    } else {
                        submitOrder();
                    }
                    break;
                case R.id.tv_schedule_later:
                    //向后跳转一个星期
                    showNextWeek();
                    break;
                case R.id.tv_pervious_date:
                    tv_Duration.setText(currentDate.getYear() + "年" + currentDate.getMonthOfYear() + "月");
                    //向前跳转一个星期
                    showPreviousWeek();

                    break;
                case R.id.tv_more_time:
                    //查看当前医院的可预约时间
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AppointDateList", appointDates);
                    // The child screen receives the same date list and returns its pick under
                    // "selectData", read in onActivityResult.
                    IntentUtils.startForResult(activity, SeeOrderTimeActivity.class, bundle, REQUEST_SELECT_DATE);
                    break;
                case R.id.tv_select_patient:
                    bundle = new Bundle();
                    bundle.putString("title", "选择患者");
                    // The current patientId goes out as "isSelect"; the reply's "name" and "id"
                    // come back through REQUEST_SELECT_PATIENT.
                    bundle.putString("isSelect", patientId);
                    IntentUtils.startForResult(this, MyFamilyMemberActivity.class, bundle, REQUEST_SELECT_PATIENT);
                    break;
                case R.id.iv_gastroscopy:

                    // Each of the five service images opens WebActivity with a localized title,
                    // sharing turned off and its own info page; only the title and page differ
                    // between these cases.
                    bundle = new Bundle();

                    bundle.putString("title", getResources().getString(R.string.str_wu_tong_wei_jing));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", "http://db.patientportal.example/html/patient/gastroscopy/type1.html");
                    IntentUtils.startWithBundle(activity, WebActivity.class, bundle);
                    break;
                case R.id.iv_colonoscopy:
                    bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.str_wu_tong_chang_jing));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", "http://db.patientportal.example/html/patient/gastroscopy/type8.html");
                    IntentUtils.startWithBundle(activity, WebActivity.class, bundle);
                    break;

                case R.id.iv_endoscopy:
                    bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.str_jiao_nang_nei_jing));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", "http://db.patientportal.example/html/patient/gastroscopy/type5.html");
                    IntentUtils.startWithBundle(activity, WebActivity.class, bundle);
                    break;

                case R.id.iv_ordinary_gastrocopy:
                    bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.str_pu_tong_wei_jing));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", "http://db.patientportal.example/html/patient/gastroscopy/type6.html");
                    IntentUtils.startWithBundle(activity, WebActivity.class, bundle);
                    break;

                case R.id.iv_ordinary_enteroscopy:
                    bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.str_pu_tong_chang_jing));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", "http://db.patientportal.example/html/patient/gastroscopy/type7.html");
                    IntentUtils.startWithBundle(activity, WebActivity.class, bundle);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回一周前的日期
     */
    private DateTime getPreviousWeekDate() {
        // Joda DateTime is immutable, so this returns a new value seven days earlier and leaves
        // currentDate unchanged; showPreviousWeek commits the shift itself after drawing.
        return currentDate.plusDays(-7);
    }

    /**
     * 返回一周后的日期
     */
    private DateTime getNextWeekDate() {
        // Same as getPreviousWeekDate but seven days later; showNextWeek commits the shift.
        return currentDate.plusDays(7);
    }

    /**
     * Holds the most recent result dialog so the delayed success navigation and the failure
     * dialog's buttons can dismiss it.
     */
    private com.flyco.dialog.widget.base.BaseDialog dateDialog;
    String         dialogMessage = "";

    /**
     * Builds a result dialog at 75% of screen width. "success" uses the success layout and cannot
     * be closed by touching outside; "fail" uses the failure layout, closes on outside touch and
     * shows message in red. Only these two result strings have a layout.
     */
    private void showResultDialog(final String result, final String message) {
        dateDialog = new com.flyco.dialog.widget.base.BaseDialog(activity, true) {

            @Override
            public View onCreateView() {
                widthScale(0.75f);
                setCancelable(true);
                View inflate = null;
                switch (result) {
                    case "success":
                        setCanceledOnTouchOutside(false);
                        inflate = View.inflate(mContext, R.layout.dialog_appoint_success, null);
                        break;
                    case "fail":
                        setCanceledOnTouchOutside(true);
                        inflate = View.inflate(mContext, R.layout.dialog_appoint_failure, null);
                        break;
                }
                return inflate;
            }

            @Override
            public void setUiBeforShow() {
                switch (result) {
                    case "success":
                        TextView tvSuccessName = findViewById(R.id.tv_success_name);
                        tvSuccessName.setText("恭喜您,预约成功!");
                        break;
                    case "fail":
                        TextView tvName = findViewById(R.id.tv_failure_name);
                        TextView msg = findViewById(R.id.tv_msg);
                        tvName.setText("对不起,预约失败!");
                        msg.setTextColor(ReservationOrderFormActivity.this.getResources().getColor(R.color.color_FF3636));
                        msg.setText(message);
                        // Left button only closes the dialog so the user stays on the form; right
                        // button also calls IntentUtils.finishAllExcept with MainActivity and
                        // ReservationOrderActivity.
                        View leftText = findViewById(R.id.tv_order_left);
                        View rightText = findViewById(R.id.tv_order_right);
                        leftText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dateDialog.dismiss();
                            }
                        });
                        rightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dateDialog.dismiss();
                                IntentUtils.finishAllExcept(MainActivity.class, ReservationOrderActivity.class);
                            }
                        });
                        break;
                }
            }
        };
        dateDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static void openOrderInfo(final Context context, final InquiryRecordBean item) {
        ApiClient.getInstance().create(ApiService.class).getDoctorGastroenteroscopyDetail("1174868704404955137", "")
                .compose(RxSchedulers.ioMain())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object value) {
                        try {
                            LoadingDialog.hide();
                            GastroscopyDetailBean bean = (GastroscopyDetailBean) value;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            bundle.putSerializable("medicineName", bean.getPrepareMedicineName());
                            bundle.putSerializable("gastroscopyId", item.getGastroscopyId());
                            bundle.putString("title", context.getResources().getString(R.string.gastro_order_info));
                            IntentUtils.startWithBundle(context, OrderInfoActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.hide();
                    }
                });
    }

    /**
     * Slot views for the seven strip days, index 0 for Monday through 6 for Sunday; the calendar
     * methods index them by the same position as their date list.
     */
    List<TextView>      dayLabels = new ArrayList<>();
    List<ImageView>     dayIcons  = new ArrayList<>();
    private void loadAppointDates() {
        // Lists are replaced on each call rather than appended to, so repeated onResume calls keep
        // exactly seven entries in each.
        dayLabels = new ArrayList<>();
        dayIcons = new ArrayList<>();
        // Labels and icons are cleared first so nothing from a previously shown week survives if a
        // slot is not redrawn.
        tv_order_worktime_1.setText("");
        tv_order_worktime_2.setText("");
        tv_order_worktime_3.setText("");
        tv_order_worktime_4.setText("");
        tv_order_worktime_5.setText("");
        tv_order_worktime_6.setText("");
        tv_order_worktime_7.setText("");
        dayLabels.add(tv_order_worktime_1);
        dayLabels.add(tv_order_worktime_2);

        dayLabels.add(tv_order_worktime_3);
        dayLabels.add(tv_order_worktime_4);

        dayLabels.add(tv_order_worktime_5);

        dayLabels.add(tv_order_worktime_6);

        dayLabels.add(tv_order_worktime_7);

        dayIcons.add(img_order_worktime_1);

        dayIcons.add(img_order_worktime_2);

        dayIcons.add(img_order_worktime_3);

        dayIcons.add(img_order_worktime_4);

        dayIcons.add(img_order_worktime_5);

        dayIcons.add(img_order_worktime_6);

        dayIcons.add(img_order_worktime_7);
        for (ImageView imageView : dayIcons) {
            imageView.setImageDrawable(null);
        }
        // The strip is redrawn from the date list that came with the intent, before the request
        // below is sent.
        refreshCalendar();
        ApiClient.getInstance().create(ApiService.class).listAppointDates(officeId).compose(RxSchedulers.ioMain()).as(bindToLifecycle()).subscribe(new ApiObserver2<BaseBean<List<AppointDateList>>>() {
            @Override
            protected void onSuccess(Object value) {
            }

            @Override
            protected void onFailure(String msg) {

            }
        });
    }

    /**
     * Sends patientId, officeId and selectedDate with Retrofit's enqueue; on Android Retrofit
     * delivers these callbacks on the main thread, so the dialog and handler calls run there. The
     * reply is read as JSON with string fields "code" and "msg".
     */
    private void submitOrder() {
        //预约
        ApiClient.getInstance().create(ApiService.class).confirmAppointment(
                patientId,//用id
                officeId,
                selectedDate)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ResponseBody body = response.body();
                            // Retrofit leaves body null for non-2xx responses; that case shows the
                            // failure dialog with no message.
                            if (body == null) {
                                showResultDialog("fail", "");
                                return;
                            }
                            String res = body.string();
                            JSONObject object = new JSONObject(res);
                            // getString throws JSONException when "code" or "msg" is absent; that
                            // is caught below, printed, and no dialog is shown.
                            String code = object.getString("code");
                            String msg = object.getString("msg");
                            // Only the string "200" counts as success; any other code shows the
                            // failure dialog with the server's msg text.
                            if (code.equals("200")) {
                                showResultDialog("success", "");
                                    // After one second: calls IntentUtils.finishAllExcept with
                                    // MainActivity and AllOrderActivity, sets the static
                                    // AllOrderActivity.filterType to 0 before starting that
                                    // screen, then closes the success dialog. onPause removes this
                                    // runnable if the screen leaves first.
                                    mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        IntentUtils.finishAllExcept(MainActivity.class, AllOrderActivity.class);
                                        AllOrderActivity.filterType = 0;
                                        IntentUtils.start(activity, AllOrderActivity.class);
                                        dateDialog.dismiss();
                                    }
                                }, 1000);
                            } else {
                                showResultDialog("fail", msg);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failure: failure dialog with an empty message.
                        showResultDialog("fail", "");
                    }
                });
    }

    /**
     * Draws the week before currentDate. getPreviousWeekDate gives currentDate minus seven days,
     * withDayOfWeek(4) moves to that week's Thursday, and offsets -3..3 give Monday to Sunday.
     * Each day's icon comes from CalendarUtils.getMonthStates, then the selected day's highlight
     * is drawn over it. currentDate moves back seven days only after drawing, so repeated taps
     * step one week each.
     */
    private void showPreviousWeek() {
        currentDate.withDayOfWeek(1);
        ArrayList<DateTime> mDates = new ArrayList<DateTime>();
        DateTime cc = getPreviousWeekDate();
        if (cc != null) {
            cc = cc.withDayOfWeek(4);
        }
        for (int i = -3; i <= 3; i++) {
            mDates.add((cc != null) ? cc.plusDays(i) : null);
        }
        firstDate = mDates.get(0);
        lastDate = mDates.get(mDates.size() - 1);
        for (int i = 0; i < mDates.size(); i++) {
            // year*12+month gives a running month count, so December to January differs by 1;
            // across seven consecutive days the difference to Sunday's month is 0 or 1, so every
            // day of the strip gets a label.
            if (Math.abs(lastDate.getYear() * 12 + lastDate.getMonthOfYear() - mDates.get(i).getYear() * 12 - mDates.get(i).getMonthOfYear()) <= 1) {
                String dateStr = mDates.get(i).getYear() + "";
                // Label is MM-dd, e.g. month 3 day 7 gives 03-07; dateStr3 puts the year in front,
                // forming the yyyy-MM-dd key used for the status map and for matching
                // selectedDate.
                String dateStr2 = String.format("%02d", mDates.get(i).getMonthOfYear()) + "-" + String.format("%02d", mDates.get(i).getDayOfMonth());
                String dateStr3 = dateStr + "-" + dateStr2;
                Map monthStates = CalendarUtils.getMonthStates(null, dateStr3, appointDates);
                String item = (String) monthStates.get(dateStr3);
                // A missing entry and the text "null" are treated alike and get the interdict icon
                // below.
                if (TextUtils.isEmpty(item) || item.equals("null")) {
                    item = "";
                }
                if (!TextUtils.isEmpty(item)) {
                    // Status codes: "-1" and empty give the interdict icon, "0" the full icon, and
                    // any positive count the reserve icon; a value below -1 sets no icon and
                    // leaves what the slot had. parseInt runs first, so a non-numeric value throws
                    // NumberFormatException out of this method.
                    int canPlaceOrdersNumber = Integer.parseInt(item);
                    if (item.equals("-1")) {
                        dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                    } else if (item.equals("0")) {
                        dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_full02));
                    } else if (canPlaceOrdersNumber > 0) {
                        dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_reserve02));
                    }

                } else {
                    dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                }
                // Checked after the status icon, so the selected day's highlight replaces it.
                if (selectedDate.equals(dateStr3)) {
                    dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_select));
                }
                dayLabels.get(i).setText(dateStr2);
            } else {
                dayLabels.get(i).setText("");
                dayIcons.get(i).setImageDrawable(null);
            }
            Log.e("sss", "swipeForward: " + i + "---" + mDates.get(i).getMonthOfYear() + "---" + mDates.get(i).getDayOfMonth() + "---" + mDates.get(i).getDayOfWeek() + "---" + mDates.get(i).getDayOfYear());

        }
        tv_Duration.setText(lastDate.getYear() + "年" + lastDate.getMonthOfYear() + "月");
        currentDate = currentDate.plusDays(-7);

    }

    /**
     * Draws the week after currentDate with the same Thursday-centred Monday-to-Sunday strip as
     * showPreviousWeek; here an if/else gives the selected day the highlight in place of the
     * status icon, with the same visible result. currentDate moves forward seven days after
     * drawing.
     */
    private void showNextWeek() {
        currentDate.withDayOfWeek(1);
        ArrayList<DateTime> mDates = new ArrayList<DateTime>();
        DateTime cc = getNextWeekDate();
        if (cc != null) {
            cc = cc.withDayOfWeek(4);
        }
        for (int i = -3; i <= 3; i++) {
            mDates.add((cc != null) ? cc.plusDays(i) : null);
        }
        firstDate = mDates.get(0);
        lastDate = mDates.get(mDates.size() - 1);
        for (int i = 0; i < mDates.size(); i++) {
            if (Math.abs(lastDate.getYear() * 12 + lastDate.getMonthOfYear() - mDates.get(i).getYear() * 12 - mDates.get(i).getMonthOfYear()) <= 1) {
                String dateStr = mDates.get(i).getYear() + "";
                String dateStr2 = String.format("%02d", mDates.get(i).getMonthOfYear()) + "-" + String.format("%02d", mDates.get(i).getDayOfMonth());
                String dateStr3 = dateStr + "-" + dateStr2;
                Map monthStates = CalendarUtils.getMonthStates(null, dateStr3, appointDates);
                String item = (String) monthStates.get(dateStr3);
                if (TextUtils.isEmpty(item) || item.equals("null")) {
                    item = "";
                }
                // The selected day skips the status lookup result and shows only the highlight
                // icon.
                if (selectedDate.equals(dateStr3)) {
                    dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_select));
                }else{
                    if (!TextUtils.isEmpty(item)) {
                        int canPlaceOrdersNumber = Integer.parseInt(item);
                        if (item.equals("-1")) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                        } else if (item.equals("0")) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_full02));
                        } else if (canPlaceOrdersNumber > 0) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_reserve02));
                        }

                    } else {
                        dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                    }
                }
                dayLabels.get(i).setText(dateStr2);
            } else {
                dayLabels.get(i).setText("");
                dayIcons.get(i).setImageDrawable(null);
            }
            Log.e("sss", "swipeForward: " + i + "---" + mDates.get(i).getMonthOfYear() + "---" + mDates.get(i).getDayOfMonth() + "---" + mDates.get(i).getDayOfWeek() + "---" + mDates.get(i).getDayOfYear());

        }
        tv_Duration.setText(lastDate.getYear() + "年" + lastDate.getMonthOfYear() + "月");
        currentDate = currentDate.plusDays(7);

    }

    /**
     * Redraws the week containing today and resets currentDate to now, so later paging counts from
     * this week. Example: on a Saturday, withDayOfWeek(4) moves back two days to Thursday and
     * offsets -3..3 cover that week's Monday to Sunday; on a Monday it moves forward three days.
     * Requires dayLabels and dayIcons to hold seven views, as loadAppointDates sets up.
     */
    private void refreshCalendar() {
        currentDate = new DateTime();
        ArrayList<DateTime> mDates = new ArrayList<DateTime>();
        DateTime cc = new DateTime();
        if (cc != null) {
            cc = cc.withDayOfWeek(4);
        }
        for (int i = -3; i <= 3; i++) {
            mDates.add((cc != null) ? cc.plusDays(i) : null);
        }
        firstDate = mDates.get(0);
        lastDate = mDates.get(mDates.size() - 1);
        for (int i = 0; i < mDates.size(); i++) {
            if (Math.abs(lastDate.getYear() * 12 + lastDate.getMonthOfYear() - mDates.get(i).getYear() * 12 - mDates.get(i).getMonthOfYear()) <= 1) {
                String dateStr = mDates.get(i).getYear() + "";
                String dateStr2 = String.format("%02d", mDates.get(i).getMonthOfYear()) + "-" + String.format("%02d", mDates.get(i).getDayOfMonth());
                String dateStr3 = dateStr + "-" + dateStr2;
                Map monthStates = CalendarUtils.getMonthStates(null, dateStr3, appointDates);
                String item = (String) monthStates.get(dateStr3);
                if (TextUtils.isEmpty(item) || item.equals("null")) {
                    item = "";
                }
                if (selectedDate.equals(dateStr3)) {
                    dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_select));
                }else{
                    // Same status rules as the paging methods: "-1" or empty is interdict, "0" is
                    // full, a positive count is reservable, and a non-numeric value makes parseInt
                    // throw.
                    if (!TextUtils.isEmpty(item)) {
                        int canPlaceOrdersNumber = Integer.parseInt(item);
                        if (item.equals("-1")) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                        } else if (item.equals("0")) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_full02));
                        } else if (canPlaceOrdersNumber > 0) {
                            dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_reserve02));
                        }

                    } else {
                        dayIcons.get(i).setImageDrawable(activity.getResources().getDrawable(R.drawable.reserve_icon_interdict02));
                    }
                }
                dayLabels.get(i).setText(dateStr2);
            } else {
                dayLabels.get(i).setText("");
                dayIcons.get(i).setImageDrawable(null);
            }
            Log.e("sss", "swipeForward: " + i + "---" + mDates.get(i).getMonthOfYear() + "---" + mDates.get(i).getDayOfMonth() + "---" + mDates.get(i).getDayOfWeek() + "---" + mDates.get(i).getDayOfYear());

        }
        // Header follows Sunday's month, so a week running from the 29th to the 4th shows the
        // later month.
        tv_Duration.setText(lastDate.getYear() + "年" + lastDate.getMonthOfYear() + "月");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave both the date and the patient unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_DATE:
                    // A null or empty extra becomes "", which keeps btn_confirm blocked; the
                    // highlight appears when onResume redraws the strip right after this.
                    selectedDate = data.getStringExtra("selectData");
                    if (TextUtils.isEmpty(selectedDate)) {
                        selectedDate = "";
                    }
                    break;
                case REQUEST_SELECT_PATIENT:
                    // The returned name is shown as the selector's right text; a missing "id"
                    // leaves patientId null, which TextUtils.isEmpty treats as empty, so confirm
                    // stays blocked.
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        patientId = data.getStringExtra("id");
                        mTvSelectPatient.setRightString(name);
                    }
                    break;
            }
        }
    }
}
