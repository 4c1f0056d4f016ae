/*
 * Shows a bottom-anchored command sheet for one or more selected cloud-phone cards and reports the
 * chosen action to the caller as an integer command id. The constructor stores the cards, group id
 * and listener, then builds everything in initView. initView picks the single-card or multi-card
 * section by list size, hides the grid when the group id is 0, and wires the buttons to onClick.
 * For exactly one card it also asks the server for the account's try flag, which decides whether
 * the trial button appears. The rename icon opens a second dialog that sends a new remark for all
 * selected cards and posts a RefreshCardListEvent on success.
 */
package com.fennoro.bayberry.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennoro.bayberry.CloudPhoneTryActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.event.RefreshCardListEvent;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.MyData;
import com.fennoro.bayberry.model.MyResponse;
import com.fennoro.bayberry.store.UserStore;
import com.fennoro.bayberry.util.TimeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommandDialog extends Dialog implements View.OnClickListener {

    /**
     * Selected cards. The list size picks the layout branch, and index 0 is read only on paths
     * that need exactly one card.
     */
    private List<CardInfo> cardInfoList;
    private LinearLayout llSingleType;
    private ConstraintLayout llMultiType;
    /**
     * Receives the command ids assigned in onClick; onClick checks it for null before calling it.
     */
    private OnCommandSelectedListener listener;
    private ImageView ivClose, ivSingleClose;
    private LinearLayout llMoveGroup, llRenew, llAutoRenew;
    private LinearLayout llCmdHome, llCmdRestart, llCmdStartApp, llCmdStopApp, llCmdFactoryReset,
            llCmdDeviceMaster, llCmdAppPermission, llCmdSwitchIp, llCmdCloseIp, llCmdIpLocate,
            llCmdChangeResolution, llCmdAccessibility, llCmdRootOn, llCmdRootOff, llCmdSocks;
    private ImageView ivCloseSingleTwo;
    private TextView tvCommandTry;
    private GridLayout glLayout;
    /**
     * Group the cards belong to. A value of 0 hides the command grid, and its decimal string is
     * sent with rename requests.
     */
    private int groupId;

    /**
     * The id passed is one of the values assigned in onClick, for example 5 for the restart row.
     */
    public interface OnCommandSelectedListener {
        void onCommandSelected(int commandId);
    }

    /**
     * The view is fully built and wired here, before show(). selectedCards must be non-null
     * because initView calls size() on it right away.
     */
    public CommandDialog(Context context, List<CardInfo> selectedCards, int groupId, OnCommandSelectedListener listener) {
        super(context, R.style.BottomDialog);
        this.listener = listener;
        this.groupId = groupId;
        this.cardInfoList = selectedCards;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_command, null);
        setContentView(view);

        // More than one card hides the single-card header. Exactly one card hides the multi-card
        // section and fills the header from that card. With an empty list neither section is
        // hidden.
        if (cardInfoList.size() > 1) {
            llSingleType = view.findViewById(R.id.ll_command_single_type);
            llSingleType.setVisibility(View.GONE);
        } else if (cardInfoList.size() == 1) {
            llMultiType = view.findViewById(R.id.command_multiple_style);
            llMultiType.setVisibility(View.GONE);

            CardInfo cardInfo = cardInfoList.get(0);
            TextView tvExpireTime = view.findViewById(R.id.tv_command_sale_name);
            // The expiry text is the formatted due time followed by a fixed suffix.
            tvExpireTime.setText(TimeUtil.getExpireTime(cardInfo.getDuetime()) + "到期");

            TextView tvPhoneId = view.findViewById(R.id.tv_command_phone_id);
            tvPhoneId.setText(String.valueOf(cardInfo.getId()));

            TextView tvSaleName = view.findViewById(R.id.tv_command_sale_name_value);
            tvSaleName.setText(cardInfo.getSalename());

            TextView tvPhoneRemark = view.findViewById(R.id.tv_command_phone_remark);
            tvPhoneRemark.setText(cardInfo.getRemark());

            // Any positive renew mode marks auto-renew as on. A value of 0 or below leaves the
            // layout's default text and background.
            if (cardInfo.getRenewmode() > 0) {
                TextView tvRenewMode = view.findViewById(R.id.tv_command_renew_mode);
                tvRenewMode.setText("自动续费已开通");
                tvRenewMode.setBackgroundResource(R.drawable.round_bg_cyan);
            }

            // Only the exact value 1 switches the data-retention badge; any other value keeps the
            // layout default.
            if (cardInfo.getDataflag() == 1) {
                TextView tvDataFlag = view.findViewById(R.id.tv_command_data_flag);
                tvDataFlag.setText("到期保留数据");
                tvDataFlag.setBackgroundResource(R.drawable.round_bg_cyan);
            }

            // The IP proxy, new phone and URL download badges are hidden when their flag is 0 and
            // stay visible for any other value.
            if (cardInfo.getIpproxy() == 0) {
                View tvIpProxy = view.findViewById(R.id.tv_command_ip_proxy);
                tvIpProxy.setVisibility(View.GONE);
            }

            if (cardInfo.getNewphone() == 0) {
                View tvNewPhone = view.findViewById(R.id.tv_command_new_phone);
                tvNewPhone.setVisibility(View.GONE);
            }

            if (cardInfo.getUrldown() == 0) {
                View tvDownload = view.findViewById(R.id.tv_command_download);
                tvDownload.setVisibility(View.GONE);
            }
        }

        glLayout = view.findViewById(R.id.gl_command_grid);
        // Group 0 hides the command grid; any other id shows it.
        if (groupId == 0) {
            glLayout.setVisibility(View.GONE);
        } else {
            glLayout.setVisibility(View.VISIBLE);
        }

        ivClose = view.findViewById(R.id.iv_close);
        ivSingleClose = view.findViewById(R.id.iv_close_single);
        llMoveGroup = view.findViewById(R.id.ll_move_group);
        llRenew = view.findViewById(R.id.ll_renew);
        llAutoRenew = view.findViewById(R.id.ll_auto_renew);
        llCmdHome = view.findViewById(R.id.ll_cmd_home);
        llCmdRestart = view.findViewById(R.id.ll_cmd_restart);
        llCmdStartApp = view.findViewById(R.id.ll_cmd_start_app);
        llCmdStopApp = view.findViewById(R.id.ll_cmd_stop_app);
        llCmdFactoryReset = view.findViewById(R.id.ll_cmd_factory_reset);
        llCmdDeviceMaster = view.findViewById(R.id.ll_cmd_device_master);
        llCmdAppPermission = view.findViewById(R.id.ll_cmd_app_permission);
        llCmdSwitchIp = view.findViewById(R.id.ll_cmd_switch_ip);
        llCmdCloseIp = view.findViewById(R.id.ll_cmd_close_ip);
        llCmdIpLocate = view.findViewById(R.id.ll_cmd_ip_locate);
        llCmdChangeResolution = view.findViewById(R.id.ll_cmd_change_resolution);
        llCmdAccessibility = view.findViewById(R.id.ll_cmd_accessibility);
        llCmdRootOn = view.findViewById(R.id.ll_cmd_root_on);
        llCmdRootOff = view.findViewById(R.id.ll_cmd_root_off);
        llCmdSocks = view.findViewById(R.id.ll_cmd_socks);
        ivCloseSingleTwo = view.findViewById(R.id.iv_close_single_two);
        tvCommandTry = view.findViewById(R.id.tv_command_try);
        // The trial button starts hidden and only checkTryFlag can reveal it. That is why its
        // click handler can read index 0 without a size check.
        tvCommandTry.setVisibility(View.GONE);

        // The try flag lookup runs only for a single card, which matches the one-card assumption
        // of the trial button.
        if (cardInfoList.size() == 1) {
            checkTryFlag();
        }

        ivClose.setOnClickListener(this);
        ivSingleClose.setOnClickListener(this);
        llMoveGroup.setOnClickListener(this);
        llRenew.setOnClickListener(this);
        llAutoRenew.setOnClickListener(this);
        llCmdHome.setOnClickListener(this);
        llCmdRestart.setOnClickListener(this);
        llCmdStartApp.setOnClickListener(this);
        llCmdStopApp.setOnClickListener(this);
        llCmdFactoryReset.setOnClickListener(this);
        llCmdDeviceMaster.setOnClickListener(this);
        llCmdAppPermission.setOnClickListener(this);
        llCmdSwitchIp.setOnClickListener(this);
        llCmdCloseIp.setOnClickListener(this);
        llCmdIpLocate.setOnClickListener(this);
        llCmdChangeResolution.setOnClickListener(this);
        llCmdAccessibility.setOnClickListener(this);
        llCmdRootOn.setOnClickListener(this);
        llCmdRootOff.setOnClickListener(this);
        llCmdSocks.setOnClickListener(this);
        ivCloseSingleTwo.setOnClickListener(this);

        // Opens the trial screen and passes the card's type under the changeTryType extra.
        tvCommandTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CloudPhoneTryActivity.class);
                intent.putExtra("changeTryType", cardInfoList.get(0).getType());
                getContext().startActivity(intent);
            }
        });

        // This replaces the earlier setOnClickListener(this) on the move-group row, so its clicks
        // skip onClick; it reports command 1 and dismisses directly.
        llMoveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommandSelected(1);
                dismiss();
            }
        });

        // Anchors the sheet to the bottom, spans the full screen width and makes the window
        // background transparent so only the inflated layout draws.
        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Fetches the account's try flag. It does nothing when either stored credential is null or
     * empty, and on a failed request the trial button stays hidden.
     */
    private void checkTryFlag() {
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());
        if (account == null || account.isEmpty() || sessionKey == null || sessionKey.isEmpty()) {
            return;
        }
        MyApi.getMyInfo(getContext(), account, sessionKey, new MyApi.GetMyInfoCallback() {
            @Override
            public void onSuccess(MyResponse myResponse) {
                MyData data = myResponse.getData();

                if (data == null) {
                    return;
                }

                // The flag is stored whatever its value. Only 2 shows the trial button; a value
                // such as 0 or 1 keeps it hidden.
                UserStore.setTryFlag(getContext(), data.getTryflag());
                if (data.getTryflag() == 2) {
                    tvCommandTry.setVisibility(View.VISIBLE);
                } else {
                    tvCommandTry.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // -1 means no command matched. Such clicks still dismiss the dialog but do not call the
        // listener.
        int id = v.getId();
        int selectedCommand = -1;
        // Either close icon dismisses at once and reports nothing.
        if (id == R.id.iv_close || id == R.id.iv_close_single) {
            dismiss();
            return;
        }else if (id == R.id.ll_move_group) {
            selectedCommand = 1;
        }else if (id == R.id.ll_renew) {
            selectedCommand = 2;
        }else if (id == R.id.ll_auto_renew) {
            selectedCommand = 3;
        }else if (id == R.id.ll_cmd_home) {
            selectedCommand = 4;
        }else if (id == R.id.ll_cmd_restart) {
            selectedCommand = 5;
        }else if (id == R.id.ll_cmd_start_app) {
            selectedCommand = 6;
        }else if (id == R.id.ll_cmd_stop_app) {
            selectedCommand = 7;
        }else if (id == R.id.ll_cmd_factory_reset) {
            selectedCommand = 8;
        }else if (id == R.id.ll_cmd_device_master) {
            selectedCommand = 9;
        }else if (id == R.id.ll_cmd_app_permission) {
            selectedCommand = 10;
        }else if (id == R.id.ll_cmd_switch_ip) {
            selectedCommand = 11;
        }else if (id == R.id.ll_cmd_close_ip) {
            selectedCommand = 12;
        }else if (id == R.id.ll_cmd_ip_locate) {
            selectedCommand = 13;
        }else if (id == R.id.ll_cmd_change_resolution) {
            selectedCommand = 14;
        }else if (id == R.id.ll_cmd_accessibility) {
            selectedCommand = 15;
        }else if (id == R.id.ll_cmd_root_on) {
            selectedCommand = 16;
        }else if (id == R.id.ll_cmd_root_off) {
            selectedCommand = 17;
        }else if (id == R.id.ll_cmd_socks) {
            selectedCommand = 18;
        }else if (id == R.id.iv_close_single_two) {
            // This icon opens the rename dialog instead of reporting a command. It returns before
            // the shared dismiss below, so showNameUpdateDialog does the dismissing.
            showNameUpdateDialog();
            return;
        }

        // The listener is skipped when it is unset or no id matched, but every click that reaches
        // this point still dismisses the dialog.
        if (selectedCommand != -1 && listener != null) {
            listener.onCommandSelected(selectedCommand);
        }
        dismiss();
    }

    /**
     * Builds a second bottom dialog that edits the remark of all selected cards. The command
     * dialog itself is dismissed as soon as this one is shown.
     */
    private void showNameUpdateDialog() {
        // 创建对话框
        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_name_update, null);
        dialog.setContentView(dialogView);

        // 设置对话框位置
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // 获取视图组件
        EditText etGroupName = dialogView.findViewById(R.id.et_group_name);
        ImageView ivClear = dialogView.findViewById(R.id.iv_clear);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        Button btnConfirm = dialogView.findViewById(R.id.btn_confirm);

        // Prefills the current remark only when there is a single card with a non-empty remark.
        // With several cards the field starts empty.
        if (cardInfoList.size() == 1) {
            CardInfo cardInfo = cardInfoList.get(0);
            if (cardInfo.getRemark() != null && !cardInfo.getRemark().isEmpty()) {
                etGroupName.setText(cardInfo.getRemark());
            }
        }

        // 清除文字
        ivClear.setOnClickListener(v -> {
            // Clears only the input field; nothing is sent until confirm is pressed.
            etGroupName.setText("");
        });

        // 取消按钮
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // 保存按钮
        btnConfirm.setOnClickListener(v -> {
            // The input is trimmed, so whitespace-only text counts as empty. It is rejected with a
            // toast and the dialog stays open.
            final String remark = etGroupName.getText().toString().trim();
            if (remark.isEmpty()) {
                Toast.makeText(getContext(), "请输入云机名称", Toast.LENGTH_SHORT).show();
            } else {
                String account = UserStore.getAccount(getContext());
                String sessionKey = UserStore.getSessionKey(getContext());
                // Without stored credentials no request is sent and the rename dialog stays open.
                if (account == null || account.isEmpty() || sessionKey == null || sessionKey.isEmpty()) {
                    Toast.makeText(getContext(), "用户未登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins the card ids with commas and no spaces, for example ids 12, 34 and 56
                // become "12,34,56".
                StringBuilder selectedIds = new StringBuilder();
                for (CardInfo cardInfo : cardInfoList) {
                    if (selectedIds.length() > 0) {
                        selectedIds.append(",");
                    }
                    selectedIds.append(cardInfo.getId());
                }
                DeviceApi.devRemark(getContext(), account, sessionKey,
                        String.valueOf(groupId), selectedIds.toString(), remark,
                        new DeviceApi.DevRemarkCallback() {
                            @Override
                            public void onSuccess(String msg) {
                                Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                // Only a single card's cached remark is updated in place. With
                                // several cards, the event posted below is the only signal that
                                // the list changed.
                                if (cardInfoList.size() == 1) {
                                    CardInfo cardInfo = cardInfoList.get(0);
                                    cardInfo.setRemark(remark);
                                }
                                // Closes the rename dialog and calls dismiss on the command dialog
                                // again, which was already closed when the rename dialog opened.
                                dialog.dismiss();
                                dismiss();

                                EventBus.getDefault().post(new RefreshCardListEvent());
                            }

                            @Override
                            public void onFailure(String msg) {
                                // On failure the rename dialog stays open with the entered text,
                                // so the user can try again.
                                Toast.makeText(getContext(), "修改失败：" + msg, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        // 显示对话框
        dialog.show();
        // The command dialog closes while the rename dialog stays up. The callbacks above still
        // use this dialog's context, which remains valid after dismissal.
        dismiss();
    }
}
