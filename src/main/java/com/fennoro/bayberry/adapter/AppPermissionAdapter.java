/*
 * Binds app entries to checkboxes labeled with the app name, taking each checked state from a map
 * keyed by the app id as a string. The adapter only reads that map. Each user toggle goes with its
 * id to the listener, which is left to record the change.
 */
package com.fennoro.bayberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.fennoro.bayberry.R;
import com.fennoro.bayberry.model.AppItem;

import java.util.List;
import java.util.Map;

public class AppPermissionAdapter extends RecyclerView.Adapter<AppPermissionAdapter.ViewHolder> {

    public interface OnAppCheckedListener {
        void onAppChecked(String appId, boolean isChecked);
    }

    private Context context;
    private List<AppItem> appList;
    /**
     * Held by reference, not copied, so entries the caller changes show on the next bind; a
     * missing key or a null map shows the box unchecked.
     */
    private Map<String, Boolean> selectedApps; // app Id -> 是否选中
    private OnAppCheckedListener listener;

    public AppPermissionAdapter(Context context,
                                List<AppItem> appList,
                                Map<String, Boolean> selectedApps,
                                OnAppCheckedListener listener) {

        this.context = context;
        this.appList = appList;
        this.selectedApps = selectedApps;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_check, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItem app = appList.get(position);
        // Ids are compared as strings, so id 42 looks up key "42".
        String appId = String.valueOf(app.getId());
        String appName = app.getAppname();

        holder.cbApp.setText(appName);
        // The listener reads this tag back, so the callback reports the id of the row the box
        // currently shows.
        holder.cbApp.setTag(appId);

        // 防止复用混乱
        holder.cbApp.setOnCheckedChangeListener(null);

        // The old listener was cleared just before, so this programmatic check does not report a
        // recycled row's id as a user change.
        holder.cbApp.setChecked(
                selectedApps != null &&
                selectedApps.getOrDefault(appId, false)
        );

        holder.cbApp.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (listener != null) {
                listener.onAppChecked(
                        (String) buttonView.getTag(),
                        isChecked
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList != null ? appList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbApp;

        public ViewHolder(View itemView) {
            super(itemView);
            cbApp = itemView.findViewById(R.id.cb_app);
        }
    }
}
