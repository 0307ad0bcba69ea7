/*
 * Shows a swipeable month calendar of a department's bookable days and returns the date the
 * patient picks. The appointment list comes in as an extra, and today's year, month and day are
 * parsed once. Each month page is a fresh GridView whose CalendarAdapter is built from those
 * values plus monthOffset. The flipper holds one page at a time: it adds the new page, animates to
 * it and removes the old one. Tapping a bookable cell records a zero-padded date, and pressing
 * Back sends that date as the result and closes the screen.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.calendar.CalendarAdapter;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.dialog.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SeeOrderTimeActivity extends BaseActivity {
    @BindView(R.id.actionbar_tv_plus)
    TextView toolbar_Plus;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.prevMonth)
    ImageView prevMonthIv;
    @BindView(R.id.nextMonth)
    ImageView nextMonthIv;
    @BindView(R.id.lv_title)
    View lv_title;

    private GestureDetector gestureDetector = null;
    private CalendarAdapter calendarAdapter = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Static, so every instance shares this offset. initData resets it to 0 before the first page
     * is built.
     */
    private static int monthOffset = 0;
    private static int weekOffset = 0;
    private TextView currentMonthText;
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private String todayDate = "";
    private List<AppointDateList> appointDates = new ArrayList<>();

    private CalendarDialog.OnDateSelectedListener dateCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_order_time;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon("查看科室预约时间",0);
        // The extras must hold this list as a serializable ArrayList. It is passed to every
        // adapter built later.
        appointDates = (ArrayList<AppointDateList>) getIntent().getExtras().getSerializable("AppointDateList");
        currentMonthText = findViewById(R.id.currentMonth);
        initListeners();

        flipper = findViewById(R.id.flipper);
        flipper.removeAllViews();
        // Must be set before setupGridView, which reads the display size from it.
        windowManager = getWindowManager();
        Date date = new Date();
        // Month and day are not padded, so the three split parts parse as plain numbers, for
        // example month 3 rather than 03.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
        todayDate = dateFormat.format(date);
        year = Integer.parseInt(todayDate.split("-")[0]);
        month = Integer.parseInt(todayDate.split("-")[1]);
        day = Integer.parseInt(todayDate.split("-")[2]);
        monthOffset = 0;
        weekOffset = 0;
        // Created before any grid exists, because every grid's touch listener forwards to it.
        gestureDetector = new GestureDetector(activity, new FlingListener());
        calendarAdapter = new CalendarAdapter(activity, activity.getResources(), monthOffset, weekOffset, year, month, day, appointDates);
        setupGridView();
        lv_title.setBackgroundColor(0);
        gridView.setAdapter(calendarAdapter);
        flipper = findViewById(R.id.flipper);
        // The second removeAllViews leaves the new grid as the only child, at index 0, which the
        // month switchers rely on.
        flipper.removeAllViews();
        flipper.addView(gridView, 0);
        showMonthTitle(currentMonthText);
    }

    @Override
    protected void initViews() {

    }


    @OnClick({R.id.actionbar_tv_plus, R.id.prevMonth, R.id.nextMonth})
    public void onViewClicked(View view) {
        // The plus text is bound to this method too, but it matches no case, so its clicks do
        // nothing.
        switch (view.getId()) {
            case R.id.prevMonth:
                showPreviousMonth();
                break;
            case R.id.nextMonth:
                showNextMonth();
                break;


        }
    }

    public void setDateCallback(CalendarDialog.OnDateSelectedListener callback) {
        this.dateCallback = callback;
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Compares the start and end x positions of the fling. A leftward move of more than
            // 120 pixels, for example from 400 to 250, shows the next month. A rightward move of
            // more than 120 pixels shows the previous month. Anything shorter is not consumed.
            if (e1.getX() - e2.getX() > 120) {
                showNextMonth();
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                showPreviousMonth();
                return true;
            }
            return false;
        }
    }

    private void showNextMonth() {
        // A new GridView replaces the field before the adapter is set, so the old page stays in
        // the flipper until it is removed below.
        setupGridView();
        monthOffset = monthOffset + 1;
        calendarAdapter = new CalendarAdapter(activity, activity.getResources(), monthOffset, weekOffset, year, month, day, appointDates);
        gridView.setAdapter(calendarAdapter);
        showMonthTitle(currentMonthText);
        // Adding at index 1, showing next, then removing index 0 leaves the new page as the only
        // child, at index 0.
        flipper.addView(gridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    private void showPreviousMonth() {
        setupGridView();
        monthOffset = monthOffset - 1;
        calendarAdapter = new CalendarAdapter(activity, activity.getResources(), monthOffset, weekOffset, year, month, day, appointDates);
        gridView.setAdapter(calendarAdapter);
        showMonthTitle(currentMonthText);
        flipper.addView(gridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_right_out));
        // With two children and index 0 showing, showPrevious wraps round to index 1, which is the
        // new page, so the same removal of index 0 applies.
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    public void showMonthTitle(TextView currentMonthText) {
        StringBuffer textDate = new StringBuffer();
        // Builds the title from the adapter's display year and month plus a tab: for month 3 the
        // text is the year, then 年, then 3, then 月.
        textDate.append(calendarAdapter.getDisplayYear()).append("年")
                .append(calendarAdapter.getDisplayMonth()).append("月").append("\t");
        currentMonthText.setText(textDate);
    }

    private WindowManager windowManager;

    private void setupGridView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Display display = windowManager.getDefaultDisplay();
        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();
        gridView = new GridView(activity);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (displayWidth == 720 && displayHeight == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // A transparent selector hides the default pressed highlight; the click handler colors the
        // chosen cell instead.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setVerticalSpacing(2);
        gridView.setHorizontalSpacing(2);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Forwarding every touch lets a fling on the grid switch months. The detector's
                // return value decides whether the grid still handles the touch itself.
                return gestureDetector.onTouchEvent(event);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断点击的是当月的信息

                calendarAdapter.setSelectedPosition(-1);
                final int startPos = calendarAdapter.getFirstDayPosition();
                final int endPos = calendarAdapter.getLastDayPosition();

                // Only cells within these bounds react. For example, with first-day position 10
                // and last-day position 40, positions 3 through 33 pass.
                if (startPos <= position + 7 && position <= endPos - 7) {
                    String scheduleDay = calendarAdapter.getCell(position);
                    String scheduleYear = calendarAdapter.getDisplayYear();
                    String scheduleMonth = calendarAdapter.getDisplayMonth();

                    TextView tv_state = view.findViewById(R.id.tv_state);
                    // The tapped cell's state text decides whether it can be booked. A cell
                    // showing the not-bookable label only raises a toast.
                    if (tv_state.getText().equals("不可预约")) {
                        Toast.makeText(activity, "不可预约", Toast.LENGTH_SHORT).show();
                    } else {
                        TextView tv_day = view.findViewById(R.id.tv_text);
                        tv_state.setTextColor(getResources().getColor(R.color.white));
                        tv_day.setTextColor(getResources().getColor(R.color.white));
                        LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
                        ll_bg.setBackground(getResources().getDrawable(R.drawable.cal_bg));

                        calendarAdapter.setSelectedPosition(position);
                        // Redraws the grid so the adapter can apply the new selected position to
                        // its cells.
                        calendarAdapter.notifyDataSetChanged();
                        // Zero-pads month and day, so month 3 and day 7 give the year followed by
                        // -03-07. The cell text must parse as a number.
                        selectedDate = scheduleYear + "-" + String.format("%02d", Integer.parseInt(scheduleMonth)) + "-" + String.format("%02d", Integer.parseInt(scheduleDay));
                    }
                }
            }
        });
        gridView.setLayoutParams(params);
    }

    public interface Task {
        void execute();
    }

    public interface DateSelectedCallback {
        void onDateSelected(String date, String time);
    }

    /**
     * Stays empty until a bookable day is tapped, so Back can return an empty date.
     */
    String selectedDate = "";

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key release. The chosen date is returned under selectData with
        // RESULT_OK even when it is empty, and returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Intent intent = new Intent();
            intent.putExtra("selectData", selectedDate);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void initListeners() {

    }
}
