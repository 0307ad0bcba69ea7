/*
 * Drives the first bowel-preparation screen: while the activity is in the foreground, a one-second
 * tick rebuilds the whole drinking UI from the current time. It does this by asking DoseSchedule
 * for a status map and a dose index. The fields drinkState, LastAlarmMinute and the static
 * currentDoseTime carry state between ticks, so animations restart only on a state change and
 * alarms fire only when the dose index advances. The "drink over" button posts two records to the
 * server and opens the walking step only after the second post succeeds. The evaluate button
 * forwards currentDoseTime, so it reflects whatever the last tick computed.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule.DoseSchedule;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 肠道准备第一步：按时服药并倒计时提醒
 */
public class GasPrepareStep1DrinkActivity extends BaseActivity {

    @BindView(R.id.iv_cup_progress)
    ImageView ivCupProgress;
    @BindView(R.id.tv_drink_countdown)
    TextView tvDrinkCountdown;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_drink_hint)
    LinearLayout llDrinkHint;
    @BindView(R.id.ll_medicine_count)
    LinearLayout llMedicineCount;
    @BindView(R.id.btn_drink_over)
    SuperButton btnDrinkOver;
    @BindView(R.id.tv_drink_hint)
    TextView tvDrinkHint;
    @BindView(R.id.tv_drink_hint_time)
    TextView tvDrinkHintTime;
    @BindView(R.id.iv_evaluate)
    ImageView ivEvaluate;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_medicine_count)
    TextView tvMedicineCount;
    @BindView(R.id.btn_drink_record)
    SuperButton btnDrinkRecord;
    @BindView(R.id.tv_drink_next_time)
    TextView tvDrinkNextTime;
    @BindView(R.id.iv_drink_water)
    ImageView ivDrinkWater;

    /**
     * Created lazily on the first alarm and then reused, so repeated alarms never stack several
     * dialogs on screen.
     */
    private BaseDialog alarmDialog = null;
    private GastroscopyDetailBean gastroscopyDetail;
    private String gastroscopyId;
    private String medicineName;
    private int drinkState = -1; // 喝药相关图标 -1 初始化 0 暂未喝药 1 喝药中 2 请医嘱
    /**
     * Static, so the value survives across instances of this screen; it is written on every tick
     * and read when opening the evaluation screen and when saving a drink record. It is -1 before
     * the first dose, 0 to 3 for a dose and 999 once dosing has ended.
     */
    public static int currentDoseTime = -1; // 第几次喝药
    private String startDate;
    /**
     * Despite its name, this holds the last dose index seen while drinking, not a minute. Example:
     * index 0 is recorded silently on the first tick, and the alarm first fires on the tick where
     * index becomes 1.
     */
    private int LastAlarmMinute = -1;
    private Vibrator vibrator;
    /**
     * Built by refreshDrinkStatus for dose indexes 0 to 3 and sent as the record content on "drink
     * over"; it stays empty if no dose index has been reached yet.
     */
    private String drinkContent = "";
    /**
     * Created on the main thread, so tickRunnable and every view update it makes run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Refreshes first and then reschedules itself, giving roughly one refresh per second. If an
     * exception escapes refreshDrinkStatus, the repost is skipped and the ticking stops.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            refreshDrinkStatus();
            int delayTime = 1000;
            handler.postDelayed(tickRunnable, delayTime);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_prepare_step1_drink;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle(getResources().getString(R.string.title_prepare_step1));
        // getExtras() must be non-null, and "bean" must be present, because the next lines
        // dereference gastroscopyDetail without a check.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        medicineName = getIntent().getExtras().getString("medicineName");
        gastroscopyDetail = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        // The raw date string from the bean; refreshDrinkStatus parses it again on every tick with
        // DateUtil.parseDateTime.
        startDate = gastroscopyDetail.getDate();
        // Hidden at start; the tick decides later whether to show it (it is shown once the dose
        // index reaches 999).
        btnDrinkRecord.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // 震动服务
        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting at once instead of with a delay refreshes the screen as soon as it returns to
        // the foreground.
        handler.post(tickRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop while the screen is hidden, so no vibration or dialog fires in the
        // background; onResume starts it again.
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * The outer loop goes over status keys from the map built with flag false, and the inner loop
     * goes over the time strings under each key. For each time string, findDoseIndex gives -1
     * (before the first dose), 0 to 3 (a dose) or 999 and above (finished). The status blocks run
     * before the index switch, and that order matters because mDrinkUnit is set in the status-1
     * block and then read by the dose text. A second pass with flag true fills the next-dose
     * label.
     */
    private void refreshDrinkStatus() {

        // 刷新喝药的状态
        Date startDate = DateUtil.parseDateTime(this.startDate);
        // Rebuilt from new Date() on every tick, so the screen follows the wall clock without any
        // stored schedule.
        Map<Integer, Map<Integer, String>> doseStatusDefault = DoseSchedule.buildDoseStatusDefault(new Date(), startDate, medicineName, gastroscopyDetail.getOrderCheckTime(), false);
        for (Map.Entry<Integer, Map<Integer, String>> entry : doseStatusDefault.entrySet()) {
            // The outer key selects the overall layout: 0 hides the drinking controls, 1 leaves
            // them to the per-index code below, and 2 shows the finished/advice artwork.
            switch (entry.getKey()) {
                case 0: // 不喝药
                    llProgress.setVisibility(View.INVISIBLE);
                    btnDrinkOver.setVisibility(View.GONE);
                    btnDrinkRecord.setVisibility(View.GONE);
                    llMedicineCount.setVisibility(View.INVISIBLE);
                    tvDrinkCountdown.setVisibility(View.INVISIBLE);
                    // drinkState makes the animation start only when the state changes, instead of
                    // being restarted on every one-second tick.
                    if (drinkState != 0) {
                        drinkState = 0; // 喝药相关图标
                        ((AnimationDrawable) ivDrinkWater.getDrawable()).start();
                    }
                    break;
                case 1: // 喝药中
                    break;
                case 2: // 请医嘱
                    llProgress.setVisibility(View.INVISIBLE);
                    ivProgress.setImageResource(R.drawable.pic_intestinal_load_09);
                    if (drinkState != 2) {
                        drinkState = 2;
                        ivDrinkWater.setBackgroundResource(R.drawable.anim_prepare_not_yet);
                        ((AnimationDrawable) ivDrinkWater.getBackground()).start();
                    }

                    tvDrinkCountdown.setVisibility(View.INVISIBLE);
                    break;
                default:
                    tvDrinkCountdown.setVisibility(View.INVISIBLE);
                    break;
            }
            // Reset for each outer entry; it stays empty unless the status-1 branch below picks a
            // cup label for the current quarter hour.
            String mDrinkUnit = "";
            if (entry.getValue().size() == 0) { // 还没到第一次服药
                ivProgress.setImageResource(R.drawable.pic_intestinal_load_01);
                currentDoseTime = -1;
                tvDrinkHint.setText(R.string.str_prepare_step1_hint_0);
                llMedicineCount.setVisibility(View.INVISIBLE); //药品容量
                ivDrinkWater.setBackgroundResource(R.drawable.anim_prepare_not_yet); // 未到第一次服药时间图片
                ((AnimationDrawable) ivDrinkWater.getBackground()).start();
            }
            // An empty inner map skips this loop, so the pre-first-dose setup just above is the
            // only update for that entry.
            for (Map.Entry<Integer, String> entry2 : entry.getValue().entrySet()) {
                int index = DoseSchedule.findDoseIndex(new Date(), medicineName, entry2.getValue(), gastroscopyDetail.getOrderCheckTime());
                // Only indexes 0 to 3 reach the drinking branch; 999 and above go to the finished
                // branch, and -1 goes to the not-yet branch.
                if (index > -1 && index < 999) {
                    if (entry.getKey() == 1) {
                        // 喝药状态
                        if (drinkState != 1) {
                            drinkState = 1;
                            ivDrinkWater.setBackgroundResource(R.drawable.anim_prepare_drink);
                            ((AnimationDrawable) ivDrinkWater.getBackground()).start();
                        }
                        // This fires only when the dose index has moved past the last recorded
                        // index. -1 means no index has been recorded yet.
                        if (LastAlarmMinute != -1 && index > LastAlarmMinute) {
                            // Toast, vibration and dialog fire together once for each advance of
                            // the dose index, and LastAlarmMinute is then moved forward so the
                            // same index cannot trigger again.
                            Toast.makeText(this, R.string.toast_prepare_water, Toast.LENGTH_LONG).show();
                            // Android pattern: wait 100 ms, vibrate 10 ms, pause 100 ms, vibrate
                            // 1000 ms; -1 plays it once with no repeat.
                            vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
                            showAlarm();
                            LastAlarmMinute = index;
                        } else if (LastAlarmMinute == -1) {
                            LastAlarmMinute = index;
                        }


                        tvDrinkCountdown.setVisibility(View.VISIBLE);
                        btnDrinkOver.setVisibility(View.VISIBLE);

                        // The countdown runs toward the next quarter-hour mark (15, 30, 45 or 60)
                        // and ignores the scheduled dose time.
                        Calendar calendar = Calendar.getInstance();

                        // MINUTE is rounded up to the next whole minute when seconds have passed,
                        // so it ranges from 0 to 60 and the last branch covers 46 to 60.
                        int minute = Integer.valueOf(calendar.get(Calendar.MINUTE) + "") + (calendar.get(Calendar.SECOND) > 0 ? 1 : 0);
                        // This ranges from 0 to 59 seconds left in the current minute. Example: at
                        // xx:10:20, minute = 11 and second = 40, so the display reads 00:04:40
                        // toward the 15-minute mark.
                        int second = (60 - calendar.get(Calendar.SECOND)) % 60;


                        // Default text for the case where no branch below matches; each branch
                        // rebuilds it with the remaining minutes and seconds.
                        String countdownText = "\u4e0b\u4e00\u676f\u836f\u5012\u8ba1\u65f6\n00:";

                        // Example: at xx:50:00 the seconds are 0, so minute = 50 and second = 0;
                        // the last branch is taken and shows 00:10:00. At xx:59:30, minute = 60
                        // and second = 30, which shows 00:00:30.
                        if (minute <= 15) {
                            ivCupProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_progress_cup_01));
                            ((AnimationDrawable) ivCupProgress.getDrawable()).start();
                            mDrinkUnit = getString(R.string.str_prepare_step1_drink_cup_1);
                            countdownText = "\u4e0b\u4e00\u676f\u836f\u5012\u8ba1\u65f6\n00:" + String.format("%02d", 15 - minute) + ":" + String.format("%02d", second);
                            // Called on every tick; remindDrinkCountdown itself decides whether
                            // the boundary has been reached.
                            remindDrinkCountdown(15 - minute,second);
                        } else if (minute > 15 && minute <= 30) {
                            ivCupProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_progress_cup_02));
                            ((AnimationDrawable) ivCupProgress.getDrawable()).start();
                            mDrinkUnit = getString(R.string.str_prepare_step1_drink_cup_2);
                            countdownText = "\u4e0b\u4e00\u676f\u836f\u5012\u8ba1\u65f6\n00:" + String.format("%02d", 30 - minute) + ":" + String.format("%02d", second);
                            remindDrinkCountdown(30 - minute,second);
                        } else if (minute > 30 && minute <= 45) {
                            ivCupProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_progress_cup_03));
                            ((AnimationDrawable) ivCupProgress.getDrawable()).start();
                            mDrinkUnit = getString(R.string.str_prepare_step1_drink_cup_3);
                            countdownText = "\u4e0b\u4e00\u676f\u836f\u5012\u8ba1\u65f6\n00:" + String.format("%02d", 45 - minute) + ":" + String.format("%02d", second);
                            remindDrinkCountdown(45 - minute,second);
                        } else if (minute > 45 && minute <= 60) {
                            ivCupProgress.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_progress_cup_04));
                            ((AnimationDrawable) ivCupProgress.getDrawable()).start();
                            mDrinkUnit = getString(R.string.str_prepare_step1_drink_cup_4);
                            countdownText = "\u4e0b\u4e00\u676f\u836f\u5012\u8ba1\u65f6\n00:" + String.format("%02d", 60 - minute) + ":" + String.format("%02d", second);
                            remindDrinkCountdown(60 - minute,second);
                        }
                        tvDrinkCountdown.setText(countdownText);

                        tvDrinkHintTime.setVisibility(View.VISIBLE);
                        // Shows the time string for the current dose from the schedule map inside
                        // fixed prefix and suffix text.
                        tvDrinkHintTime.setText("\u5728\u4eca\u5929" + entry2.getValue() + "\u670d\u836f");

                    } else {
                        // A dose index in range under a status other than 1 shows the drinking
                        // animation without a countdown. Here it is set as the image drawable
                        // rather than the background.
                        if (drinkState != 0) {
                            drinkState = 0;
                            ivDrinkWater.setImageDrawable(getResources().getDrawable(R.drawable.anim_prepare_drink));
                            ((AnimationDrawable) ivDrinkWater.getDrawable()).start();
                        }

                        tvDrinkHintTime.setVisibility(View.INVISIBLE);
                        tvDrinkCountdown.setVisibility(View.INVISIBLE);
                    }
                } else if (index >= 999) {
                    // The finished state offers the drink history button in place of "drink over".
                    try {
                        llProgress.setVisibility(View.INVISIBLE);
                        btnDrinkOver.setVisibility(View.GONE);
                        btnDrinkRecord.setVisibility(View.VISIBLE);
                        tvDrinkHintTime.setVisibility(View.INVISIBLE);
                        tvDrinkCountdown.setVisibility(View.INVISIBLE);
                        ivDrinkWater.setBackgroundResource(R.drawable.anim_prepare_doctor);
                        ((AnimationDrawable) ivDrinkWater.getBackground()).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached for index -1 and any other negative value: all dosing controls are
                    // hidden.
                    try {
                        if (drinkState != 0) {
                            drinkState = 0;
                            ivDrinkWater.setBackgroundResource(R.drawable.anim_prepare_not_yet);
                            ((AnimationDrawable) ivDrinkWater.getBackground()).start();
                        }
                        llProgress.setVisibility(View.INVISIBLE);
                        btnDrinkOver.setVisibility(View.GONE);
                        tvDrinkHintTime.setVisibility(View.INVISIBLE);
                        tvDrinkCountdown.setVisibility(View.INVISIBLE);
                        btnDrinkRecord.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Sets the progress artwork, the hint text and the dose text for each dose step.
                // It runs after the status blocks above, so on the same tick it can override the
                // visibility of llMedicineCount and btnDrinkRecord.
                switch (index) {
                    case -1: // 还没到第一次服药时间
                        ivProgress.setImageResource(R.drawable.pic_intestinal_load_01);
                        currentDoseTime = -1;
                        tvDrinkHint.setText(R.string.str_prepare_step1_hint_0);
                        llMedicineCount.setVisibility(View.INVISIBLE);
                        btnDrinkRecord.setVisibility(View.GONE);
                        break;
                    case 0: // 第一次服药
                        // The progress image depends on which product medicineName contains; if
                        // neither string matches, the previous image stays.
                        if (medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_04);
                        } else if (medicineName.contains("\u62c9\u514b\u66ff\u9187")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_03);
                        }
                        // Recorded here so that "drink over" and the evaluation screen receive the
                        // dose step the user is currently on.
                        currentDoseTime = 0;
                        llMedicineCount.setVisibility(View.VISIBLE);
                        // The format argument is one of two unit words, chosen by the same
                        // medicineName test as the image above.
                        String title1 = String.format(getResources().getString(R.string.str_prepare_step1_hint_1),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                        tvDrinkHint.setText(title1);
                        // Combines the dose text, the cup label from the status-1 block and a
                        // fixed suffix. If this entry was not in status 1, mDrinkUnit is empty and
                        // only the separating space remains.
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_1),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2") + " " + mDrinkUnit + "\uff0c" + getString(R.string.str_prepare_step1_cup);
                        tvMedicineCount.setText(drinkContent);
                        btnDrinkRecord.setVisibility(View.GONE);
                        break;
                    case 1: // 第二次服药
                        if (medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_07);
                        } else if (medicineName.contains("\u62c9\u514b\u66ff\u9187")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_04);
                        }
                        currentDoseTime = 1;
                        llMedicineCount.setVisibility(View.VISIBLE);
                        btnDrinkRecord.setVisibility(View.GONE);
                        String title2 = String.format(getResources().getString(R.string.str_prepare_step1_hint_2),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                        tvDrinkHint.setText(title2);
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_2),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2") + " " + mDrinkUnit + "\uff0c" + getString(R.string.str_prepare_step1_cup);
                        tvMedicineCount.setText(drinkContent);
                        break;
                    case 2: // 第三次服药
                        if (medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_09);
                        } else if (medicineName.contains("\u62c9\u514b\u66ff\u9187")) {
                            ivProgress.setImageResource(R.drawable.pic_intestinal_load_07);
                        }
                        currentDoseTime = 2;
                        llMedicineCount.setVisibility(View.VISIBLE);
                        btnDrinkRecord.setVisibility(View.GONE);
                        String title3 = String.format(getResources().getString(R.string.str_prepare_step1_hint_3),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                        tvDrinkHint.setText(title3);
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_3),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2") + " " + mDrinkUnit + "\uff0c" + getString(R.string.str_prepare_step1_cup);
                        tvMedicineCount.setText(drinkContent);
                        break;
                    case 3: // 第四次服药
                        ivProgress.setImageResource(R.drawable.pic_intestinal_load_09);
                        currentDoseTime = 3;
                        llMedicineCount.setVisibility(View.VISIBLE);
                        btnDrinkRecord.setVisibility(View.GONE);
                        String title4 = String.format(getResources().getString(R.string.str_prepare_step1_hint_4),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                        tvDrinkHint.setText(title4);
                        drinkContent = String.format(getResources().getString(R.string.str_prepare_step1_drink_4),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2") + " " + mDrinkUnit + "\uff0c" + getString(R.string.str_prepare_step1_cup);
                        tvMedicineCount.setText(drinkContent);
                        break;
                    // The finished total differs by product: one product shows a count of 3 and
                    // all others show a count of 4, each with its own unit word.
                    case 999: // 服药结束
                        ivProgress.setImageResource(R.drawable.pic_intestinal_load_09);
                        currentDoseTime = 999;
                        if (medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535")) {
                            tvDrinkHint.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "3\u5305"));
                        } else {
                            tvDrinkHint.setText(String.format(getResources().getString(R.string.str_prepare_step1_drink_over), "4\u76d2"));
                        }
                        btnDrinkRecord.setVisibility(View.VISIBLE);
                        tvDrinkNextTime.setVisibility(View.INVISIBLE);
                        llMedicineCount.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
        // 下次时间显示
        for (Map.Entry<Integer, Map<Integer, String>> entry : DoseSchedule.buildDoseStatusDefault(
                new Date(), startDate, medicineName, gastroscopyDetail.getOrderCheckTime(), true
        ).entrySet()) {
            // The second pass (flag true) gives next-dose times: under status 1, inner key 1 holds
            // a time for the same day and inner key 2 holds a time for the following day.
            for (Map.Entry<Integer, String> entry2 : entry.getValue().entrySet()) {
                if (entry.getKey() == 1) {
                    if (entry2.getKey() == 1) {
                        // A "-" under key 1 means no further dose is left that day, so the
                        // completion wording is shown in place of a time.
                        if ("-".equals(entry2.getValue())) {
                            String next_over = String.format(getResources().getString(R.string.str_prepare_step1_next_over),
                                    medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                            tvDrinkNextTime.setText(next_over);
                        } else {
                            String next = String.format(getResources().getString(R.string.str_prepare_step1_next), medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                            tvDrinkNextTime.setText(next + "\uff1a\u4eca\u5929" + entry2.getValue());
                        }
                    } else if (entry2.getKey() == 2) {
                        // Same label as the key-1 case but with a different day prefix before the
                        // time string.
                        String next = String.format(getResources().getString(R.string.str_prepare_step1_next),
                                medicineName.contains("\u805a\u4e59\u4e8c\u9187\u7535") ? "\u5305" : "\u76d2");
                        tvDrinkNextTime.setText(next + "\uff1a\u660e\u5929" + entry2.getValue());
                    }
                } else {
                    // Any status other than 1 hides the whole next-dose row; nothing here makes it
                    // visible again once hidden.
                    llNext.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Dispatches the four buttons that ButterKnife binds, by view id.
     */
    @OnClick({R.id.st_prapare_guide, R.id.iv_evaluate, R.id.btn_drink_over, R.id.btn_drink_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.st_prapare_guide://准备指南
                if (gastroscopyDetail == null) {
                    ToastUtils.show3(activity, "\u6682\u65f6\u6ca1\u6709\u6570\u636e");
                    return;
                }

                // Opens the guide URL from the bean in the shared web screen with sharing turned
                // off.
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.str_prapare));
                bundle.putBoolean("share", false);
                bundle.putString("url", gastroscopyDetail.getGuideUrl());
                IntentUtils.startActivity(this, WebActivity.class, bundle);
                break;
            case R.id.iv_evaluate://实时评估
                Bundle bundle1 = new Bundle();
                // Passes the value the latest tick computed; -1 or 999 are also possible here.
                bundle1.putInt("currentdosetime", currentDoseTime);
                bundle1.putString("gastroscopyId", gastroscopyId);
                bundle1.putSerializable("bean", gastroscopyDetail);
                bundle1.putSerializable("medicineName", medicineName);
                IntentUtils.startActivity(activity, GasEstimateStep1Activity.class, bundle1);

                break;
            case R.id.btn_drink_over://完成服药
                if (gastroscopyDetail == null) {
                    ToastUtils.show3(this, "\u6682\u65f6\u6ca1\u6709\u5185\u5bb9");
                    return;
                }
                // The loading dialog is dismissed only in the callbacks of the second request
                // below.
                LoadingDialog.show(this);

                // The first post sends the patient id read from SpUtils together with fields from
                // the bean. Both of its callbacks are empty, so its result does not change the
                // screen or the navigation.
                GasPrepareBean gasPrepareBean = new GasPrepareBean();
                gasPrepareBean.setId(gastroscopyId);
                gasPrepareBean.setPatientid(SpUtils.get(this, "patientAppId"));
                gasPrepareBean.setGastroscopyId(gastroscopyId);
                gasPrepareBean.setMedicalName(medicineName);
                gasPrepareBean.setInspectionName(gastroscopyDetail.getType());
                gasPrepareBean.setInspectionState(gastroscopyDetail.getStatus());
                String gasPrepare = new Gson().toJson(gasPrepareBean);
                // bindUntilDestroy ties the subscription to this activity's lifetime, so callbacks
                // do not run after it is destroyed.
                ApiClient.getInstance().create(ApiService.class).postGasPrepare(gasPrepare).compose(RxSchedulers.transformer())
                        .as(this.bindUntilDestroy())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object t) {
                            }

                            @Override
                            protected void onError(String errorMessage) {
                            }
                        });

                // The second post saves a timestamped drink entry holding drinkContent and
                // currentDoseTime; only its success moves the flow on.
                GasPrepareDetailWordBean bean = new GasPrepareDetailWordBean();
                // The id joins gastroscopyId and the formatted current time, so entries saved at
                // different times get different ids.
                bean.setId(gastroscopyId + "_" + DateUtil.formatDateTime(new Date()));
                bean.setPrepareId(gastroscopyId);
                bean.setWordType("\u559d\u836f");
                // A compact numeric form of the current time, used as the sort key for the entry.
                bean.setSortNo(DateUtil.toCompactDateTimeInt(new Date()));
                bean.setContent(drinkContent);
                bean.setDoseTime(currentDoseTime);
                String objectJson = new Gson().toJson(bean);
                ApiClient.getInstance().create(ApiService.class).postGasPrepareWord(objectJson)
                        .compose(RxSchedulers.<BaseBean>transformer())
                        .as(this.<BaseBean>bindUntilDestroy())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object t) {
                                // Step 2 receives the same id, bean and medicine name that this
                                // screen was started with.
                                LoadingDialog.dismiss();
                                // 跳转到下一步
                                Bundle bundle = new Bundle();
                                bundle.putString("gastroscopyId", gastroscopyId);
                                bundle.putSerializable("bean", gastroscopyDetail);
                                bundle.putSerializable("medicineName", medicineName);
                                IntentUtils.startActivity(activity, GasPrepareStep2WalkActivity.class, bundle);

                            }

                            @Override
                            protected void onError(String errorMessage) {
                                LoadingDialog.dismiss();
                                // On failure the user stays on this screen and can press the
                                // button again, which sends both requests again.
                                Toast.makeText(activity, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
            case R.id.btn_drink_record://喝药记录
                // Opens the history list for this gastroscopy.
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", getResources().getString(R.string.str_drink_history));
                bundle3.putString("gastroscopyId", gastroscopyId);
                IntentUtils.startActivity(this, DrinkHistoryActivity.class, bundle3);
                break;
        }
    }

    /**
     * 显示服药提醒弹窗
     */
    public BaseDialog showAlarmDialog() {
        // The first call builds the dialog; both of its buttons only dismiss it, and it can also
        // be cancelled by touching outside.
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
                    TextView tv_alarm_left = findViewById(R.id.tv_alarm_left);
                    tv_alarm_left.setVisibility(View.VISIBLE);
                    tv_alarm_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });

                    View tv_alarm_right = findViewById(R.id.tv_alarm_right);
                    tv_alarm_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                        }
                    });
                }
            };
        } else {
            // An existing dialog is dismissed before show(), so a dialog that is already visible
            // is shown again instead of being ignored.
            alarmDialog.dismiss();
        }
        alarmDialog.show();
        return alarmDialog;
    }

    /**
     * Thin wrapper, so the alarm paths call one entry point.
     */
    public void showAlarm() {
        showAlarmDialog();
    }

    /**
     * 服药提示倒计时,到下一杯药时震动并弹出提醒
     */
    public void remindDrinkCountdown(int minute,int second){
        // Logs the remaining minutes and seconds at error level on every tick while the countdown
        // is visible.
        Log.e("alarmDrink", "alarmDrink: "+minute +"\u548c"+second);
        // Tracing the inputs: at xx:14:59 the caller passes (0, 1) and at xx:15:00 it passes (0,
        // 0), so both ticks around a quarter-hour boundary meet this condition.
        if (minute ==0 && second<=1 ){
            // Same one-shot pattern as the dose-advance alarm in refreshDrinkStatus.
            vibrator.vibrate(new long[]{100, 10, 100, 1000}, -1);
            showAlarm();
        }
    }

}
