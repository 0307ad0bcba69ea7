/*
 * Builds a table of TextViews: a header row, then one row for each entry of dateList, with a
 * morning cell and an afternoon cell. setDateList must be called before setSchedule, which reads
 * the two state lists and scheduleDates at the same index as dateList. selectedCell makes sure
 * only one cell is highlighted at a time, and each rebuild resets it.
 */
package com.obletia.digestionpatient.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obletia.digestionpatient.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's week as a table: one row per day (row 1 is the first day) and a morning (column 1)
 * and an afternoon (column 2) cell. A cell whose state is "1" can be booked; tapping it selects
 * it and tells the listener.
 */
public class CalendarTableView extends LinearLayout {
    private static final String[] TIMES = {"上午", "下午"};

    /**
     * Row labels. setSchedule reads amStates, pmStates and scheduleDates at every index of this
     * list, so each of them must be at least as long.
     */
    private List<String> dateList = new ArrayList<>();

    private OnCalendarClickListener listener;

    /**
     * The highlighted cell, or null. select uses it to clear the old highlight when another cell
     * is chosen.
     */
    private TextView selectedCell;

    public CalendarTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setOnClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the table. The cell at selectedColumn and selectedRow is shown selected when its
     * day is reservationDate.
     */
    public void setSchedule(List<String> amStates, List<String> pmStates, int selectedColumn, int selectedRow,
                            String reservationDate, List<String> scheduleDates) {
        // Clearing the views and the selection first keeps a rebuild from leaving a stale
        // highlight from the old table.
        removeAllViews();
        selectedCell = null;
        LinearLayout header = new LinearLayout(getContext());
        for (String title : new String[]{"日期", TIMES[0], TIMES[1]}) {
            // Width 0 with weight 1 splits every row into three equal columns.
            header.addView(cell(title), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        for (int i = 0; i < dateList.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.addView(cell(dateList.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            String[] states = {amStates.get(i), pmStates.get(i)};
            for (int c = 0; c < states.length; c++) {
                // Columns and rows are 1-based here, matching selectedColumn and selectedRow:
                // column 1 is morning and column 2 afternoon, and row 1 is the first date.
                final int column = c + 1;
                final int rowNumber = i + 1;
                // Only state "1" gets a click handler. Any other state shows "-" and cannot be
                // tapped.
                final TextView cell = cell("1".equals(states[c]) ? "可约" : "-");
                if ("1".equals(states[c])) {
                    cell.setOnClickListener(v -> {
                        select(cell);
                        if (listener != null) {
                            // For example, tapping the afternoon cell of the third date calls
                            // onClick(TIMES[1], 2, 3).
                            listener.onClick(TIMES[column - 1], column, rowNumber);
                        }
                    });
                    // Preselection also needs that cell to be bookable and scheduleDates at that
                    // row to equal reservationDate, so a stored choice from another set of dates
                    // stays unselected.
                    if (column == selectedColumn && rowNumber == selectedRow && scheduleDates.get(i).equals(reservationDate)) {
                        select(cell);
                    }
                }
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        return cell;
    }

    /**
     * Resets the previous cell to transparent before painting the new one in colorMain, so at most
     * one cell is highlighted.
     */
    private void select(TextView cell) {
        if (selectedCell != null) {
            selectedCell.setBackgroundColor(Color.TRANSPARENT);
        }
        selectedCell = cell;
        cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorMain));
    }

    public interface OnCalendarClickListener {
        void onClick(String time, int column, int row);
    }
}
