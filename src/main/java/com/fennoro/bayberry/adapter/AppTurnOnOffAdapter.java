/*
 * Lists apps as radio buttons and keeps at most one selected, tracked as a single id string rather
 * than as per-row state. Each bind checks a row only when its id matches the stored id. When the
 * user checks a row, the stored id is replaced, the list is redrawn so the old row clears, and the
 * listener is told. getSelectedAppId exposes the current choice.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.AppItem;

import java.util.List;

public class AppTurnOnOffAdapter extends RecyclerView.Adapter<AppTurnOnOffAdapter.ViewHolder> {

    public interface OnAppCheckedListener {
        void onAppChecked(String appId, boolean isChecked);
    }

    private Context context;
    private List<AppItem> appList;
    private String selectedAppId;
    private OnAppCheckedListener listener;

    public AppTurnOnOffAdapter(Context context,
                                List<AppItem> appList,
                                String selectedAppId,
                                OnAppCheckedListener listener) {

        this.context = context;
        this.appList = appList;
        this.selectedAppId = selectedAppId;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_turn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItem app = appList.get(position);
        String appId = String.valueOf(app.getId());
        String appName = app.getAppname();

        holder.cbApp.setText(appName);
        holder.cbApp.setTag(appId);

        // 防止 RecyclerView 复用导致的混乱
        holder.cbApp.setOnCheckedChangeListener(null);
        // equals is called on the row id, so a null selectedAppId simply leaves every row
        // unchecked.
        holder.cbApp.setChecked(appId.equals(selectedAppId));

        holder.cbApp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Uncheck events are ignored; the old row loses its check only through the rebind
            // below.
            if (isChecked) {
                String previousSelected = selectedAppId;
                selectedAppId = (String) buttonView.getTag();

                // Example: stored "3", user checks row "7": previous is "3", stored becomes "7",
                // they differ, so all rows rebind and row "3" is drawn unchecked. If the id is
                // unchanged, no redraw happens.
                if (!selectedAppId.equals(previousSelected)) {
                    // 刷新列表，确保单选效果
                    notifyDataSetChanged();
                }

                // The listener is only ever called with true, carrying the newly stored id.
                if (listener != null) {
                    listener.onAppChecked(selectedAppId, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList != null ? appList.size() : 0;
    }

    public String getSelectedAppId() {
        return selectedAppId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RadioButton cbApp;

        public ViewHolder(View itemView) {
            super(itemView);
            cbApp = itemView.findViewById(R.id.cb_app);
        }
    }
}
