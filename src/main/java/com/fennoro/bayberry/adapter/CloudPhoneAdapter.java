/*
 * Binds a list of cloud phone cards into RecyclerView rows whose layout follows the current column
 * count, and fills each row with name, IP, status dot, expiry countdown and a screenshot fetched
 * per device. A list of selection flags runs parallel to the cards by index. Checkbox taps,
 * overlay taps and the bulk operations change these flags, refresh the check marks and notify the
 * select listener. Tapping the screenshot opens the remote-phone activity, and the settings
 * buttons open a command dialog whose chosen command is passed back through a listener. New data
 * must come in through updateData, so that the flags and the screenshot cache are rebuilt for the
 * new list.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fennoro.bayberry.CloudPhoneActivity;
import com.fennoro.bayberry.R;
import com.fennoro.bayberry.api.DeviceApi;
import com.fennoro.bayberry.dialog.CommandDialog;
import com.fennoro.bayberry.model.CardInfo;
import com.fennoro.bayberry.model.DeviceScreenResponse;
import com.fennoro.bayberry.store.UserStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 适配器：RecyclerView的适配器，处理云手机列表的显示
// 主要功能：
// 1. 支持多种显示模式（线性/网格）
// 2. 支持批量选择操作
// 3. 支持动态切换视图类型
// 4. 处理不同类型的交互（点击/选择/命令等）

public class CloudPhoneAdapter extends RecyclerView.Adapter<CloudPhoneAdapter.ViewHolder> {
    
    /**
     * Each value is compared with spanCount, which getItemViewType returns as the view type; only
     * 0, 1, 4 and 9 get their own layout, while 2, 3 and any other count fall through to the
     * double layout.
     */
    public static final int VIEW_TYPE_LINEAR = 0;
    public static final int VIEW_TYPE_SINGLE = 1;
    public static final int VIEW_TYPE_DOUBLE = 2;
    public static final int VIEW_TYPE_NORMAL = 3;
    public static final int VIEW_TYPE_FOUR = 4;
    public static final int VIEW_TYPE_NINE = 9;

    /**
     * The list passed to the constructor or updateData is kept by reference and read directly on
     * every bind and tap.
     */
    private List<CardInfo> cardInfoList;
    /**
     * Starts at 3, so until setSpanCount is called every row uses the double layout and none of
     * the span-specific sizing in onBindViewHolder runs.
     */
    private int spanCount = 3;
    private boolean isSelectMode = false;
    /**
     * Holds one flag per card at the same index; the constructor and updateData rebuild it to the
     * list's size with every flag false, and all selection code indexes it by adapter position.
     */
    private List<Boolean> selectedStates;
    private Context fragmentContext;
    /**
     * Stays -1 until setGroupId is called or clickItemSet overwrites it with the value from the
     * group-id provider.
     */
    private int groupId = -1;
    private OnCommandSelectListener onCommandSelectListener;
    private OnRefreshCommandDialogListener onRefreshCommandDialogListener;
    private OnPhoneSelectListener onPhoneSelectListener;
    private OnGetGroupIdListener onGetGroupIdListener;
    private Map<Integer, Boolean> screenLoadedStates; // 标记屏幕是否已加载
    private Map<Integer, Bitmap> screenBitmapCache; // 存储屏幕图片缓存  

    public interface OnCommandSelectListener {
        void onCommandSelected(int command, CardInfo cardInfo);
    }

    /**
     * Fired before the command dialog opens, with the tapped row's position and its card.
     */
    public interface OnRefreshCommandDialogListener {
        void onRefreshCommandDialog(int position, CardInfo cardInfo);
    }

    /**
     * Queried on each settings tap, so the dialog gets the group current at that moment rather
     * than the one stored at setup.
     */
    public interface OnGetGroupIdListener {
        int getGroupId();
    }

    /**
     * The callback carries no arguments, so the new selection has to be read back through
     * getSelectedPhoneList or isAllSelected.
     */
    public interface OnPhoneSelectListener {
        void onSelectChanged();
    }

    /**
     * Starts with nothing selected: one false flag is added per card, keeping selectedStates the
     * same length as the list.
     */
    public CloudPhoneAdapter(Context context, List<CardInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
        this.selectedStates = new ArrayList<>();
        this.screenLoadedStates = new HashMap<>();
        this.screenBitmapCache = new HashMap<>();
        for (int i = 0; i < this.cardInfoList.size(); i++) {
            selectedStates.add(false);
        }
    }

    public void setOnCommandSelectListener(OnCommandSelectListener listener) {
        this.onCommandSelectListener = listener;
    }

    public void setOnRefreshCommandDialogListener(OnRefreshCommandDialogListener listener) {
        this.onRefreshCommandDialogListener = listener;
    }

    public void setOnGetGroupIdListener(OnGetGroupIdListener listener) {
        this.onGetGroupIdListener = listener;
    }

    public void setOnPhoneSelectListener(OnPhoneSelectListener listener) {
        this.onPhoneSelectListener = listener;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Changing the count changes every row's view type, so a full refresh is needed for
     * RecyclerView to inflate holders with the matching layout.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        notifyDataSetChanged();
    }

    /**
     * The full refresh shows or hides the overlay and checkbox on every row; existing selection
     * flags are kept, not reset.
     */
    public void setSelectMode(boolean selectMode) {
        this.isSelectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Replacing the list resets every flag to false and empties the screenshot maps, because flags
     * are matched to cards only by index.
     */
    public void updateData(List<CardInfo> newDataList) {
        this.cardInfoList = newDataList;
        this.selectedStates = new ArrayList<>();
        for(int i=0; i<this.cardInfoList.size(); i++) {
            selectedStates.add(false);
        }
        screenLoadedStates.clear();
        screenBitmapCache.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, select);
        }
        // The "select" payload routes to the three-argument onBindViewHolder, which only updates
        // check marks instead of rebinding each row and requesting its screenshot again.
        notifyItemRangeChanged(0, selectedStates.size(), "select");
        if (onPhoneSelectListener != null) {
            onPhoneSelectListener.onSelectChanged();
        }
    }

    public void reverseSelect() {
        // Flips each flag on its own; for example [true, false, false] becomes [false, true,
        // true].
        for (int i = 0; i < selectedStates.size(); i++) {
            selectedStates.set(i, !selectedStates.get(i));
        }
        notifyItemRangeChanged(0, selectedStates.size(), "select");
        if (onPhoneSelectListener != null) {
            onPhoneSelectListener.onSelectChanged();
        }
    }

    /**
     * Returns cards in list order; with nothing selected the result is an empty list, not null.
     */
    public List<CardInfo> getSelectedPhoneList() {
        List<CardInfo> selected = new ArrayList<>();
        for (int i = 0; i < selectedStates.size(); i++) {
            if (selectedStates.get(i)) {
                selected.add(cardInfoList.get(i));
            }
        }
        return selected;
    }

    public boolean isAllSelected() {
        // An empty list reports false, even though no card in it is unselected.
        if (selectedStates == null || selectedStates.isEmpty()) {
            return false;
        }
        for (boolean selected : selectedStates) {
            if (!selected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one view type equal to the span count; RecyclerView only rebinds a
        // holder of the same view type, so a holder inflated for one mode is not reused in
        // another.
        return spanCount;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_SINGLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_phone_single, parent, false);
        } else if (viewType == VIEW_TYPE_FOUR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_phone_four, parent, false);
        } else if (viewType == VIEW_TYPE_NINE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_phone_grid, parent, false);
        } else if (viewType == VIEW_TYPE_LINEAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_phone_linear, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cloud_phone_double, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Resets to the placeholder first because a recycled holder may still show another
        // device's screenshot until the new request returns.
        holder.ivItemSnap.setImageResource(R.drawable.default_phone);
        // Display-name type 0 uses the remark and falls back to the id when the remark is null or
        // empty; any other type shows the id. Both are cut to five characters, so the remark
        // "Office7A" shows as "Offic".
        if (UserStore.getDisplayNameType(holder.itemView.getContext()) == 0) {
          String remark = cardInfoList.get(position).getRemark();
          String displayName =
              (remark != null && !remark.isEmpty())
                  ? remark
                  : String.valueOf(cardInfoList.get(position).getId());
          holder.itemPhoneId.setText(truncateText(displayName, 5));
        } else {
          holder.itemPhoneId.setText(truncateText(String.valueOf(cardInfoList.get(position).getId()), 5));
        }
        holder.tvItemPhoneIp.setText(cardInfoList.get(position).getIp());
        // The bind label appears only when ipproxy is 1; ipbind "1" and "2" pick between its two
        // texts.
        if (cardInfoList.get(position).getIpproxy() == 1) {
            holder.tvItemPhoneIpBind.setVisibility(View.VISIBLE);
            if (cardInfoList.get(position).getIpbind().equals("1")) {
                holder.tvItemPhoneIpBind.setText("随机");
            } else if (cardInfoList.get(position).getIpbind().equals("2")) {
                holder.tvItemPhoneIpBind.setText("绑定");
            }
        } else {
            holder.tvItemPhoneIpBind.setVisibility(View.GONE);
        }
        // Status 1 gets a gray dot, 3 a red dot and every other value green; status 3 also changes
        // the screenshot and the tap behaviour below.
        int status = cardInfoList.get(position).getStatus();
        if (status == 1) {
            holder.tvItemPhoneStatus.setBackgroundResource(R.drawable.bg_circle_gray);
        } else if (status == 3) {
            holder.tvItemPhoneStatus.setBackgroundResource(R.drawable.bg_circle_red);
        } else {
            holder.tvItemPhoneStatus.setBackgroundResource(R.drawable.bg_circle_green);
        }
        holder.tvItemSaleName.setText(cardInfoList.get(position).getSalename());

        // Not every layout has the expiry view, so this field can be null.
        if (holder.tvItemDuetime != null) {
            String duetime = cardInfoList.get(position).getDuetime();
            if (duetime != null && !duetime.isEmpty()) {
                holder.tvItemDuetime.setText(calculateRemainingDays(duetime));
            } else {
                holder.tvItemDuetime.setText("");
            }
        }

        // A faulty phone gets the fault image and no screenshot request.
        if (status == 3) {
            holder.ivItemSnap.setImageResource(R.drawable.cloudphone_fault);
        } else {
            loadDeviceScreen(holder, cardInfoList.get(position).getId());
        }

        holder.ivItemSnap.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at tap time rather than the bound one, which can be
                        // stale after items move.
                        CardInfo cardInfo = cardInfoList.get(holder.getAdapterPosition());
                        if (cardInfo.getStatus() == 3) {
                            Toast.makeText(
                                            v.getContext(),
                                            "设备故障中，请联系客服处理",
                                            Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Intent intent =
                                    new Intent(v.getContext(), CloudPhoneActivity.class);
                            // The card id is passed as a string extra under "cardId".
                            intent.putExtra("cardId", String.valueOf(cardInfo.getId()));
                            v.getContext().startActivity(intent);
                        }
                    }
                });

        // This branch also uses ivCheck without a null check, so any layout containing ll_overlay
        // must also contain iv_check.
        if (holder.llOverlay != null) {
            boolean isSelected = selectedStates.get(position);
            if (isSelectMode) {
                holder.llOverlay.setVisibility(View.VISIBLE);
                holder.ivCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            } else {
                holder.llOverlay.setVisibility(View.GONE);
                holder.ivCheck.setVisibility(View.GONE);
            }
        }

        if (holder.cbItemPhone != null) {
            boolean isSelected = selectedStates.get(position);
            // The listener is detached before setChecked runs on a recycled holder, so restoring
            // the box's state does not fire the previous row's listener and overwrite another
            // position's selection.
            holder.cbItemPhone.setOnCheckedChangeListener(null);
            if (isSelectMode) {
                holder.cbItemPhone.setVisibility(View.VISIBLE);
                holder.cbItemPhone.setChecked(isSelected);
            } else {
                holder.cbItemPhone.setVisibility(View.GONE);
                holder.cbItemPhone.setChecked(false);
            }
            holder.cbItemPhone.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> {
                        int adapterPosition = holder.getAdapterPosition();
                        // A holder that is being removed has no position, and the change is
                        // ignored in that case.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            selectedStates.set(adapterPosition, isChecked);
                            if (onPhoneSelectListener != null) {
                                onPhoneSelectListener.onSelectChanged();
                            }
                        }
                    });
        }

        // Toggles the flag and updates only this row's check image directly, with no rebind; taps
        // outside select mode do nothing.
        if (holder.llOverlay != null) {
            holder.llOverlay.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSelectMode) {
                                int adapterPosition = holder.getAdapterPosition();
                                boolean currentState = selectedStates.get(adapterPosition);
                                selectedStates.set(adapterPosition, !currentState);
                                if (holder.ivCheck != null) {
                                    holder.ivCheck.setVisibility(
                                            !currentState ? View.VISIBLE : View.GONE);
                                }
                                if (onPhoneSelectListener != null) {
                                    onPhoneSelectListener.onSelectChanged();
                                }
                            }
                        }
                    });
        }

        // Four-column cells are sized after layout: posting delays the read until the view has
        // been measured, since its width is 0 before that. A cell 200 px wide becomes 380 px tall.
        if (spanCount == 4) {
            holder.itemView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            int width = holder.itemView.getWidth();
                            if (width > 0) {
                                RecyclerView.LayoutParams params =
                                        (RecyclerView.LayoutParams)
                                                holder.itemView.getLayoutParams();
                                params.height = (int) (width * 1.9);
                                holder.itemView.setLayoutParams(params);
                            }
                        }
                    });
           // The locale view is shown when ipLoc is 1 for spans 4, 1 and 0, so those layouts must
           // contain tv_item_locale; the other counts leave it untouched.
           if (cardInfoList.get(position).getIpLoc() == 1) {
             holder.tvItemLocale.setVisibility(View.VISIBLE);
           } else {
             holder.tvItemLocale.setVisibility(View.GONE);
           }
        }
        // Single-column rows get a negative top margin of 30 dp converted to pixels, which pulls
        // each card up over the previous one; at density 3.0 this is -90 px.
        if (spanCount == 1) {
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.topMargin =
                    (int)
                            (-30
                                    * holder
                                            .itemView
                                            .getContext()
                                            .getResources()
                                            .getDisplayMetrics()
                                            .density);
            holder.itemView.setLayoutParams(params);
           if (cardInfoList.get(position).getIpLoc() == 1) {
             holder.tvItemLocale.setVisibility(View.VISIBLE);
           } else {
             holder.tvItemLocale.setVisibility(View.GONE);
           }
        }
        if (spanCount == 0) {
           if (cardInfoList.get(position).getIpLoc() == 1) {
             holder.tvItemLocale.setVisibility(View.VISIBLE);
           } else {
             holder.tvItemLocale.setVisibility(View.GONE);
           }
        }
        // Every settings trigger calls clickItemSet with the position read at tap time; set2 and
        // set3 exist only in some layouts.
        holder.ivItemPhoneSet.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int adapterPosition = holder.getAdapterPosition();
                        clickItemSet(view, adapterPosition);
                    }
                });

        if (holder.tvItemPhoneSet2 != null) {
            holder.tvItemPhoneSet2.setOnClickListener(
                    new View.OnClickListener() {
                     @Override
                        public void onClick(View view) {
                            int adapterPosition = holder.getAdapterPosition();
                            clickItemSet(view, adapterPosition);
                        }
                    });
        }

        if (holder.tvItemPhoneSet3 != null) {
            holder.tvItemPhoneSet3.setOnClickListener(
                    new View.OnClickListener() {
                     @Override
                        public void onClick(View view) {
                            int adapterPosition = holder.getAdapterPosition();
                            clickItemSet(view, adapterPosition);
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a first payload of "select" takes this light path; anything else, including an
        // empty payload list, goes to super, which calls the full two-argument bind.
        if (!payloads.isEmpty() && "select".equals(payloads.get(0))) {
            if (holder.llOverlay != null) {
                boolean isSelected = selectedStates.get(position);
                // Outside select mode the overlay is left as it is; entering or leaving the mode
                // goes through the full refresh in setSelectMode instead.
                if (isSelectMode) {
                    holder.llOverlay.setVisibility(View.VISIBLE);
                    holder.ivCheck.setVisibility(isSelected ? View.VISIBLE : View.GONE);
                }
            }
            if (holder.cbItemPhone != null) {
                boolean isSelected = selectedStates.get(position);
                holder.cbItemPhone.setChecked(isSelected);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * The refresh listener is told first; then groupId is taken from the provider when one is set,
     * and otherwise the stored value, -1 by default, is sent.
     */
    private void clickItemSet(View view, int position) {
        if (onRefreshCommandDialogListener != null) {
            onRefreshCommandDialogListener.onRefreshCommandDialog(
                    position, cardInfoList.get(position));
        }
        if (onGetGroupIdListener != null) {
            groupId = onGetGroupIdListener.getGroupId();
        }
        CardInfo cardInfo = cardInfoList.get(position);
        List<CardInfo> list = new ArrayList<>();
        list.add(cardInfo);
        // The dialog works on a one-card list, and the chosen command is reported with the card
        // captured here rather than read from the list again.
        CommandDialog commandDialog =
                new CommandDialog(
                        view.getContext(),
                        list,
                        groupId,
                        new CommandDialog.OnCommandSelectedListener() {
                            @Override
                            public void onCommandSelected(int command) {
                                if (onCommandSelectListener != null) {
                                    onCommandSelectListener.onCommandSelected(command, cardInfo);
                                }
                            }
                        });
        commandDialog.show();
    }

    @Override
    public int getItemCount() {
        return cardInfoList.size();
    }

    /**
     * Empties both screen maps without a refresh, so rows keep their current images until they are
     * rebound.
     */
    public void clearScreenCache() {
        screenLoadedStates.clear();
        screenBitmapCache.clear();
    }

    private String calculateRemainingDays(String duetime) {
        try {
            // Parses in the device's default time zone with a fractional-second field; a string
            // that does not match makes parse throw, and the method then returns an empty string.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date dueDate = sdf.parse(duetime);
            Date currentDate = new Date();

            long diffInMillis = dueDate.getTime() - currentDate.getTime();

            // Zero or negative time left shows the expired label.
            if (diffInMillis <= 0) {
                return "已到期";
            }

            // Each unit is floored by integer division and the largest nonzero one is used: 2 days
            // 5 hours shows 2 days, 3 h 20 min shows 3 hours, and 40 seconds shows 0 minutes.
            long days = diffInMillis / (24 * 60 * 60 * 1000);
            if (days >= 1) {
                return "剩余" + days + "天";
            }

            long hours = diffInMillis / (60 * 60 * 1000);
            if (hours >= 1) {
                return "剩余" + hours + "小时";
            }

            long minutes = diffInMillis / (60 * 1000);
            return "剩余" + minutes + "分";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void loadDeviceScreen(ViewHolder holder, int deviceId) {
        // The image view is tagged with the device id before the request, so a response that
        // arrives after the holder was rebound to another device fails the tag check below and is
        // dropped.
        holder.ivItemSnap.setTag(deviceId);
        String account = UserStore.getAccount(holder.itemView.getContext());
        String sessionKey = UserStore.getSessionKey(holder.itemView.getContext());
        // Without a stored account and session key no request is made and the placeholder stays.
        if (account == null
                || sessionKey == null
                || account.isEmpty()
                || sessionKey.isEmpty()) {
            return;
        }
        DeviceApi.getDeviceScreen(
                holder.itemView.getContext(),
                account,
                sessionKey,
                String.valueOf(deviceId),
                new DeviceApi.GetDeviceScreenCallback() {
                    @Override
                    public void onSuccess(String responseJson) {
                        // A response is also dropped when the holder no longer has an adapter
                        // position.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Object tag = holder.ivItemSnap.getTag();
                        if (tag == null || !((Integer) tag).equals(deviceId)) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            DeviceScreenResponse response =
                                    gson.fromJson(
                                            responseJson, DeviceScreenResponse.class);
                            // Only a successful response with non-empty data is used: the data is
                            // Base64-decoded into image bytes, turned into a bitmap, shown, and
                            // stored under the device id.
                            if (response.isSuccess()
                                    && response.getData() != null
                                    && !response.getData().isEmpty()) {
                                byte[] imageBytes =
                                        Base64.decode(response.getData(), Base64.DEFAULT);
                                Bitmap bitmap =
                                        BitmapFactory.decodeByteArray(
                                                imageBytes, 0, imageBytes.length);
                                holder.ivItemSnap.setImageBitmap(bitmap);
                                screenBitmapCache.put(deviceId, bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored and the placeholder set at bind time remains.
                    @Override
                    public void onFailure(String errorMessage) {}
                });
    }

    /**
     * Returns "" for null and otherwise keeps at most maxLength characters from the start; for
     * example, ("1234567", 5) gives "12345".
     */
    private String truncateText(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    /**
     * Each field is looked up by id in whichever layout was inflated; an id missing from that
     * layout leaves its field null, which is why the bind checks several of them for null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemSnap;
        TextView itemPhoneId;
        TextView tvItemPhoneStatus;
        TextView tvItemSaleName;
        TextView tvItemPhoneIp;
        TextView tvItemPhoneIpBind;
        TextView tvItemDuetime;
        ImageView ivItemPhoneSet;
        TextView tvItemPhoneSet2;
        TextView tvItemPhoneSet3;
        TextView tvItemPhoneServer;
        TextView tvItemLocale;
        LinearLayout llOverlay;
        ImageView ivCheck;
        CheckBox cbItemPhone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItemSnap = itemView.findViewById(R.id.iv_item_snap);
            llOverlay = itemView.findViewById(R.id.ll_overlay);
            ivCheck = itemView.findViewById(R.id.iv_check);
            itemPhoneId = itemView.findViewById(R.id.tv_item_phone_id);
            tvItemPhoneStatus = itemView.findViewById(R.id.tv_item_phone_status);
            tvItemSaleName = itemView.findViewById(R.id.tv_item_sale_name);
            tvItemPhoneIp = itemView.findViewById(R.id.tv_item_phone_ip);
            tvItemPhoneIpBind = itemView.findViewById(R.id.tv_item_phone_ip_bind);
            tvItemDuetime = itemView.findViewById(R.id.tv_item_duetime);
            ivItemPhoneSet = itemView.findViewById(R.id.iv_item_phone_set);
            tvItemPhoneSet2 = itemView.findViewById(R.id.tv_item_phone_set2);
            tvItemPhoneSet3 = itemView.findViewById(R.id.tv_item_phone_set3);
            tvItemPhoneServer = itemView.findViewById(R.id.tv_item_phone_server);
            tvItemLocale = itemView.findViewById(R.id.tv_item_locale);
            cbItemPhone = itemView.findViewById(R.id.cb_item_phone);
        }
    }
}
