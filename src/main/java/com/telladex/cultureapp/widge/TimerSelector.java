/*
 * Shows a date and/or time picker dialog whose columns follow a SimpleDateFormat-style pattern and
 * reports the confirmed choice as formatted text plus epoch milliseconds. The constructor builds
 * the window once and hides the pickers the pattern does not need. show() seeds the pickers from
 * the target view's text, from the current time when that text is empty, or from the last
 * confirmed values. On OK the picker values are rebuilt into a string, parsed and reformatted with
 * the same pattern. The arrive_* fields persist between show() calls and carry the last confirmed
 * selection.
 */
package com.telladex.cultureapp.widge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.utils.AppUtils;
import com.telladex.cultureapp.utils.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public class TimerSelector {
    private final DatePicker datePicker; //日期选择器
    private final TimePicker timePicker; //时间选择器
    private int flagTime;
    private String timeStyle;
    private View mTimeView;
    private Context context;
    private final Button mBtn_ok;
    private OkClickListener listener;
    private AlertDialog dialog;
    private int arrive_year;
    private int arrive_month;
    private int arrive_day;
    /**
     * -1 means no time has been confirmed; while arrive_hour stays -1, OK builds a date-only
     * string.
     */
    private int arrive_hour = -1;
    private int arrive_min = -1;

    /**
     * @param context
     * @param timeStyle 时间风格 yy-mm-dd、yy-mm、 HH:00
     */
    public TimerSelector(Context context, String timeStyle) {
        this.context = context;
        this.timeStyle = timeStyle;
        dialog = new AlertDialog.Builder(context).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Showing the dialog first creates the window whose attributes and content are set below;
        // it is dismissed at the end of the constructor until show() is called.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The cast requires the context to be an Activity, or the constructor throws.
        params.width = AppUtils.getScreenWidth((Activity) context);
        dialog.getWindow().setAttributes(params);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.date_time_picker);
        datePicker = (DatePicker) window.findViewById(R.id.new_act_date_picker);
        timePicker = (TimePicker) window.findViewById(R.id.new_act_time_picker);
        mBtn_ok = (Button) window.findViewById(R.id.btn_ok);
        if (isShowTime()) {
            timePicker.setVisibility(View.VISIBLE);
        } else {
            timePicker.setVisibility(View.GONE);
        }

        if (isShowDate()) {
            datePicker.setVisibility(View.VISIBLE);
        } else {
            datePicker.setVisibility(View.GONE);
        }

        setDatePickerSpacing(datePicker);
        setTimePickerSpacing(timePicker);
        dialog.dismiss();
    }

    private boolean isShowDate() {
        // Any "y" in the pattern turns on the date columns, so "yyyy-MM" still shows the full
        // DatePicker including the day.
        if (timeStyle.contains("y")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isShowTime() {
        // Only uppercase "H" counts, so a pattern using "hh" hides the time picker.
        if (timeStyle.contains("H")) {
            return true;
        } else {
            return false;
        }
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示dialog
     *
     * @param timeView
     * @param flagTime
     */
    public void show(View timeView, final int flagTime) {
        this.mTimeView = timeView;
        this.flagTime = flagTime;
        String time = "";
        if (mTimeView instanceof TextView) {
            time = ((TextView) mTimeView).getText().toString();
        } else if (mTimeView instanceof EditText) {
            time = ((EditText) mTimeView).getText().toString();
        }
        // hour and min keep -1 when the pattern has no time, but they are only handed to the
        // TimePicker when isShowTime() is true.
        int year, month, day, hour = -1, min = -1;
        if (TextUtils.isEmpty(time)) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
        } else {

            // The view's text is parsed with the same pattern it is later written in, so text in
            // another layout fails to parse and falls to the else branch.
            SimpleDateFormat simple = new SimpleDateFormat(timeStyle);
            Date date = null;
            try {
                date = simple.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                year = Integer.parseInt(FormatUtils.millis2Str(date.getTime(), "yyyy"));
                month = Integer.parseInt(FormatUtils.millis2Str(date.getTime(), "MM"));
                // DatePicker months are zero-based while "MM" yields 1 to 12, so 3 becomes 2.
                month--;
                day = Integer.parseInt(FormatUtils.millis2Str(date.getTime(), "dd"));
                if (isShowTime()) {
                    hour = Integer.parseInt(FormatUtils.millis2Str(date.getTime(), "HH"));
                    min = Integer.parseInt(FormatUtils.millis2Str(date.getTime(), "mm"));
                }
            } else {
                year = arrive_year;
                // arrive_month is stored one-based, so it is turned back to the picker's
                // zero-based index here.
                month = arrive_month - 1;
                day = arrive_day;
                if (isShowTime()) {
                    hour = arrive_hour;
                    min = arrive_min;
                }
            }

        }
        datePicker.init(year, month, day, null);
        if (isShowTime()) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(min);
        }
        // The listener is replaced on each show(), so flagTime always matches the view of the
        // current call.
        mBtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrive_year = datePicker.getYear();
                // A picker month index of 2 is stored as 3, matching the "M" field of the parse
                // pattern below.
                arrive_month = datePicker.getMonth() + 1;
                arrive_day = datePicker.getDayOfMonth();
                if (isShowTime()) {
                    arrive_hour = timePicker.getCurrentHour();
                    arrive_min = timePicker.getCurrentMinute();
                }
                StringBuilder builder = new StringBuilder();
                // Fields are appended without zero padding, for example hour 9 and minute 5 give "
                // 9:5", which is why the parse pattern uses the single-letter "M" and "d".
                builder.append(arrive_year)
                        .append("-")
                        .append(arrive_month)
                        .append("-")
                        .append(arrive_day)
                        .append(arrive_hour == -1 ? "" : " " + arrive_hour + ":" + arrive_min);
                String dateText = builder.toString();

                StringBuilder patternBuilder = new StringBuilder();
                patternBuilder.append("yyyy")
                        .append("-")
                        .append("M")
                        .append("-")
                        .append("d")
                        .append(arrive_hour == -1 ? "" : " " + "HH" + ":" + "mm");
                String pattern = patternBuilder.toString();

                // Parsing with this fixed pattern and reformatting with timeStyle converts the
                // picker values into the caller's layout, for example year-3-7 becomes the
                // "yyyy-MM" text of that month.
                SimpleDateFormat parseFormat = new SimpleDateFormat(pattern);
                SimpleDateFormat outputFormat = new SimpleDateFormat(timeStyle);
                Date date = null;
                try {
                    date = parseFormat.parse(dateText);
                    long dateTime = date.getTime();
                    String timeStr = outputFormat.format(date);
                    // listener is called without a null check, so setOkClickListener must be
                    // called before OK is pressed.
                    listener.okClick(view, timeStr, dateTime, flagTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The dialog closes even when parsing fails, and the listener is then not called.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 调整datePicker中各列的间距
     *
     * @param datePicker
     */
    private void setDatePickerSpacing(DatePicker datePicker) {
        // Assumes the DatePicker's first child is a LinearLayout whose first child holds the
        // column views; another hierarchy makes these casts throw.
        LinearLayout linearLayout = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(0);
        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
            View view = linearLayout2.getChildAt(i);
            //设置间距
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            view.setLayoutParams(params);
        }
    }

    /**
     * 调整TimePicker中各列的间距
     *
     * @param timePicker
     */
    private void setTimePickerSpacing(TimePicker timePicker) {
        LinearLayout linearLayout = (LinearLayout) timePicker.getChildAt(0);
        // Unlike the date picker, the columns are taken from the second child of the first
        // LinearLayout.
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(1);
        for (int i = 0; i < linearLayout2.getChildCount(); i++) {
            // The child at index 1 keeps its own layout params; only the other children get the
            // new margins.
            if (i == 1) {
                continue;
            }
            View view = linearLayout2.getChildAt(i);
            //设置间距
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 0;
            params.rightMargin = 10;
            view.setLayoutParams(params);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * flagTime returns the value given to show(), so one selector can serve several views and the
     * callback can tell which one asked.
     */
    public interface OkClickListener {
        public void okClick(View view, String timeStr, long timeMillis, int flagTime);
    }

}
