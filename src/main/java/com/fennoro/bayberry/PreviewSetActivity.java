package com.fennoro.bayberry;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.fennoro.bayberry.databinding.ActivityPreviewSetBinding;
import com.fennoro.bayberry.event.RefreshCardListEvent;
import com.fennoro.bayberry.store.UserStore;

import org.greenrobot.eventbus.EventBus;

/**
 * 预览设置：云机列表显示备注还是ID（0 备注，1 ID，由 CloudPhoneAdapter 读取）
 */
public class PreviewSetActivity extends AppCompatActivity {
    private static final String[] NAME_TYPES = {"显示备注", "显示ID"};

    private ActivityPreviewSetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewSetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.previewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameTypeDialog();
            }
        });

        showNameType();
    }

    private void showNameType() {
        binding.tvNameSet.setText(NAME_TYPES[UserStore.getDisplayNameType(this)]);
    }

    private void showNameTypeDialog() {
        new AlertDialog.Builder(this)
                .setTitle("云机名称显示")
                .setSingleChoiceItems(NAME_TYPES, UserStore.getDisplayNameType(this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserStore.setDisplayNameType(PreviewSetActivity.this, which);
                        showNameType();
                        EventBus.getDefault().post(new RefreshCardListEvent());
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
