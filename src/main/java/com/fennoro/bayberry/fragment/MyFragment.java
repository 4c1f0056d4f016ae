/*
 * Builds the account page: it inflates the layout, binds its views and wires each row to open
 * another screen, check authorization, recharge, log out or check for updates. Account info is
 * requested when the view is created and again on every resume, along with the count of expiring
 * devices. Both read the account and session key from UserStore and write into the bound TextViews
 * from network callbacks. The expiring count walks the group list one group at a time, starting
 * each card-list request only after the previous one answers, then shows how many devices fall due
 * within three days. The update check sends the primary ABI family and a fixed version code, then
 * shows a forced dialog, an optional prompt or a toast.
 */
package com.fennoro.bayberry.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fennoro.bayberry.CoinActivity;
import com.fennoro.bayberry.CustomActivity;
import com.fennoro.bayberry.HelpListActivity;
import com.fennoro.bayberry.LoginActivity;
import com.fennoro.bayberry.OpsAuthActivity;
import com.fennoro.bayberry.OpsAuthDoingActivity;
import com.fennoro.bayberry.OrderRecordActivity;
import com.fennoro.bayberry.PreOrderRecordActivity;
import com.fennoro.bayberry.PreviewSetActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.ReserveActivity;
import com.fennoro.bayberry.TransferManualActivity;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.api.MyApi;
import com.fennoro.bayberry.api.SiteApi;
import com.fennoro.bayberry.api.UserApi;
import com.fennoro.bayberry.model.AppUpdateResponse;
import com.fennoro.bayberry.model.CommonResponse;
import com.fennoro.bayberry.model.MyData;
import com.fennoro.bayberry.model.MyResponse;
import com.fennoro.bayberry.store.UserStore;

import java.util.List;

/**
 * 我的Fragment
 */
public class MyFragment extends Fragment {
    /**
     * View references are bound in onCreateView and written later from click handlers and network
     * callbacks, so they must be assigned before getUserInfo is first called.
     */
    private TextView tvUserAccount;
    private TextView tvDeviceNum;
    private TextView tvExpireNum;
    private TextView tvHemaCoin;
    private TextView tvGoRecharge;
    private ImageView ivRechargeArrow;
    private ImageView ivLogo;
    /**
     * These two are typed as plain View and are null-checked in their setup methods, while the
     * LinearLayout rows are dereferenced directly.
     */
    private View llOpsAuth;
    private View llOrderRecord;
    private LinearLayout llReserve;
    private LinearLayout llPreviewSet;
    private LinearLayout llMyVersion;
    private LinearLayout llMyPreReserve;
    private LinearLayout llMyHelp;
    private LinearLayout llLogout;
    private LinearLayout llTransfer;
    private LinearLayout llMyCustom;
    private TextView tvMyVersion;

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public MyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        tvUserAccount = view.findViewById(R.id.tv_user_account);
        tvDeviceNum = view.findViewById(R.id.tv_device_num);
        tvExpireNum = view.findViewById(R.id.tv_expire_num);
        tvHemaCoin = view.findViewById(R.id.tv_hema_coin);
        tvGoRecharge = view.findViewById(R.id.tv_go_recharge);
        ivRechargeArrow = view.findViewById(R.id.iv_recharge_arrow);
        ivLogo = view.findViewById(R.id.iv_logo);
        llOpsAuth = view.findViewById(R.id.ll_ops_auth);
        llOrderRecord = view.findViewById(R.id.ll_order_record);
        llReserve = view.findViewById(R.id.ll_my_reserve);
        tvMyVersion = view.findViewById(R.id.tv_my_version);
        llMyVersion = view.findViewById(R.id.ll_my_version);
        llMyCustom = view.findViewById(R.id.ll_my_custom);
        llPreviewSet = view.findViewById(R.id.preview_set);

        // This label, the text built in showVersionDialog and versionCode in checkAppUpdate are
        // three separate literals for the same release and have to be kept in step by hand.
        tvMyVersion.setText("v0.0.21");

        // 设置版本信息点击事件 - 显示版本对话框
        ivLogo.setOnClickListener(v -> showVersionDialog());

        llMyVersion.setOnClickListener(v -> {
            // 检查更新
            checkAppUpdate();
        });

        // The getActivity check makes a click that arrives after the fragment is detached do
        // nothing, instead of building an Intent with a null context.
        llReserve.setOnClickListener(v -> {
            // 跳转到预定界面
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), ReserveActivity.class);
                startActivity(intent);
            }
        });

        // This row is looked up here rather than with the other findViewById calls; it only has to
        // be bound before its listener is set on the next line.
        llMyPreReserve = view.findViewById(R.id.ll_my_preserve_recorder);
        llMyPreReserve.setOnClickListener(v->{
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PreOrderRecordActivity.class);
                startActivity(intent);
            }
        });

        llLogout = view.findViewById(R.id.ll_logout);
        llLogout.setOnClickListener(v -> logout());

        llTransfer = view.findViewById(R.id.cloud_phone_transfer);
        llTransfer.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), TransferManualActivity.class);
                startActivity(intent);
            }
        });

        llMyHelp = view.findViewById(R.id.ll_my_help);
        llMyHelp.setOnClickListener(v->startActivity(new Intent(getActivity(), HelpListActivity.class)));
        llMyCustom.setOnClickListener(v -> startActivity(new Intent(getActivity(), CustomActivity.class)));
        llPreviewSet.setOnClickListener(v -> startActivity(new Intent(getActivity(), PreviewSetActivity.class)));

        // 获取用户信息
        getUserInfo();

        // 设置充值点击事件（点击充值文字或右侧箭头跳转）
        setupRechargeClick();

        // 设置操作人员授权点击事件
        setupOpsAuthClick();

        // 设置订单记录点击事件
        setupOrderRecordClick();

        return view;
    }

    /**
     * On first display onResume runs after onCreateView, so the info request goes out twice then;
     * the expiring count is loaded only here, so it refreshes each time the page comes back into
     * view.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次页面可见时刷新用户信息和到期数量，确保数据同步
        getUserInfo();
        loadExpireDeviceCount();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Only the account is checked below; a null or empty session key is still passed to
        // MyApi.getMyInfo.
        String user = UserStore.getAccount(getContext());
        String key = UserStore.getSessionKey(getContext());
        if (user == null || user.isEmpty()) {
            // 用户未登录，不显示错误，直接返回
            return;
        }

        MyApi.getMyInfo(getContext(), user, key, new MyApi.GetMyInfoCallback() {
            @Override
            public void onSuccess(MyResponse response) {
                // A success with null data leaves every label unchanged; device count and coin are
                // written even when the account field is null.
                if (response.getData() != null) {
                    MyData data = response.getData();
                    // 更新用户账号
                    if (data.getAccount() != null) {
                        tvUserAccount.setText(data.getAccount());
                    }
                    // 更新设备数量
                    tvDeviceNum.setText("云机总数：" + data.getDeviceNum());
                    // 更新河马币
                    tvHemaCoin.setText(String.valueOf(data.getHemacoin()));
                }
            }

            // getContext is checked because the reply can arrive after the fragment is detached,
            // and Toast needs a live context.
            @Override
            public void onFailure(String error) {
                // 使用非阻塞的 Toast 提示，不中断用户操作
                if (getContext() != null) {
                    Toast.makeText(getContext(), "获取用户信息失败：" + error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置操作人员授权点击事件
     */
    private void setupOpsAuthClick() {
        // With the null check, a layout lacking ll_ops_auth just leaves the row unwired instead of
        // throwing.
        if (llOpsAuth != null) {
            llOpsAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 检查当前授权状态
                    checkAuthorizeStatus();
                }
            });
        }
    }

    /**
     * 设置订单记录点击事件
     */
    private void setupOrderRecordClick() {
        if (llOrderRecord != null) {
            llOrderRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OrderRecordActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * 检查授权状态
     */
    private void checkAuthorizeStatus() {
        // Unlike getUserInfo, this requires both account and session key to be non-empty before
        // any request, and gives a separate toast for each missing value.
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || account.isEmpty()) {
            Toast.makeText(getContext(), "用户未登录", Toast.LENGTH_SHORT).show();
            return;
        }

        if (sessionKey == null || sessionKey.isEmpty()) {
            Toast.makeText(getContext(), "会话已过期，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        MyApi.authorizeCheck(getContext(), account, sessionKey, new MyApi.AuthorizeCheckCallback() {
            @Override
            public void onSuccess(String authorizeTime) {
                // The reply may come after the fragment has left its activity; returning here
                // skips the navigation.
                if (getActivity() == null) {
                    return;
                }
                Intent intent;
                // A null or empty time means no authorization is running, so the user goes to
                // OpsAuthActivity; any other value is forwarded as "authorize_time" to
                // OpsAuthDoingActivity.
                if (authorizeTime == null || authorizeTime.isEmpty()) {
                    // authorizeTime 为空，跳转到授权界面
                    intent = new Intent(getActivity(), OpsAuthActivity.class);
                } else {
                    // 返回了授权时间，跳转到授权中界面
                    intent = new Intent(getActivity(), OpsAuthDoingActivity.class);
                    intent.putExtra("authorize_time", authorizeTime);
                }
                startActivity(intent);
            }

            @Override
            public void onFailure(String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "查询授权状态失败：" + error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置充值点击事件
     */
    private void setupRechargeClick() {
        // One listener is shared by the text and the arrow. The coin value is the label's current
        // text rather than a fetched field, so before getMyInfo succeeds CoinActivity receives
        // whatever the layout shows initially.
        View.OnClickListener rechargeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取河马币数量
                String hemaCoin = tvHemaCoin.getText().toString();
                Intent intent = new Intent(getActivity(), CoinActivity.class);
                intent.putExtra("hema_coin", hemaCoin);
                startActivity(intent);
            }
        };

        tvGoRecharge.setOnClickListener(rechargeClickListener);
        ivRechargeArrow.setOnClickListener(rechargeClickListener);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Only the account is validated; the session key is sent to UserApi.logout even if null or
        // empty.
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || account.isEmpty()) {
            Toast.makeText(getContext(), "用户未登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // The application context is captured before the request so that onSuccess can still clear
        // the store and start LoginActivity if the fragment has been detached by then.
        final Context appContext = getContext().getApplicationContext();
        UserApi.logout(getContext(), account, sessionKey, new UserApi.LogoutCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                // 清除本地保存的用户信息
                UserStore.clearUserInfo(appContext);

                // 跳转到登录页面
                Intent intent = new Intent(appContext, LoginActivity.class);
                // NEW_TASK is required when starting an activity from a non-activity context, and
                // CLEAR_TASK drops the existing back stack so Back cannot return to logged-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);

                // 关闭当前Activity
                if (getActivity() != null) {
                    // finish runs after the new task is started and is skipped when the fragment
                    // no longer has an activity.
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "退出失败：" + error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载即将到期的设备数量（3天内）
     */
    private void loadExpireDeviceCount() {
        // Only null is rejected here, so empty strings still go to the server; on any failure the
        // expiring label keeps its previous text.
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        if (account == null || sessionKey == null) {
            android.util.Log.e("MyFragment", "账号或会话密钥为空");
            return;
        }

        // 首先获取分组列表
        DeviceApi.getGroupList(getContext(), account, sessionKey, new DeviceApi.GetGroupListCallback() {
            @Override
            public void onSuccess(String responseBody) {
                android.util.Log.d("MyFragment", "获取分组列表成功: " + responseBody);
                try {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    com.fennoro.bayberry.model.GroupListResponse groupListResponse = gson.fromJson(responseBody, com.fennoro.bayberry.model.GroupListResponse.class);

                    // An unsuccessful or list-less response leaves the label untouched; an empty
                    // list reaches the base case at once and shows 0.
                    if (groupListResponse.isSuccess() && groupListResponse.list != null) {
                        List<com.fennoro.bayberry.model.GroupInfo> groupList = groupListResponse.list;

                        // 依次获取每个分组的设备列表，统计即将到期的设备
                        loadCardListForExpireCount(groupList, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    android.util.Log.e("MyFragment", "解析分组列表异常: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                android.util.Log.e("MyFragment", "获取分组列表失败: " + error);
            }
        });
    }

    /**
     * 递归加载每个分组的设备列表并统计即将到期的设备（3天内）
     */
    private void loadCardListForExpireCount(List<com.fennoro.bayberry.model.GroupInfo> groupList, int groupIndex, int totalExpireCount) {
        // Base case of the chain. Example: groups A with two cards due soon, B whose request
        // fails, and C with one, give calls (0,0), (1,2), (2,2), (3,3), and the label shows 3.
        if (groupIndex >= groupList.size()) {
            // 所有分组的设备都已统计，更新UI
            updateExpireCount(totalExpireCount);
            return;
        }

        com.fennoro.bayberry.model.GroupInfo group = groupList.get(groupIndex);
        // Credentials are re-read at each step rather than carried along, so a logout mid-chain
        // changes what later requests send.
        String account = UserStore.getAccount(getContext());
        String sessionKey = UserStore.getSessionKey(getContext());

        DeviceApi.getCardList(getContext(), account, sessionKey, String.valueOf(group.getGroupId()), new DeviceApi.GetCardListCallback() {
            @Override
            public void onSuccess(com.fennoro.bayberry.model.CardListResponse cardListResponse) {
                // The running total is copied so this group's matches are added before it is
                // passed to the next step.
                int expireCount = totalExpireCount;
                if (cardListResponse.isSuccess() && cardListResponse.getList() != null) {
                    for (com.fennoro.bayberry.model.CardInfo card : cardListResponse.getList()) {
                        // 检查设备是否即将到期（3天内）
                        if (isExpireWithin3Days(card.getDuetime())) {
                            expireCount++;
                        }
                    }
                }

                // 继续获取下一个分组
                loadCardListForExpireCount(groupList, groupIndex + 1, expireCount);
            }

            @Override
            public void onFailure(String error) {
                // 继续获取下一个分组
                loadCardListForExpireCount(groupList, groupIndex + 1, totalExpireCount);
            }
        });
    }

    /**
     * 检查设备是否在3天内到期
     */
    private boolean isExpireWithin3Days(String duetime) {
        // A card with no due time is never counted.
        if (duetime == null || duetime.isEmpty()) {
            return false;
        }

        try {
            // The pattern must match the server's string exactly; any mismatch throws
            // ParseException and the card is not counted. Parsing uses the device's default time
            // zone.
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date dueDate = sdf.parse(duetime);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // The threshold is now plus three days at the current time of day. Example: at 10:00
            // on day 1 the cutoff is 10:00 on day 4, so 09:59 on day 4 counts and 10:00 does not;
            // due times already in the past also count.
            calendar.add(java.util.Calendar.DAY_OF_MONTH, 3); // 3天后的日期
            java.util.Date threeDaysLater = calendar.getTime();

            return dueDate.before(threeDaysLater); // 过期时间在3天内
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 更新即将到期数量显示
     */
    private void updateExpireCount(int expireCount) {
        // The null check covers a call arriving when the view was never bound.
        if (tvExpireNum != null) {
            tvExpireNum.setText("3天内到期" + expireCount + "台");
        }
    }

    /**
     * 显示版本信息对话框
     */
    private void showVersionDialog() {
        if (getContext() == null) {
            return;
        }

        String versionInfo = "版本号：v" + "0.0.21";

        new AlertDialog.Builder(getContext())
                .setTitle("版本信息")
                .setMessage(versionInfo)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 检查应用更新
     */
    private void checkAppUpdate() {
        // 获取架构类型：0=未知, 1=arm, 2=x86
        int arch = 0;
        // Only the first, most preferred ABI is used: "arm64-v8a" contains "arm" and gives 1,
        // "x86_64" gives 2, and anything else keeps 0.
        String abi = "unknown";
        if (android.os.Build.SUPPORTED_ABIS.length > 0) {
            abi = android.os.Build.SUPPORTED_ABIS[0];
        }

        if (abi.contains("arm")) {
            arch = 1; // ARM
        } else if (abi.contains("x86")) {
            arch = 2; // x86
        }

        // 当前版本号
        int versionCode = 21;

        // Context is checked only after the architecture is worked out, since the toast and every
        // dialog need it.
        if (getContext() == null) {
            return;
        }

        // 显示加载提示
        Toast.makeText(getContext(), "正在检查版本...", Toast.LENGTH_SHORT).show();

        // 调用版本检测API
        SiteApi.checkAppUpdate(arch, versionCode, new SiteApi.CheckAppUpdateCallback() {
            @Override
            public void onSuccess(AppUpdateResponse response) {
                if (getContext() == null) {
                    return;
                }

                // A successful response with null data means the server has nothing newer for this
                // arch and version code.
                if (response.isSuccess()) {
                    if (response.getData() == null) {
                        // data为null，表示已是最新版本
                        Toast.makeText(getContext(), "已经是最新版本", Toast.LENGTH_SHORT).show();
                    } else {
                        AppUpdateResponse.UpdateData updateData = response.getData();
                        // 检查是否有新版本或强制更新
                        if (updateData.getIsForce() == 1) {
                            // 强制更新
                            new com.fennoro.bayberry.dialog.UpdateDialog(
                                    getContext(),
                                    updateData.getApkUrl(),
                                    updateData.getVersionName(),
                                    updateData.getContent(),
                                    true
                            ).show();
                        } else if (updateData.getVersionCode() > versionCode) {
                            // 有新版本，提示用户更新
                            new AlertDialog.Builder(getContext())
                                    .setTitle("发现新版本")
                                    .setMessage("是否更新到 v" + updateData.getVersionName() + "？")
                                    .setPositiveButton("立即更新", (dialog, which) -> {
                                        // getContext is read when the button is tapped, not when
                                        // the prompt was built.
                                        new com.fennoro.bayberry.dialog.UpdateDialog(
                                                getContext(),
                                                updateData.getApkUrl(),
                                                updateData.getVersionName(),
                                                updateData.getContent(),
                                                false
                                        ).show();
                                    })
                                    .setNegativeButton("稍后再说", null)
                                    .show();
                        } else {
                            // 已是最新版本
                            Toast.makeText(getContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), "检查更新失败：" + error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
