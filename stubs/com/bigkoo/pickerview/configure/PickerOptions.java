// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** What a builder has set, handed to the picker view it builds. */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = Color.parseColor("#057DFF");
    public int textColorCancel = Color.parseColor("#057DFF");
    public int textColorCenter = Color.parseColor("#2A2A2A");
    public int dividerColor = Color.parseColor("#D5D5D5");
    public int bgColorWheel = Color.WHITE;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic = false;
    public boolean isDialog = false;
    public boolean isCenterLabel = true;
    public int option1;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * With these empty defaults no unit label shows beside the time wheels unless setLabel is
     * called; the library instead leaves its labels unset, and its time picker then falls back to
     * its own year, month and day unit strings.
     */
    public String[] labels = {"", "", "", "", "", ""};
    public int[] xOffsets = {0, 0, 0, 0, 0, 0};
}
