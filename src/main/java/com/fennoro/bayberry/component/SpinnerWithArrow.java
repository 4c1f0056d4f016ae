package com.fennoro.bayberry.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fennoro.bayberry.R;

/**
 * 自定义下拉框组件，包含一个下拉箭头图标
 */
public class SpinnerWithArrow extends LinearLayout {

    private Spinner spinner;
    private ImageView ivArrow;
    private OnSpinnerItemSelectedListener listener;

    public SpinnerWithArrow(Context context) {
        this(context, null);
    }

    public SpinnerWithArrow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerWithArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.layout_spinner_with_arrow, this, true);

        // 初始化组件
        spinner = findViewById(R.id.group_spinner);
        ivArrow = findViewById(R.id.group_img);

        int dropDownResId = 0;
        String firstItem = null;

        // 读取自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpinnerWithArrow);
            typedArray.getDimension(3, 16);
            firstItem = typedArray.getString(2);
            dropDownResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();

            // 获取dropDownWidth属性
            TypedArray dropDownWidthArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.dropDownWidth});
            int dropDownWidth = dropDownWidthArray.getLayoutDimension(0, ViewGroup.LayoutParams.MATCH_PARENT);
            dropDownWidthArray.recycle();

            // 设置下拉列表宽度
            if (dropDownWidth > 0) {
                spinner.setDropDownWidth(dropDownWidth);
            }
        }

        // 设置点击事件，确保点击箭头时也能打开下拉框
        ivArrow.setOnClickListener(v -> spinner.performClick());

        // 设置数据源
        if (dropDownResId > 0) {
            String[] items = context.getResources().getStringArray(dropDownResId);
            if (firstItem != null && !firstItem.isEmpty()) {
                // 如果有firstItem属性，在数组前面添加它
                String[] newItems = new String[items.length + 1];
                newItems[0] = firstItem;
                System.arraycopy(items, 0, newItems, 1, items.length);
                setItems(newItems);
            } else {
                setItems(items);
            }
        } else if (firstItem != null && !firstItem.isEmpty()) {
            // 如果只有firstItem属性，创建只包含该项的数组
            setItems(new String[]{firstItem});
        }
    }

    /**
     * 设置下拉框选项
     * @param items 选项数组
     */
    public void setItems(String... items) {
        // 创建一个支持特殊处理的适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 
                android.R.layout.simple_spinner_item, items) {
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text1 = view.findViewById(android.R.id.text1);
                if (text1 != null) {
                    String text = text1.getText().toString();
                    // 去除括号中的内容
                    text1.setText(removeParenthesesContent(text));
                }
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * 去除文本中括号内的内容
     * @param text 原始文本
     * @return 去除括号内容后的文本
     */
    private String removeParenthesesContent(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        // 查找括号位置
        int startIndex = text.indexOf("(");
        int endIndex = text.lastIndexOf(")");
        if (startIndex >= 0 && endIndex > startIndex) {
            // 去除括号及其内容
            return text.substring(0, startIndex).trim();
        }
        return text;
    }

    /**
     * 设置适配器
     * @param adapter 适配器
     */
    public void setAdapter(ArrayAdapter<String> adapter) {
        spinner.setAdapter(adapter);
    }

    /**
     * 设置选中项
     * @param position 选中项位置
     */
    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /**
     * 获取当前选中项位置
     * @return 选中项位置
     */
    public int getSelectedPosition() {
        return spinner.getSelectedItemPosition();
    }

    /**
     * 获取当前选中项值
     * @return 选中项值
     */
    public String getSelectedValue() {
        Object item = spinner.getSelectedItem();
        return item != null ? item.toString() : "";
    }

    /**
     * 设置选中项监听器
     * @param listener 监听器
     */
    public void setOnItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(position, parent.getItemAtPosition(position).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onNothingSelected();
                }
            }
        });
    }

    /**
     * 设置自定义箭头图标
     * @param resId 图标资源ID
     */
    public void setArrowIcon(int resId) {
        ivArrow.setImageResource(resId);
    }

    /**
     * 设置自定义宽度
     * @param width 宽度（像素）
     */
    public void setWidth(int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
        if (params != null) {
            params.width = width;
            setLayoutParams(params);
        } else {
            setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置自定义宽度（dp）
     * @param context 上下文
     * @param widthDp 宽度（dp）
     */
    public void setWidthDp(Context context, float widthDp) {
        int widthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                widthDp, context.getResources().getDisplayMetrics());
        setWidth(widthPx);
    }

    /**
     * 隐藏箭头图标
     */
    public void hideArrow() {
        ivArrow.setVisibility(GONE);
    }

    /**
     * 显示箭头图标
     */
    public void showArrow() {
        ivArrow.setVisibility(VISIBLE);
    }

    /**
     * 获取原始Spinner组件
     * @return Spinner组件
     */
    public Spinner getSpinner() {
        return spinner;
    }

    /**
     * 选中项监听器接口
     */
    public interface OnSpinnerItemSelectedListener {
        /**
         * 选中项回调
         * @param position 选中项位置
         * @param value 选中项值
         */
        void onItemSelected(int position, String value);

        /**
         * 未选中回调
         */
        void onNothingSelected();
    }
}
