package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennoro.bayberry.R;

import java.util.List;

/**
 * 分组下拉框适配器：特殊项（如"新增分组"）前显示图标，其余项不显示图标
 */
public class GroupSpinnerAdapter extends ArrayAdapter<String> {

    private int specialIconRes;
    private String specialItem;

    public GroupSpinnerAdapter(Context context, List<String> items, int specialIconRes, String specialItem) {
        super(context, R.layout.item_spinner_group, items);
        this.specialIconRes = specialIconRes;
        this.specialItem = specialItem;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_spinner_group, parent, false);
        }
        ImageView ivGroupIcon = view.findViewById(R.id.iv_group_icon);
        TextView tvGroupName = view.findViewById(R.id.tv_group_name);

        String item = getItem(position);
        tvGroupName.setText(item);
        if (specialItem != null && specialItem.equals(item)) {
            ivGroupIcon.setImageResource(specialIconRes);
            ivGroupIcon.setVisibility(View.VISIBLE);
        } else {
            ivGroupIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
