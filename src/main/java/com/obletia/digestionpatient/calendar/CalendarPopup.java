/*
 * Shows a month calendar in a full-width dropdown popup and lets the user move between months with
 * the arrow buttons or a horizontal fling. Each move builds a fresh GridView and a new
 * CalendarAdapter for the shifted month, adds the grid to the ViewFlipper, animates to it and
 * removes the old grid, so the flipper holds one grid between moves. The month shift is kept in
 * static offsets that all instances share and that the constructor resets to zero. Tapping a day
 * of the shown month shows a toast with its year, month and day.
 */
package com.obletia.digestionpatient.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.obletia.digestionpatient.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarPopup extends PopupWindow implements View.OnClickListener {
	private GestureDetector gestureDetector = null;
	/**
	 * Static, so it is shared across popups; counts months away from the current month and feeds
	 * jumpMonth of each new adapter.
	 */
	private static int monthOffset = 0;
	private static int yearOffset = 0;
	/**
	 * Replaced on every month change, and the click listener and updateTitle read this field, so
	 * they always see the month now shown.
	 */
	private CalendarAdapter adapter = null;
	private ViewFlipper flipper = null;
	private GridView grid = null;

	private WindowManager windowManager;
	private int currentYear = 0;
	private int currentMonth = 0;
	private int currentDay = 0;
	private String todayString = "";
	private Context context;
	private TextView monthTitle;
	private ImageView prevButton;
	private ImageView nextButton;
	private View contentView;

	public CalendarPopup(Activity context) {
		super();
		this.context = context;
		this.windowManager = context.getWindowManager();
		Date date = new Date();
		DateFormat df = new SimpleDateFormat("yyyy-M-d");
		todayString = df.format(date);// 当期日期
		currentYear = Integer.parseInt(todayString.split("-")[0]);
		currentMonth = Integer.parseInt(todayString.split("-")[1]);
		currentDay = Integer.parseInt(todayString.split("-")[2]);
		// Resetting the shared offsets makes every new popup open on the current month.
		monthOffset = 0;
		yearOffset = 0;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_calendar, null);
		// 设置弹窗的布局界面
		this.setContentView(contentView);
		// 设置弹窗的宽度和高度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹窗可获得焦点
		this.setFocusable(true);
		this.setOutsideTouchable(true);

		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		monthTitle = contentView.findViewById(R.id.currentMonth);
		prevButton = contentView.findViewById(R.id.prevMonth);
		nextButton = contentView.findViewById(R.id.nextMonth);
		
		bindClicks();
		gestureDetector = new GestureDetector(this.context,
				new SwipeListener());
		// Clears the flipper before the first grid goes in at index 0, so later moves can count on
		// the shown grid sitting at index 0.
		flipper = contentView.findViewById(R.id.flipper);
		flipper.removeAllViews();
		adapter = new CalendarAdapter(this.context, this.context.getResources(),
				monthOffset, yearOffset, currentYear, currentMonth, currentDay);
		
		// buildGrid assigns the grid field, so it must run before setAdapter and addView use it.
		this.buildGrid();
		grid.setAdapter(adapter);
		flipper.addView(grid,0);
		this.updateTitle(this.monthTitle);
	}

	//向左滑动
	private void showNextMonth() {
		// Builds the new grid first, then the adapter for the incremented offset; the title is
		// then taken from the new adapter's display month.
		buildGrid();
		monthOffset++;
		adapter = new CalendarAdapter(context, context.getResources(), monthOffset,
				yearOffset, currentYear, currentMonth, currentDay);

		this.grid.setAdapter(adapter);
		this.updateTitle(this.monthTitle);
		// The new grid goes in at index 1, showNext moves to it, and removeViewAt(0) drops the old
		// one, leaving the new grid alone at index 0.
		flipper.addView(grid, 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}
	//向右滑动
	private void showPrevMonth() {
		buildGrid();
		monthOffset--;
		adapter = new CalendarAdapter(context, context.getResources(), monthOffset,
				yearOffset, currentYear, currentMonth, currentDay);
		
		this.grid.setAdapter(adapter);
		this.updateTitle(this.monthTitle);
		this.flipper.addView(grid, 1);
		this.flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_in));
		this.flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_out));
		// With two children, showPrevious from index 0 wraps round to the new grid at index 1;
		// only the animation direction differs from showNextMonth.
		this.flipper.showPrevious();
		this.flipper.removeViewAt(0);
	}

	private class SwipeListener extends
			GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean result = true;
			// A horizontal drag longer than 120 pixels sets the direction: right-to-left shows the
			// next month and left-to-right the previous one. Shorter flings return false, so they
			// are not consumed.
			if (e1.getX() - e2.getX() > 120) {
				CalendarPopup.this.showNextMonth();
			} else if (e1.getX() - e2.getX() < -120) {
				CalendarPopup.this.showPrevMonth();
			} else {
				result = false;
			}
			return result;
		}
	}

	// 更新日历的标题
	public void updateTitle(TextView monthTitle) {
		// The title reads as year, 年, month, 月 and then a tab, with the month unpadded.
		StringBuffer textDate = new StringBuffer();//用来记录当前日历的日期
		textDate.append(adapter.getDisplayYear()).append("年")
				.append(adapter.getDisplayMonth()).append("月")
				.append("\t");
		monthTitle.setText(textDate);// 设置日历顶部的日期
	}

	private void buildGrid() {
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		Display display = this.windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setColumnWidth(40);
		if (w == 720 && h == 1280) {
			grid.setColumnWidth(40);
		}

		grid.setGravity(Gravity.CENTER_VERTICAL);
		// 去掉gridView的selector
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		grid.setVerticalSpacing(2);
		grid.setHorizontalSpacing(2);
		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lets the detector see every touch; when it returns false the grid handles the
				// event itself, so taps still reach the item click listener.
				return CalendarPopup.this.gestureDetector.onTouchEvent(event);
			}
		});

		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				//获取点击的日期
				int startPosition = adapter.getFirstDayPosition();//得到第一个日期的位置
				int endPosition = adapter.getLastDayPosition();//得到最后一个日期的位置
				// Only positions holding days of the shown month pass; taps on the leading and
				// trailing days of neighbouring months do nothing.
				if (startPosition <= position + 7 && position <= endPosition-7) {//判断是否为这个月的日期
					String scheduleDay = adapter.getCell(position);//获得是哪一天
					String scheduleYear = adapter.getDisplayYear();//获得是哪一年
					String scheduleMonth = adapter.getDisplayMonth();//获得是哪一月
					Toast.makeText(context, scheduleYear + "-" + scheduleMonth + "-"
							+ scheduleDay, Toast.LENGTH_SHORT).show();
				}
			}
		});
		this.grid.setLayoutParams(param);
	}

	private void bindClicks() {
		this.prevButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.prevMonth) {
			this.showPrevMonth();
		}else if (viewId == R.id.nextMonth) {
			this.showNextMonth();
		}
	}

	/**
	 * Anchors the popup below v when it is hidden and dismisses it when it is showing, so one
	 * control can open and close it.
	 */
	public void toggle(View v) {
		if(!isShowing()) {
			this.showAsDropDown(v);
		} else {
			dismiss();
		}
	}
}
