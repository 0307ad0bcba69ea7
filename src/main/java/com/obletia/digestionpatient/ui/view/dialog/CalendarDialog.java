/*
 * Shows a month calendar in a dialog. The user pages between months with the arrow buttons or with
 * horizontal swipes, and a tapped day is sent to an OnDateSelectedListener as a zero-padded date
 * string. Each month change builds a new GridView and a new CalendarAdapter from today's date plus
 * the static month offset. The new grid is swapped into the ViewFlipper with a slide animation,
 * and the header is retitled from the adapter. A static Refreshable list and a Handler let other
 * code queue one-shot refresh callbacks.
 */
package com.obletia.digestionpatient.ui.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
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

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AppointDateList;
import com.obletia.digestionpatient.calendar.CalendarAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 日历选择界面
 *
 */
public class CalendarDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = CalendarDialog.class.getSimpleName();
    private GestureDetector gestureDetector = null;
    private CalendarAdapter adapter = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * Today's year, month and day. They stay fixed while monthOffset moves the displayed month
     * away from them.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    private String firstTag;
    /**
     * Today as "yyyy-M-d": month and day are not zero-padded, so the third day of the fifth month
     * ends in "-5-3".
     */
    private String dateText = "";
    /**
     * 月份数偏移
     */
    private static int monthOffset = 0;
    /**
     * 位置偏移，传给适配器
     */
    private static int positionOffset = 0;
    private TextView currentMonthView;
    private ImageView prevMonthView;
    private ImageView nextMonthView;
    View root;
    View closeButton;
    View cancelButton;
    View confirmButton;
    private WindowManager windowManager;
    private List<AppointDateList> appointDates;
    private OnDateSelectedListener dateListener;
    private int selectedIndex;

    private String secondTag;
    private Context context;

    /**
     * Passes an empty appointment list and no tags to the full constructor.
     */
    public CalendarDialog(Activity activity) {
        this(activity, new LinkedList<AppointDateList>(), null, null);
    }

    public CalendarDialog(Activity activity, List<AppointDateList> appointDates, String firstTag, String secondTag) {
        super(activity);
        this.context = activity;
        this.appointDates = appointDates;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
        windowManager = activity.getWindowManager();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        dateText = sdf.format(date);
        // Splitting the unpadded text on '-' still parses cleanly, because parseInt accepts
        // single-digit parts.
        currentYear = Integer.parseInt(dateText.split("-")[0]);
        currentMonth = Integer.parseInt(dateText.split("-")[1]);
        currentDay = Integer.parseInt(dateText.split("-")[2]);
        // These offsets are static and shared by every instance. Resetting them makes a new dialog
        // open on the current month rather than where an earlier one left off.
        monthOffset = 0;
        positionOffset = 0;
        gestureDetector = new GestureDetector(context, new GestureListener());
        adapter = new CalendarAdapter(context, context.getResources(), monthOffset, positionOffset, currentYear, currentMonth, currentDay, appointDates);
        // refreshGrid replaces the gridView field, so it has to run before the adapter is attached
        // and the grid is added to the flipper.
        refreshGrid();
        gridView.setAdapter(adapter);
        flipper = findViewById(R.id.flipper);
        // The flipper is emptied and given this grid as its only child. Each later month change
        // keeps it at one child.
        flipper.removeAllViews();
        flipper.addView(gridView, 0);
        // Needs currentMonthView to be assigned already by initViews; otherwise this call fails.
        updateTitle(currentMonthView);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.dialog_bottom_dialog);
        closeButton = findViewById(R.id.ll_close);
        cancelButton = findViewById(R.id.tv_cancel);
        View line = findViewById(R.id.v_line);
        line.setVisibility(View.GONE);
        cancelButton.setOnClickListener(this);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        currentMonthView = findViewById(R.id.currentMonth);
        prevMonthView = findViewById(R.id.prevMonth);
        nextMonthView = findViewById(R.id.nextMonth);
        bindNavButtons();
        flipper = findViewById(R.id.flipper);
        flipper.removeAllViews();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    @Override
    public void onClick(View v) {
        // Close, cancel and confirm all just dismiss. The chosen date is reported when a day is
        // tapped, not on confirm.
        switch (v.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.prevMonth:
                previousMonth();
                break;
            case R.id.nextMonth:
                nextMonth();
                break;
            default:
                break;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling ending more than 120 px left of its start shows the next month. One ending
            // more than 120 px right of its start shows the previous month. Shorter flings are
            // left unhandled.
            if (e1.getX() - e2.getX() > 120) {
                nextMonth();
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                previousMonth();
                return true;
            }
            return false;
        }
    }

    /**
     * The listener may stay null; in that case a tap only highlights the cell.
     */
    public void setDateListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) { setDateListener(listener); }

    /**
     * 更换下个月份数据
     */
    private void nextMonth() {
        // Builds the new grid first. It then makes an adapter with the incremented offset, so the
        // adapter describes the following month, and reads the title back from that adapter.
        refreshGrid();
        monthOffset++;
        adapter = new CalendarAdapter(context, context.getResources(), monthOffset, positionOffset, currentYear, currentMonth, currentDay, appointDates);
        gridView.setAdapter(adapter);
        updateTitle(currentMonthView);
        // The new grid goes in at index 1 and showNext animates to it. Removing index 0 then drops
        // the old grid, so the flipper again holds one child.
        flipper.addView(gridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
        adapter.setSelectedPosition(-1);
    }

    /**
     * 更换上个月份数据
     */
    private void previousMonth() {
        // Mirrors nextMonth, with the offset decremented and right-slide animations.
        refreshGrid();
        monthOffset--;
        adapter = new CalendarAdapter(context, context.getResources(), monthOffset, positionOffset, currentYear, currentMonth, currentDay, appointDates);
        gridView.setAdapter(adapter);
        updateTitle(currentMonthView);
        flipper.addView(gridView, 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
        flipper.showPrevious();
        flipper.removeViewAt(0);
        adapter.setSelectedPosition(-1);
    }

    /**
     * 设置日历头标题
     */
    public void updateTitle(TextView view) {
        StringBuffer textDate = new StringBuffer();
        // The year and month are followed by the Chinese year and month characters and a tab, so
        // month 3 shows as "3月".
        textDate.append(adapter.getDisplayYear()).append("年").append(adapter.getDisplayMonth()).append("月").append("\t");
        view.setText(textDate);
    }

    /**
     * Creates a new, unattached 7-column grid, one column per weekday, and wires touch and
     * item-click handling. The caller attaches the adapter and adds the grid to the flipper.
     */
    private void refreshGrid() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        gridView.setColumnWidth(40);
        if (screenWidth == 720 && screenHeight == 1280) {
            gridView.setColumnWidth(40);
        }
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setVerticalSpacing(2);
        gridView.setHorizontalSpacing(2);
        gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the shared gestureDetector, whose GestureListener turns
                // horizontal flings into month changes.
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter field at click time, so the month currently shown is the one
                // used.
                int startPosition = adapter.getFirstDayPosition();
                int endPosition = adapter.getLastDayPosition();
                // Clears the previous selection first, so a tap that fails the checks below also
                // leaves no day selected.
                adapter.setSelectedPosition(-1);
                // Taps that fail this range check against the adapter's first and last day
                // positions are ignored.
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    String scheduleDay = adapter.getCell(position);
                    String scheduleYear = adapter.getDisplayYear();
                    String scheduleMonth = adapter.getDisplayMonth();
                    TextView tv_text = view.findViewById(R.id.tv_text);
                    TextView tv_state = view.findViewById(R.id.tv_state);
                    // A cell whose state label reads 不可预约 (cannot be booked) only shows a toast
                    // and is not selected.
                    if (tv_state.getText().equals("不可预约")) {
                        Toast.makeText(context, "不可预约", Toast.LENGTH_SHORT).show();
                    } else {
                        // Highlights the tapped cell directly, then records the position in the
                        // adapter and asks it to redraw.
                        LinearLayout linearLayout = view.findViewById(R.id.ll_bg);
                        linearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.cal_bg));
                        tv_state.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_text.setTextColor(getContext().getResources().getColor(R.color.white));
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        // Pads month and day to two digits, so month 3 and day 7 give year +
                        // "-03-07". Both strings must be numeric, or parseInt throws.
                        String date = scheduleYear + "-" + String.format("%02d",
                                Integer.parseInt(scheduleMonth)) + "-" + String.format("%02d", Integer.parseInt(scheduleDay));
                        if (dateListener != null) {
                            dateListener.onDateSelected(date);
                        }
                    }
                }
            }
        });

        gridView.setLayoutParams(params);
    }

    private void bindNavButtons() {
        prevMonthView.setOnClickListener(this);
        nextMonthView.setOnClickListener(this);
    }

    /**
     * 供给外部更改的接口
     */
    public static interface Refreshable {
        public void refresh();
    }

    /**
     * Static and shared by all instances. Entries stay until the handler next handles a message.
     */
    public static List<Refreshable> callbacks = new LinkedList<Refreshable>();

    /**
     * Any message runs each queued callback and then empties the list, so a registration fires at
     * most once.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callbacks.size() > 0) {
                for (Refreshable callback : callbacks) {
                    callback.refresh();
                    handler.removeCallbacksAndMessages(null);
                }
            }
            callbacks.clear();
        }
    };
}
