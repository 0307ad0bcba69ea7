/*
 * Runs the walking step of gastroscopy preparation. While the screen is resumed, a one-second tick
 * asks DoseSchedule for the dose status, swaps the walk animation, shows a countdown to the next
 * quarter hour and updates the next-dose label. Steps come from the cumulative step-counter sensor
 * minus a baseline kept in walkCounter as "<today> <dose time>_<steps>". That baseline is saved to
 * preferences on pause and reused on resume only if it matches the current date and hour. The
 * static GasPrepareStep1DrinkActivity.currentDoseTime, written by the tick, decides whether the
 * drink button and step counter are shown and is sent with the uploaded record.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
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
import com.google.gson.Gson;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GasPrepareBean;
import com.obletia.digestionpatient.bean.GasPrepareDetailWordBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver;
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
import java.util.List;
import java.util.Map;

/**
 * 第二步：记录步数
 */
public class GasPrepareStep2WalkActivity extends BaseActivity implements SensorEventListener {

  private static final String logTag = "喝药记步";

  @BindView(R.id.iv_evaluate)
  ImageView ivEvaluate;
  @BindView(R.id.tv_drink_countdown)
  TextView tvDrinkCountdown;
  @BindView(R.id.tv_drink_hint_time)
  TextView tvDrinkHintTime;
  @BindView(R.id.tv_drink_next_time)
  TextView tvDrinkNextTime;
  @BindView(R.id.ll_next)
  LinearLayout llNext;
  @BindView(R.id.tv_walk)
  TextView tvWalk;
  @BindView(R.id.iv_walk)
  ImageView ivWalk;
  @BindView(R.id.ll_walk_counter)
  LinearLayout llWalkCounter;
  @BindView(R.id.btn_drink)
  SuperButton btnDrink;
  @BindView(R.id.tv_walk_hint)
  TextView tvWalkHint;

  private String gastroscopyId;
  private String medicineName;

  /**
   * Latches to true once the schedule reports "-" for today's next dose and is never reset, so the
   * label stays on the finished text afterwards.
   */
  private boolean nextOver = false;

  private SensorManager sensorManager;
  private Sensor stepSensor;
  // vibrator
  private Vibrator vibrator;

  /**
   * Last status whose animation was applied; -1 makes the first tick always set one, and the
   * checks against it stop the animation restarting every second.
   */
  private int walkState = -1;
  /**
   * Step baseline, for example "<today> 10:15_5230"; empty means a new baseline is taken on the
   * next sensor event.
   */
  private String walkCounter = "";

  // next drink time
  private String nextDoseTime = "";
  /**
   * Dose index seen on the previous in-progress tick; -1 until then, so the first tick never
   * triggers the reminder.
   */
  private int lastDoseRemain = -1;

  /**
   * Source of the exam date, order check time, type, status and guide URL used throughout.
   */
  private GastroscopyDetailBean gastroscopyDetail;
  private String gastroscopyDate;

  @Override
  public int getLayoutId() {
    return R.layout.activity_gastro_prepare_step2_walk;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    setNavTitle(getResources().getString(R.string.title_prepare_step2));
    // The extras must hold "gastroscopyId", "medicineName" and a serialized "bean"; a missing bean
    // throws on the next line.
    gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
    medicineName = getIntent().getExtras().getString("medicineName");
    gastroscopyDetail = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
    gastroscopyDate = gastroscopyDetail.getDate();
  }
  @Override
  protected void initViews() {
    // The unit word in the hint is "包" when the medicine name contains "聚乙二醇电", otherwise "盒".
    String strNextTime = String.format(getResources().getString(R.string.str_prepare_step2_hint_1), medicineName.contains("聚乙二醇电") ? "包" : "盒");
    tvDrinkHintTime.setText(strNextTime);

    // Any failure during sensor setup is only logged, leaving no listener registered.
    try {
      sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
      // list sensors
      List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
      Log.i(logTag, "Sensor size:" + deviceSensors.size());
      for (Sensor sSensor : deviceSensors) {
        Log.i(logTag, "Supported Sensor: " + sSensor.getName());
      }
      vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
      // get step count sensor
      stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
      if (stepSensor != null)
      {
        llWalkCounter.setVisibility(View.VISIBLE);
        // 1000000 is the requested sampling period in microseconds (one second); the system treats
        // it only as a hint.
        sensorManager.registerListener(this, stepSensor, 1000000);
      }
      else
      {
        Log.w(logTag, "no step counter sensor found");
      }

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Starts the one-second tick loop; onPause removes it, so the status refreshes only while the
    // screen is visible.
    handler.post(tickRunnable);

    walkCounter = SpUtils.get(this, "PREPARE_STEP_2_WALK_COUNTER_KEY");

    // A baseline from another day or hour comes back empty, so the next sensor event records a new
    // one.
    walkCounter = validateWalkCounter(walkCounter);
    if ("".equals(walkCounter) || "".equals(walkCounter)) {
      SpUtils.put(this, "PREPARE_STEP_2_WALK_COUNTER_KEY", "");
    }
  }

  /**
   * Returns the value unchanged only if it contains a space, starts with today's date, and the
   * text after "<today> " starts with the current hour as "HH:"; otherwise returns "". At 10:40,
   * "<today> 10:15_5230" is kept, but "<today> 09:45_5100" becomes "".
   */
  private String validateWalkCounter(String walkCounter) {
    // 记录的日期须是今天
    if (!walkCounter.contains(" ") ||
        !walkCounter.startsWith(walkCounter.split(" ")[0]) ||
        !walkCounter.startsWith(DateUtil.formatYearMonthDayDot(new Date())))
    {
      walkCounter = "";
    }
    // 记录的小时须与当前小时一致
    else{
      // HOUR_OF_DAY is 0 to 23, and it is zero-padded below to match the stored "HH:" text.
      int realHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
      // The hour check compares the leading "HH:" part that follows the date.
      if (!walkCounter.replace(DateUtil.formatYearMonthDayDot(new Date()) + " ", "").startsWith(String.format("%02d:", realHour)))
        walkCounter = "";
    }
    return walkCounter;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Saving the baseline lets a return within the same hour keep counting from it.
    handler.removeCallbacks(tickRunnable);

    SpUtils.put(this, "PREPARE_STEP_2_WALK_COUNTER_KEY", walkCounter);
  }

  @Override
  protected void onDestroy() {
    // The sensor listener is removed only here, so step events keep arriving while the screen is
    // paused.
    if (sensorManager != null) {
      sensorManager.unregisterListener(this);
    }
    super.onDestroy();
  }

  /**
   * Created when the activity is constructed, so it posts to the main thread and the tick may
   * touch views directly.
   */
  private Handler handler = new Handler();
  private Runnable tickRunnable = new Runnable() {
    @Override
    public void run() {
      refreshWalkStatus();
      // Reschedules itself each second; the loop ends only when onPause removes the pending
      // callback.
      handler.postDelayed(tickRunnable, 1000);
    }
  };

  /**
   * Makes two schedule queries. The first, with false, maps a status key (0 finished, 1 in
   * progress, 2 not started) to dose entries. The second, with true, gives the next-dose times.
   * Any exception ends this tick with the views left as they were.
   */
  private void refreshWalkStatus() {
    try {
      Date registerTime = DateUtil.parseDateTime(gastroscopyDate);
      Map<Integer, Map<Integer, String>> dosesTimes = DoseSchedule.buildDoseStatusDefault(new Date(), registerTime, medicineName, gastroscopyDetail.getOrderCheckTime(), false);
      for (Map.Entry<Integer, Map<Integer, String>> entry : dosesTimes.entrySet()) {
        switch (entry.getKey()) {
          case 0:    // 服药结束
            tvDrinkCountdown.setVisibility(View.INVISIBLE);
            if (walkState != 0) {
              walkState = 0;
              ivWalk.setBackgroundResource(R.drawable.anim_prepare_walk);
              ((AnimationDrawable) ivWalk.getBackground()).start();
            }
            break;
          case 1:    // 正在服药中
            break;
          case 2:    // 还没开始服药
            if (walkState != 2) {
              walkState = 2;
              ivWalk.setBackgroundResource(R.drawable.anim_prepare_not_yet);
              ((AnimationDrawable) ivWalk.getBackground()).start();
            }
            tvDrinkCountdown.setVisibility(View.INVISIBLE);
            break;
          default:
            tvDrinkCountdown.setVisibility(View.INVISIBLE);
            break;
        }

        for (Map.Entry<Integer, String> dose: entry.getValue().entrySet()) {
          // Overwrites the shared dose index for each dose entry. A value from 0 to 998 means a
          // dose is open; anything else hides the drink button.
          GasPrepareStep1DrinkActivity.currentDoseTime = DoseSchedule.findDoseIndex(new Date(), medicineName, dose.getValue(), gastroscopyDetail.getOrderCheckTime());
          if (GasPrepareStep1DrinkActivity.currentDoseTime > -1 && GasPrepareStep1DrinkActivity.currentDoseTime < 999) {
            btnDrink.setVisibility(View.VISIBLE);
            // Becomes the date-and-time prefix of the step baseline built in onSensorChanged.
            nextDoseTime = DateUtil.formatYearMonthDayDot(new Date()) + " " + dose.getValue();
            llWalkCounter.setVisibility(View.VISIBLE);
            if (entry.getKey() == 1) {
              if (walkState != 1) {
                walkState = 1;
                ivWalk.setBackgroundResource(R.drawable.anim_prepare_walk);
                ((AnimationDrawable) ivWalk.getBackground()).start();
              }
              // 显示倒计时；进入下一剂时提醒喝水
              if (lastDoseRemain != -1 && GasPrepareStep1DrinkActivity.currentDoseTime > lastDoseRemain) {
                // Fires only when the index has risen since the last in-progress tick, for example
                // from 2 to 3.
                Toast toast = Toast.makeText(GasPrepareStep2WalkActivity.this, R.string.toast_prepare_water, Toast.LENGTH_LONG);
                toast.show();
                // After a 100 ms delay the pattern buzzes 10 ms, pauses 100 ms, then buzzes 1000
                // ms; -1 plays it once.
                vibrator.vibrate(new long[]{100,10,100,1000},-1);
              }
              tvDrinkCountdown.setVisibility(View.VISIBLE);
              String strCountdown = "下一杯药倒计时\n00:";
              Calendar instance = Calendar.getInstance();
              // Seconds left in the current minute; 0 exactly on the minute.
              int _sec = (60 - instance.get(Calendar.SECOND)) % 60;
              // A started minute counts as the next one, so at 12:59:30 _min is 60 and the text
              // reads 00:00:30, while exactly 12:30:00 reads 00:00:00.
              int _min = Integer.valueOf(instance.get(Calendar.MINUTE) + "") + (_sec > 0 ? 1 : 0);
              // Doses fall on quarter hours; at 12:20:15 the text reads 00:09:45, since the started
              // minute counts as 21 in the 16 to 30 band and 60-15 gives 45 seconds.
              if (_min <= 15) {
                strCountdown += String.format("%02d", 15 - _min) + ":" + String.format("%02d", _sec);
              } else if (_min > 15 && _min <= 30) {
                strCountdown += String.format("%02d", 30 - _min) + ":" + String.format("%02d", _sec);
              } else if (_min > 30 && _min <= 45) {
                strCountdown += String.format("%02d", 45 - _min) + ":" + String.format("%02d", _sec);
              } else if (_min > 45 && _min <= 60) {
                strCountdown += String.format("%02d", 60 - _min) + ":" + String.format("%02d", _sec);
              }
              tvDrinkCountdown.setText(strCountdown);
              // Stored so the next tick can detect the move to a new dose.
              lastDoseRemain = GasPrepareStep1DrinkActivity.currentDoseTime;
            } else {
              // Dose open but status not in progress: the drink animation is shown instead of the
              // walk animation.
              if (walkState != 0) {
                walkState = 0;
                ivWalk.setBackgroundResource(R.drawable.anim_prepare_drink);
                ((AnimationDrawable) ivWalk.getBackground()).start();
              }
              tvDrinkCountdown.setVisibility(View.INVISIBLE);
            }
          } else {
            // Index outside 0 to 998, so there is no open dose to record against.
            btnDrink.setVisibility(View.INVISIBLE);
            if (walkState != 0) {
              walkState = 0;
              ivWalk.setBackgroundResource(R.drawable.anim_prepare_not_yet);
              ((AnimationDrawable) ivWalk.getBackground()).start();
            }
            tvDrinkCountdown.setVisibility(View.INVISIBLE);
          }
        }
      }
      // 下一剂的时间
      dosesTimes = DoseSchedule.buildDoseStatusDefault(new Date(), registerTime, medicineName, gastroscopyDetail.getOrderCheckTime(), true);
      // Outer key 1 holds today's next dose under inner key 1 ("-" when none remain) and
      // tomorrow's under inner key 2; any other outer key hides the next-dose row.
      for (Map.Entry<Integer, Map<Integer, String>> entry : dosesTimes.entrySet()) {
        for (Map.Entry<Integer, String> dose: entry.getValue().entrySet()) {
          if (entry.getKey() == 1) {
            // This if has no braces; the else at 419 pairs with it, because the inner if already
            // has its own else.
            if (dose.getKey() == 1)
              if ("-".equals(dose.getValue())) {
                this.nextOver = true;
                String strNextTime = String.format(getResources().getString(R.string.str_prepare_step1_next_over), medicineName.contains("聚乙二醇电") ? "包" : "盒");
                tvDrinkNextTime.setText(strNextTime);
              } else {
                if (this.nextOver) {
                  String strNextTime = String.format(getResources().getString(R.string.str_prepare_step1_next_over), medicineName.contains("聚乙二醇电") ? "包" : "盒");
                  tvDrinkNextTime.setText(strNextTime);
                } else {
                  String strNextTime = String.format(getResources().getString(R.string.str_prepare_step1_next), medicineName.contains("聚乙二醇电") ? "包" : "盒");
                  tvDrinkNextTime.setText(strNextTime + "：今天" + dose.getValue());
                }
              }
            else if (dose.getKey() == 2) {
              String strNextTime = String.format(getResources().getString(R.string.str_prepare_step1_next), medicineName.contains("聚乙二醇电") ? "包" : "盒");
              tvDrinkNextTime.setText(strNextTime + "：明天" + dose.getValue());
            }
          } else {
            llNext.setVisibility(View.INVISIBLE);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 点击事件
   */
  @OnClick({R.id.iv_evaluate, R.id.btn_drink, R.id.st_prapare_guide})
  public void onViewClicked(View view) {
    try {
      switch (view.getId()) {
        // 评估
        case R.id.iv_evaluate:
          Bundle bundle = new Bundle();
          // Passes whichever dose index the latest tick left in the shared static.
          bundle.putInt("currentdosetime", GasPrepareStep1DrinkActivity.currentDoseTime);
          bundle.putString("gastroscopyId", gastroscopyId);
          bundle.putSerializable("bean", gastroscopyDetail);
          bundle.putSerializable("medicineName", medicineName);
          IntentUtils.startActivity(activity, GasEstimateStep1Activity.class, bundle);
          break;
        // 上传走路记录
        case R.id.btn_drink:
          if (gastroscopyDetail == null) {
            ToastUtils.show(this, "暂时没有内容");
            return;
          }
          // Only the callbacks of the second request dismiss this dialog.
          LoadingDialog.show(this);
          // 记录准备
          GasPrepareBean gas = new GasPrepareBean();
          gas.setId(gastroscopyId);
          gas.setPatientid(SpUtils.get(this, "patientAppId"));
          gas.setGastroscopyId(gastroscopyId);
          gas.setMedicalName(medicineName);
          gas.setInspectionName(gastroscopyDetail.getType());
          gas.setInspectionState(gastroscopyDetail.getStatus());
          String gasJson = new Gson().toJson(gas);
          // The result of this request is ignored, and the step record below is sent without
          // waiting for it; both requests are tied to the activity's lifetime.
          ApiClient.getInstance().create(ApiService.class)
              .postGasPrepare(gasJson)
              .compose(RxSchedulers.<BaseBean>ioToMain())
              .as(this.<BaseBean>bindUntilDestroy())
              .subscribe(new ApiObserver<BaseBean>() {
                @Override
                protected void onSuccess(Object response) {
                }

                @Override
                protected void onError(String errMsg) {
                }
              });

          // 记录走路步数
          GasPrepareDetailWordBean prepareDetailWord = new GasPrepareDetailWordBean();
          // The id combines the exam id with the current date-time, so taps at different seconds
          // produce different records.
          prepareDetailWord.setId(gastroscopyId + '_' + DateUtil.formatDateTime(new Date()));
          prepareDetailWord.setPrepareId(gastroscopyId);
          prepareDetailWord.setWordType("走路");
          prepareDetailWord.setSortNo(DateUtil.toCompactDateTimeInt(new Date()));
          // Sends the displayed text, for example "走了120步".
          prepareDetailWord.setContent("走了" + tvWalk.getText());
          prepareDetailWord.setDoseTime(GasPrepareStep1DrinkActivity.currentDoseTime);
          String prepareDetailWordJson = new Gson().toJson(prepareDetailWord);
          ApiClient.getInstance().create(ApiService.class)
              .postGasPrepareWord(prepareDetailWordJson)
              .compose(RxSchedulers.<BaseBean>ioToMain())
              .as(this.<BaseBean>bindUntilDestroy())
              .subscribe(new ApiObserver<BaseBean>() {
                @Override
                protected void onSuccess(Object response) {
                  LoadingDialog.dismiss();
                  Bundle bundle1 = new Bundle();
                  bundle1.putString("gastroscopyId", gastroscopyId);
                  bundle1.putSerializable("bean", gastroscopyDetail);
                  bundle1.putSerializable("medicineName", medicineName);
                  IntentUtils.finishActivity();
                }

                @Override
                protected void onError(String errMsg) {
                  LoadingDialog.dismiss();
                  Toast.makeText(activity, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
              });
          break;
        // 准备指南
        case R.id.st_prapare_guide:
          if (gastroscopyDetail == null) {
            ToastUtils.show(this, "暂时没有内容");
            return;
          }
          Bundle bundle1 = new Bundle();
          bundle1.putString("title", getResources().getString(R.string.str_prapare));
          bundle1.putBoolean("share", false);
          // Opens the guide URL from the exam detail in a web page with sharing turned off.
          bundle1.putString("url", gastroscopyDetail.getGuideUrl());
          IntentUtils.startActivity(this, WebActivity.class, bundle1);
          break;
        default:
          break;
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    try {
      if (nextDoseTime == null || "".equals(nextDoseTime)) {
        llWalkCounter.setVisibility(View.INVISIBLE);
        return;
      }

      // 剂量序号在0~998范围内，说明可以喝药
      if (GasPrepareStep1DrinkActivity.currentDoseTime > -1 && GasPrepareStep1DrinkActivity.currentDoseTime < 999) {
        // Shows the countdown whenever a dose is open, even before the tick marks the dose as in
        // progress.
        tvDrinkCountdown.setVisibility(View.VISIBLE);
      }
      else {
        llWalkCounter.setVisibility(View.INVISIBLE);
      }

      // get current total steps
      int totalSteps = 0;
      int currentSteps = 0;

      try {
        // Takes a new baseline when none exists or the stored one is stale. If nextDoseTime's hour
        // differs from the current hour, validation empties it, the split below throws, and 0
        // steps are shown.
        if (walkCounter == null || "".equals(walkCounter) || "".equals(validateWalkCounter(walkCounter))) {
          walkCounter = nextDoseTime + "_" + (int) event.values[0];
          walkCounter = validateWalkCounter(walkCounter);
        }

        totalSteps = (int) event.values[0];
        // At 10:20, with the baseline "<today> 10:15_5230" and a sensor total of 5350, this gives
        // 120.
        currentSteps = totalSteps - (int)Float.valueOf(walkCounter.split("_")[1]).floatValue();
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      tvWalkHint.setVisibility(View.VISIBLE);
      tvWalk.setText(currentSteps + "步");

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }
}
