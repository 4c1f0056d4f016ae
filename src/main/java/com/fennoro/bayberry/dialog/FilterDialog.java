/*
 * Bottom-anchored filter sheet that collects a date range and a device keyword and hands all three
 * values to a listener. initView inflates the layout, docks the window full-width at the bottom
 * and wires the handlers. The date row chains two pickers that fill startDate and endDate, while a
 * text watcher keeps deviceKeyword and the clear icon in step with the search box. Tapping the
 * search icon re-reads the box, reports startDate, endDate and deviceKeyword, then dismisses. The
 * setters let a caller preload earlier values after construction, once initView has created the
 * views.
 */
package com.fennoro.bayberry.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennoro.bayberry.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 筛选对话框
 * 支持日期范围和设备搜索
 */
public class FilterDialog extends Dialog {
    
    private TextView tvDateValue;
    private EditText etDeviceSearch;
    private ImageView ivClear;
    private ImageView ivSearch;
    /**
     * Optional; with the one-argument constructor it stays null until setOnFilterListener, and
     * performFilter then only dismisses.
     */
    private OnFilterListener onFilterListener;
    
    /**
     * Dates are held as yyyy-MM-dd text, or null until picked or preset, and go to the listener as
     * they are, even when only one or neither was chosen.
     */
    private String startDate;
    private String endDate;
    private String deviceKeyword;
    
    public interface OnFilterListener {
        void onFilter(String startDate, String endDate, String deviceKeyword);
    }
    
    public FilterDialog(Context context) {
        super(context, R.style.BottomDialog);
        initView();
    }
    
    public FilterDialog(Context context, OnFilterListener onFilterListener) {
        super(context, R.style.BottomDialog);
        this.onFilterListener = onFilterListener;
        initView();
    }
    
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter, null);
        setContentView(view);
        
        // 初始化视图
        tvDateValue = view.findViewById(R.id.tv_date_value);
        etDeviceSearch = view.findViewById(R.id.et_device_search);
        ivClear = view.findViewById(R.id.iv_clear);
        ivSearch = view.findViewById(R.id.iv_search);
        
        // 设置对话框属性
        Window window = getWindow();
        // getWindow can return null, so sizing is skipped rather than failing; MATCH_PARENT width
        // with WRAP_CONTENT height makes the sheet span the screen and grow only to its content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        
        // 设置交互逻辑
        setupDateRangeClick();
        setupSearchClear();
        setupSearchButton();
        setupSearchTextWatcher();
    }
    
    /**
     * 设置日期范围点击
     */
    private void setupDateRangeClick() {
        // Lookup on the dialog itself works because setContentView has already attached the
        // inflated layout.
        findViewById(R.id.ll_date_range).setOnClickListener(v -> showDateRangePicker());
    }
    
    /**
     * 显示日期范围选择器
     */
    private void showDateRangePicker() {
        // One Calendar is shared by both pickers: the start picker opens on today, and because the
        // start callback sets the calendar before building the end picker, the end picker opens on
        // the chosen start date.
        Calendar calendar = Calendar.getInstance();
        
        // 开始日期选择
        DatePickerDialog startDatePicker = new DatePickerDialog(
            getContext(),
            (view, year, month, dayOfMonth) -> {
                // DatePicker months are zero-based like Calendar's, so month 0 goes straight in as
                // January with no adjustment.
                calendar.set(year, month, dayOfMonth);
                startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
                
                // 结束日期选择
                DatePickerDialog endDatePicker = new DatePickerDialog(
                    getContext(),
                    (view1, year1, month1, dayOfMonth1) -> {
                        calendar.set(year1, month1, dayOfMonth1);
                        endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
                        // The label changes only after the end date is picked; backing out of the
                        // second picker leaves startDate set and the label as it was.
                        updateDateDisplay();
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                );
                endDatePicker.show();
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        startDatePicker.show();
    }
    
    /**
     * 更新日期显示
     */
    private void updateDateDisplay() {
        // Both halves must be non-empty; with either empty nothing is touched, so the label keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // Joins the two dates with 至, giving start至end in black.
            tvDateValue.setText(startDate + "至" + endDate);
            tvDateValue.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }
    
    /**
     * 设置搜索清空
     */
    private void setupSearchClear() {
        ivClear.setOnClickListener(v -> etDeviceSearch.setText(""));
    }
    
    /**
     * 设置搜索按钮
     */
    private void setupSearchButton() {
        ivSearch.setOnClickListener(v -> performFilter());
    }
    
    /**
     * 设置搜索文本监听
     */
    private void setupSearchTextWatcher() {
        etDeviceSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds at least one character, spaces
                // included.
                ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Kept trimmed so the field mirrors the box, including text put there by
                // setDeviceKeyword.
                deviceKeyword = s.toString().trim();
            }
        });
    }
    

    
    /**
     * 执行筛选
     */
    private void performFilter() {
        // Read again here so the reported keyword is the box's current trimmed text.
        deviceKeyword = etDeviceSearch.getText().toString().trim();
        
        if (onFilterListener != null) {
            onFilterListener.onFilter(startDate, endDate, deviceKeyword);
        }
        
        // Dismisses whether or not a listener is set.
        dismiss();
    }
    
    /**
     * 设置筛选监听器
     */
    public void setOnFilterListener(OnFilterListener listener) {
        this.onFilterListener = listener;
    }
    
    /**
     * 设置日期范围
     */
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // The label updates only when both arguments are non-empty.
        updateDateDisplay();
    }
    
    /**
     * 设置设备关键字
     */
    public void setDeviceKeyword(String deviceKeyword) {
        this.deviceKeyword = deviceKeyword;
        // Setting the text fires the watcher, which replaces deviceKeyword with the trimmed text
        // and toggles the clear icon.
        etDeviceSearch.setText(deviceKeyword);
    }
}
